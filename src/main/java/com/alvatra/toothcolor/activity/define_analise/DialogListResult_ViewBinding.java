/*
 * Connects a DialogListResult to the views of its layout: each bound field receives the view with
 * its id, and the close and result buttons get click listeners that call setClose and setresult.
 * unbind reverses this by nulling the fields and removing both listeners, and it may run only once
 * per binding.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogListResult_ViewBinding implements Unbinder {
  private DialogListResult target;

  /**
   * Button views kept only so that unbind can remove their listeners.
   */
  private View view7f090126;

  private View view7f0903aa;

  /**
   * Uses the dialog window's decor view as the root, so it must run after setContentView; onCreate
   * calls ButterKnife.bind in that order.
   */
  @UiThread
  public DialogListResult_ViewBinding(DialogListResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogListResult_ViewBinding(final DialogListResult target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so every listed id must exist in the layout.
    target.list_min = Utils.findRequiredViewAsType(source, R.id.list_min, "field 'list_min'", RecyclerView.class);
    target.reslist = Utils.findRequiredViewAsType(source, R.id.reslist, "field 'reslist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'setClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    view7f090126 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // setClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.name_pattern = Utils.findRequiredViewAsType(source, R.id.name_pattern, "field 'name_pattern'", TextView.class);
    target.teethtext = Utils.findRequiredViewAsType(source, R.id.teethtext, "field 'teethtext'", TextView.class);
    target.zonname = Utils.findRequiredViewAsType(source, R.id.zonname, "field 'zonname'", EditText.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", LinearLayout.class);
    target.color_zone = Utils.findRequiredViewAsType(source, R.id.color_zone, "field 'color_zone'", FrameLayout.class);
    target.l_text = Utils.findRequiredViewAsType(source, R.id.l_text, "field 'l_text'", TextView.class);
    target.a_text = Utils.findRequiredViewAsType(source, R.id.a_text, "field 'a_text'", TextView.class);
    target.b_text = Utils.findRequiredViewAsType(source, R.id.b_text, "field 'b_text'", TextView.class);
    target.delta = Utils.findRequiredViewAsType(source, R.id.delta, "field 'delta'", TextView.class);
    // The result button has no field; it is looked up only so setresult can be attached.
    view = Utils.findRequiredView(source, R.id.result, "method 'setresult'");
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setresult();
      }
    });
  }

  /**
   * target is cleared on the first call, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogListResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_min = null;
    target.reslist = null;
    target.close = null;
    target.main = null;
    target.name_pattern = null;
    target.teethtext = null;
    target.zonname = null;
    target.data = null;
    target.color_zone = null;
    target.l_text = null;
    target.a_text = null;
    target.b_text = null;
    target.delta = null;

    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
  }
}
