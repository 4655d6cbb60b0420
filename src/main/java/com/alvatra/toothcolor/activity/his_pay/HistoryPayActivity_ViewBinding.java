/*
 * Binds HistoryPayActivity's list_pay and backimg fields to views by id and sends debounced clicks
 * on the menu2 view to the activity's menu2 method; unbind clears both and may run only once.
 */
package com.alvatra.toothcolor.activity.his_pay;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class HistoryPayActivity_ViewBinding implements Unbinder {
  private HistoryPayActivity target;

  /**
   * Holds the clickable view only so unbind can remove its listener.
   */
  private View view7f0902f0;

  /**
   * Looks up views under the window's decor view, so the layout must be set before this runs or
   * the required lookups throw.
   */
  public HistoryPayActivity_ViewBinding(HistoryPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryPayActivity_ViewBinding(final HistoryPayActivity target, View source) {
    this.target = target;

    View view;
    target.list_pay = Utils.findRequiredViewAsType(source, R.id.list_pay, "field 'list_pay'", RecyclerView.class);
    target.backimg = Utils.findRequiredViewAsType(source, R.id.backimg, "field 'backimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu2, "method 'menu2'");
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu2();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_pay = null;
    target.backimg = null;

    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
  }
}
