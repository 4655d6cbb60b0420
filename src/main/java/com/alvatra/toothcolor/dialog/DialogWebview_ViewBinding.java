/*
 * Binds a DialogWebview's web view and text view from its window's view tree into the dialog's
 * fields, and sends debounced clicks on the logout view to the dialog's logout method. unbind,
 * called once, clears the fields and detaches the listener.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

/**
 * Ties the bound views and the clicks of DialogWebview to its fields and methods.
 */
public class DialogWebview_ViewBinding implements Unbinder {
  private DialogWebview target;

  /**
   * Logout view, kept only to detach its listener in unbind.
   */
  private View view7f0902b8;

  public DialogWebview_ViewBinding(DialogWebview target) {
    // Roots the lookup at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DialogWebview_ViewBinding(final DialogWebview target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.textView87 = Utils.findRequiredViewAsType(source, R.id.textView87, "field 'textView87'", TextView.class);
    // The logout view has no matching field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    DialogWebview target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.textView87 = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
