/*
 * Connects NewAnaliseActivity to its layout: the animation ImageView and gallery FrameLayout go
 * into the activity's fields, and the gallery and camera views get debounced listeners calling
 * ChooseGallery and OpCamera. unbind clears both fields, detaches both listeners and throws if
 * called twice.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class NewAnaliseActivity_ViewBinding implements Unbinder {
  private NewAnaliseActivity target;

  private View view7f090298;

  private View view7f090440;

  public NewAnaliseActivity_ViewBinding(NewAnaliseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAnaliseActivity_ViewBinding(final NewAnaliseActivity target, View source) {
    this.target = target;

    View view;
    target.imggif = Utils.findRequiredViewAsType(source, R.id.imggif, "field 'imggif'", ImageView.class);
    // The gallery view is both a field and a click target, so one lookup is cast to FrameLayout
    // and also kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.lin_gallery_choose, "field 'lin_gallery_choose' and method 'ChooseGallery'");
    target.lin_gallery_choose = Utils.castView(view, R.id.lin_gallery_choose, "field 'lin_gallery_choose'", FrameLayout.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseGallery();
      }
    });
    // The camera view is needed only for its click, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.take_foto, "method 'OpCamera'");
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpCamera();
      }
    });
  }

  @Override
  public void unbind() {
    NewAnaliseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imggif = null;
    target.lin_gallery_choose = null;

    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
