/*
 * Connects TypeAnaliseActivity's fields to the views of its layout and routes clicks on wh_anls,
 * pr_anls, pay and menu to the wh_anls, pr_anls, pay and backlin methods. Each lookup under the
 * source view fails with an exception quoting the given description if the view is missing or of
 * the wrong type. The four view7f fields keep the clicked views so that unbind can detach their
 * listeners.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class TypeAnaliseActivity_ViewBinding implements Unbinder {
  private TypeAnaliseActivity target;

  private View view7f090575;

  private View view7f09038a;

  private View view7f090378;

  private View view7f0902ef;

  public TypeAnaliseActivity_ViewBinding(TypeAnaliseActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this runs, as
    // onCreate ensures by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TypeAnaliseActivity_ViewBinding(final TypeAnaliseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wh_anls, "field 'wh_anls' and method 'wh_anls'");
    target.wh_anls = Utils.castView(view, R.id.wh_anls, "field 'wh_anls'", LinearLayout.class);
    view7f090575 = view;
    // Debouncing drops repeat clicks until the first has been handled on the main thread, so one
    // tap opens at most one dialog or screen.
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
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'pay'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // The img2 field is filled from the view with id img22.
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img22, "field 'img2'", ImageView.class);
    // menu has no field of its own; only its click is wired, to backlin, which toggles the drawer.
    view = Utils.findRequiredView(source, R.id.menu, "method 'backlin'");
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    TypeAnaliseActivity target = this.target;
    // unbind can run once. It nulls the six bound fields and detaches all four listeners, and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wh_anls = null;
    target.pr_anls = null;
    target.textView19 = null;
    target.pay = null;
    target.img1 = null;
    target.img2 = null;

    view7f090575.setOnClickListener(null);
    view7f090575 = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
  }
}
