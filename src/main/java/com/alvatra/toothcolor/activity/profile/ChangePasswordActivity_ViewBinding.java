/*
 * Binds ChangePasswordActivity's three password fields, their eye-toggle images and the save
 * button into the activity's fields. It routes clicks on the toggles, on save and on the back row
 * to the matching activity methods. The back row is bound only for its click, so it fills no
 * field. Each view carrying a listener is also held here so unbind can detach it. unbind can run
 * only once.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View passOpenView;

  private View passNewOpenView;

  private View passRepeatOpenView;

  private View saveView;

  private View backlinView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pass_open, "field 'pass_open' and method 'pass_open'");
    target.pass_open = Utils.castView(view, R.id.pass_open, "field 'pass_open'", ImageView.class);
    passOpenView = view;
    // Debouncing drops a repeated click before the first is handled, so a double tap doesn't flip
    // the field to shown and straight back to masked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass_open();
      }
    });
    target.pass_new = Utils.findRequiredViewAsType(source, R.id.pass_new, "field 'pass_new'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pass_new_open, "field 'pass_new_open' and method 'pass_new_open'");
    target.pass_new_open = Utils.castView(view, R.id.pass_new_open, "field 'pass_new_open'", ImageView.class);
    passNewOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass_new_open();
      }
    });
    target.pass_repeat = Utils.findRequiredViewAsType(source, R.id.pass_repeat, "field 'pass_repeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pass_repeat_open, "field 'pass_repeat_open' and method 'pass_repeat_open'");
    target.pass_repeat_open = Utils.castView(view, R.id.pass_repeat_open, "field 'pass_repeat_open'", ImageView.class);
    passRepeatOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass_repeat_open();
      }
    });
    // The save binding fills a field and calls a method; putPassword also disables this button
    // while its request runs.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The description names only the method because the back row has no activity field.
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    backlinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw at the guard.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass = null;
    target.pass_open = null;
    target.pass_new = null;
    target.pass_new_open = null;
    target.pass_repeat = null;
    target.pass_repeat_open = null;
    target.save = null;

    // All five listener views are detached, including the back row, which had no field to null.
    passOpenView.setOnClickListener(null);
    passOpenView = null;
    passNewOpenView.setOnClickListener(null);
    passNewOpenView = null;
    passRepeatOpenView.setOnClickListener(null);
    passRepeatOpenView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backlinView.setOnClickListener(null);
    backlinView = null;
  }
}
