/*
 * Connects DialogActivatePattern's annotated fields and click methods to views found in the
 * dialog's decor view. Each lookup is required and throws if the id is absent from the layout.
 * Clicks go through DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the
 * fields and listeners and may run only once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogActivatePattern_ViewBinding implements Unbinder {
  private DialogActivatePattern target;

  /**
   * Kept so unbind can detach the exit button's click listener.
   */
  private View view7f0901b5;

  private View view7f0902b8;

  public DialogActivatePattern_ViewBinding(DialogActivatePattern target) {
    // Searches the whole decor view, so the dialog's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DialogActivatePattern_ViewBinding(final DialogActivatePattern target, View source) {
    this.target = target;

    View view;
    target.txtxt = Utils.findRequiredViewAsType(source, R.id.txtxt, "field 'txtxt'", TextView.class);
    target.maintext = Utils.findRequiredViewAsType(source, R.id.maintext, "field 'maintext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'Onok_button'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'setLogOut'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogActivatePattern target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtxt = null;
    target.maintext = null;

    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
