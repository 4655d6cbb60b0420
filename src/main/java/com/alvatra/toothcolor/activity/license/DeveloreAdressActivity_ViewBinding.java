/*
 * Butter Knife Unbinder for DeveloreAdressActivity. The constructor looks up each view by id,
 * assigns it to the activity's field and wires the next and backlin clicks to BuyOrder and
 * backlin. The two clicked views are kept in fields so their listeners can be removed later.
 * unbind may run only once; it clears every field and both listeners.
 */
package com.alvatra.toothcolor.activity.license;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

/**
 * Ties the bound views and the clicks of DeveloreAdressActivity to its fields and methods.
 */
public class DeveloreAdressActivity_ViewBinding implements Unbinder {
  private DeveloreAdressActivity target;

  private View view7f09033a;

  private View view7f0900c0;

  public DeveloreAdressActivity_ViewBinding(DeveloreAdressActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeveloreAdressActivity_ViewBinding(final DeveloreAdressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout and the fields must match.
    target.tel_hint = Utils.findRequiredViewAsType(source, R.id.tel_hint, "field 'tel_hint'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", EditText.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.fullname = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullname'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zip'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.address_line1 = Utils.findRequiredViewAsType(source, R.id.address_line1, "field 'address_line1'", EditText.class);
    target.address_line2 = Utils.findRequiredViewAsType(source, R.id.address_line2, "field 'address_line2'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.ccp2 = Utils.findRequiredViewAsType(source, R.id.ccp2, "field 'ccp2'", CountryCodePicker.class);
    // The same view serves as the next field and as the BuyOrder click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'BuyOrder'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view7f09033a = view;
    // Debouncing drops further clicks until the main thread has run the posted reset, so a quick
    // double tap calls BuyOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BuyOrder();
      }
    });
    // backlin is bound only as a click; no field receives this view.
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
    DeveloreAdressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tel_hint = null;
    target.login = null;
    target.img3 = null;
    target.country = null;
    target.fullname = null;
    target.state = null;
    target.zip = null;
    target.city = null;
    target.address_line1 = null;
    target.address_line2 = null;
    target.ccp = null;
    target.ccp2 = null;
    target.next = null;

    // Removing the listeners drops their references to the activity along with the views.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
