/*
 * Connects DialogDelete's two text fields and its two click handlers to views in the dialog's
 * content, and undoes this in unbind. The one-argument constructor searches from the window's
 * decor view, so it finds the views only after setContentView. The two-argument constructor fills
 * the fields and registers debounced listeners on the logout and close views, keeping those views
 * so unbind can detach them.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogDelete_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against a second unbind.
   */
  private DialogDelete target;

  private View logoutView;

  private View closeView;

  public DialogDelete_ViewBinding(DialogDelete target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogDelete_ViewBinding(final DialogDelete target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.txtxt = Utils.findRequiredViewAsType(source, R.id.txtxt, "field 'txtxt'", TextView.class);
    target.maintext = Utils.findRequiredViewAsType(source, R.id.maintext, "field 'maintext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onok_button'");
    logoutView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'setLogOut'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogDelete target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtxt = null;
    target.maintext = null;

    // Removing the listener drops the anonymous listener, which holds the last reference from the
    // view back to the dialog.
    logoutView.setOnClickListener(null);
    logoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
