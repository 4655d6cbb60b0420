/*
 * Connects Chs_ToothStl_Activity to its layout. The constructor finds each required view in
 * source, stores the typed ones in the activity's fields and attaches click listeners that call
 * the activity's handler methods; unbind undoes all of this. The six private View fields keep the
 * clicked views only so unbind can remove their listeners.
 */
package com.alvatra.toothcolor.activity.den_not_use;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Chs_ToothStl_Activity_ViewBinding implements Unbinder {
  private Chs_ToothStl_Activity target;

  private View view7f090266;

  private View view7f0904be;

  private View view7f0902ef;

  private View view7f090098;

  private View view7f090285;

  private View view7f09033a;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public Chs_ToothStl_Activity_ViewBinding(Chs_ToothStl_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Chs_ToothStl_Activity_ViewBinding(final Chs_ToothStl_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field or method in that error.
    target.list_nottn = Utils.findRequiredViewAsType(source, R.id.list_nottn, "field 'list_nottn'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'info'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", ImageView.class);
    view7f090266 = view;
    // ButterKnife's debouncing listener ignores a click posted before the previous one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView31, "field 'textView31' and method 'OntextView31'");
    target.textView31 = Utils.castView(view, R.id.textView31, "field 'textView31'", TextView.class);
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OntextView31();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'Onmenu'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onmenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new, "field 'add_new' and method 'add_new'");
    target.add_new = Utils.castView(view, R.id.add_new, "field 'add_new'", Button.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_new();
      }
    });
    // lback and next have no field in the activity; only their views are kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.lback, "method 'lback'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lback();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'SetToothNumeric'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetToothNumeric();
      }
    });
  }

  /**
   * Can run only once: a second call throws because target is already null. Clearing the
   * activity's fields and the listeners lets the activity and its views be released.
   */
  @Override
  public void unbind() {
    Chs_ToothStl_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_nottn = null;
    target.info = null;
    target.textView31 = null;
    target.menu = null;
    target.add_new = null;

    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
