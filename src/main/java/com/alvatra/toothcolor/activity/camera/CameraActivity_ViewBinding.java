/*
 * Connects CameraActivity's annotated fields and click handlers to the views in its layout, as a
 * ButterKnife Unbinder. The constructor looks up each id in the source view and assigns the typed
 * view to the activity field. For each clickable id it also keeps the view in a view7f field and
 * installs a DebouncingOnClickListener that calls the matching activity method. unbind() reverses
 * this once: it nulls the activity fields, detaches the listeners and drops the stored views.
 */
package com.alvatra.toothcolor.activity.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a second unbind is detected.
   */
  private CameraActivity target;

  /**
   * Kept only so that unbind() can detach the click listener.
   */
  private View view7f0900f0;

  private View view7f0903a5;

  private View view7f0903c6;

  /**
   * The back view has no activity field, so this is the only reference to it.
   */
  private View view7f0900bd;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // With no explicit source, the activity's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.imageView38 = Utils.findRequiredViewAsType(source, R.id.imageView38, "field 'imageView38'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.captured, "field 'captured' and method 'captured'");
    target.captured = Utils.castView(view, R.id.captured, "field 'captured'", ImageView.class);
    view7f0900f0 = view;
    // The debouncing listener drops taps that arrive before it resets, so a quick second tap does
    // not call captured() again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captured();
      }
    });
    target.afterclick = Utils.findRequiredViewAsType(source, R.id.afterclick, "field 'afterclick'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.repeat, "field 'repeat' and method 'repeat'");
    target.repeat = Utils.castView(view, R.id.repeat, "field 'repeat'", TextView.class);
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // back is bound only to a method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind() throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references; the listeners are cleared next
    // so the views stop calling into it.
    target.cameraView = null;
    target.imageView38 = null;
    target.captured = null;
    target.afterclick = null;
    target.progressbar = null;
    target.repeat = null;
    target.save = null;

    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
