package com.alvatra.toothcolor.activity.white_analise;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;

import java.util.List;

/**
 * Whitening twin of AdapterResShade. data holds the result entries first, then the doctor's
 * choices. Zones are sorted closest first, so a result row shows its first zone and a doctor row
 * its first doctor zone.
 */
public class AdapterResWhShade extends RecyclerView.Adapter<AdapterResWhShade.ViewItemHolder> {

    private final LayoutInflater mInflater;
    List<Datum> data;
    Result listArrayList;
    boolean isWhite;

    public AdapterResWhShade(Context context, Result listArrayList, List<Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.listArrayList = listArrayList;
        this.data = data;
    }

    public void setWhiteBackGround(boolean isWhite) {
        this.isWhite = isWhite;
    }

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

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(mInflater.inflate(R.layout.item_view_ress, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {
        Datum datum = data.get(holder.getAdapterPosition());
        if (holder.getAdapterPosition() < listArrayList.getData().size()) {
            holder.name_shade.setText(datum.getName());
            holder.code_shade.setText(datum.getZones().get(0).getZone().getName());
        } else {
            holder.name_shade.setText(datum.getName() + " (Doctor choice & decision)");
            holder.code_shade.setText(datum.getZones_doc().get(0).getZone().getName());
        }
        if (isWhite) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
