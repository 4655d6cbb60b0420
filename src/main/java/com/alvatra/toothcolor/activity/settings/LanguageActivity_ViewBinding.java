/*
 * Binds LanguageActivity's views by hand in ButterKnife style. The constructor finds the list and
 * image views and connects the choose and back views to the activity's click methods. It keeps
 * both clickable views in fields so that unbind can clear their listeners and the activity's view
 * fields.
 */
package com.alvatra.toothcolor.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View view7f09010b;

  private View view7f0900bd;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.langlist = Utils.findRequiredViewAsType(source, R.id.langlist, "field 'langlist'", RecyclerView.class);
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_bk, "field 'img_bk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose, "method 'choose'");
    view7f09010b = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches choose() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backlin'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlin();
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langlist = null;
    target.img_bk = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
