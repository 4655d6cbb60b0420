/*
 * Connects DialogShareEmail to its layout. It looks up the email field and the cancel and share
 * buttons in the dialog window's decor view, stores the field on the dialog, and routes button
 * clicks through debouncing listeners to Onok_button and setLogOut.
 */
package com.alvatra.toothcolor.activity.share_;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogShareEmail_ViewBinding implements Unbinder {
  private DialogShareEmail target;

  private View cancelView;

  private View shareView;

  @UiThread
  public DialogShareEmail_ViewBinding(DialogShareEmail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShareEmail_ViewBinding(final DialogShareEmail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, so binding fails at once
    // instead of leaving null views.
    target.cvmal = Utils.findRequiredViewAsType(source, R.id.cvmal, "field 'cvmal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'Onok_button'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'setLogOut'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShareEmail target = this.target;
    // unbind may run only once: clearing target first makes a second call throw, and detaching the
    // listeners stops clicks from reaching a dialog that no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvmal = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
