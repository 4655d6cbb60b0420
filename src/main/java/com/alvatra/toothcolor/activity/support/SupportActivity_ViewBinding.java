/*
 * Connects SupportActivity to its layout by finding required views under a root, filling the
 * activity's view fields and attaching click listeners that call its handlers. Each of the five
 * contact TextViews is looked up once and serves as both a field and a click target, while img_bk
 * is only a field and the back view is only a click target. Every click view is stored so unbind
 * can detach its listener. unbind also clears the activity's fields, and it throws if the binding
 * has already been cleared.
 */
package com.alvatra.toothcolor.activity.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View firstServiceClickView;
  private View secondServiceClickView;
  private View thirdServiceClickView;
  private View emailClickView;
  private View email2ClickView;
  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView; the quoted labels appear in those error messages.
    view = Utils.findRequiredView(source, R.id.first_service, "field 'first_service' and method 'first_service_call'");
    target.first_service = Utils.castView(view, R.id.first_service, "field 'first_service'", TextView.class);
    firstServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.first_service_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_service, "field 'second_service' and method 'first_second_call'");
    target.second_service = Utils.castView(view, R.id.second_service, "field 'second_service'", TextView.class);
    secondServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The second phone view calls first_second_call, the handler name SupportActivity declares
        // for it.
        target.first_second_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.third_service, "field 'third_service' and method 'third_service'");
    target.third_service = Utils.castView(view, R.id.third_service, "field 'third_service'", TextView.class);
    thirdServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.third_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'email_call'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    emailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.email2, "field 'email2' and method 'email_call2'");
    target.email2 = Utils.castView(view, R.id.email2, "field 'email2'", TextView.class);
    email2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email_call2();
      }
    });
    // img_bk is bound only as a field, because the click is carried by a different id, R.id.back.
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_bk, "field 'img_bk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // Clearing target before the other fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_service = null;
    target.second_service = null;
    target.third_service = null;
    target.email = null;
    target.email2 = null;
    target.img_bk = null;

    // Removing each listener stops these views from calling into the activity after unbind.
    firstServiceClickView.setOnClickListener(null);
    firstServiceClickView = null;
    secondServiceClickView.setOnClickListener(null);
    secondServiceClickView = null;
    thirdServiceClickView.setOnClickListener(null);
    thirdServiceClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    email2ClickView.setOnClickListener(null);
    email2ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
