/*
 * Binds CheckActivity's views by id into its fields and wires eight clickable views to its handler
 * methods through debounced listeners. The constructor finds every view under source. unbind nulls
 * the same fields, detaches each listener, and may run only once per binding. The next and
 * editframe views serve as both fields and click targets, so each is found once, cast, stored, and
 * given its listener.
 */
package com.alvatra.toothcolor.activity.license;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class CheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private CheckActivity target;

  /**
   * Each of these eight fields keeps a view that got a click listener, only so unbind can remove
   * that listener again.
   */
  private View view7f09033a;

  private View view7f0901a0;

  private View view7f09025b;

  private View view7f09025d;

  private View view7f09012a;

  private View view7f09012c;

  private View view7f0900c0;

  private View view7f090398;

  /**
   * Uses the decor view as the root, so the activity's layout must already be inflated when this
   * is called.
   */
  public CheckActivity_ViewBinding(CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing under source or the view has the wrong
   * type, so a layout without one of these ids fails here rather than later on a null field.
   */
  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it is also stored in a field.
    View view;
    target.add_suma = Utils.findRequiredViewAsType(source, R.id.add_suma, "field 'add_suma'", TextView.class);
    target.add_license_summa = Utils.findRequiredViewAsType(source, R.id.add_license_summa, "field 'add_license_summa'", TextView.class);
    target.clr_mstrs_summ = Utils.findRequiredViewAsType(source, R.id.clr_mstrs_summ, "field 'clr_mstrs_summ'", TextView.class);
    target.clr_summa = Utils.findRequiredViewAsType(source, R.id.clr_summa, "field 'clr_summa'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.zipp = Utils.findRequiredViewAsType(source, R.id.zipp, "field 'zipp'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.fullname = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullname'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.textView57 = Utils.findRequiredViewAsType(source, R.id.textView57, "field 'textView57'", TextView.class);
    target.am_total = Utils.findRequiredViewAsType(source, R.id.am_total, "field 'am_total'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    // castView checks the found view's type, so a view that is not a Button throws here.
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view7f09033a = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.lin_license = Utils.findRequiredViewAsType(source, R.id.lin_license, "field 'lin_license'", LinearLayout.class);
    target.full_lic = Utils.findRequiredViewAsType(source, R.id.full_lic, "field 'full_lic'", LinearLayout.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.promocode = Utils.findRequiredViewAsType(source, R.id.promocode, "field 'promocode'", EditText.class);
    target.add_lin_license = Utils.findRequiredViewAsType(source, R.id.add_lin_license, "field 'add_lin_license'", LinearLayout.class);
    target.green_text = Utils.findRequiredViewAsType(source, R.id.green_text, "field 'green_text'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.editframe, "field 'editframe' and method 'editframe'");
    target.editframe = Utils.castView(view, R.id.editframe, "field 'editframe'", FrameLayout.class);
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editframe();
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.wh_anls = Utils.findRequiredViewAsType(source, R.id.wh_anls, "field 'wh_anls'", LinearLayout.class);
    target.ord1txt = Utils.findRequiredViewAsType(source, R.id.ord1txt, "field 'ord1txt'", TextView.class);
    target.easy = Utils.findRequiredViewAsType(source, R.id.easy, "field 'easy'", FrameLayout.class);
    target.txttxtx = Utils.findRequiredViewAsType(source, R.id.txttxtx, "field 'txttxtx'", TextView.class);
    // The field name and the id differ here, and the id alone decides which view is found.
    target.tex6t17 = Utils.findRequiredViewAsType(source, R.id.tex6tView17, "field 'tex6t17'", TextView.class);
    target.textVie6w16 = Utils.findRequiredViewAsType(source, R.id.textVie6w16, "field 'textVie6w16'", TextView.class);
    target.ship_price = Utils.findRequiredViewAsType(source, R.id.ship_price, "field 'ship_price'", TextView.class);
    target.promolin = Utils.findRequiredViewAsType(source, R.id.promolin, "field 'promolin'", LinearLayout.class);
    // These views have no field; only their handler is bound, and the view is kept just for
    // unbind.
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
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
    // promo is the last listener set; the field assignments above must all succeed before any of
    // these handlers are attached.
    view = Utils.findRequiredView(source, R.id.promo, "method 'promo'");
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promo();
      }
    });
  }

  /**
   * Clears the activity's fields so it no longer refers to the views, then removes each listener,
   * because each anonymous listener holds the final target and would keep the activity reachable
   * from its view.
   */
  @Override
  public void unbind() {
    CheckActivity target = this.target;
    // Guards against a second call, which would otherwise fail on the already nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_suma = null;
    target.add_license_summa = null;
    target.clr_mstrs_summ = null;
    target.clr_summa = null;
    target.country = null;
    target.city = null;
    target.state = null;
    target.zipp = null;
    target.address1 = null;
    target.address2 = null;
    target.phone = null;
    target.fullname = null;
    target.order = null;
    target.textView57 = null;
    target.am_total = null;
    target.next = null;
    target.lin_license = null;
    target.full_lic = null;
    target.textView20 = null;
    target.textView21 = null;
    target.promocode = null;
    target.add_lin_license = null;
    target.green_text = null;
    target.editframe = null;
    target.img3 = null;
    target.wh_anls = null;
    target.ord1txt = null;
    target.easy = null;
    target.txttxtx = null;
    target.tex6t17 = null;
    target.textVie6w16 = null;
    target.ship_price = null;
    target.promolin = null;

    // The stored views are set in the constructor, so these calls rely on construction having
    // finished without throwing.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
  }
}
