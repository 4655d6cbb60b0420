/*
 * Shows the zone matches of one shade guide as a draggable list, where each row shows a zone's
 * swatch, name and delta next to the L, a, b values of the tested colour. The constructor converts
 * the tested colour to Lab once, and onBindViewHolder reads the shared results list and formats
 * numbers with the pattern stored under acc_str. Pressing a row asks the OnStartDragListener to
 * begin a drag. onItemMove, from ItemTouchHelperAdapter, reorders results and hands the list to
 * onUpdateListener together with currentList, the index of the guide this adapter was built for.
 */
package com.alvatra.toothcolor.activity.white_analise.resdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.define_analise.helper.ItemTouchHelperAdapter;
import com.alvatra.toothcolor.activity.define_analise.helper.ItemTouchHelperViewHolder;
import com.alvatra.toothcolor.activity.define_analise.helper.OnStartDragListener;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.util.Settings;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class AdapterWhResult extends RecyclerView.Adapter<AdapterWhResult.ViewItemHolder>
    implements ItemTouchHelperAdapter {

  private final LayoutInflater mInflater;
  /**
   * Lab values of the tested colour, computed once in the constructor and shown unchanged on every
   * row.
   */
  double lab[] = new double[3];
  OnStartDragListener mDragStartListener;
  onUpdateListener updateListener;
  List<ZoneResult> results;

  Context ctx;
  /**
   * Index of the guide entry these results belong to; it is passed back unchanged with every
   * update.
   */
  int currentList;

  public AdapterWhResult(Context context, int colcur, OnStartDragListener onStartDragListener, int currentList, onUpdateListener listener,
      List<ZoneResult> nspis) {
    this.mInflater = LayoutInflater.from(context);
    mDragStartListener = onStartDragListener;
    this.currentList = currentList;
    this.updateListener = listener;
    this.results = nspis;
    ColorUtils.RGBToLAB(Color.red(colcur), Color.green(colcur), Color.blue(colcur),
        lab);
    ctx = context;
  }

  @Override
  public ViewItemHolder onCreateViewHolder( ViewGroup parent, int viewType) {
    View mItemView = mInflater.inflate(R.layout.item_res, parent, false);
    return new ViewItemHolder(mItemView);
  }

  @Override
  public void onBindViewHolder(ViewItemHolder holder,final int position) {

    double delta = results.get(holder.getAdapterPosition()).getResult();
      holder.delta.setText(String.format("%.4f", delta).replace(",", "."));
      int color = ColorUtils.LABToColor(results.get(holder.getAdapterPosition()).getZone().getL(),
          results.get(holder.getAdapterPosition()).getZone().getA(),
          results.get(holder.getAdapterPosition()).getZone().getB());
      holder.color_zone.setBackgroundColor(color);
    holder.name_zone.setText(results.get(holder.getAdapterPosition()).getZone().getName());


    // acc_str holds a DecimalFormat pattern shared with the dialog, so row numbers use the same
    // precision as the dialog's header.
    String acc = Settings.openSTR(ctx, "acc_str");

    holder.l_text.setText(new DecimalFormat(acc).format(lab[0]));
    holder.a_text.setText(new DecimalFormat(acc).format(lab[1]));
    holder.b_text.setText(new DecimalFormat(acc).format(lab[2]));
    // Replaces the four-decimal delta text set above with the acc_str format, so this is the text
    // the row shows.
    holder.delta.setText(new DecimalFormat(acc).format(delta));


    // Returning false lets the touch continue to normal handling; only the initial press starts
    // the drag through the listener.
    holder.itemView.setOnTouchListener((v, event) -> {
      if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
        mDragStartListener.onStartDrag(holder);
      }
      return false;
    });
  }



  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {

    // Zones trade places, then the two result values are swapped back, so deltas stay at their
    // positions while zones move. Example: [A 1.2, B 3.4] moved from 0 to 1 becomes [B 1.2, A
    // 3.4].
    Collections.swap(results, fromPosition, toPosition);


    double r1 = results.get(fromPosition).getResult();
    double r2 = results.get(toPosition).getResult();
    results.get(fromPosition).setResult(r2);
    results.get(toPosition).setResult(r1);

    notifyItemMoved(fromPosition, toPosition);
    // The reordered list goes back with this adapter's guide index; in the dialog this reaches
    // Update.updateResult.
    updateListener.update(currentList,results);
    return true;
  }

  @Override
  public void onItemDismiss(int position) {
    // Nothing is removed from results; the rows are only rebound.
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(onUpdateListener listener) {
    updateListener = listener;
  }


  public interface onUpdateListener {
    public void update(int pos,List<ZoneResult> nspis);
  }



  class ViewItemHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {


    TextView name_zone;
    TextView l_text;
    TextView a_text;
    TextView b_text;
    TextView delta;
    FrameLayout color_zone;
    ViewItemHolder(View itemView) {
      super(itemView);
      name_zone = (TextView) itemView.findViewById(R.id.name_zone);
      l_text = itemView.findViewById(R.id.l_text);
      a_text = itemView.findViewById(R.id.a_text);
      b_text = itemView.findViewById(R.id.b_text);
      delta = itemView.findViewById(R.id.delta);
      color_zone = itemView.findViewById(R.id.color_zone);

      // Holders are never reused, so each row keeps the views and touch listener from its own
      // bind.
      setIsRecyclable(false);
    }

    @Override
    public void onItemSelected() {
      itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
      itemView.setBackgroundColor(Color.WHITE);
    }

  }

  public void setPatterns(List<ZoneResult> patterns) {
    this.results = patterns;
    notifyDataSetChanged();
  }


  @Override
  public int getItemCount() {
    // Fixed at two rows, so only results entries 0 and 1 are shown.
    return 2;
  }

}
