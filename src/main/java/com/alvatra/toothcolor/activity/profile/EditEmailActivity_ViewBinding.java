/*
 * Butter Knife Unbinder for EditEmailActivity. It binds the email field and wires the backlin and
 * save views to the activity's methods of the same names through debouncing listeners. unbind may
 * run only once; it nulls email and removes both listeners.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

/**
 * Ties the bound views and the clicks of EditEmailActivity to its fields and methods.
 */
public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  private View view7f0900c0;

  private View view7f0903c6;

  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // The decor view is the search root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming 'email' when the layout has no EditText with this id.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view7f0903c6 = view;
    // Debouncing drops a click that arrives before the previous one's posted reset has run, so a
    // double tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
  }
}
