/*
 * Binds the dialog's text, image and checkbox views and its OK button, then releases them. The
 * one-argument constructor searches the dialog window's decor view. The two-argument constructor
 * searches any given root view, fills four fields on the target and routes clicks on ok_button to
 * the target's ok_button method through a debouncing listener. unbind clears all of this and may
 * run only once.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class SucClbrtDialog_ViewBinding implements Unbinder {
  private SucClbrtDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f090354;

  public SucClbrtDialog_ViewBinding(SucClbrtDialog target) {
    // The window must already have a decor view, so this form suits a dialog whose content is set.
    this(target, target.getWindow().getDecorView());
  }

  public SucClbrtDialog_ViewBinding(final SucClbrtDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so the
    // layout must hold all five ids.
    target.maintxt = Utils.findRequiredViewAsType(source, R.id.maintxt, "field 'maintxt'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.tex3t5 = Utils.findRequiredViewAsType(source, R.id.tex3t5, "field 'tex3t5'", TextView.class);
    target.chksave = Utils.findRequiredViewAsType(source, R.id.chksave, "field 'chksave'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'ok_button'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_button();
      }
    });
  }

  @Override
  public void unbind() {
    SucClbrtDialog target = this.target;
    // A second unbind finds target already null and throws, which marks that bindings were cleared
    // before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maintxt = null;
    target.imageView5 = null;
    target.tex3t5 = null;
    target.chksave = null;

    // Removing the listener drops the anonymous class's reference to the dialog held by the
    // button.
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
