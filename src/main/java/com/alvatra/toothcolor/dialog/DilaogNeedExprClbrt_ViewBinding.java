/*
 * Wires the logout and exit buttons of DilaogNeedExprClbrt to Onok_button and exitt through
 * debounced listeners. It binds no fields. The two stored views exist only so that unbind can
 * remove their listeners. A second unbind throws IllegalStateException, because target is already
 * null.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DilaogNeedExprClbrt_ViewBinding implements Unbinder {
  private DilaogNeedExprClbrt target;

  private View view7f0902b8;

  private View view7f0901b5;

  public DilaogNeedExprClbrt_ViewBinding(DilaogNeedExprClbrt target) {
    // Searching the decor view means this must run after setContentView has inflated
    // dialog_need_clbrt.
    this(target, target.getWindow().getDecorView());
  }

  public DilaogNeedExprClbrt_ViewBinding(final DilaogNeedExprClbrt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'Onok_button'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    // The local view variable is reused; the first button is already saved in its field, so
    // overwriting the variable loses nothing.
    view = Utils.findRequiredView(source, R.id.exit, "method 'exitt'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DilaogNeedExprClbrt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listeners are detached, so the guard catches any repeated call.
    this.target = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
