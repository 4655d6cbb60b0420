/*
 * Shows one row per PatternsRESULT, with its name as a header. Under it sits a nested vertical
 * list built by AdapterResWhTextFULL from that result's pattern and doctor-pattern lists. A flag
 * set at construction gives every row either a plain white background or a bordered drawable.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.parserhelp_wh.PatternsRESULT;

import java.util.List;

public class AdapterResWhText extends RecyclerView.Adapter<AdapterResWhText.ViewItemHolder> {
    Context context;
    private final LayoutInflater mInflater;
    List<PatternsRESULT> patternsRESULTList;
    boolean isWhite;

    public AdapterResWhText(Context context, List<PatternsRESULT> patternsRESULTList, boolean isWhite) {
        mInflater = LayoutInflater.from(context);
        this.isWhite = isWhite;
        this.context = context;
        this.patternsRESULTList = patternsRESULTList;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemAccordion = mInflater.inflate(R.layout.item_full_textres, parent, false);
        return new ViewItemHolder(itemAccordion);
    }


    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {

        holder.patterns.setText(patternsRESULTList.get(holder.getAdapterPosition()).getName());


        // Each bind builds a fresh inner adapter and LinearLayoutManager. The nested list
        // therefore always reflects this row's two pattern lists, and nothing carries over from an
        // earlier bind.
        AdapterResWhTextFULL adapterResWhText = new AdapterResWhTextFULL(context, patternsRESULTList.get(holder.getAdapterPosition()).getPattern(), patternsRESULTList.get(holder.getAdapterPosition()).getPatternDoc());
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        holder.resultlist.setLayoutManager(llm);
        holder.resultlist.setAdapter(adapterResWhText);
        // isWhite applies to all rows alike, since it is fixed in the constructor.
        if (isWhite) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return patternsRESULTList.size();
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        private final TextView patterns;
        private final RecyclerView resultlist;

        ViewItemHolder(View itemView) {
            super(itemView);
            patterns = itemView.findViewById(R.id.patterns);
            resultlist = itemView.findViewById(R.id.resultlist);
            // Keeping holders out of the recycled pool means a nested RecyclerView is never handed
            // to a different row.
            setIsRecyclable(false);
        }
    }

}
