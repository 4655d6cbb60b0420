/*
 * Binds LoginActivity's fields to its layout and routes its clicks. pass, logbut, login,
 * pass_open, tel_hint and ccp are looked up by id, and clicks on logbut, pass_open, forgot and
 * sign_up_text call OnLogin, pass_open, forgot and OnReg. ButterKnife.bind in onCreate builds this
 * class, so every field is set before setStyle reads them. unbind reverses all of it once, nulling
 * the activity's fields and detaching each stored listener.
 */
package com.alvatra.toothcolor.activity.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0902b5;

  private View view7f09036c;

  private View view7f0901d9;

  private View view7f0903f9;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    // logbut is found once and used both as the field, after a checked cast to Button, and as the
    // click source; the quoted text names both in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.logbut, "field 'logbut' and method 'OnLogin'");
    target.logbut = Utils.castView(view, R.id.logbut, "field 'logbut'", Button.class);
    view7f0902b5 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap produces one OnLogin call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLogin(p0);
      }
    });
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pass_open, "field 'pass_open' and method 'pass_open'");
    target.pass_open = Utils.castView(view, R.id.pass_open, "field 'pass_open'", ImageView.class);
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass_open();
      }
    });
    target.tel_hint = Utils.findRequiredViewAsType(source, R.id.tel_hint, "field 'tel_hint'", TextView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // forgot and sign_up_text have no field on the activity; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.forgot, "method 'forgot'");
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_text, "method 'OnReg'");
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnReg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of failing on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass = null;
    target.logbut = null;
    target.login = null;
    target.pass_open = null;
    target.tel_hint = null;
    target.ccp = null;

    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
  }
}
