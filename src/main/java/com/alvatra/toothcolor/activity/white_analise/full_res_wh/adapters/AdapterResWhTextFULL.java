/*
 * Lists the steps of one pattern sequence, one row per entry in patterns, each showing a step
 * label from WhStringBuilder and a zone name. patternsDoc is read at the same index, so it needs
 * at least as many entries. Where its entry exists and names a different zone, the row shows both
 * names, with the second marked as the doctor's choice.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Pattern;
import com.alvatra.toothcolor.util.WhStringBuilder;

import java.util.List;

public class AdapterResWhTextFULL extends RecyclerView.Adapter<AdapterResWhTextFULL.ViewItemHolder> {
    private final LayoutInflater mInflater;
    Context context;
    List<Pattern> patterns;
    List<Pattern> patternsDoc;

    public AdapterResWhTextFULL(Context context, List<Pattern> patterns, List<Pattern> patternsDoc) {
        mInflater = LayoutInflater.from(context);
        this.patterns = patterns;
        this.context = context;
        this.patternsDoc = patternsDoc;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemAccordion = mInflater.inflate(R.layout.item_wh, parent, false);
        return new ViewItemHolder(itemAccordion);
    }


    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {
        // Only the last entry gets the final-step wording, which is the same rule the test-row
        // adapters in this package use.
        if ((patterns.size() - 1 == holder.getAdapterPosition())) {
            holder.steptext.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(), true));
        } else {
            holder.steptext.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(), false));
        }
        // The plain zone name is set first. It stays as shown when the doctor entry is null or
        // names the same zone.
        holder.zonetext.setText(patterns.get(holder.getAdapterPosition()).getZoneName());
        if (patternsDoc.get(holder.getAdapterPosition()) != null) {
            if (!patterns.get(holder.getAdapterPosition()).getZoneName().equals(patternsDoc.get(holder.getAdapterPosition()).getZoneName())) {
                // Example: a pattern zone "X" with a doctor zone "Y" gives two lines, "X" and then
                // "Y-Doctor choice".
                holder.zonetext.setText(patterns.get(holder.getAdapterPosition()).getZoneName()+"\n"+patternsDoc.get(holder.getAdapterPosition()).getZoneName() + "-Doctor choice");
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        private final TextView steptext;
        private final TextView zonetext;

        ViewItemHolder(View itemView) {
            super(itemView);
            steptext = itemView.findViewById(R.id.steptext);
            zonetext = itemView.findViewById(R.id.zonetext);
            // Holders are not recycled, so each row's texts stay as they were bound.
            setIsRecyclable(false);


        }
    }

}
