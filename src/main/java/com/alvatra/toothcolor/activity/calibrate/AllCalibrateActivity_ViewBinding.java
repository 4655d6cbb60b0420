/*
 * Binds the calibration screen's views to the fields of an AllCalibrateActivity and routes clicks
 * on six of them to its handler methods. The constructor looks up each view in the source tree,
 * casts it to the field's type and, for clickable views, attaches a ButterKnife
 * DebouncingOnClickListener that calls the matching activity method. unbind reverses this once: it
 * nulls the activity's view fields and detaches every listener. A second unbind call throws.
 */
package com.alvatra.toothcolor.activity.calibrate;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.github.chrisbanes.photoview.PhotoView;

public class AllCalibrateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released,
   * which unbind uses to refuse a second call.
   */
  private AllCalibrateActivity target;

  /**
   * Each of the six View fields keeps a view that received a click listener so unbind can detach
   * it; views bound only as fields are not kept here.
   */
  private View view7f090115;

  private View view7f0900bd;

  private View view7f090114;

  private View view7f0903be;

  private View view7f090339;

  private View view7f0903c3;

  public AllCalibrateActivity_ViewBinding(AllCalibrateActivity target) {
    // Uses the window's decor view as the search root, so the lookups succeed only once the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public AllCalibrateActivity_ViewBinding(final AllCalibrateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.clbrt_text, "field 'clbrt_text' and method 'clbrt_text'");
    target.clbrt_text = Utils.castView(view, R.id.clbrt_text, "field 'clbrt_text'", TextView.class);
    view7f090115 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls clbrt_text only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clbrt_text();
      }
    });
    target.frame_main = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frame_main'", FrameLayout.class);
    target.dragParent = Utils.findRequiredViewAsType(source, R.id.dragParent, "field 'dragParent'", RelativeLayout.class);
    target.imgtest = Utils.findRequiredViewAsType(source, R.id.imgtest, "field 'imgtest'", PhotoView.class);
    target.color_zone = Utils.findRequiredViewAsType(source, R.id.color_zone, "field 'color_zone'", FrameLayout.class);
    target.delta = Utils.findRequiredViewAsType(source, R.id.delta, "field 'delta'", TextView.class);
    target.name_zone = Utils.findRequiredViewAsType(source, R.id.name_zone, "field 'name_zone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.l_text = Utils.findRequiredViewAsType(source, R.id.l_text, "field 'l_text'", TextView.class);
    target.a_text = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'a_text'", TextView.class);
    target.b_text = Utils.findRequiredViewAsType(source, R.id.b_text, "field 'b_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clbrt, "field 'clbrt' and method 'onCalibrate'");
    target.clbrt = Utils.castView(view, R.id.clbrt, "field 'clbrt'", Button.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalibrate();
      }
    });
    target.wait_lin_teeth = Utils.findRequiredViewAsType(source, R.id.wait_lin_teeth, "field 'wait_lin_teeth'", LinearLayout.class);
    target.wait_lin_master = Utils.findRequiredViewAsType(source, R.id.wait_lin_master, "field 'wait_lin_master'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rte, "field 'rte' and method 'Rotte'");
    target.rte = Utils.castView(view, R.id.rte, "field 'rte'", ImageView.class);
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Rotte();
      }
    });
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_bk, "field 'img_bk'", ImageView.class);
    // new_photo and rte_90 are bound only for their click methods; no activity field receives
    // them, so the kept View field is their only reference here.
    view = Utils.findRequiredView(source, R.id.new_photo, "method 'onNew_photo'");
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNew_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rte_90, "method 'Rote90'");
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Rote90();
      }
    });
  }

  @Override
  public void unbind() {
    AllCalibrateActivity target = this.target;
    // Reading target into a local first lets the method null the field at once and still clear the
    // activity's views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity keeps no view references after unbinding.
    target.clbrt_text = null;
    target.frame_main = null;
    target.dragParent = null;
    target.imgtest = null;
    target.color_zone = null;
    target.delta = null;
    target.name_zone = null;
    target.back = null;
    target.l_text = null;
    target.a_text = null;
    target.b_text = null;
    target.clbrt = null;
    target.wait_lin_teeth = null;
    target.wait_lin_master = null;
    target.rte = null;
    target.img_bk = null;

    // Listeners are removed before the kept views are dropped, so these views stop calling into
    // the released activity.
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
  }
}
