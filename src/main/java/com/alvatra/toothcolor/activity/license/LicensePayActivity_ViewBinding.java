/*
 * Connects LicensePayActivity's annotated fields to views found by id under a source view. It also
 * routes clicks on next, backlin, the two licence buttons and the two colour-master buttons to the
 * activity's methods. Each lookup is required, so a layout missing one of these ids fails during
 * construction. unbind reverses all of this and may run only once.
 */
package com.alvatra.toothcolor.activity.license;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class LicensePayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that null to detect a second call.
   */
  private LicensePayActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View view7f09033a;

  private View view7f0900c0;

  private View view7f09025b;

  private View view7f09025d;

  private View view7f09012a;

  private View view7f09012c;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, as onCreate does with setContentView before binding.
   */
  public LicensePayActivity_ViewBinding(LicensePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicensePayActivity_ViewBinding(final LicensePayActivity target, View source) {
    this.target = target;

    View view;
    target.add_suma = Utils.findRequiredViewAsType(source, R.id.add_suma, "field 'add_suma'", TextView.class);
    target.clr_summa = Utils.findRequiredViewAsType(source, R.id.clr_summa, "field 'clr_summa'", TextView.class);
    // Field names and ids do not match one to one. tex6tView17 holds the view with id
    // add_license_summa, while tex6t17 below holds the view with id tex6tView17.
    target.tex6tView17 = Utils.findRequiredViewAsType(source, R.id.add_license_summa, "field 'tex6tView17'", TextView.class);
    target.textView22 = Utils.findRequiredViewAsType(source, R.id.clr_mstrs_summ, "field 'textView22'", TextView.class);
    target.textView36 = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'textView36'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView51 = Utils.findRequiredViewAsType(source, R.id.total, "field 'textView51'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view7f09033a = view;
    // The debouncing listener drops further clicks until the main thread has processed the
    // previous one, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.add_lin_license = Utils.findRequiredViewAsType(source, R.id.add_lin_license, "field 'add_lin_license'", LinearLayout.class);
    target.wh_anls = Utils.findRequiredViewAsType(source, R.id.wh_anls, "field 'wh_anls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backlin, "field 'backlin' and method 'backlin'");
    target.backlin = Utils.castView(view, R.id.backlin, "field 'backlin'", LinearLayout.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
    target.lin_all = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'lin_all'", ScrollView.class);
    target.lic_list = Utils.findRequiredViewAsType(source, R.id.lic_list, "field 'lic_list'", RecyclerView.class);
    target.textVie6w16 = Utils.findRequiredViewAsType(source, R.id.textVie6w16, "field 'textVie6w16'", TextView.class);
    target.txttxtx = Utils.findRequiredViewAsType(source, R.id.txttxtx, "field 'txttxtx'", TextView.class);
    target.tex6t17 = Utils.findRequiredViewAsType(source, R.id.tex6tView17, "field 'tex6t17'", TextView.class);
    target.txtlicrenew = Utils.findRequiredViewAsType(source, R.id.txtlicrenew, "field 'txtlicrenew'", TextView.class);
    // These buttons only get a listener. The activity has no field for them, so only the view
    // reference kept for unbind is stored.
    view = Utils.findRequiredView(source, R.id.img_minus, "method 'img_minus'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus, "method 'img_plus'");
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.clr_minus, "method 'clr_minus'");
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clr_minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.clr_plus, "method 'clr_plus'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clr_plus();
      }
    });
  }

  @Override
  public void unbind() {
    LicensePayActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_suma = null;
    target.clr_summa = null;
    target.tex6tView17 = null;
    target.textView22 = null;
    target.textView36 = null;
    target.textView20 = null;
    target.textView51 = null;
    target.textView21 = null;
    target.next = null;
    target.add_lin_license = null;
    target.wh_anls = null;
    target.backlin = null;
    target.lin_all = null;
    target.lic_list = null;
    target.textVie6w16 = null;
    target.txttxtx = null;
    target.tex6t17 = null;
    target.txtlicrenew = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
  }
}
