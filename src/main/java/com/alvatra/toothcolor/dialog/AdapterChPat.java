/*
 * RecyclerView adapter that lists patterns as check boxes, with one row preselected by position.
 * Binding shows each pattern's name and checks a box only when its position equals choosen.
 * Toggling a box passes that pattern and position to the registered OnItemClickListener and then
 * stores the position in choosen. setOnItemClickListener must be called before any box can be
 * toggled, because the listener is called with no null check.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;

import java.util.List;

public class AdapterChPat extends RecyclerView.Adapter<AdapterChPat.ViewItemHolder> {
    private final LayoutInflater mInflater;
    List<Pattern> patternList;
    Context context;
     /**
      * Holds the last check box that binding marked as checked; binding is the only place it is
      * assigned.
      */
     CheckBox cur_check;
          /**
           * Position of the checked row. A value outside 0..size-1 leaves every box unchecked.
           */
          int choosen=0;

    public AdapterChPat(Context context, List<Pattern> list, int choosen) {

        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.patternList = list;
        this.choosen = choosen;
    }


    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=mInflater.inflate(R.layout.item_txt_pattern, parent,false);
        final ViewItemHolder holder = new ViewItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, int poion) {
        // Both the name and the checked state use the holder's current adapter position, not the
        // position argument.
        holder.checkBox_name.setText( patternList.get(holder.getAdapterPosition()).getName());

                        if(holder.getAdapterPosition() == choosen) {
                            holder.checkBox_name.setChecked(true);
                            cur_check = holder.checkBox_name;

                        }else {
                            holder.checkBox_name.setChecked(false);

                        }


        // On a new holder the listener is attached after setChecked, so setting the initial state
        // does not fire it. It fires on both check and uncheck and passes the same pattern each
        // time.
        holder.checkBox_name.setOnCheckedChangeListener((buttonView, isChecked) -> {

            mItemClickListener.onItemClick( patternList.get(holder.getAdapterPosition()),holder.getAdapterPosition());
            // choosen changes without notifying the adapter, so other rows keep their current
            // check marks until they are bound again.
            choosen = holder.getAdapterPosition();
        });

    }


    @Override
    public int getItemCount() {
        return patternList.size();
    }
    //*********************************************Interface Click************************************************************************************
    public interface OnItemClickListener {
        void onItemClick( Pattern fict, int pos);
    }

    private OnItemClickListener mItemClickListener;


    public void setOnItemClickListener( OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public int getSelSize() {

            return 0;

    }
    class ViewItemHolder extends RecyclerView.ViewHolder {


        private final CheckBox checkBox_name;

        ViewItemHolder(View itemView) {
            super(itemView);
            checkBox_name  = itemView.findViewById(R.id.checkBox_name);
            // With recycling off, a holder that scrolls away is not reused for a different
            // position.
            setIsRecyclable(false);
        }
    }

    /**
     * Simple value holder that pairs an id with a selected flag.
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

}
