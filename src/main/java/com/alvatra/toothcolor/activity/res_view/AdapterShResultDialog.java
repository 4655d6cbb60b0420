/*
 * Shows a results table: a header row, then one row per entry in res_finish's data, giving the
 * name and the name of the entry's first zone. Row positions are offset by one from data indices
 * because of the header. The header only gets a background colour, so its texts stay as the layout
 * sets them. Data rows alternate between two background colours.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.result.Result;

public class AdapterShResultDialog extends RecyclerView.Adapter<AdapterShResultDialog.ViewItemHolder>{

    Context context;
    Result res_finish;

    public AdapterShResultDialog(Context context, Result res_finish) {
        this.mInflater = LayoutInflater.from(context);
        this.res_finish  = res_finish ;
        this.context = context ;
    }
    private final LayoutInflater mInflater;
    class ViewItemHolder extends RecyclerView.ViewHolder {
        private final TextView pat_name;
        private final TextView result;


        ViewItemHolder(View itemView) {
            super(itemView);
            pat_name = itemView.findViewById(R.id.pat_name);
            result = itemView.findViewById(R.id.result);
            setIsRecyclable(false);
        }

    }

    @Override
    public AdapterShResultDialog.ViewItemHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {

        View itemView = mInflater.inflate(R.layout.item_shade_result, parent, false);
        return new AdapterShResultDialog.ViewItemHolder(itemView);
    }
    @Override
    public void onBindViewHolder(AdapterShResultDialog.ViewItemHolder holder, int position) {

        // row 0 is the header row
        int i = holder.getAdapterPosition();
        if (i==0)
            holder.itemView.setBackgroundColor(context.getColor(R.color.cancel));
        else{
            // Turns the row position into a data index: row 1 maps to entry 0, so the last row n
            // maps to entry n-1, which is in range.
            i=i-1;
        holder.pat_name.setText(res_finish.getData().get(i).getName());
        // Each entry needs at least one zone, or get(0) throws.
        holder.result.setText(res_finish.getData().get(i).getZones().get(0).getZone().getName());
        // Parity uses the data index, so row 1 (entry 0) gets burger_bckg, row 2 white, row 3
        // burger_bckg, and so on.
        if (i%2==0)
            holder.itemView.setBackgroundColor(context.getColor(R.color.burger_bckg));
        else
            holder.itemView.setBackgroundColor(context.getColor(R.color.white));}

    }



    @Override
    public int getItemCount() {
        // One extra row for the header, so empty data still shows the header alone.
        return res_finish.getData().size()+1;
    }
}
