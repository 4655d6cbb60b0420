/*
 * Looks up the textView29 and textstep labels of a DialogWaitAsync and stores them in its fields;
 * there are no click handlers to wire. unbind clears both fields and throws IllegalStateException
 * if it has already been called.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogWaitAsync_ViewBinding implements Unbinder {
  private DialogWaitAsync target;

  public DialogWaitAsync_ViewBinding(DialogWaitAsync target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogWaitAsync_ViewBinding(DialogWaitAsync target, View source) {
    this.target = target;

    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.textstep = Utils.findRequiredViewAsType(source, R.id.textstep, "field 'textstep'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogWaitAsync target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView29 = null;
    target.textstep = null;
  }
}
