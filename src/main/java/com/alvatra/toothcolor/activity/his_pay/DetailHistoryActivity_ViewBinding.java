/*
 * Binds DetailHistoryActivity's views by id into its fields and attaches click listeners that call
 * its copytext and backlin methods. The constructor must run after the layout is set, because
 * every lookup is required and fails on a missing id or wrong type. unbind clears the fields and
 * listeners and can run only once per binding.
 */
package com.alvatra.toothcolor.activity.his_pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DetailHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DetailHistoryActivity target;

  /**
   * Views whose click listeners unbind must remove.
   */
  private View view7f090145;

  private View view7f0900c0;

  public DetailHistoryActivity_ViewBinding(DetailHistoryActivity target) {
    // Uses the window's decor view as the root, so views are found only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public DetailHistoryActivity_ViewBinding(final DetailHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given type.
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.zipp = Utils.findRequiredViewAsType(source, R.id.zipp, "field 'zipp'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.fullname = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullname'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.am_total = Utils.findRequiredViewAsType(source, R.id.am_total, "field 'am_total'", TextView.class);
    target.phn = Utils.findRequiredViewAsType(source, R.id.phn, "field 'phn'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.counts, "field 'counts'", TextView.class);
    target.summ = Utils.findRequiredViewAsType(source, R.id.summ, "field 'summ'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    // copytext is both a field and a click target, so the view is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.copytext, "field 'copytext' and method 'copytext'");
    target.copytext = Utils.castView(view, R.id.copytext, "field 'copytext'", ImageView.class);
    view7f090145 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a double tap runs copytext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copytext();
      }
    });
    target.ship_cost = Utils.findRequiredViewAsType(source, R.id.ship_cost, "field 'ship_cost'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    // backlin has no field, so the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    DetailHistoryActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.country = null;
    target.city = null;
    target.state = null;
    target.zipp = null;
    target.address1 = null;
    target.address2 = null;
    target.phone = null;
    target.fullname = null;
    target.order = null;
    target.am_total = null;
    target.phn = null;
    target.date = null;
    target.counts = null;
    target.summ = null;
    target.brandName = null;
    target.copytext = null;
    target.ship_cost = null;
    target.textView21 = null;

    // Removing the listeners drops the views' references back to the target activity.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
