/*
 * Looks up DialogCrashed's buttons, layouts and text views in the activity's decor view. Debounced
 * clicks on ok_action go to oOk and clicks on close go to oClOSE. The field textView6 is bound to
 * the view with id text_error. Every lookup is required, so a layout lacking any of these ids
 * makes the constructor throw.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogCrashed_ViewBinding implements Unbinder {
  private DialogCrashed target;

  private View view7f090353;

  private View view7f090126;

  public DialogCrashed_ViewBinding(DialogCrashed target) {
    // Uses the decor view, so setContentView must already have run, as it does in
    // DialogCrashed.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DialogCrashed_ViewBinding(final DialogCrashed target, View source) {
    this.target = target;

    View view;
    // The raw view is kept for its listener, while castView assigns the typed field and throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.ok_action, "field 'ok_action' and method 'oOk'");
    target.ok_action = Utils.castView(view, R.id.ok_action, "field 'ok_action'", Button.class);
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oOk(p0);
      }
    });
    target.main1 = Utils.findRequiredViewAsType(source, R.id.main1, "field 'main1'", LinearLayout.class);
    target.main2 = Utils.findRequiredViewAsType(source, R.id.main2, "field 'main2'", LinearLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textView6'", TextView.class);
    // Same pattern as ok_action: one lookup serves both the close field and the oClOSE click
    // handler.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'oClOSE'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oClOSE(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogCrashed target = this.target;
    // unbind works once; later calls throw rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok_action = null;
    target.main1 = null;
    target.main2 = null;
    target.textView9 = null;
    target.textView6 = null;
    target.close = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
