/*
 * Connects InpDtActivity to its layout: looks up the three EditTexts and the back image by id into
 * the activity's fields, then attaches debounced click listeners that call next and back. The two
 * clicked views are kept so unbind can detach their listeners and clear every field it set.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class InpDtActivity_ViewBinding implements Unbinder {
  private InpDtActivity target;

  private View view7f09033a;

  private View view7f0900bd;

  public InpDtActivity_ViewBinding(InpDtActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public InpDtActivity_ViewBinding(final InpDtActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows at bind time.
    target.name_procedure = Utils.findRequiredViewAsType(source, R.id.name_procedure, "field 'name_procedure'", EditText.class);
    target.name_diagnosis = Utils.findRequiredViewAsType(source, R.id.name_diagnosis, "field 'name_diagnosis'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_bk, "field 'img_bk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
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
  public void unbind() {
    InpDtActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_procedure = null;
    target.name_diagnosis = null;
    target.notes = null;
    target.img_bk = null;

    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
