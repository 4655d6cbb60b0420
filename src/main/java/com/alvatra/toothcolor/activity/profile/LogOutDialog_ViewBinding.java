/*
 * Wires LogOutDialog's close and logout views to Onok_button and setLogOut, and removes those
 * listeners in unbind; no view fields are set on the dialog.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class LogOutDialog_ViewBinding implements Unbinder {
  private LogOutDialog target;

  private View view7f0a024d;

  private View view7f0a02c7;

  public LogOutDialog_ViewBinding(LogOutDialog target) {
    // The dialog's window decor view is the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LogOutDialog_ViewBinding(final LogOutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'Onok_button'");
    view7f0a024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to the handler.
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'setLogOut'");
    view7f0a02c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogOutDialog target = this.target;
    // A second unbind throws; the first drops the target and both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a024d.setOnClickListener(null);
    view7f0a024d = null;
    view7f0a02c7.setOnClickListener(null);
    view7f0a02c7 = null;
  }
}
