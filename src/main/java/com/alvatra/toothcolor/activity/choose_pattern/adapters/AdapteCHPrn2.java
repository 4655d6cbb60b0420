/*
 * Lists patterns with one checkbox each, and the checkbox reads and writes the is_deleted flag of
 * the shared ChooserPattern objects. Each change is reported to the listener with the whole list
 * and the new state, so the receiver can recount the selection itself. The row containers of bound
 * rows are also collected in lin_chbkss and dropped again when their view leaves the window.
 */
package com.alvatra.toothcolor.activity.choose_pattern.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.ChooserPattern;
import com.alvatra.toothcolor.util.Settings;

import java.util.ArrayList;
import java.util.List;

///ADAPTER CHOOSE
public class AdapteCHPrn2 extends RecyclerView.Adapter<AdapteCHPrn2.ViewItemHolder> {
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    ArrayList<ChooserPattern> chooserPatterns = new ArrayList<>();
    /**
     * Filled in onBindViewHolder and trimmed in onViewDetachedFromWindow. A container bound twice
     * while attached is listed twice, and one detach removes only one copy.
     */
    List<LinearLayout> lin_chbkss = new ArrayList<>();

    Context context;

    public AdapteCHPrn2(Context context, ArrayList<ChooserPattern> patternList) {
        this.mInflater = LayoutInflater.from(context);
        this.chooserPatterns = patternList;
        this.context = context;


    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chs_pattern2, parent, false);
        return new ViewItemHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {

        int poss = holder.getAdapterPosition();


        holder.checkBox.setText(chooserPatterns.get(poss).getName());

        // Every bind shows the row's is_deleted. This runs before the listener is attached, so a
        // new holder fires no callback.
        holder.checkBox.setChecked(chooserPatterns.get(poss).isIs_deleted());
        holder.lin_ckbx.setBackgroundResource(chooserPatterns.get(poss).isIs_deleted() ? R.drawable.border_item_tht_nott_mainbk : R.drawable.border_item_tht_nott);
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // The flag is written before the listener runs, so the list passed to onItemClick
            // already holds the new state.
            chooserPatterns.get(holder.getAdapterPosition()).setIs_deleted(b);


            mItemClickListener.onItemClick(chooserPatterns,b);

            if (b) {
                holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
            } else {
                holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott);
            }



        });


        // Boolean.TRUE.equals treats a null is_wh as not white. Both branches set visibility, so
        // the badge is shown only for an explicit true.
        if (!Boolean.TRUE.equals(chooserPatterns.get(holder.getAdapterPosition()).getIs_wh())) {

            holder.iswhite.setVisibility(View.GONE);

        } else {
            holder.iswhite.setVisibility(View.VISIBLE);
        }
        // The Authorization header carries the token read through Settings.openAUTH on each bind.
        // A failed load shows the same placeholder drawable.
        GlideUrl glideUrl = new GlideUrl(chooserPatterns.get(poss).getImg_drawable(), new LazyHeaders.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("AppVersion", "2.944")
                .addHeader("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .build());
        Glide.with(context).load(glideUrl)
                .placeholder(R.drawable.default_shade_scale)
                .error(R.drawable.default_shade_scale).into(holder.img);
        lin_chbkss.add(holder.lin_ckbx);
        // Rows in this list get no menu.
        holder.img_menu.setVisibility(View.GONE);


    }


    @Override
    public void onViewDetachedFromWindow(@NonNull ViewItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        lin_chbkss.remove(holder.lin_ckbx);
    }

    @Override
    public int getItemCount() {
        return chooserPatterns.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }




    /**
     * Counts is_use, not the is_deleted flag the checkboxes set, so checking boxes here leaves
     * this number unchanged.
     */
    public int getChItems() {
        int c = 0;
        for (ChooserPattern item : chooserPatterns) {
            if (item.isIs_use()) {
                c++;
            }
        }
        return c;


    }


    /**
     * One callback for every checkbox change, carrying the full list rather than only the changed
     * item.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<ChooserPattern> item,boolean ba);

    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        private final FrameLayout iswhite;
        private final CheckBox checkBox;
        private final ImageView img;
        private final LinearLayout lin_ckbx;
        private final FrameLayout img_menu;


        ViewItemHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
            img = itemView.findViewById(R.id.img);
            lin_ckbx = itemView.findViewById(R.id.lin_ckbx);
            img_menu = itemView.findViewById(R.id.img_menu);
            iswhite = itemView.findViewById(R.id.iswhite);

            // The holder stays tied to one row, so the listener and badge visibility set in bind
            // are not carried to another position.
            setIsRecyclable(false);
        }
    }


}
