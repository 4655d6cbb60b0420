/*
 * Connects the photo-choice dialog's gallery and camera views to its click handlers and keeps the
 * gallery view on the dialog so it can be hidden. The constructor finds each view in the window's
 * decor view and attaches debouncing click listeners. unbind clears the field, removes both
 * listeners and may run only once.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogChooseFoto_ViewBinding implements Unbinder {
  private DialogChooseFoto target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View linGalleryChooseClickView;
  private View takeFotoClickView;

  /**
   * Needs the dialog's content view already set, or the required lookups throw
   * IllegalStateException.
   */
  public DialogChooseFoto_ViewBinding(DialogChooseFoto target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogChooseFoto_ViewBinding(final DialogChooseFoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_gallery_choose, "field 'lin_gallery_choose' and method 'lin_gallery_choose'");
    target.lin_gallery_choose = Utils.castView(view, R.id.lin_gallery_choose, "field 'lin_gallery_choose'", FrameLayout.class);
    linGalleryChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_gallery_choose();
      }
    });
    // take_foto is bound for clicks only; the dialog has no field for this view.
    view = Utils.findRequiredView(source, R.id.take_foto, "method 'take_foto'");
    takeFotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.take_foto();
      }
    });
  }

  @Override
  public void unbind() {
    DialogChooseFoto target = this.target;
    // A second call throws, because the view fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_gallery_choose = null;

    // Removing the listeners drops the anonymous classes, which capture the dialog, from the
    // views.
    linGalleryChooseClickView.setOnClickListener(null);
    linGalleryChooseClickView = null;
    takeFotoClickView.setOnClickListener(null);
    takeFotoClickView = null;
  }
}
