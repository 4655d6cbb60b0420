/*
 * Connects DialogFirstCalibrate's three text and checkbox fields and its close and logout click
 * handlers to views in a root view, and clears them in unbind. The one-argument constructor takes
 * the dialog window's decor view as the root. Clicks pass through DebouncingOnClickListener and
 * forward the clicked view to the handler.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogFirstCalibrate_ViewBinding implements Unbinder {
  private DialogFirstCalibrate target;

  private View closeView;

  private View logoutView;

  public DialogFirstCalibrate_ViewBinding(DialogFirstCalibrate target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogFirstCalibrate_ViewBinding(final DialogFirstCalibrate target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.txtcalbrt = Utils.findRequiredViewAsType(source, R.id.txtcalbrt, "field 'txtcalbrt'", TextView.class);
    target.nexttime = Utils.findRequiredViewAsType(source, R.id.nexttime, "field 'nexttime'", CheckBox.class);
    target.txtxt = Utils.findRequiredViewAsType(source, R.id.txtxt, "field 'txtxt'", TextView.class);
    View view;
    // close and logout are only click targets; the dialog keeps no field for them.
    view = Utils.findRequiredView(source, R.id.close, "method 'Onok_button'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'setLogOut'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogFirstCalibrate target = this.target;
    // Throws on a second unbind; the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtcalbrt = null;
    target.nexttime = null;
    target.txtxt = null;

    // Removing the listeners drops the views' references to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
