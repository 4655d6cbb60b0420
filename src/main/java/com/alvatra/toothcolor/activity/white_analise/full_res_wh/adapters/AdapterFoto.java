/*
 * Lists one row per test in the datum, each holding a swipeable photo pager and a step label. For
 * every row after the first, it compares that test's lighter value with the previous one, both
 * scaled by lightMID. The caption shows this change as a percentage, next to the raw WID value.
 * lighter is read by the same index as the tests, so it needs at least as many entries.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.util.WhStringBuilder;
import com.alvatra.toothcolor.view.WrapContentHeightViewPager;

import java.util.List;

public class AdapterFoto extends RecyclerView.Adapter<AdapterFoto.ViewItemHolder> {
    Context context;
    private final LayoutInflater mInflater;
    Datum datum;
    List<Integer> lighter;
    int min;
    int lightMID = 0;

    public AdapterFoto(Context context, Datum datum, List<Integer> lighter, int min) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.datum = datum;
        this.lighter = lighter;
        this.min = min;
        // Evaluates to 100 / (100 / 51.1), which is about 51.1, truncated to 51. The lighter
        // values are divided by this.
        lightMID = (int) Math.abs(100 / (1.0 * 100 / 51.1));

    }

    @Override
    public AdapterFoto.ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemAccordion = mInflater.inflate(R.layout.item_fotopage, parent, false);
        return new ViewItemHolder(itemAccordion);
    }


    @Override
    public void onBindViewHolder(AdapterFoto.ViewItemHolder holder, int position) {
        int lightpr = 0;
        // The first row has no predecessor, so lightpr stays 0 and its caption omits the
        // percentage.
        if (holder.getAdapterPosition() > 0) {
            // Integer arithmetic: a lighter value of 45 gives 4500 / 51 = 88, and the previous
            // value 40 gives 4000 / 51 = 78.
            int v1 = (int) (lighter.get(holder.getAdapterPosition()) * 100 / lightMID);
            int v2 = (int) (lighter.get(holder.getAdapterPosition() - 1) * 100 / lightMID);
            // Negating v2 − v1 yields v1 − v2. The example above gives 10 and the caption "10%
            // whiter  WID=45", while a drop in lighter gives a negative percentage.
            lightpr = (int) ((v2 - v1) * (-1.00));

        }
        // When a test has no images, the pager gets no adapter and the row shows only its label.
        if (datum.getTests().get(holder.getAdapterPosition()).getImages() != null) {
            if (holder.getAdapterPosition() == 0) {
                ViewPagerAdapterRESWH viewPagerAdapter = new ViewPagerAdapterRESWH(context, datum.getTests().get(holder.getAdapterPosition()).getImages(), "WID=" + String.valueOf(lighter.get(holder.getAdapterPosition())), datum.getTests().get(holder.getAdapterPosition()).getCreationDate(), datum.getTests().get(holder.getAdapterPosition()).getImageZones());
                holder.fotopager.setAdapter(viewPagerAdapter);
            } else {
                ViewPagerAdapterRESWH viewPagerAdapter = new ViewPagerAdapterRESWH(context, datum.getTests().get(holder.getAdapterPosition()).getImages(), lightpr + "% whiter  WID=" + String.valueOf(lighter.get(holder.getAdapterPosition())), datum.getTests().get(holder.getAdapterPosition()).getCreationDate(), datum.getTests().get(holder.getAdapterPosition()).getImageZones());
                holder.fotopager.setAdapter(viewPagerAdapter);
            }
        }

        // The last test gets WhStringBuilder's final-step text, and every other row gets the
        // non-final text for its index.
        if ((datum.getTests().size() - 1 == holder.getAdapterPosition())) {
            holder.text.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(), true));
        } else {
            holder.text.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(), false));
        }

    }


    @Override
    public int getItemCount() {
        return datum.getTests().size();
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {
        WrapContentHeightViewPager fotopager;
        TextView text;



        ViewItemHolder(View itemView) {
            super(itemView);
            fotopager = itemView.findViewById(R.id.fotopager);
            text = itemView.findViewById(R.id.text);

            // Holders are not returned to the recycled pool, so a holder showing one test's pager
            // is not handed to another row.
            setIsRecyclable(false);

        }
    }
}
