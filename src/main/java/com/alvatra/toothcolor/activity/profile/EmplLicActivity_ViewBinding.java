/*
 * Binds EmplLicActivity's six view fields and its three click handlers, and clears them in unbind.
 * license_copy and save are both fields and click targets, so each view is found once, cast to the
 * field type and also given a listener. backlin is a click target only. Each clickable view is
 * kept in a field so unbind can remove its listener.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class EmplLicActivity_ViewBinding implements Unbinder {
  private EmplLicActivity target;

  private View view7f0a0364;

  private View view7f0a01ce;

  private View view7f0a00c0;

  public EmplLicActivity_ViewBinding(EmplLicActivity target) {
    // With no root given, the window decor view is searched, which needs setContentView to have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public EmplLicActivity_ViewBinding(final EmplLicActivity target, View source) {
    this.target = target;

    View view;
    target.clinic_lic = Utils.findRequiredViewAsType(source, R.id.clinic_lic, "field 'clinic_lic'", EditText.class);
    target.validaty = Utils.findRequiredViewAsType(source, R.id.validaty, "field 'validaty'", EditText.class);
    target.copytext = Utils.findRequiredViewAsType(source, R.id.copytext, "field 'copytext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.license_copy, "field 'license_copy' and method 'license_copy'");
    // castView throws if the view found is not an ImageView, naming the field in the message.
    target.license_copy = Utils.castView(view, R.id.license_copy, "field 'license_copy'", ImageView.class);
    view7f0a0364 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license_copy();
      }
    });
    target.textView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textView28'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view7f0a01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    EmplLicActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clinic_lic = null;
    target.validaty = null;
    target.copytext = null;
    target.license_copy = null;
    target.textView28 = null;
    target.save = null;

    // Listeners are removed so the views stop referencing the activity.
    view7f0a0364.setOnClickListener(null);
    view7f0a0364 = null;
    view7f0a01ce.setOnClickListener(null);
    view7f0a01ce = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
  }
}
