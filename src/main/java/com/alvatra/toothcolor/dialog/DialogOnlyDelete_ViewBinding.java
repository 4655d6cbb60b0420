/*
 * Wires the cancel, delete and edit views of a DialogOnlyDelete to its handler methods with
 * ButterKnife, and undoes that wiring in unbind. The one-argument constructor searches the dialog
 * window's decor view, so it only works once the content view is set. Each view is kept in a field
 * only so unbind can clear its listener.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogOnlyDelete_ViewBinding implements Unbinder {
  private DialogOnlyDelete target;

  private View view7f0900ed;

  private View view7f090167;

  private View view7f090196;

  public DialogOnlyDelete_ViewBinding(DialogOnlyDelete target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogOnlyDelete_ViewBinding(final DialogOnlyDelete target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string if the layout
    // lacks this id. DebouncingOnClickListener drops clicks that arrive right after one has been
    // delivered, so a double tap cannot run a handler twice.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of reaching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
  }
}
