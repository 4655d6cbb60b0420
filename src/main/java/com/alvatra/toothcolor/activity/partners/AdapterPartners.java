/*
 * Shows partner rows (full name, email, phone) in a RecyclerView and keeps a parallel list of
 * selection flags, one per partner, matched by adapter position. With the menu enabled, a long
 * press on a row starts selection when nothing is selected yet, and after that plain taps toggle
 * rows. Every change hands the whole flag list to the listener and redraws all rows so their
 * backgrounds follow the flags. With the menu disabled, a tap reports only the tapped Partner. The
 * menu icon asks the listener to edit that row's partner.
 */
package com.alvatra.toothcolor.activity.partners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.partenrs.Partner;

import java.util.ArrayList;
import java.util.List;

public class AdapterPartners extends RecyclerView.Adapter<AdapterPartners.ViewItemHolder> {
     Context context;
     List<Partner> partnersList;
     /**
      * One selection flag; id holds the partner's position in partnersList, and isSelect says
      * whether that row is currently selected.
      */
     public class SelectedItem
    {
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
     * Filled once in the constructor with one entry per partner, so it is indexed by the same
     * adapter positions as partnersList.
     */
    ArrayList<SelectedItem> selected;
    /**
     * Both onItemClick overloads are used: the Partner form when the menu is disabled, the list
     * form after any selection change.
     */
    public interface OnItemClickListener {
        void onItemClick(Partner item);
        void onItemClick(ArrayList<SelectedItem> item);
        void onDelete(Partner partner);
        void onEdit(Partner item);
    }

    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * True gives the selectable, editable list; false gives a plain pick list where a tap reports
     * one partner.
     */
    boolean is_vis_menu=true;
    // data is passed into the constructor
    public AdapterPartners(Context context, List<Partner> partners, boolean is_vis_menu) {
        this.mInflater = LayoutInflater.from(context);

        this.context = context;
        this.partnersList = partners;
        this.is_vis_menu=is_vis_menu;
        selected = new ArrayList<>();
        // Starts at -1 and is incremented before use, so three partners get ids 0, 1 and 2,
        // matching their positions.
        int i=-1;
        for (Partner pt:partnersList
        ) {
            i++;
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            selectedItem.setSelect(false);
            selected.add(selectedItem);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pertner, parent, false);
        return new ViewItemHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewItemHolder holder, final int position) {
        holder.name.setText(partnersList.get(holder.getAdapterPosition()).getFirstName() +" "+partnersList.get(holder.getAdapterPosition()).getLastName());
        holder.phn.setText(partnersList.get(holder.getAdapterPosition()).getEmail());
        holder.tel.setText(partnersList.get(holder.getAdapterPosition()).getPhone());
        // Only CLINIC and PERSONAL user types keep the menu icon; for any other type it is hidden
        // even when is_vis_menu is true.
        if (!BaseActivity.getMyiNfo().getType().equals("CLINIC") && !BaseActivity.getMyiNfo().getType().equals("PERSONAL")){holder.menu_img.setVisibility(View.GONE);}

        if (!is_vis_menu)
            {
                holder.menu_img.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) mItemClickListener.onItemClick(partnersList.get(holder.getAdapterPosition()));
                    }
                });
        }else
         {
             holder.menu_img.setOnClickListener(v -> mItemClickListener.onEdit(partnersList.get(holder.getAdapterPosition())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // A tap toggles a row only once some row is selected; with nothing
                        // selected it just reports the unchanged list, so selection must begin
                        // with a long press.
                        if (getSelSize() != 0)
                            selected.get(holder.getAdapterPosition()).setSelect(!selected.get(holder.getAdapterPosition()).isSelect());
                        mItemClickListener.onItemClick(selected);
                        // Redraws every row, since each row's background is set from its flag in
                        // onBindViewHolder.
                        AdapterPartners.this.notifyDataSetChanged();
                    }
                }
            });
             // The long press that starts selection is attached only for CLINIC and PERSONAL
             // users, so other users cannot select rows.
             if (BaseActivity.getMyiNfo().getType().equals("CLINIC")|BaseActivity.getMyiNfo().getType().equals("PERSONAL"))
                holder.itemView.setOnLongClickListener(  view -> {
                    // Marks the pressed row only when the selection is empty; during an existing
                    // selection a long press changes nothing and just reports the list again.
                    if (getSelSize() == 0)
                        selected.get(holder.getAdapterPosition()).setSelect(true);
                    mItemClickListener.onItemClick(selected);
                    AdapterPartners.this.notifyDataSetChanged();

                    // Returning true consumes the long press, so the row's click listener does not
                    // also run and toggle the row back.
                    return true;
                });

             // Selected rows get the main-colour border, all others the white border.
             if (selected.get(holder.getAdapterPosition()).isSelect())
                 holder.header.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
             else
                 holder.header.setBackgroundResource(R.drawable.border_item_tht_nott_white);



        }


    }

    @Override
    public int getItemCount() {
        return partnersList.size();
    }

    // holds the views of one row; rows are not recycled
    class ViewItemHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView phn;
        private final FrameLayout menu_img;
        private final TextView tel;
        private final LinearLayout header;

        ViewItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phn = itemView.findViewById(R.id.phn);
             menu_img = itemView.findViewById(R.id.menu_img);
             tel = itemView.findViewById(R.id.tel);
           header = itemView.findViewById(R.id.header);
            setIsRecyclable(false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }
    /**
     * Counts the set flags by scanning the whole list; zero means no selection is active, which
     * the tap and long-press handlers test.
     */
    public int getSelSize()
    {
        int  i=0;
        for (SelectedItem sl: selected) {
         if (sl.isSelect)
        i++;
        }
        return i;
    }
}
