/*
 * Binds a DialogMenu's edit frame and delete button from its window's view tree into the dialog's
 * fields. Debounced clicks on each go to the dialog's edit and delete methods. Each view is both a
 * field and a click target, so it is found once and then cast. unbind reverses all of it and may
 * run only once per binding.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

/**
 * Ties the bound views and the clicks of DialogMenu to its fields and methods.
 */
public class DialogMenu_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private DialogMenu target;

  /**
   * Edit view, kept so unbind can detach its listener.
   */
  private View view7f090196;

  /**
   * Delete view, kept for the same reason.
   */
  private View view7f090167;

  public DialogMenu_ViewBinding(DialogMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogMenu_ViewBinding(final DialogMenu target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    // castView fails if the edit view is not a FrameLayout, so the layout's view type and the
    // field type must match.
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", FrameLayout.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // Reuses the local variable; the edit view was already saved in its own field above.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    DialogMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.delete = null;

    // Listeners are detached through the saved views because the dialog's fields are already null
    // at this point.
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
