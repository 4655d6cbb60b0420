/*
 * Binds EditClinicActivity's two text fields and its title into the activity, and routes clicks on
 * save to PutInfo and on the back row to backlin. Those two clickable views fill no activity
 * field; they are kept here only so unbind can remove their listeners.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class EditClinicActivity_ViewBinding implements Unbinder {
  private EditClinicActivity target;

  private View saveView;

  private View backlinView;

  public EditClinicActivity_ViewBinding(EditClinicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditClinicActivity_ViewBinding(final EditClinicActivity target, View source) {
    this.target = target;

    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    View view;
    // Debouncing drops a repeat click before the first is handled, so a double tap sends
    // PutClicnic once.
    view = Utils.findRequiredView(source, R.id.save, "method 'PutInfo'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PutInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    backlinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of detaching listeners
    // again.
    EditClinicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name = null;
    target.last_name = null;
    target.brandName = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backlinView.setOnClickListener(null);
    backlinView = null;
  }
}
