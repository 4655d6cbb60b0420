/*
 * Shows a list of licenses as cards built from item_lic_list, one card per Content. The card at
 * adapter position 0 is the user's own license: the employee fields and the name row are hidden,
 * and its renew button calls onRenewMy. Every other card shows the license number and the next
 * payment date, plus a copy button, an edit button and a renew button that hand that row's Content
 * to the listener. The copied field is the one piece of state shared across rows: a copy tap sets
 * it and rebinds every card, so only that card shows the copy-success mark. The lambdas call
 * mItemClickListener directly, so setOnItemClickListener must run before any tap.
 */
package com.alvatra.toothcolor.activity.liclist;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.liclist.classs.Content;
import com.vdx.designertoast.DesignerToast;

import java.util.List;

public class AdapterLicList extends RecyclerView.Adapter<AdapterLicList.ViewItemHolder> {
    /**
     * Inflater built once from the constructor's context and reused for every card.
     */
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    Context context;
    List<Content> content;
    /**
     * Adapter position of the last card whose copy button was tapped; -1 means no card is marked.
     */
    int copied = -1;
    /**
     * When true, the cards after the first hide their employee and validity sections.
     */
    boolean isonly_lic = false;

    public AdapterLicList(Context context, List<Content> partner, boolean isonly_lic) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.content = partner;
        this.isonly_lic = isonly_lic;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lic_list, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewItemHolder holder, int position) {

        // The adapter position decides the layout: 0 gets the own-license card and any other
        // position gets an assigned-license card.
        if(holder.getAdapterPosition() == 0){
            holder.employee2.setVisibility(View.GONE);
            holder.employee.setVisibility(View.GONE);
            holder.clinic_lic.setText(content.get(holder.getAdapterPosition()).getLicenseNumber());
            // Only a license number that equals this exact literal is recolored; any other text
            // keeps the layout's color.
            if(content.get(holder.getAdapterPosition()).getLicenseNumber().equals("License not buy")){
                holder.clinic_lic.setTextColor(0xffe31c1c);
            }
            // The date list is read as [year, month, day] and shown as day.month.year, so [a, b,
            // c] shows "c.b.a". A list of fewer than three elements shows "-".
            if(content.get(holder.getAdapterPosition()).getNextPaymentDate().size() >2) {
                holder.validaty.setText(String.valueOf(content.get(holder.getAdapterPosition()).getNextPaymentDate().get(2)) + "." + String.valueOf(content.get(holder.getAdapterPosition()).getNextPaymentDate().get(1)) + "." + String.valueOf(content.get(holder.getAdapterPosition()).getNextPaymentDate().get(0)));
            }else {
                holder.validaty.setText("-");
            }
            holder.phn.setText(context.getString(R.string.renew));
            holder.phn.setBackgroundColor(Color.parseColor("#343434"));
            holder.employee_lic.setVisibility(View.GONE);
            holder.linnm.setVisibility(View.GONE);
            // Row 0 takes no Content argument, because the own-license renewal is handled by
            // onRenewMy.
            holder.phn.setOnClickListener(view -> mItemClickListener.onRenewMy());

        }else {
            holder.phn.setText(context.getString(R.string.renew));
            holder.phn.setBackgroundColor(Color.parseColor("#343434"));
            holder.clinic_lic.setText(content.get(holder.getAdapterPosition()).getLicenseNumber());
            // Rows after the first get the same check: fewer than three date elements show "-".
            if(content.get(holder.getAdapterPosition()).getNextPaymentDate().size() >2) {
                holder.validaty.setText(String.valueOf(content.get(holder.getAdapterPosition()).getNextPaymentDate().get(2)) + "." + String.valueOf(content.get(holder.getAdapterPosition()).getNextPaymentDate().get(1)) + "." + String.valueOf(content.get(holder.getAdapterPosition()).getNextPaymentDate().get(0)));
            }else {
                holder.validaty.setText("-");
            }
            // Only the sections are hidden here; the copy, edit and renew handlers below are still
            // attached.
            if (isonly_lic) {
                holder.employee_lic.setVisibility(View.GONE);
                holder.lin_validaty.setVisibility(View.GONE);
            }

            // Tapping copy on row 3 sets copied to 3 and rebinds every card. Row 3 then shows
            // copytext and the success icon, and every other row falls to the else branch and gets
            // the plain icon back.
            if (copied != -1 && copied == holder.getAdapterPosition()) {
                holder.copytext.setVisibility(View.VISIBLE);
                holder.license_copy.setBackgroundResource(R.drawable.ic_copy_success);
            } else {
                holder.copytext.setVisibility(View.INVISIBLE);
                holder.license_copy.setBackgroundResource(R.drawable.ic_copy);
            }
            holder.license_copy.setOnClickListener(v -> {

                // The mark and the rebind happen before the blank check, so a blank license number
                // still shows the success icon next to the warning toast.
                copied = holder.getAdapterPosition();
                notifyDataSetChanged();

                if (holder.clinic_lic.getText().toString().trim().equals("")) {
                    DesignerToast.Warning(context, "Copied is empty", Gravity.BOTTOM, 0);
                } else {
                    // Below API 11 only the text-based clipboard exists. Newer versions get a
                    // ClipData whose label is the copy_text string.
                    if (Build.VERSION.SDK_INT < 11) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(holder.clinic_lic.getText().toString());
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText(context.getString(R.string.copy_text), holder.clinic_lic.getText().toString());
                        clipboard.setPrimaryClip(clip);
                    }
                }

            });
            // The Content is looked up at tap time by the holder's current adapter position, not
            // by the position captured when the card was bound.
            holder.edit_employee.setOnClickListener(view -> mItemClickListener.onEdit(content.get(holder.getAdapterPosition())));

            // With no employee, this block sets neither name nor phone text.
            if (content.get(holder.getAdapterPosition()).getEmployee() != null) {
                holder.employee.setTextColor(Color.parseColor("#343434"));
                // The shown name is the first name, one space, then the last name.
                String user_signIn = content.get(holder.getAdapterPosition()).getEmployee().getFirstName() + " " + content.get(holder.getAdapterPosition()).getEmployee().getLastName();
                holder.employee.setText(user_signIn);
                // The phone line is shown only for a phone that is neither null nor blank after
                // trimming; otherwise employee2 is GONE.
                if (content.get(holder.getAdapterPosition()).getEmployee().getPhone()  != null) {
                    if (!content.get(holder.getAdapterPosition()).getEmployee().getPhone().trim().equals("")) {

                        String number = content.get(holder.getAdapterPosition()).getEmployee().getPhone();

                        holder.employee2.setText(number);
                        holder.employee2.setVisibility(View.VISIBLE);
                    } else {
                        holder.employee2.setVisibility(View.GONE);
                    }
                } else {
                    holder.employee2.setVisibility(View.GONE);
                }
            }
            holder.phn.setOnClickListener(view -> mItemClickListener.onRenew(content.get(holder.getAdapterPosition())));
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the own-license card at position 0.
        return content.size();
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        private EditText clinic_lic;
        private TextView phn;
        private EditText validaty;
        private FrameLayout employee_lic;
        private ImageView license_copy;
        private TextView copytext;
        private FrameLayout lin_validaty;
        private ImageView edit_employee;
        private TextView employee;
        private TextView employee2;
        private LinearLayout linnm;


        ViewItemHolder(View itemView) {
            super(itemView);
            clinic_lic = itemView.findViewById(R.id.clinic_lic);
            phn = itemView.findViewById(R.id.phn);
            validaty = itemView.findViewById(R.id.validaty);
            employee_lic = itemView.findViewById(R.id.employee_lic);
            license_copy = itemView.findViewById(R.id.license_copy);
            copytext = itemView.findViewById(R.id.copytext);
            lin_validaty = itemView.findViewById(R.id.lin_validaty);
            edit_employee = itemView.findViewById(R.id.edit_employee);
            employee = itemView.findViewById(R.id.employee);
            employee2 = itemView.findViewById(R.id.employee2);
            linnm = itemView.findViewById(R.id.linnm);

            // A non-recyclable holder is kept out of RecyclerView's shared pool, so it is not
            // handed to another position.
            this.setIsRecyclable(false);
        }
    }

    public interface OnItemClickListener {
        void onEdit(Content content);
        void onCopy(Content content);

        void onRenewMy();

        void onRenew(Content content);
    }

    /**
     * If this is never called, the first button tap dereferences a null listener.
     */
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
