/*
 * Shows a fixed row of three selectable tabs, labelled from string resources by position, each one
 * third of the width passed to the constructor. The position stored in type_init is the selected
 * tab: its item and bottom line get the balloon backgrounds, and the others have their backgrounds
 * cleared. A tap counts only when a listener is set. It then stores the tapped position in
 * type_init, reports it to the listener and rebinds every row so the highlight moves.
 */
package com.alvatra.toothcolor.activity.registry.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;

public class AdaptersPesType extends RecyclerView.Adapter<AdaptersPesType.ViewItemHolder>{

    /**
     * Total width in pixels shared by the three items, split by integer division: with 1000, each
     * item is 333 wide and 1 pixel is left over.
     */
    int width_list = 0 ;
    /**
     * Position of the highlighted tab; starting at 0 means the first tab is selected before any
     * tap.
     */
    int type_init = 0;
    private final LayoutInflater mInflater;
    Context context;
    public AdaptersPesType(Context context, int width_list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.width_list = width_list ;
    }
    private OnItemClickListener mItemClickListener;
    class ViewItemHolder extends RecyclerView.ViewHolder {
        private FrameLayout item;
        private final TextView name;
        private FrameLayout bot_line;

        ViewItemHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            name = itemView.findViewById(R.id.name);
            bot_line = itemView.findViewById(R.id.bot_line);

            setIsRecyclable(false);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public AdaptersPesType.ViewItemHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View itemView = mInflater.inflate(R.layout.item_pers_type, parent, false);
        return new AdaptersPesType.ViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdaptersPesType.ViewItemHolder holder, int position) {

        ViewGroup.LayoutParams params = holder.item.getLayoutParams();
        params.width = width_list/3;
        holder.item.setLayoutParams(params);

        // Positions outside 0..2 would keep the label text from the layout; getItemCount keeps
        // positions inside that range.
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.name.setText(context.getString(R.string.personal));
                break;
            case 1:
                holder.name.setText(context.getString(R.string.clinic2));
                break;
            case 2:
                holder.name.setText(context.getString(R.string.employer));
                break;
        }
        if (type_init==holder.getAdapterPosition()){
            holder.item.setBackgroundResource(R.drawable.baloon_type_personal);
            holder.bot_line.setBackgroundResource(R.drawable.baloon_type_personal_half);
        } else {
            holder.item.setBackground(null);
            holder.bot_line.setBackground(null);

        }

        holder.item.setOnClickListener(view -> {
            if(mItemClickListener!=null){
                // Stored before notifyDataSetChanged so the rebind already sees the new selection;
                // with no listener set, a tap changes nothing.
                type_init=holder.getAdapterPosition();
                mItemClickListener.onItemClick(holder.getAdapterPosition());
                notifyDataSetChanged();
            }

        });
    }
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    @Override
    public int getItemCount() {
        // Fixed at three to match the three cases in onBindViewHolder.
        return 3;
    }
}
