/*
 * Sends clicks on the edit and delete buttons to Dialog_select_sgguide's edit and delete methods;
 * it binds no fields. Both views are required, so the layout must contain them even though
 * onCreate may later hide the edit button. unbind detaches both listeners and can be called only
 * once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Dialog_select_sgguide_ViewBinding implements Unbinder {
  private Dialog_select_sgguide target;

  private View view7f090196;

  private View view7f090167;

  public Dialog_select_sgguide_ViewBinding(Dialog_select_sgguide target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_select_sgguide_ViewBinding(final Dialog_select_sgguide target, View source) {
    this.target = target;

    View view;
    // Fails here if dialog_slst_shg lacks the id, whatever visibility onCreate later sets.
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped, because edit takes no parameters.
        target.edit();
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
  }

  @Override
  public void unbind() {
    Dialog_select_sgguide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind trip the check above.
    this.target = null;

    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
