/*
 * Butter Knife Unbinder for DialogInstruction. It binds list, nexttime and imageView22 from the
 * decor view and wires the logout view's click to logout through a debouncing listener. unbind may
 * run only once; it nulls the three fields, then removes and drops the click listener.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.view.NonscrollRecylerview;

/**
 * Ties the bound views and the clicks of DialogInstruction to its fields and methods.
 */
public class DialogInstruction_ViewBinding implements Unbinder {
  private DialogInstruction target;

  private View view7f0902b8;

  public DialogInstruction_ViewBinding(DialogInstruction target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public DialogInstruction_ViewBinding(final DialogInstruction target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", NonscrollRecylerview.class);
    target.nexttime = Utils.findRequiredViewAsType(source, R.id.nexttime, "field 'nexttime'", CheckBox.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    // The logout view gets no field; its reference is kept only so unbind can clear the listener.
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
    DialogInstruction target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.nexttime = null;
    target.imageView22 = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
