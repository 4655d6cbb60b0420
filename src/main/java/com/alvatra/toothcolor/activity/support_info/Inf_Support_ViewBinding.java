/*
 * Connects Inf_Support to its views. It looks up list, img3 and pay2 by id and sets debounced
 * click listeners on pay2 and backlin that call the activity's methods of the same names. unbind
 * clears the fields and both listeners, and it may run only once.
 */
package com.alvatra.toothcolor.activity.support_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Inf_Support_ViewBinding implements Unbinder {
  private Inf_Support target;

  private View view7f090379;

  private View view7f0900c0;

  @UiThread
  public Inf_Support_ViewBinding(Inf_Support target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Inf_Support_ViewBinding(final Inf_Support target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if its id is not in the layout.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay2, "field 'pay2' and method 'pay2'");
    target.pay2 = Utils.castView(view, R.id.pay2, "field 'pay2'", Button.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay2();
      }
    });
    // backlin is bound only as a click target, so no field receives this view; it is kept just for
    // unbind.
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
  @CallSuper
  public void unbind() {
    Inf_Support target = this.target;
    // Calling unbind twice throws rather than dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.img3 = null;
    target.pay2 = null;

    // Detaching the click listeners drops their references to the activity after unbind.
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
