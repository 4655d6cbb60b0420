package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

/**
 * Ties the bound views and the clicks of EditTelActivity to its fields and methods.
 */
public class EditTelActivity_ViewBinding implements Unbinder {
  private EditTelActivity target;

  private View view7f0903c6;

  private View view7f0900c0;

  public EditTelActivity_ViewBinding(EditTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditTelActivity_ViewBinding(final EditTelActivity target, View source) {
    this.target = target;

    View view;
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'PutInfo'");
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PutInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    EditTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.login = null;

    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
