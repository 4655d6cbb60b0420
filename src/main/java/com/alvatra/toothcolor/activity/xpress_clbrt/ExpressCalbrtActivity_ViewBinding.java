/*
 * Connects ExpressCalbrtActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's handler methods. Each clickable view is also kept in one of this object's fields so
 * that unbind can detach its listener later. unbind must run once after binding; it clears every
 * bound activity field and every listener, and a second call throws.
 */
package com.alvatra.toothcolor.activity.xpress_clbrt;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ExpressCalbrtActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards, which is how unbind detects a repeated
   * call.
   */
  private ExpressCalbrtActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener.
   */
  private View view7f090115;

  private View view7f0900bd;

  private View view7f090114;

  private View view7f0903be;

  private View view7f090233;

  private View view7f090339;

  private View view7f0903c3;

  private View view7f0900df;

  /**
   * Binds against the window's decor view, so the content view must already be set or the id
   * lookups below throw.
   */
  @UiThread
  public ExpressCalbrtActivity_ViewBinding(ExpressCalbrtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view tree that contains every id looked up below.
   */
  @UiThread
  public ExpressCalbrtActivity_ViewBinding(final ExpressCalbrtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.clbrt_text, "field 'clbrt_text' and method 'clbrt_text'");
    // castView throws IllegalStateException if the view found is not a TextView.
    target.clbrt_text = Utils.castView(view, R.id.clbrt_text, "field 'clbrt_text'", TextView.class);
    view7f090115 = view;
    // DebouncingOnClickListener ignores further clicks, on this and every other debounced view,
    // until the main thread runs a posted reset, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clbrt_text();
      }
    });
    // These views take no click handler, so only the activity field is set and nothing is kept
    // here.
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
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'imageView6'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view7f090233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageView6();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.imageView36 = Utils.findRequiredViewAsType(source, R.id.imageView36, "field 'imageView36'", ImageView.class);
    // new_photo, rte_90 and button get no activity field; the view is kept here only so unbind can
    // detach its handler.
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
    view = Utils.findRequiredView(source, R.id.button, "method 'button'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressCalbrtActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching stale views after unbind.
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
    target.imageView6 = null;
    target.list = null;
    target.imageView36 = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
  }
}
