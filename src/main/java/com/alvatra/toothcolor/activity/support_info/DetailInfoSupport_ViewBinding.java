/*
 * Connects DetailInfoSupport to its views. It looks up pager, next, img_bk and textView31 by id,
 * writes them into the activity's fields, and attaches debounced click listeners that call nexT
 * and backlin. unbind clears those fields and listeners, and it may run only once.
 */
package com.alvatra.toothcolor.activity.support_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DetailInfoSupport_ViewBinding implements Unbinder {
  private DetailInfoSupport target;

  private View view7f09033a;

  private View view7f0900bd;

  @UiThread
  public DetailInfoSupport_ViewBinding(DetailInfoSupport target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailInfoSupport_ViewBinding(final DetailInfoSupport target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the view tree; the quoted text names the field in the
    // error message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nexT'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    // The clicked view is kept so unbind can detach its listener later.
    view7f09033a = view;
    // Debounced, so a quick double tap calls nexT once rather than skipping two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nexT();
      }
    });
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_bk, "field 'img_bk'", ImageView.class);
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backlin'");
    view7f0900bd = view;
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
    DetailInfoSupport target = this.target;
    // A second unbind fails here instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.next = null;
    target.img_bk = null;
    target.textView31 = null;

    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
