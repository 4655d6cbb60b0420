/*
 * Connects WhiteningLongActivity's fields and click handlers to views found in a view tree, and
 * later disconnects them. The constructor looks up each required view by id, casts it and stores
 * it on the target. It also attaches debouncing click listeners that call the target's handler
 * methods, and keeps the views that carry listeners in its own fields. unbind clears the target's
 * fields, removes those listeners and drops every reference, and it can succeed only once.
 */
package com.alvatra.toothcolor.activity.white_analise;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.github.chrisbanes.photoview.PhotoView;

public class WhiteningLongActivity_ViewBinding implements Unbinder {
  private WhiteningLongActivity target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove them.
   */
  private View rteView;
  private View rte2View;
  private View imgBkView;
  private View nameAnalisysView;
  private View newAnalisisView;
  private View addPhotoView;

  public WhiteningLongActivity_ViewBinding(WhiteningLongActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // activity's content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WhiteningLongActivity_ViewBinding(final WhiteningLongActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the description
    // string names the field in that error.
    target.imgtest = Utils.findRequiredViewAsType(source, R.id.imgtest, "field 'imgtest'", PhotoView.class);
    target.seekBar4 = Utils.findRequiredViewAsType(source, R.id.seekBar4, "field 'seekBar4'", SeekBar.class);
    target.dragParent = Utils.findRequiredViewAsType(source, R.id.dragParent, "field 'dragParent'", RelativeLayout.class);
    target.med_color = Utils.findRequiredViewAsType(source, R.id.med_color, "field 'med_color'", FrameLayout.class);
    target.wait_lin_master = Utils.findRequiredViewAsType(source, R.id.wait_lin_master, "field 'wait_lin_master'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field, and then
    // given its listener.
    View view = Utils.findRequiredView(source, R.id.rte_, "field 'rte_' and method 'rte_'");
    target.rte_ = Utils.castView(view, R.id.rte_, "field 'rte_'", ImageView.class);
    rteView = view;
    // The debouncing listener lets only one click through until the previous one has been handled,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rte_();
      }
    });
    view = Utils.findRequiredView(source, R.id.rte2, "field 'rte2' and method 'rte2'");
    target.rte2 = Utils.castView(view, R.id.rte2, "field 'rte2'", ImageView.class);
    rte2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rte2();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bk, "field 'img_bk' and method 'img_bk'");
    target.img_bk = Utils.castView(view, R.id.img_bk, "field 'img_bk'", ImageView.class);
    imgBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_bk();
      }
    });
    // A click on the title text goes to lback, not to a method named after the view.
    view = Utils.findRequiredView(source, R.id.name_analisys, "field 'name_analisys' and method 'lback'");
    target.name_analisys = Utils.castView(view, R.id.name_analisys, "field 'name_analisys'", TextView.class);
    nameAnalisysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lback();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_analisis, "field 'new_analisis' and method 'new_analiss'");
    target.new_analisis = Utils.castView(view, R.id.new_analisis, "field 'new_analisis'", Button.class);
    newAnalisisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.new_analiss();
      }
    });
    target.mainxywh = Utils.findRequiredViewAsType(source, R.id.mainxywh, "field 'mainxywh'", LinearLayout.class);
    // add_photo is a click target only: no field is assigned, but the view is kept so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.add_photo, "method 'add_photo'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_photo();
      }
    });
  }

  @Override
  public void unbind() {
    WhiteningLongActivity target = this.target;
    // A second call fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgtest = null;
    target.seekBar4 = null;
    target.dragParent = null;
    target.med_color = null;
    target.wait_lin_master = null;
    target.rte_ = null;
    target.rte2 = null;
    target.img_bk = null;
    target.name_analisys = null;
    target.new_analisis = null;
    target.mainxywh = null;

    // Removing the listeners drops their references to the activity through the target.
    rteView.setOnClickListener(null);
    rteView = null;
    rte2View.setOnClickListener(null);
    rte2View = null;
    imgBkView.setOnClickListener(null);
    imgBkView = null;
    nameAnalisysView.setOnClickListener(null);
    nameAnalisysView = null;
    newAnalisisView.setOnClickListener(null);
    newAnalisisView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
  }
}
