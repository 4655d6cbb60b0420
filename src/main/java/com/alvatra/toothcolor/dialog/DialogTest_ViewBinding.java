/*
 * Binds the textView29, maintxt and editTextTextPersonName views of a DialogTest into its fields
 * and routes ok_button clicks to Onok_button. findRequiredViewAsType both looks up the id and
 * casts it to the given class, failing with a message built from the description if either step
 * fails. unbind nulls the three fields and the button listener and refuses a second call.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogTest_ViewBinding implements Unbinder {
  private DialogTest target;

  private View view7f090354;

  public DialogTest_ViewBinding(DialogTest target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogTest_ViewBinding(final DialogTest target, View source) {
    this.target = target;

    View view;
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.maintxt = Utils.findRequiredViewAsType(source, R.id.maintxt, "field 'maintxt'", TextView.class);
    target.editTextTextPersonName = Utils.findRequiredViewAsType(source, R.id.editTextTextPersonName, "field 'editTextTextPersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'Onok_button'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is cleared before the dialog's fields are reset.
    DialogTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView29 = null;
    target.maintxt = null;
    target.editTextTextPersonName = null;

    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
