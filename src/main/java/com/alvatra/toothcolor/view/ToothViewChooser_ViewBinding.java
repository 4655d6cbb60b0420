/*
 * Binds and unbinds a ToothViewChooser's tooth1 field. The constructor finds R.id.tooth1 in source
 * and requires it to be a FrameLayout; unbind clears the field and throws IllegalStateException if
 * called again.
 */
package com.alvatra.toothcolor.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class ToothViewChooser_ViewBinding implements Unbinder {
  private ToothViewChooser target;

  public ToothViewChooser_ViewBinding(ToothViewChooser target, View source) {
    this.target = target;

    target.tooth1 = Utils.findRequiredViewAsType(source, R.id.tooth1, "field 'tooth1'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ToothViewChooser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooth1 = null;
  }
}
