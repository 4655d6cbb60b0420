/*
 * Finds DialogBatterySaver's two text views and its logout button in the dialog's decor view and
 * sends debounced clicks on that button to Onok_button. A missing id makes the constructor throw.
 * unbind clears the fields and the listener and is allowed only once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogBatterySaver_ViewBinding implements Unbinder {
  private DialogBatterySaver target;

  /**
   * Kept so unbind can remove the logout button's click listener.
   */
  private View view7f0902b8;

  public DialogBatterySaver_ViewBinding(DialogBatterySaver target) {
    // Looks in the whole decor view, so the layout must already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  public DialogBatterySaver_ViewBinding(final DialogBatterySaver target, View source) {
    this.target = target;

    View view;
    target.txtxt = Utils.findRequiredViewAsType(source, R.id.txtxt, "field 'txtxt'", TextView.class);
    target.maintext = Utils.findRequiredViewAsType(source, R.id.maintext, "field 'maintext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onok_button'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogBatterySaver target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtxt = null;
    target.maintext = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
