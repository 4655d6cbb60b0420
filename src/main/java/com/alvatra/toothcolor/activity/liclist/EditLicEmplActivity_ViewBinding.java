/*
 * Connects the views of EditLicEmplActivity for ButterKnife. The constructor finds each annotated
 * view by id and stores it in the activity's fields, then wires the save and backlin clicks to
 * se() and backlin() through debouncing listeners. unbind reverses all of this, and the fields and
 * listeners stay set until it is called.
 */
package com.alvatra.toothcolor.activity.liclist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

public class EditLicEmplActivity_ViewBinding implements Unbinder {
  private EditLicEmplActivity target;

  private View saveView;
  private View backlinView;

  public EditLicEmplActivity_ViewBinding(EditLicEmplActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public EditLicEmplActivity_ViewBinding(final EditLicEmplActivity target, View source) {
    this.target = target;

    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'imageView6'", ImageView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing; the text names the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.save, "method 'se'");
    saveView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.se();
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
    EditLicEmplActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name = null;
    target.last_name = null;
    target.brandName = null;
    target.imageView6 = null;
    target.ccp = null;
    target.tel = null;

    // The click listeners are removed so that the views no longer hold a reference to the
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backlinView.setOnClickListener(null);
    backlinView = null;
  }
}
