/*
 * Lists one row per test, with a step label and the test's gum color shown as L, a and b values.
 * The text is drawn in that same color. The number of decimals comes from a DecimalFormat pattern
 * stored in settings under "acc_str". Tests without a gum color still count as rows but are
 * hidden.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.WhStringBuilder;

import java.text.DecimalFormat;

public class AdaptersRed extends RecyclerView.Adapter<AdaptersRed.ViewItemHolder> {
    Context context;
    private final LayoutInflater mInflater;
    Datum datum;

    public AdaptersRed(Context context, Datum datum) {
        mInflater = LayoutInflater.from(context);
        this.datum = datum;
        this.context = context;
    }

    @Override
    public AdaptersRed.ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemAccordion = mInflater.inflate(R.layout.item_wh, parent, false);
        return new ViewItemHolder(itemAccordion);
    }


    @Override
    public void onBindViewHolder(AdaptersRed.ViewItemHolder holder, int position) {
        if ((datum.getTests().size() - 1 == holder.getAdapterPosition())) {
            holder.steptext.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(), true));
        } else {
            holder.steptext.setText(WhStringBuilder.getStringPos(holder.getAdapterPosition(), false));
        }

        // With fewer than two tests, the label becomes "Preliminary" and overrides the step text
        // chosen just above.
        if (datum.getTests().size() < 2) {
            holder.steptext.setText("Preliminary");
        }

        // getGumColor returns a boxed value, so null means no color was recorded. Unboxing happens
        // only after this check.
        if (datum.getTests().get(holder.getAdapterPosition()).getGumColor() != null) {
            int gumColor = datum.getTests().get(holder.getAdapterPosition()).getGumColor();
            double[] labMainBK = new double[3];

            // Color.red, green and blue take the 0–255 channels from the packed int, and alpha is
            // ignored. RGBToLAB fills L, a and b into the array in that order.
            ColorUtils.RGBToLAB(Color.red(gumColor), Color.green(gumColor), Color.blue(gumColor), labMainBK);

            // The pattern is read on every bind and applied to all three values. For example,
            // "0.00" prints 53.2391 as "53.24".
            String strsettings = Settings.openSTR(context, "acc_str");
            holder.zonetext.setText("l=" + new DecimalFormat(strsettings).format(labMainBK[0]) + " a=" + new DecimalFormat(strsettings).format(labMainBK[1]) + " b=" + new DecimalFormat(strsettings).format(labMainBK[2]));
            holder.zonetext.setTextColor(gumColor);

        } else {
            // GONE hides the row while it still occupies an adapter position, so getItemCount
            // stays equal to the test count.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datum.getTests().size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {
        private final TextView steptext;
        private final TextView zonetext;

        ViewItemHolder(View itemView) {
            super(itemView);
            steptext = itemView.findViewById(R.id.steptext);
            zonetext = itemView.findViewById(R.id.zonetext);
            // Because GONE is never reset to VISIBLE, keeping holders out of the recycled pool
            // stops a hidden holder from being reused for a row that should be visible.
            setIsRecyclable(false);

        }
    }
}
