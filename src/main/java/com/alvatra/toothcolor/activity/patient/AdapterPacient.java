/*
 * Shows patient rows in a RecyclerView, each with a name and phone line, a footer that expands a
 * details block, and a selection highlight. A parallel list of SelectedItem flags holds the
 * selection, one flag per patient with id equal to its index. Taps and long presses change the
 * flags, pass the whole list to the OnItemClickListener and then redraw every row. A long press
 * starts selection mode, after which taps toggle rows, and getSelSize counts the set flags.
 */
package com.alvatra.toothcolor.activity.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Patient;

import java.util.ArrayList;
import java.util.List;

public class AdapterPacient extends RecyclerView.Adapter<AdapterPacient.ViewItemHolder> {

    List<Patient> patients = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    Context context;
    /**
     * Parallel to patients: entry i describes patient i, so both lists must keep the same length
     * and order. It is built only in the constructor, so a new patient list needs a new adapter.
     */
    ArrayList<SelectedItem> selectedPACIENT;

    public AdapterPacient(final Context context, List<Patient> PATRNS) {
        mInflater = LayoutInflater.from(context);
        this.patients = PATRNS;
        this.context = context;
        selectedPACIENT = new ArrayList<>();
        // id starts at -1 and is incremented before use, so three patients get flags with ids 0, 1
        // and 2, all unselected. The activity uses these ids as indexes back into its patient
        // list.
        int id=-1;
        for(Patient patient:patients)
        {
            id++;
            SelectedItem itemSelc = new SelectedItem();
            itemSelc.setId(id);
            itemSelc.setSelect(false);
            selectedPACIENT.add(itemSelc);
        }
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_pacient, parent, false);
        return new ViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewItemHolder holder, int position) {
        // Uses getAdapterPosition rather than the position argument, and that index reads both
        // patients and selectedPACIENT.
        holder.name.setText(patients.get(holder.getAdapterPosition()).getFirstName()+" "+patients.get(holder.getAdapterPosition()).getLastName());
        holder.phn.setText(patients.get(holder.getAdapterPosition()).getPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null) {
                // With no flag set, a tap changes nothing and only reports the position, which the
                // listener treats as "open this patient". In selection mode the tap toggles this
                // row: with row 1 long-pressed, tapping row 2 gives two selected, and tapping row
                // 1 again leaves one.
                if(getSelSize()!=0)
                selectedPACIENT.get(holder.getAdapterPosition()).setSelect(!selectedPACIENT.get(holder.getAdapterPosition()).isSelect());
                mItemClickListener.onItemClick(holder.getAdapterPosition(),selectedPACIENT);
                // Every row is redrawn because each row's footer visibility depends on the total
                // selection count.
                notifyDataSetChanged();
                }
            }
        });
        // Passes the row's Patient object itself, not its index, to onEdit.
        holder.menu_img.setOnClickListener(v -> mItemClickListener.onEdit(patients.get(holder.getAdapterPosition())));
        holder.itemView.setOnLongClickListener(v -> {
            // A long press selects this row only when nothing is selected yet. During selection
            // mode it leaves the flags unchanged but still reports the list.
            if(getSelSize()==0)
                selectedPACIENT.get(holder.getAdapterPosition()).setSelect(true);
            mItemClickListener.onItemLongClick(selectedPACIENT);
            notifyDataSetChanged();
            return true;
        });
        if(selectedPACIENT.get(holder.getAdapterPosition()).isSelect())
            holder.header.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        else
            holder.header.setBackgroundResource(R.drawable.border_item_tht_nott_white);
        // The expand footer is hidden whenever any row is selected, so details cannot be opened in
        // selection mode.
        if(getSelSize()==0)
            holder.footer.setVisibility(View.VISIBLE);
        else
            holder.footer.setVisibility(View.GONE);
        holder.tel.setVisibility(View.GONE);
        holder.footer.setOnClickListener(v -> {
            // The expanded state lives only in the views. The arrow turns to 270 degrees when the
            // block opens and back to 90 when it closes, and the header takes the highlight
            // background while the block is open.
            if(holder.midle.getVisibility()==View.VISIBLE)
            {
                holder.header.setBackgroundResource(R.drawable.border_item_tht_nott_white);
                holder.midle.setVisibility(View.GONE);
                holder.imageView18.setRotation(90);
            }
            else {
                holder.midle.setVisibility(View.VISIBLE);
                holder.header.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                holder.imageView18.setRotation(270);
            }
        });
        holder.text_date.setText(patients.get(holder.getAdapterPosition()).getBirthday());
        holder.text_email.setText(patients.get(holder.getAdapterPosition()).getEmail());
        // Concatenating with an empty string turns the number value into text before setText.
        holder.text_id.setText(""+patients.get(holder.getAdapterPosition()).getNumber());
        holder.text_id_ins.setText(patients.get(holder.getAdapterPosition()).getInsuranceId());
        holder.text_id_ins_com.setText(patients.get(holder.getAdapterPosition()).getInsuranceName());
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The flag list passed to these callbacks is the adapter's own list object, so a receiver that
     * keeps it sees later toggles.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ArrayList<SelectedItem> selectedPACIENT);
        void onEdit(Patient patient);
        void onDelete(Patient patient);
        void onItemLongClick(ArrayList<SelectedItem> selectedPACIENT);
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        private final TextView name, phn,tel, text_date, text_email, text_id, text_id_ins, text_id_ins_com;
        private final FrameLayout menu_img;
        private final LinearLayout header,midle,footer;
        private final ImageView imageView18;

        ViewItemHolder(final View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phn = itemView.findViewById(R.id.phn);
            menu_img = itemView.findViewById(R.id.menu_img);
            header = itemView.findViewById(R.id.header);
            imageView18 = itemView.findViewById(R.id.imageView18);
            midle = itemView.findViewById(R.id.midle);
            footer = itemView.findViewById(R.id.footer);
            text_date = itemView.findViewById(R.id.text_date);
            text_email = itemView.findViewById(R.id.text_email);
            text_id = itemView.findViewById(R.id.text_id);
            text_id_ins = itemView.findViewById(R.id.text_id_ins);
            text_id_ins_com = itemView.findViewById(R.id.text_id_ins_com);
            tel = itemView.findViewById(R.id.tel);
            // The holder is marked non-recyclable, so RecyclerView does not reuse this row's views
            // for another position.
            setIsRecyclable(false);
        }
    }
    /**
     * Selection flag for one row. id is the row's index in the patient list the adapter was built
     * with.
     */
    public class SelectedItem{
        int id;
        boolean isSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Returns the number of set flags. A result of 0 means selection mode is off, and both this
     * adapter and the activity test for it.
     */
    public int getSelSize()
    {
        int sz=0;
        for (SelectedItem item:selectedPACIENT
             ) {
            if(item.isSelect)
                sz++;
        }
        return sz;
    }
}
