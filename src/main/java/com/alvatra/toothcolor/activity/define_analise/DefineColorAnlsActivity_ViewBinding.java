/*
 * Connects the views of the colour-analysis activity's layout to that activity's fields and sends
 * clicks on eleven views to its handler methods. The constructor looks up each view by id, casts
 * it, stores it on the target and, for clickable ones, keeps the view in a private field and
 * attaches a debouncing listener. unbind later reverses this: it clears the target's view fields
 * and detaches every listener. It must run at most once, after the layout has been inflated into
 * the activity.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * An instance belongs to exactly one activity, set in the constructor and released by unbind.
 */
public class DefineColorAnlsActivity_ViewBinding implements Unbinder {
  private DefineColorAnlsActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; four of them have no matching
   * field on the activity.
   */
  private View addzoneClickView;
  private View nameAnalisysClickView;
  private View newAnalisisClickView;
  private View imgBkClickView;
  private View rotateClickView;
  private View rteClickView;
  private View rte2ClickView;
  private View anTeethClickView;
  private View delzoneClickView;
  private View addPhotoClickView;
  private View lbackClickView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups below fail.
   */
  public DefineColorAnlsActivity_ViewBinding(DefineColorAnlsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field or method in the given description
   * string, when the id is missing from source or the view has the wrong type, so a layout change
   * that drops or retypes one of these views fails here at bind time.
   */
  public DefineColorAnlsActivity_ViewBinding(final DefineColorAnlsActivity target, View source) {
    this.target = target;

    target.dragParent = Utils.findRequiredViewAsType(source, R.id.dragParent, "field 'dragParent'", RelativeLayout.class);
    target.imgtest = Utils.findRequiredViewAsType(source, R.id.imgtest, "field 'imgtest'", PhotoView.class);
    View view;
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // then cast, so the same instance is stored on the activity and in addzoneClickView.
    view = Utils.findRequiredView(source, R.id.addzone, "field 'addzone' and method 'Clickaddzone'");
    target.addzone = Utils.castView(view, R.id.addzone, "field 'addzone'", FrameLayout.class);
    addzoneClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's reset has
    // run on the main thread, so a fast double tap calls Clickaddzone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the target activity, which is why unbind must detach it.
        target.Clickaddzone();
      }
    });
    // The following views are only stored on the activity; no click handler is attached to them.
    target.med_color = Utils.findRequiredViewAsType(source, R.id.med_color, "field 'med_color'", FrameLayout.class);
    target.def_img = Utils.findRequiredViewAsType(source, R.id.def_img, "field 'def_img'", ImageView.class);
    target.def_img2 = Utils.findRequiredViewAsType(source, R.id.def_img2, "field 'def_img2'", ImageView.class);
    target.def_img3 = Utils.findRequiredViewAsType(source, R.id.def_img3, "field 'def_img3'", ImageView.class);
    target.main_teeth = Utils.findRequiredViewAsType(source, R.id.main_teeth, "field 'main_teeth'", FrameLayout.class);
    target.img_arrowss = Utils.findRequiredViewAsType(source, R.id.img_arrowss, "field 'img_arrowss'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_analisys, "field 'name_analisys' and method 'Onname_analisys'");
    target.name_analisys = Utils.castView(view, R.id.name_analisys, "field 'name_analisys'", TextView.class);
    nameAnalisysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onname_analisys();
      }
    });
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.new_analisis, "field 'new_analisis' and method 'NewAnalise'");
    target.new_analisis = Utils.castView(view, R.id.new_analisis, "field 'new_analisis'", Button.class);
    newAnalisisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NewAnalise();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bk, "field 'img_bk' and method 'Onimg_bk'");
    target.img_bk = Utils.castView(view, R.id.img_bk, "field 'img_bk'", ImageView.class);
    imgBkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onimg_bk();
      }
    });
    target.wait_lin_master = Utils.findRequiredViewAsType(source, R.id.wait_lin_master, "field 'wait_lin_master'", LinearLayout.class);
    target.mainxywh = Utils.findRequiredViewAsType(source, R.id.mainxywh, "field 'mainxywh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rotate, "field 'rotate' and method 'Rotate'");
    target.rotate = Utils.castView(view, R.id.rotate, "field 'rotate'", ImageView.class);
    rotateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Rotate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rte_, "field 'rte_' and method 'rte_'");
    target.rte_ = Utils.castView(view, R.id.rte_, "field 'rte_'", ImageView.class);
    rteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rte_();
      }
    });
    view = Utils.findRequiredView(source, R.id.rte2, "field 'rte2' and method 'rte2'");
    target.rte2 = Utils.castView(view, R.id.rte2, "field 'rte2'", ImageView.class);
    rte2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rte2();
      }
    });
    // an_teeth has no field on the activity; only its click is routed, to main_teeth, which shares
    // its name with the FrameLayout field bound above.
    view = Utils.findRequiredView(source, R.id.an_teeth, "method 'main_teeth'");
    anTeethClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.main_teeth();
      }
    });
    view = Utils.findRequiredView(source, R.id.delzone, "method 'Clickdelzone'");
    delzoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clickdelzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo, "method 'add_photo'");
    addPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lback, "method 'lback'");
    lbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lback();
      }
    });
  }

  /**
   * Must be called once, when the activity's views are being torn down, so the activity releases
   * its view references and the views release the listeners that capture the activity.
   */
  @Override
  public void unbind() {
    DefineColorAnlsActivity target = this.target;
    // A second call finds target already null and throws, because the click-view fields below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a call that fails partway still counts as unbound.
    this.target = null;

    // Only views that were stored as fields are nulled here; the four click-only views never had a
    // field on the activity.
    target.dragParent = null;
    target.imgtest = null;
    target.addzone = null;
    target.med_color = null;
    target.def_img = null;
    target.def_img2 = null;
    target.def_img3 = null;
    target.main_teeth = null;
    target.img_arrowss = null;
    target.name_analisys = null;
    target.progressBar3 = null;
    target.new_analisis = null;
    target.img_bk = null;
    target.wait_lin_master = null;
    target.mainxywh = null;
    target.rotate = null;
    target.rte_ = null;
    target.rte2 = null;

    // Setting each listener to null drops the anonymous class, and with it the captured activity,
    // from the view; the field is then nulled so this binding holds no view either.
    addzoneClickView.setOnClickListener(null);
    addzoneClickView = null;
    nameAnalisysClickView.setOnClickListener(null);
    nameAnalisysClickView = null;
    newAnalisisClickView.setOnClickListener(null);
    newAnalisisClickView = null;
    imgBkClickView.setOnClickListener(null);
    imgBkClickView = null;
    rotateClickView.setOnClickListener(null);
    rotateClickView = null;
    rteClickView.setOnClickListener(null);
    rteClickView = null;
    rte2ClickView.setOnClickListener(null);
    rte2ClickView = null;
    anTeethClickView.setOnClickListener(null);
    anTeethClickView = null;
    delzoneClickView.setOnClickListener(null);
    delzoneClickView = null;
    addPhotoClickView.setOnClickListener(null);
    addPhotoClickView = null;
    lbackClickView.setOnClickListener(null);
    lbackClickView = null;
  }
}
