/*
 * Binds DialogExit's two text fields to their views and sends clicks on the logout and exit views
 * to Onok_button and exitt. unbind clears these again. The one-argument form searches the window's
 * decor view, so it needs the content view to be set first. The listener views are kept only so
 * that unbind can detach them.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogExit_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and guards against a second unbind.
   */
  private DialogExit target;

  private View logoutView;

  private View exitView;

  public DialogExit_ViewBinding(DialogExit target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogExit_ViewBinding(final DialogExit target, View source) {
    this.target = target;

    View view;
    // Throws if txtxt is missing or is not a TextView, naming the field in the message.
    target.txtxt = Utils.findRequiredViewAsType(source, R.id.txtxt, "field 'txtxt'", TextView.class);
    target.maintext = Utils.findRequiredViewAsType(source, R.id.maintext, "field 'maintext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onok_button'");
    logoutView = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'exitt'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogExit target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtxt = null;
    target.maintext = null;

    // Removing both listeners frees the dialog they reference.
    logoutView.setOnClickListener(null);
    logoutView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
