/*
 * Binds whitening records (Datum) into result rows that share the patient item layout. Each bind
 * reads the record's tests. The last test supplies the shown date and a lightness percentage. The
 * patterns of all tests are grouped by shade guide name into PatternsRESULT entries, which feed a
 * nested AdapterResWhText list. Clicks hand the bound Datum to the listener set with
 * setOnItemClickListener. Holders are not recycled, so each row is bound once for its own record.
 */
package com.alvatra.toothcolor.activity.patien_list_res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters.AdapterResWhText;
import com.alvatra.toothcolor.tooth_class.parserhelp_wh.PatternsRESULT;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Pattern;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterWhList  extends RecyclerView.Adapter<AdapterWhList.ViewItemHolder> {

    private final LayoutInflater mInflater;
    Context context;
    List<Datum> datumList = new ArrayList<>();

    public AdapterWhList(Context context, List<Datum> datumList) {
        this.mInflater = LayoutInflater.from(context);
        this.datumList = datumList;
        this.context = context;


    }

    @NonNull
    @Override
    public ViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItemView = mInflater.inflate(R.layout.item_result_patient, parent, false);
        return new ViewItemHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewItemHolder holder, int position) {

        // Captured once; the click listener below hands over this object rather than a position.
        Datum datum = datumList.get(holder.getAdapterPosition());

        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(datum);
            }
        });


        // colPos is the number of tests; the last test, at index colPos-1, supplies the date. With
        // no tests, the date view keeps whatever the layout inflated.
        int colPos = datumList.get(holder.getAdapterPosition()).getTests().size();
        holder.diagnosis.setText(datumList.get(holder.getAdapterPosition()).getDiagnosis());
        holder.name_procedure.setText(datumList.get(holder.getAdapterPosition()).getProcedureName());


        holder.textView32.setText(context.getString(R.string.whitening_test) );

        if (colPos>0){

            try {

                String dateEnd = datumList.get(holder.getAdapterPosition()).getTests().get(colPos-1).getCreationDate();

                // Parses the stored timestamp, which carries a numeric zone offset, and rewrites
                // it as day.month.year with the time in the device's default time zone. A null
                // date or any parse failure hides the date view instead.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.UK);
                Date endDate = null;

                endDate = sdf.parse(dateEnd);

                @SuppressLint("SimpleDateFormat") String newFormat=new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(endDate);
                holder.date.setText(newFormat);
            }catch (Exception e){
                holder.date.setVisibility(View.GONE);
            }
        }


        List<PatternsRESULT> patternsRESULTList = new ArrayList<>();



        // Set after the default label above, so that with fewer than two tests it replaces the
        // test text with the plain whitening text.
        if (datum.getTests().size()<2){

            holder.textView32.setText(context.getString(R.string.whitening));
        }



        // group the patterns of all tests by shade guide name
        for (int i = 0; i < datum.getTests().size(); i++) {
            // Each pattern joins the group with the same shade guide name or starts a new group.
            // Example: a first test with guides A and B and a second test with A give group A with
            // two patterns and group B with one, in first-seen order.
            for (int j = 0; j < datum.getTests().get(i).getPatterns().size(); j++) {

                int posHaveL = isHavePattern(datum.getTests().get(i).getPatterns().get(j).getShadeGuideName(),patternsRESULTList);

                if (posHaveL==-1){
                    PatternsRESULT patternsRESULT = new PatternsRESULT();
                    patternsRESULT.setName(datum.getTests().get(i).getPatterns().get(j).getShadeGuideName());
                    patternsRESULT.setId_pattern(datum.getTests().get(i).getPatterns().get(j).getShadeGuideId()+"");
                    patternsRESULT.addPattern(datum.getTests().get(i).getPatterns().get(j));

                    // Adds exactly one doctor entry for every pattern added, using the doctor
                    // pattern at index j or null when the test has fewer. This keeps doctor
                    // entries and pattern entries paired by order within each group.
                    if (datum.getTests().get(i).getDoctorPatterns().size()>j){

                        patternsRESULT.addDocPattern(datum.getTests().get(i).getDoctorPatterns().get(j));
                    }else {
                        patternsRESULT.addDocPattern(null);
                    }

                    patternsRESULTList.add(patternsRESULT);
                }else {
                    patternsRESULTList.get(posHaveL).addPattern(datum.getTests().get(i).getPatterns().get(j));

                    if (datum.getTests().get(i).getDoctorPatterns().size()>j){
                        patternsRESULTList.get(posHaveL).addDocPattern(datum.getTests().get(i).getDoctorPatterns().get(j));
                    }else {
                        patternsRESULTList.get(posHaveL).addDocPattern(null);
                    }

                }

            }
        }

        // The false third argument is interpreted inside AdapterResWhText.
        AdapterResWhText resDetectAdapterActivity = new AdapterResWhText(context,patternsRESULTList,false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.list_res.setLayoutManager(layoutManager);

        holder.list_res.setAdapter(resDetectAdapterActivity);





        holder.name.setText(context.getString(R.string.whiter));

        try {

            // An empty test list makes get(-1) throw, which the catch swallows, leaving phn
            // unchanged.
            int cl = datum.getTests().get(datum.getTests().size()-1).getMediumColor();
            double lab[]= new double[3];
            // lab[0] is the CIELAB lightness, from 0 to 100; the int cast truncates, so 72.6 shows
            // as 72%.
            ColorUtils.colorToLAB(cl,lab);
            int ratio = (int)lab[0];
            holder.phn.setText(ratio+"%");

        }catch (Exception ignored){
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    public interface OnItemClickListener {

        void onItemClick(Datum datum);

    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    static class ViewItemHolder extends RecyclerView.ViewHolder {

        private final TextView date;
        private final TextView textView32;
        private final RecyclerView list_res;

        private final TextView name_procedure;

        private final LinearLayout lin_teeth;
        private final TextView name;
        private final TextView phn;
        private final TextView diagnosis;




        ViewItemHolder(View itemView) {
            super(itemView);

            date= itemView.findViewById(R.id.date);
            textView32= itemView.findViewById(R.id.textView32);
            list_res= itemView.findViewById(R.id.list_res);
            name_procedure= itemView.findViewById(R.id.name_procedure);
            lin_teeth= itemView.findViewById(R.id.lin_teeth);
            name= itemView.findViewById(R.id.name);
            phn= itemView.findViewById(R.id.phn);
            diagnosis= itemView.findViewById(R.id.diagnosis);




            // Kept out of recycling, so a date view hidden by a failed parse never carries over to
            // another row.
            setIsRecyclable(false);
        }
    }



    /**
     * A linear scan. It compares with pattern.equals, so a null pattern name never matches.
     */
    public int isHavePattern(String pattern, List<PatternsRESULT> patternsRESULTList){
        for (int i = 0; i < patternsRESULTList.size(); i++) {

            if (pattern != null && pattern.equals(patternsRESULTList.get(i).getName())){
                return i;
            }
        }
        // -1 tells the caller that no group has this name yet, so it creates one.
        return -1;
    }
}
