/*
 * Shows a pattern's zones in a RecyclerView for calibration, each row giving the zone name, a
 * calibrated or uncalibrated label and a swatch coloured from the zone's L, a, b values. The
 * adapter holds the caller's list and reorders it in place during drags. A long press asks the
 * OnStartDragListener to start a drag, each move swaps two entries and hands the whole list to
 * onUpdateListener, and tapping a row's menu area goes to OnItemClickListener.onEdit, so
 * setOnItemClickListener has to be called before rows are tapped.
 */
package com.alvatra.toothcolor.activity.calibrate.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.define_analise.helper.ItemTouchHelperAdapter;
import com.alvatra.toothcolor.activity.define_analise.helper.OnStartDragListener;
import com.alvatra.toothcolor.db.bd_class.Zone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZoneListAdapter extends RecyclerView.Adapter<ZoneListAdapter.ViewItemHolder> implements ItemTouchHelperAdapter {

    Context context;

    /**
     * Row action callbacks; of the three, only onEdit is called from this adapter.
     */
    public interface OnItemClickListener {
        void onEdit(Zone zone);

        void onDelete(Zone zone);

        void onItemClick(Zone zone);

    }

    List<Zone> zones = new ArrayList<>();
    private final LayoutInflater mInflater;

    onUpdateListener updateListener;

    OnStartDragListener mDragStartListener;

    public ZoneListAdapter(Context context, List<Zone> zones, onUpdateListener updateListener, OnStartDragListener dragStartListener) {
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, so the swaps in onItemMove change the caller's
        // list too.
        this.zones = zones;
        this.context = context;
        this.updateListener = updateListener;
        mDragStartListener = dragStartListener;
    }

    @Override
    public ZoneListAdapter.ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.item_zone_calibrate, parent, false);

        return new ZoneListAdapter.ViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ZoneListAdapter.ViewItemHolder holder, int position) {

        // Looks the zone up by getAdapterPosition rather than the bound position; the status label
        // and the swatch below use the same lookup.
        holder.name_zone.setText(zones.get(holder.getAdapterPosition()).getName());

        if (zones.get(holder.getAdapterPosition()).isCalibrate()) {
            holder.calbt_text.setText(context.getString(R.string.calibrated));
            holder.calbt_text.setTextColor(context.getResources().getColor(R.color.edit_text_color));
        } else {
            holder.calbt_text.setText(context.getString(R.string.uncalibrated));
            holder.calbt_text.setTextColor(Color.RED);
        }

        holder.lin_menu.setOnClickListener(view -> mItemClickListener.onEdit(zones.get(holder.getAdapterPosition())));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed after the drag has been
                // started.
                mDragStartListener.onStartDrag(holder);
                return false;
            }
        });

        // ColorUtils.LABToColor converts CIE L*, a*, b* to an opaque colour int, e.g. L 100, a 0,
        // b 0 gives white.
        int rgb = ColorUtils.LABToColor(zones.get(holder.getAdapterPosition()).getL(), zones.get(holder.getAdapterPosition()).getA(), zones.get(holder.getAdapterPosition()).getB());
        holder.zone_color.setBackgroundColor(rgb);
    }

    @Override
    public int getItemCount() {
        return zones.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, animates the move and then passes the reordered list, the same
        // object each time, to the update listener.
        Collections.swap(zones, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        updateListener.update(zones);
        return true;
    }

    /**
     * Swipes do nothing; the list is left as it is.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {


        TextView name_zone;
        FrameLayout lin_menu;
        TextView calbt_text;
        FrameLayout zone_color;
        LinearLayout linnn;

        ViewItemHolder(View itemView) {
            super(itemView);
            name_zone = (TextView) itemView.findViewById(R.id.name_zone);
            lin_menu = (FrameLayout) itemView.findViewById(R.id.lin_menu);
            calbt_text = (TextView) itemView.findViewById(R.id.calbt_text);
            zone_color = (FrameLayout) itemView.findViewById(R.id.zone_color);
            linnn = (LinearLayout) itemView.findViewById(R.id.linnn);
            // Holders are never recycled, so each row keeps its own views and listeners instead of
            // being reused for another zone.
            setIsRecyclable(false);


        }
    }

    public OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Replaces the held list and redraws every row; later drags reorder this new list.
     */
    public void setPatterns(List<Zone> movies) {
        this.zones = movies;
        notifyDataSetChanged();
    }

    /**
     * Receives the full zone list after every drag move.
     */
    public interface onUpdateListener {
        void update(List<Zone> zones1);
    }
}
