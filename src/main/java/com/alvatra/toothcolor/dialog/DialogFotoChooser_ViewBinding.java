/*
 * Looks up the gallery view once and uses it both as the lin_gallery_choose field and as a click
 * target, and registers a click handler on the camera view. unbind clears the field and both
 * listeners. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogFotoChooser_ViewBinding implements Unbinder {
  private DialogFotoChooser target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View linGalleryChooseView;

  private View camPhotoView;

  public DialogFotoChooser_ViewBinding(DialogFotoChooser target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogFotoChooser_ViewBinding(final DialogFotoChooser target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.lin_gallery_choose, "field 'lin_gallery_choose' and method 'Onlin_gallery_choose'");
    // castView throws unless the found view is a FrameLayout.
    target.lin_gallery_choose = Utils.castView(view, R.id.lin_gallery_choose, "field 'lin_gallery_choose'", FrameLayout.class);
    linGalleryChooseView = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onlin_gallery_choose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cam_photo, "method 'Oncam_photo'");
    camPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Oncam_photo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogFotoChooser target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_gallery_choose = null;

    // Detaching the listeners releases their reference to the dialog.
    linGalleryChooseView.setOnClickListener(null);
    linGalleryChooseView = null;
    camPhotoView.setOnClickListener(null);
    camPhotoView = null;
  }
}
