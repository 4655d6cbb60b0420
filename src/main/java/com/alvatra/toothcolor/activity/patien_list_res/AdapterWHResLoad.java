/*
 * Lists the steps of one PatternsRESULT entry, chosen by the poss index, as rows with a step label
 * and a zone name. The step label comes from WhStringBuilder.getStringPos, with a flag that is
 * true only for the last step. With fullVisible false, the list keeps the same length, but every
 * row except the first and the last has its view set to GONE.
 */
package com.alvatra.toothcolor.activity.patien_list_res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.parserhelp_wh.PatternsRESULT;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Pattern;
import com.alvatra.toothcolor.util.WhStringBuilder;

import java.util.List;

public class AdapterWHResLoad extends RecyclerView.Adapter<AdapterWHResLoad.ViewItemHolder> {

    private final LayoutInflater mInflater;
    Context context;
    List<PatternsRESULT> patternsRESULTList;
    int size=0;
    int poss=0;
    boolean fullVisible;


    /**
     * poss indexes patternsRESULTList and must point at an existing entry, since both binding and
     * getItemCount call get(poss).
     */
    public AdapterWHResLoad(Context context, List<PatternsRESULT> patternsRESULTList, int size,int poss, boolean fullVisible) {
        this.mInflater = LayoutInflater.from(context);
        this.patternsRESULTList =patternsRESULTList;
        this.context = context;
        this.size = size;
        this.poss = poss;
        this.fullVisible = fullVisible;


    }

    @NonNull
    @Override
    public ViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItemView = mInflater.inflate(R.layout.item_wh, parent, false);
        return new ViewItemHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewItemHolder holder, int position) {

        // The size minus one is the last index of the pattern list; only that row passes true to
        // getStringPos.
        if ((patternsRESULTList.get(poss).getPattern().size()-1)==holder.getAdapterPosition()){
            holder.steptext.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(),true));
        }else {
            holder.steptext.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(),false));
        }

        holder.zonetext.setText(patternsRESULTList.get(poss).getPattern().get(holder.getAdapterPosition()).getZoneName());

        // in the short view only the first and the last step are shown
        if (fullVisible){

        }else {

            // Example: four steps at positions 0 to 3 keep rows 0 and 3 visible and hide rows 1
            // and 2. A single step is both first and last, so it stays visible.
            if ((patternsRESULTList.get(poss).getPattern().size()-1)==holder.getAdapterPosition()){

            }else {
                if (holder.getAdapterPosition()==0){

                }else {
                    holder.itemView.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every step, hidden ones included, so adapter positions line up with indexes into
        // the pattern list.
        return patternsRESULTList.get(poss).getPattern().size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        private final TextView steptext;
        private final TextView zonetext;

        ViewItemHolder(View itemView) {
            super(itemView);

            steptext= itemView.findViewById(R.id.steptext);
            zonetext= itemView.findViewById(R.id.zonetext);


            // Hidden rows are never set back to VISIBLE. Keeping holders out of recycling stops a
            // GONE view from being reused for a step that should show.
            setIsRecyclable(false);
        }
    }
}
