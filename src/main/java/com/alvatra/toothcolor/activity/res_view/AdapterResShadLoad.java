/*
 * Lists zones as two text lines per row: the shade scale name and the zone name. When isDoc is
 * true, every row's name gets a second line with the doc_choice string in parentheses. The row
 * count is the size of the zone list.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.resultload.Zone;

import java.util.List;

public class AdapterResShadLoad extends RecyclerView.Adapter<AdapterResShadLoad.ViewItemHolder>{

    Context context;
    List<Zone> zones ;
    boolean isDoc=false;
    int size;

    public AdapterResShadLoad(Context context, List<Zone> zones, int size,boolean isDoc) {
        this.mInflater = LayoutInflater.from(context);
        this.zones  = zones ;
        this.context = context ;
        this.size = size ;
        this.isDoc = isDoc ;
    }
    private final LayoutInflater mInflater;
    class ViewItemHolder extends RecyclerView.ViewHolder {
        private final TextView name_shade;
        private final TextView code_shade;


        ViewItemHolder(View itemView) {
            super(itemView);
            name_shade = itemView.findViewById(R.id.name_shade);
            code_shade = itemView.findViewById(R.id.code_shade);
            setIsRecyclable(false);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public AdapterResShadLoad.ViewItemHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        View itemView = mInflater.inflate(R.layout.item_view_ress, parent, false);
        return new AdapterResShadLoad.ViewItemHolder(itemView);
    }
    @Override
    public void onBindViewHolder(AdapterResShadLoad.ViewItemHolder holder, int position) {
        // When isDoc is true, this text is replaced just below by the same name plus a newline and
        // the doc_choice label in parentheses.
        holder.name_shade.setText(zones.get(holder.getAdapterPosition()).getShadeScaleName());

        if (isDoc) {
            holder.name_shade.setText(zones.get(holder.getAdapterPosition()).getShadeScaleName()+"\n("+context.getString(R.string.doc_choice)+")");
        }

        // Set the same way whatever isDoc holds.
        holder.code_shade.setText(zones.get(holder.getAdapterPosition()).getZoneName());

    }
    @Override
    public int getItemCount() {
        // One row per zone in the list passed to the constructor.
        return zones.size();
    }
}
