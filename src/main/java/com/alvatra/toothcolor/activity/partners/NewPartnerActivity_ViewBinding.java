/*
 * Connects NewPartnerActivity's ButterKnife fields and click handlers to its layout. The
 * constructor looks up each required view, assigns it to the matching activity field, and attaches
 * debounced click listeners on save and backlin that call Onsave and backlin. unbind reverses this
 * by clearing the fields and listeners. After unbind the binding is spent, and a second unbind
 * throws.
 */
package com.alvatra.toothcolor.activity.partners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

public class NewPartnerActivity_ViewBinding implements Unbinder {
  private NewPartnerActivity target;

  private View view7f0903c6;

  private View view7f0900c0;

  public NewPartnerActivity_ViewBinding(NewPartnerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewPartnerActivity_ViewBinding(final NewPartnerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception rather than returning null when the id is
    // missing or the view has another type.
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.cvmal = Utils.findRequiredViewAsType(source, R.id.cvmal, "field 'cvmal'", EditText.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'imageView6'", ImageView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'Onsave'");
    // Kept so unbind can detach the listener later.
    view7f0903c6 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which helps stop a double tap from
    // calling Onsave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onsave();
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
    // Copied to a local so the field can be nulled at once and a repeated unbind detected.
    NewPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name = null;
    target.last_name = null;
    target.cvmal = null;
    target.brandName = null;
    target.imageView6 = null;
    target.ccp = null;
    target.tel = null;

    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
