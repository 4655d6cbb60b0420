/*
 * Binds DialogNoWHSH's message text and checkbox to their views, and sends clicks on the close and
 * logout views to Onok_button and setLogOut. unbind clears all of these. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogNoWHSH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there against a second call.
   */
  private DialogNoWHSH target;

  private View closeView;

  private View logoutView;

  public DialogNoWHSH_ViewBinding(DialogNoWHSH target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogNoWHSH_ViewBinding(final DialogNoWHSH target, View source) {
    this.target = target;

    View view;
    // Throws if txtcalbrt is missing or is not a TextView.
    target.txtcalbrt = Utils.findRequiredViewAsType(source, R.id.txtcalbrt, "field 'txtcalbrt'", TextView.class);
    // Throws unless the nexttime view is a CheckBox, which the click handlers rely on when they
    // read isChecked.
    target.nexttime = Utils.findRequiredViewAsType(source, R.id.nexttime, "field 'nexttime'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'Onok_button'");
    closeView = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // handled, so the setting is not saved twice in one tap.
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
    DialogNoWHSH target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtcalbrt = null;
    target.nexttime = null;

    // Detaching both listeners releases their reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
