/*
 * Binds a list of Content records into patient result rows. Each row shows the date, the analysed
 * teeth and the procedure name, plus a nested vertical list of zones. For every row, the nested
 * list is a ConcatAdapter. Its first part is an AdapterResShadLoad over all analysed zones. Its
 * second part holds the doctor zones whose name differs from the analysed zone at the same index.
 * Row clicks are reported by adapter position through the listener set with
 * setOnItemClickListener. Holders are kept out of recycling, so each holder is bound for its own
 * row only.
 */
package com.alvatra.toothcolor.activity.patien_list_res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.res_view.AdapterResShadLoad;
import com.alvatra.toothcolor.tooth_class.resultload.Content;
import com.alvatra.toothcolor.tooth_class.resultload.Zone;

import java.util.ArrayList;
import java.util.List;

public class AdapterPatList extends RecyclerView.Adapter<AdapterPatList.ViewItemHolder> {

    private final LayoutInflater mInflater;
    Context context;
    List<Content> contentList =new ArrayList<>();
    int size = 0;

    public AdapterPatList(Context context, List<Content> contentList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.contentList = contentList;

        this.size = size;

    }

    @NonNull
    @Override
    public ViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItemView = mInflater.inflate(R.layout.item_result_patient, parent, false);
        return new ViewItemHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewItemHolder holder, int position) {

        // The diagnosis block of the shared item layout is always hidden in this list.
        holder.lin_diagnosis.setVisibility(View.GONE);

        // The position is read when the click happens, not at bind time, so the listener gets the
        // row's current adapter position.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        holder.date.setText(contentList.get(holder.getAdapterPosition()).getCreatingDate());
        holder.phn.setText(contentList.get(holder.getAdapterPosition()).getAnalyzedTeeth());
        holder.name_procedure.setText(contentList.get(holder.getAdapterPosition()).getProcedureName());

        // Passes false as the last argument for the analysed zones, while the doctor-zone adapters
        // below pass true; what the flag changes is decided inside AdapterResShadLoad.
        AdapterResShadLoad adapterResShadLoad = new AdapterResShadLoad(context,contentList.get(holder.getAdapterPosition()).getZones(),
                contentList.get(holder.getAdapterPosition()).getZones().size(),false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.list_res.setLayoutManager(layoutManager);


        // Starts as an empty adapter so the ConcatAdapter below always has two parts, even when
        // the doctor zones are null or empty.
        AdapterResShadLoad resShadLoad1 = new AdapterResShadLoad(context,new ArrayList<>(),
                new ArrayList<>().size(),true);

        if (contentList.get(holder.getAdapterPosition()).getDoctorZones()!=null){

            if (contentList.get(holder.getAdapterPosition()).getDoctorZones().size()>0){

                // doctor zones whose name differs from the analysed zone at the same index
                List<Zone> zoneList =new ArrayList<>();

                // Walks the analysed zones and reads the doctor zone with the same index i,
                // keeping the doctor zone only when the names differ. Example: analysed names [A1,
                // B2, C3] and doctor names [A1, B3, C3] keep only the doctor zone B3.
                for (int i = 0; i < contentList.get(holder.getAdapterPosition()).getZones().size(); i++) {

                    if (!contentList.get(holder.getAdapterPosition()).getZones().get(i).getZoneName().equals(contentList.get(holder.getAdapterPosition()).getDoctorZones().get(i).getZoneName())){
                        zoneList.add(contentList.get(holder.getAdapterPosition()).getDoctorZones().get(i));
                    }

                }


                resShadLoad1 = new AdapterResShadLoad(context,zoneList,
                        zoneList.size(),true);
            }

        }





        // Analysed zones come first, then the differing doctor zones, in one list inside the row.
        ConcatAdapter concatAdapter = new ConcatAdapter(
                adapterResShadLoad,
                resShadLoad1
        );
        holder.list_res.setAdapter(concatAdapter);

    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    static class ViewItemHolder extends RecyclerView.ViewHolder {

        private final TextView date;
        private final TextView phn;
        private final RecyclerView list_res;

        private final TextView name_procedure;

        private final LinearLayout lin_diagnosis;



        ViewItemHolder(View itemView) {
            super(itemView);

            date= itemView.findViewById(R.id.date);
            phn= itemView.findViewById(R.id.phn);
            list_res= itemView.findViewById(R.id.list_res);
            name_procedure= itemView.findViewById(R.id.name_procedure);
            lin_diagnosis= itemView.findViewById(R.id.lin_diagnosis);



            // Turning off recycling gives each row its own holder, so nested adapter state set for
            // one row never shows up in another.
            setIsRecyclable(false);
        }
    }
}
