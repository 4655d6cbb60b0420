/*
 * Connects the logout and exit views of a DialogResNotSaved to Onok_button and exitt respectively,
 * each behind ButterKnife's debouncing click listener. The views are held only so unbind can
 * detach their listeners. A second unbind throws IllegalStateException.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogResNotSaved_ViewBinding implements Unbinder {
  private DialogResNotSaved target;

  private View view7f0902b8;

  private View view7f0901b5;

  public DialogResNotSaved_ViewBinding(DialogResNotSaved target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogResNotSaved_ViewBinding(final DialogResNotSaved target, View source) {
    this.target = target;

    View view;
    // The description string names the handler, so a missing logout id fails with a readable
    // message.
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onok_button'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'exitt'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
