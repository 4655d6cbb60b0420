/*
 * Binds the views of an SmsActivity layout to its fields with Butter Knife helpers, and wires two
 * click handlers: sms_send calls onsms_send and bott_line calls onReseFnt. The constructor looks
 * up each id under a root view and stores the result straight into the activity's fields. unbind
 * reverses this by nulling those fields and detaching both click listeners. It may be called at
 * most once, since a second call throws.
 */
package com.alvatra.toothcolor.activity.registry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class SmsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and treats a null here as the sign that the bindings
   * are already cleared.
   */
  private SmsActivity target;

  /**
   * Kept so unbind can remove the click listener set on sms_send.
   */
  private View view7f090401;

  /**
   * Kept so unbind can remove the click listener set on bott_line.
   */
  private View view7f0900d3;

  public SmsActivity_ViewBinding(SmsActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SmsActivity_ViewBinding(final SmsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, or if a typed lookup finds a
    // view of another type, so a layout that drops one of these ids fails here at bind time.
    target.imggif = Utils.findRequiredViewAsType(source, R.id.imggif, "field 'imggif'", ImageView.class);
    target.sms_linear = Utils.findRequiredViewAsType(source, R.id.sms_linear, "field 'sms_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sms_send, "field 'sms_send' and method 'onsms_send'");
    target.sms_send = Utils.castView(view, R.id.sms_send, "field 'sms_send'", Button.class);
    view7f090401 = view;
    // The debouncing listener collapses rapid repeat clicks into a single call of onsms_send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsms_send();
      }
    });
    target.number_1 = Utils.findRequiredViewAsType(source, R.id.number_1, "field 'number_1'", EditText.class);
    target.number_2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'number_2'", EditText.class);
    target.number_3 = Utils.findRequiredViewAsType(source, R.id.number_3, "field 'number_3'", EditText.class);
    target.number_4 = Utils.findRequiredViewAsType(source, R.id.number_4, "field 'number_4'", EditText.class);
    target.number_5 = Utils.findRequiredViewAsType(source, R.id.number_5, "field 'number_5'", EditText.class);
    target.number_6 = Utils.findRequiredViewAsType(source, R.id.number_6, "field 'number_6'", EditText.class);
    target.tel_text = Utils.findRequiredViewAsType(source, R.id.tel_text, "field 'tel_text'", TextView.class);
    target.textView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'textView49'", TextView.class);
    target.textView26 = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'textView26'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bott_line, "field 'bott_line' and method 'onReseFnt'");
    target.bott_line = Utils.castView(view, R.id.bott_line, "field 'bott_line'", LinearLayout.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReseFnt();
      }
    });
  }

  @Override
  public void unbind() {
    SmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imggif = null;
    target.sms_linear = null;
    target.sms_send = null;
    target.number_1 = null;
    target.number_2 = null;
    target.number_3 = null;
    target.number_4 = null;
    target.number_5 = null;
    target.number_6 = null;
    target.tel_text = null;
    target.textView49 = null;
    target.textView26 = null;
    target.bott_line = null;

    // Listeners are detached so these views no longer call back into the released activity.
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
