/*
 * Connects NewPattern's views and click handlers. The constructor finds each required view in the
 * source view, stores it in the matching NewPattern field, and wires five clickable views to
 * backlin, add, save, rte_ and rte2. Those clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears the target's fields and every listener, and it may run
 * only once.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class NewPattern_ViewBinding implements Unbinder {
  private NewPattern target;

  private View backlinView;

  private View addPhotoView;

  private View saveView;

  private View rteView;

  private View rte2View;

  /**
   * Binds against the activity window's decor view, so every id is looked up across the whole
   * window content.
   */
  public NewPattern_ViewBinding(NewPattern target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is missing or the view has the wrong type, so the layout and
   * the field types must stay in step.
   */
  public NewPattern_ViewBinding(final NewPattern target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.backlin, "field 'backlin' and method 'backlin'");
    target.backlin = Utils.castView(view, R.id.backlin, "field 'backlin'", LinearLayout.class);
    backlinView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
    target.img_pattern = Utils.findRequiredViewAsType(source, R.id.img_pattern, "field 'img_pattern'", ImageView.class);
    target.size_zone = Utils.findRequiredViewAsType(source, R.id.size_zone, "field 'size_zone'", EditText.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.lin_count = Utils.findRequiredViewAsType(source, R.id.lin_count, "field 'lin_count'", LinearLayout.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "method 'add'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.rte_2, "method 'rte_'");
    rteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rte_();
      }
    });
    view = Utils.findRequiredView(source, R.id.rte3, "method 'rte2'");
    rte2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rte2();
      }
    });
  }

  @Override
  public void unbind() {
    NewPattern target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.backlin = null;
    target.img_pattern = null;
    target.size_zone = null;
    target.img3 = null;
    target.lin_count = null;
    target.brandName = null;
    target.txt = null;

    // Listeners are removed so that the views no longer reach the activity through them.
    backlinView.setOnClickListener(null);
    backlinView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    rteView.setOnClickListener(null);
    rteView = null;
    rte2View.setOnClickListener(null);
    rte2View = null;
  }
}
