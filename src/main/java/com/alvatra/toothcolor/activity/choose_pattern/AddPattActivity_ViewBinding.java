/*
 * Wires AddPattActivity's layout views to its fields and click methods as a ButterKnife Unbinder,
 * and undoes this in unbind(). The constructor resolves each required id in the source view and
 * stores the typed views on the activity. For each of the three clickable ids it keeps the view
 * and attaches a DebouncingOnClickListener that calls addsh_scale, create_ssc or backlin. unbind()
 * may run once; it nulls the activity fields, then removes and forgets each listener.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class AddPattActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes any later call throw.
   */
  private AddPattActivity target;

  private View view7f0900a1;

  private View view7f09014b;

  /**
   * backlin has no activity field, so this is its only reference and is needed to detach its
   * listener.
   */
  private View view7f0900c0;

  @UiThread
  public AddPattActivity_ViewBinding(AddPattActivity target) {
    // With no explicit source, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPattActivity_ViewBinding(final AddPattActivity target, View source) {
    this.target = target;

    View view;
    // Fails if list_patt is missing or is not a RecyclerView; the quoted text names the field in
    // the error.
    target.list_patt = Utils.findRequiredViewAsType(source, R.id.list_patt, "field 'list_patt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addsh_scale, "field 'addsh_scale' and method 'addsh_scale'");
    target.addsh_scale = Utils.castView(view, R.id.addsh_scale, "field 'addsh_scale'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addsh_scale();
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // The create_sc view is bound to the create_ssc method, whose name differs from the field.
    view = Utils.findRequiredView(source, R.id.create_sc, "field 'create_sc' and method 'create_ssc'");
    target.create_sc = Utils.castView(view, R.id.create_sc, "field 'create_sc'", Button.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create_ssc();
      }
    });
    // backlin is bound only to a method, so no activity field is set.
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
  @CallSuper
  public void unbind() {
    AddPattActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_patt = null;
    target.addsh_scale = null;
    target.img3 = null;
    target.create_sc = null;

    // Removing the listeners stops the views from calling into the released activity.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
