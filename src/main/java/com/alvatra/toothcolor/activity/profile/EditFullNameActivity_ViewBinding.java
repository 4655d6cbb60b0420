/*
 * Binds EditFullNameActivity's two name fields and its save and back clicks, and undoes that in
 * unbind. The constructor looks up each view under the given root and stores the clickable ones so
 * their listeners can be removed later. Clicks go through debouncing listeners to PutInfo and
 * backlin.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class EditFullNameActivity_ViewBinding implements Unbinder {
  private EditFullNameActivity target;

  private View view7f0a01ce;

  private View view7f0a00c0;

  public EditFullNameActivity_ViewBinding(EditFullNameActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditFullNameActivity_ViewBinding(final EditFullNameActivity target, View source) {
    this.target = target;

    View view;
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'PutInfo'");
    view7f0a01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PutInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    EditFullNameActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name = null;
    target.last_name = null;

    // Listeners are removed so the views no longer hold the activity.
    view7f0a01ce.setOnClickListener(null);
    view7f0a01ce = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
  }
}
