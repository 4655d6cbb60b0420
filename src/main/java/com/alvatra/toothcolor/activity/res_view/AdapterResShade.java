/*
 * Shows result shades, one row per Datum in data, each with a name line and a code line. Rows at
 * positions below the size of listArrayList's data are treated as results, and their code line
 * joins the names of the first two zones with " | ". Rows past that point show only the first
 * doctor zone, and a doctor-choice note is added to the name. data is therefore expected to list
 * the result entries first and the doctor entries after them.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;

import java.util.List;

public class AdapterResShade extends RecyclerView.Adapter<AdapterResShade.ViewItemHolder>{

    Context context;
    List<Datum> data;
    Result listArrayList;


    public AdapterResShade(Context context, Result listArrayList, List<Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.listArrayList  = listArrayList ;
        this.context = context ;
        this.data = data ;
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
    public AdapterResShade.ViewItemHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        View itemView = mInflater.inflate(R.layout.item_view_ress, parent, false);
        return new AdapterResShade.ViewItemHolder(itemView);
    }
    @Override
    public void onBindViewHolder(AdapterResShade.ViewItemHolder holder, int position) {

        int i = holder.getAdapterPosition();


        // Compares with the size of listArrayList's data, not of data: with 3 results and 4 data
        // entries, rows 0 to 2 are results and row 3 is a doctor entry.
        if (holder.getAdapterPosition()<listArrayList.getData().size()) {
            holder.name_shade.setText(data.get(i).getName());

            // Each result entry needs at least two zones, or get(1) throws.
            holder.code_shade.setText(data.get(i).getZones().get(0).getZone().getName()+" | "+data.get(i).getZones().get(1).getZone().getName());
        }else {
            // entries past the result data are the doctor's own choices
            String s = data.get(i).getName()+"\n(Doctor choice & decision)";

            holder.name_shade.setText(Html.fromHtml(s));

            // Only the first doctor zone is shown.
            holder.code_shade.setText(data.get(i).getZones_doc().get(0).getZone().getName());
        }


        // This block runs last, so its text is what the row shows: the plain name for result rows,
        // and the name followed by " (Doctor choice & decision)" on one line for doctor rows.
        if (holder.getAdapterPosition()<listArrayList.getData().size())
            holder.name_shade.setText(data.get(i).getName());
            else
        holder.name_shade.setText(data.get(i).getName()+" (Doctor choice & decision)");
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
}
