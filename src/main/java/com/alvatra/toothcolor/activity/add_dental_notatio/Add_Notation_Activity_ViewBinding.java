/*
 * Connects Add_Notation_Activity's views and click handlers. The constructor finds each view by
 * id, assigns save, name, img3 and brandName to the activity's fields, and attaches click
 * listeners that call save(), brandName(), info() and backlin(). unbind() reverses this by
 * clearing the fields and listeners and nulling target, so a second call throws
 * IllegalStateException.
 */
package com.alvatra.toothcolor.activity.add_dental_notatio;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Add_Notation_Activity_ViewBinding implements Unbinder {
  private Add_Notation_Activity target;

  /**
   * The clickable views are kept here so that unbind() can detach their listeners.
   */
  private View view7f0903c6;

  private View view7f0900d9;

  private View view7f090266;

  private View view7f0900c0;

  public Add_Notation_Activity_ViewBinding(Add_Notation_Activity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Add_Notation_Activity_ViewBinding(final Add_Notation_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view7f0903c6 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls save()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.brandName, "field 'brandName' and method 'brandName'");
    target.brandName = Utils.castView(view, R.id.brandName, "field 'brandName'", TextView.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brandName();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    Add_Notation_Activity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.name = null;
    target.img3 = null;
    target.brandName = null;

    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
