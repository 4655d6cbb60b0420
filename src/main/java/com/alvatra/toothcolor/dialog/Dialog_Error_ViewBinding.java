/*
 * Connects Dialog_Error's title and message text views and routes OK button clicks to its
 * Onok_button; unbind reverses these links. All three lookups use the required-view helpers, so a
 * layout missing any of the ids fails at construction with an exception that names the field or
 * method.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Dialog_Error_ViewBinding implements Unbinder {
  private Dialog_Error target;

  private View view7f090354;

  /**
   * The decor view is the search root, so call this only after setContentView has inflated
   * dialog_err.
   */
  public Dialog_Error_ViewBinding(Dialog_Error target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Error_ViewBinding(final Dialog_Error target, View source) {
    this.target = target;

    View view;
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.maintxt = Utils.findRequiredViewAsType(source, R.id.maintxt, "field 'maintxt'", TextView.class);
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
    Dialog_Error target = this.target;
    // Guards against a second unbind. target is nulled just after, so the next call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView29 = null;
    target.maintxt = null;

    // Detaching the listener drops the anonymous class, which holds its own reference to the
    // dialog.
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
