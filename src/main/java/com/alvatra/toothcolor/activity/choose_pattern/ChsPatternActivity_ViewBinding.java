/*
 * Connects ChsPatternActivity's annotated fields and click handlers to views looked up in a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each click goes through a DebouncingOnClickListener that forwards to the matching
 * activity method. The clickable views are kept in fields so unbind can clear their listeners.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.view.NonscrollRecylerview;

public class ChsPatternActivity_ViewBinding implements Unbinder {
  private ChsPatternActivity target;

  private View menuView;

  private View textView31View;

  private View lbackView;

  private View nextView;

  private View addshScaleView;

  public ChsPatternActivity_ViewBinding(ChsPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChsPatternActivity_ViewBinding(final ChsPatternActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or its type does not match, so a layout
    // without these ids fails at bind time.
    target.list_patt = Utils.findRequiredViewAsType(source, R.id.list_patt, "field 'list_patt'", NonscrollRecylerview.class);
    target.textView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textView30'", TextView.class);
    View view;
    // menu is both a bound field and a click target, so the view is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'Onmenu'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onmenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView31, "field 'textView31' and method 'textView31'");
    target.textView31 = Utils.castView(view, R.id.textView31, "field 'textView31'", TextView.class);
    textView31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textView31();
      }
    });
    // lback, next and addsh_scale are only click targets and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.lback, "method 'lback'");
    lbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lback();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'OnNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.addsh_scale, "method 'addsh_scale'");
    addshScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addsh_scale();
      }
    });
  }

  @Override
  public void unbind() {
    ChsPatternActivity target = this.target;
    // A second unbind throws; the target is nulled first so that it cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_patt = null;
    target.textView30 = null;
    target.menu = null;
    target.textView31 = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    menuView.setOnClickListener(null);
    menuView = null;
    textView31View.setOnClickListener(null);
    textView31View = null;
    lbackView.setOnClickListener(null);
    lbackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    addshScaleView.setOnClickListener(null);
    addshScaleView = null;
  }
}
