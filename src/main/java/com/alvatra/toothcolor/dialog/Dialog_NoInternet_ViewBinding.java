/*
 * Binds Dialog_NoInternet's one image view and clears it on unbind; there are no click handlers to
 * attach. The one-argument constructor needs the content view already set. Calling unbind twice
 * throws IllegalStateException, because target is nulled on the first call.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Dialog_NoInternet_ViewBinding implements Unbinder {
  private Dialog_NoInternet target;

  public Dialog_NoInternet_ViewBinding(Dialog_NoInternet target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_NoInternet_ViewBinding(Dialog_NoInternet target, View source) {
    this.target = target;

    target.imageView34 = Utils.findRequiredViewAsType(source, R.id.imageView34, "field 'imageView34'", ImageView.class);
  }

  @Override
  public void unbind() {
    Dialog_NoInternet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView34 = null;
  }
}
