/*
 * Connects MenuShop to its layout by finding each required view under a root, storing six display
 * views in the activity's fields, and attaching click listeners that call the five handler
 * methods. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content view must already be set. Each clickable view is also kept in a field of its
 * own so unbind can detach its listener later. unbind clears the activity's fields and the
 * listeners, and it can run only once per binding.
 */
package com.alvatra.toothcolor.activity.shop_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class MenuShop_ViewBinding implements Unbinder {
  private MenuShop target;

  private View clrMinusClickView;
  private View clrPlusClickView;
  private View addLinLicenseClickView;
  private View nextClickView;
  private View imgBkClickView;

  public MenuShop_ViewBinding(MenuShop target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * with the quoted field or method label in the message, so a layout lacking any of these ids
   * fails at bind time rather than later.
   */
  public MenuShop_ViewBinding(final MenuShop target, View source) {
    this.target = target;

    target.clr_summa = Utils.findRequiredViewAsType(source, R.id.clr_summa, "field 'clr_summa'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.textView22 = Utils.findRequiredViewAsType(source, R.id.clr_mstrs_summ, "field 'textView22'", TextView.class);
    target.imgn = Utils.findRequiredViewAsType(source, R.id.imgn, "field 'imgn'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clr_minus, "method 'clr_minus'");
    clrMinusClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clr_minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.clr_plus, "method 'clr_plus'");
    clrPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clr_plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lin_license, "method 'add_lin_license'");
    addLinLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_lin_license();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bk, "method 'img_bk'");
    imgBkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_bk();
      }
    });
  }

  /**
   * The target is copied to a local and the field cleared first, so a second call finds null and
   * throws instead of clearing again.
   */
  @Override
  public void unbind() {
    MenuShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clr_summa = null;
    target.total = null;
    target.textView22 = null;
    target.imgn = null;
    target.imageView7 = null;
    target.textView21 = null;

    // Listeners are removed from the stored click views so those views no longer call into the
    // activity.
    clrMinusClickView.setOnClickListener(null);
    clrMinusClickView = null;
    clrPlusClickView.setOnClickListener(null);
    clrPlusClickView = null;
    addLinLicenseClickView.setOnClickListener(null);
    addLinLicenseClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    imgBkClickView.setOnClickListener(null);
    imgBkClickView = null;
  }
}
