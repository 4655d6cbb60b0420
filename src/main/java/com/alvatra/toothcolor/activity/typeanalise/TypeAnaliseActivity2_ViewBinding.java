/*
 * Connects TypeAnaliseActivity2's fields to the views of its layout and routes clicks on wh_anls,
 * pr_anls and backlin to the methods of the same names. The constructor finds each id under the
 * source view and fails with an exception quoting the given description if a view is missing or of
 * the wrong type. The view7f090575, view7f09038a and view7f0900c0 fields keep the clicked views so
 * that unbind can remove their listeners.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class TypeAnaliseActivity2_ViewBinding implements Unbinder {
  private TypeAnaliseActivity2 target;

  private View view7f090575;

  private View view7f09038a;

  private View view7f0900c0;

  public TypeAnaliseActivity2_ViewBinding(TypeAnaliseActivity2 target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TypeAnaliseActivity2_ViewBinding(final TypeAnaliseActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wh_anls, "field 'wh_anls' and method 'wh_anls'");
    target.wh_anls = Utils.castView(view, R.id.wh_anls, "field 'wh_anls'", LinearLayout.class);
    view7f090575 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wh_anls();
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_anls, "field 'pr_anls' and method 'pr_anls'");
    target.pr_anls = Utils.castView(view, R.id.pr_anls, "field 'pr_anls'", LinearLayout.class);
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pr_anls();
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // backlin has no field; only its click is wired.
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
    TypeAnaliseActivity2 target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wh_anls = null;
    target.pr_anls = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    view7f090575.setOnClickListener(null);
    view7f090575 = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
