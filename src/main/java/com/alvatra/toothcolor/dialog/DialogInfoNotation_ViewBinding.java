/*
 * Registers a debounced click handler on the ok view that calls Onok_button, and removes it in
 * unbind. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogInfoNotation_ViewBinding implements Unbinder {
  private DialogInfoNotation target;

  /**
   * Kept so that unbind can detach its listener.
   */
  private View okView;

  public DialogInfoNotation_ViewBinding(DialogInfoNotation target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogInfoNotation_ViewBinding(final DialogInfoNotation target, View source) {
    this.target = target;

    View view;
    // Throws if the ok view is missing, naming Onok_button in the message.
    view = Utils.findRequiredView(source, R.id.ok, "method 'Onok_button'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogInfoNotation target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its reference to the dialog.
    okView.setOnClickListener(null);
    okView = null;
  }
}
