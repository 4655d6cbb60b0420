/*
 * Binds the list RecyclerView of a Dialog_Choose_Pattern into its field and routes the close and
 * logout views to Onok_button and setLogOut, each through ButterKnife's debouncing click listener.
 * The constructor taking only the dialog searches its window's decor view, so it must run after
 * the content view is set. unbind nulls the list field, detaches both listeners and throws if
 * called a second time.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Dialog_Choose_Pattern_ViewBinding implements Unbinder {
  private Dialog_Choose_Pattern target;

  private View view7f090126;

  private View view7f0902b8;

  public Dialog_Choose_Pattern_ViewBinding(Dialog_Choose_Pattern target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Choose_Pattern_ViewBinding(final Dialog_Choose_Pattern target, View source) {
    this.target = target;

    View view;
    // The list must be a RecyclerView in the layout; a view of another type under this id makes
    // the lookup fail with a message naming field 'list'.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'Onok_button'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'setLogOut'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Choose_Pattern target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
