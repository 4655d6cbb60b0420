/*
 * Binds the zone list screen's views to the fields of a CalibrateListZoneActivity and routes
 * clicks on four of them to its handler methods through ButterKnife debouncing listeners. The
 * constructor finds each required view in the source tree and throws if one is missing. unbind
 * nulls the three view fields and detaches the four listeners, and throws when called a second
 * time.
 */
package com.alvatra.toothcolor.activity.calibrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class CalibrateListZoneActivity_ViewBinding implements Unbinder {
  private CalibrateListZoneActivity target;

  private View view7f090324;

  private View view7f090290;

  private View view7f0900a2;

  private View view7f0900ab;

  public CalibrateListZoneActivity_ViewBinding(CalibrateListZoneActivity target) {
    // Searches from the window's decor view, so it works only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CalibrateListZoneActivity_ViewBinding(final CalibrateListZoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.name_pattern, "field 'name_pattern' and method 'name_pattern'");
    target.name_pattern = Utils.castView(view, R.id.name_pattern, "field 'name_pattern'", TextView.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name_pattern();
      }
    });
    target.listzone = Utils.findRequiredViewAsType(source, R.id.listzone, "field 'listzone'", RecyclerView.class);
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_bk, "field 'img_bk'", ImageView.class);
    // lin_back, addzone and all_calbtr are bound only for their click methods; the kept View
    // fields are their only references here.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onLinBack'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.addzone, "method 'AddZone'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_calbtr, "method 'AllCalbrt'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AllCalbrt();
      }
    });
  }

  @Override
  public void unbind() {
    CalibrateListZoneActivity target = this.target;
    // A null target means unbind already ran; clearing twice is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_pattern = null;
    target.listzone = null;
    target.img_bk = null;

    // Listeners are removed before the views are dropped, so these views no longer call into the
    // released activity.
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
