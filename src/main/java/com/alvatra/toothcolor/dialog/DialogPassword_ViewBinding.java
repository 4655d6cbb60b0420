/*
 * Binds the textView29 label of a DialogPassword and routes clicks on ok_button to Onok_button,
 * passing along the clicked view. unbind clears the label field on the dialog and the button's
 * listener, and may be called only once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogPassword_ViewBinding implements Unbinder {
  private DialogPassword target;

  private View view7f090354;

  public DialogPassword_ViewBinding(DialogPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogPassword_ViewBinding(final DialogPassword target, View source) {
    this.target = target;

    View view;
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'Onok_button'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the dialog's field can still be cleared after
    // this.target is set to null.
    DialogPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView29 = null;

    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
