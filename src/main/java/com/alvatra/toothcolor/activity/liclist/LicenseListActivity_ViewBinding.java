/*
 * Connects LicenseListActivity to its layout. It looks up the liclist RecyclerView and wires the
 * buy_more, buy_all and backl views so that a click on each calls the activity method of the same
 * name. Each clicked view is kept in a field so unbind can detach its listener later. unbind must
 * run at most once, and afterwards the activity's liclist field is null.
 */
package com.alvatra.toothcolor.activity.liclist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class LicenseListActivity_ViewBinding implements Unbinder {
  private LicenseListActivity target;

  /**
   * Held only so unbind can remove the listener set on the buy_more view; the two fields below do
   * the same for buy_all and backl.
   */
  private View view7f0900e5;

  private View view7f0900e4;

  private View view7f0900bf;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public LicenseListActivity_ViewBinding(LicenseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicenseListActivity_ViewBinding(final LicenseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.liclist = Utils.findRequiredViewAsType(source, R.id.liclist, "field 'liclist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_more, "method 'buy_more'");
    view7f0900e5 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls buy_more once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_all, "method 'buy_all'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.backl, "method 'backl'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backl();
      }
    });
  }

  @Override
  public void unbind() {
    LicenseListActivity target = this.target;
    // A second unbind is rejected here instead of failing on the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liclist = null;

    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
