/*
 * Connects a DialogAnotherFoto to its views. The constructor finds list, imageView22 and the
 * logout view, assigns the first two to the dialog's fields, and sends debounced logout clicks to
 * target.logout(). unbind clears those fields and the listener, and it may run only once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

/**
 * Ties the bound views and the clicks of DialogAnotherFoto to its fields and methods.
 */
public class DialogAnotherFoto_ViewBinding implements Unbinder {
  private DialogAnotherFoto target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view7f0902b8;

  public DialogAnotherFoto_ViewBinding(DialogAnotherFoto target) {
    // With no source view given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DialogAnotherFoto_ViewBinding(final DialogAnotherFoto target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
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
    DialogAnotherFoto target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.imageView22 = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
