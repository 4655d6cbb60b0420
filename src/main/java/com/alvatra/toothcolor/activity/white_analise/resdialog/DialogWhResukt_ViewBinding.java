/*
 * Connects DialogWhResukt's annotated fields and click methods to the views of its layout, in
 * ButterKnife's binder form. The constructor looks up each view by id under the dialog's root
 * view, stores it on the dialog and attaches debounced click listeners that call setClose and
 * setresult. unbind reverses this by nulling the fields and removing both listeners.
 */
package com.alvatra.toothcolor.activity.white_analise.resdialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogWhResukt_ViewBinding implements Unbinder {
  private DialogWhResukt target;

  private View closeView;
  private View resultView;

  public DialogWhResukt_ViewBinding(DialogWhResukt target) {
    // Uses the dialog window's decor view as the root, so it must run after setContentView, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public DialogWhResukt_ViewBinding(final DialogWhResukt target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or has another type, naming the field in
    // the message.
    target.list_min = Utils.findRequiredViewAsType(source, R.id.list_min, "field 'list_min'", RecyclerView.class);
    target.reslist = Utils.findRequiredViewAsType(source, R.id.reslist, "field 'reslist'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'setClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    // The view is kept so unbind can remove its listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.name_pattern = Utils.findRequiredViewAsType(source, R.id.name_pattern, "field 'name_pattern'", TextView.class);
    target.teethtext = Utils.findRequiredViewAsType(source, R.id.teethtext, "field 'teethtext'", TextView.class);
    target.teeth_lin = Utils.findRequiredViewAsType(source, R.id.teeth_lin, "field 'teeth_lin'", LinearLayout.class);
    target.zonname = Utils.findRequiredViewAsType(source, R.id.zonname, "field 'zonname'", EditText.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", LinearLayout.class);
    target.color_zone = Utils.findRequiredViewAsType(source, R.id.color_zone, "field 'color_zone'", FrameLayout.class);
    target.l_text = Utils.findRequiredViewAsType(source, R.id.l_text, "field 'l_text'", TextView.class);
    target.a_text = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'a_text'", TextView.class);
    target.b_text = Utils.findRequiredViewAsType(source, R.id.b_text, "field 'b_text'", TextView.class);
    target.delta = Utils.findRequiredViewAsType(source, R.id.delta, "field 'delta'", TextView.class);
    // The result button has no field, only the setresult handler, so resultView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.result, "method 'setresult'");
    resultView = view;
    // DebouncingOnClickListener ignores a quick second tap, so one double tap does not run
    // setresult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setresult();
      }
    });
  }

  @Override
  public void unbind() {
    DialogWhResukt target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_min = null;
    target.reslist = null;
    target.close = null;
    target.main = null;
    target.name_pattern = null;
    target.teethtext = null;
    target.teeth_lin = null;
    target.zonname = null;
    target.data = null;
    target.color_zone = null;
    target.l_text = null;
    target.a_text = null;
    target.b_text = null;
    target.delta = null;

    // Listeners are removed so the views no longer reference the dialog through them.
    closeView.setOnClickListener(null);
    closeView = null;
    resultView.setOnClickListener(null);
    resultView = null;
  }
}
