/*
 * Binds Dialog_Exit's headline and second-line text views and sends clicks on the logout and close
 * buttons to Onok_button and setLogOut. Each button is kept in a field so that unbind can detach
 * both listeners. unbind also nulls the dialog's text fields, and it may run only once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Dialog_Exit_ViewBinding implements Unbinder {
  private Dialog_Exit target;

  /**
   * Logout button reference, kept only so unbind can clear its click listener.
   */
  private View view7f0902b8;

  /**
   * Close button reference, cleared the same way in unbind.
   */
  private View view7f090126;

  public Dialog_Exit_ViewBinding(Dialog_Exit target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Exit_ViewBinding(final Dialog_Exit target, View source) {
    this.target = target;

    View view;
    target.txtxt = Utils.findRequiredViewAsType(source, R.id.txtxt, "field 'txtxt'", TextView.class);
    target.maintext = Utils.findRequiredViewAsType(source, R.id.maintext, "field 'maintext'", TextView.class);
    // The description string is what appears in the thrown exception if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onok_button'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'setLogOut'");
    view7f090126 = view;
    // Debounced like the first listener, so a double tap does not send two callbacks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Exit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind call throw at the check above.
    this.target = null;

    target.txtxt = null;
    target.maintext = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
