/*
 * Connects ShareActivity to its layout. It looks up six views in the window's decor view and
 * stores them on the activity's fields, then wires the back, new-email, panel-toggle and edit
 * buttons to back, share_new_emal, botm and Edit2 through debouncing listeners. The button views
 * are kept here only so unbind can detach their listeners.
 */
package com.alvatra.toothcolor.activity.share_;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View backView;

  private View shareNewEmailView;

  private View botmView;

  private View edit2View;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no explicit root, the views are searched in the activity window's decor view, which
    // holds the content set by setContentView, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or the view has a different type, and
    // names the field in the message.
    target.pac_list = Utils.findRequiredViewAsType(source, R.id.pac_list, "field 'pac_list'", RecyclerView.class);
    target.radio_lin = Utils.findRequiredViewAsType(source, R.id.radio_lin, "field 'radio_lin'", LinearLayout.class);
    target.imageView17 = Utils.findRequiredViewAsType(source, R.id.imageView17, "field 'imageView17'", ImageView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    // The layout id cc goes into the field radio_cc, which ShareActivity reads to choose between
    // CC and BCC.
    target.radio_cc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'radio_cc'", RadioButton.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_new_emal, "method 'share_new_emal'");
    shareNewEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_new_emal();
      }
    });
    view = Utils.findRequiredView(source, R.id.botm, "method 'botm'");
    botmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botm();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2, "method 'Edit2'");
    edit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Edit2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pac_list = null;
    target.radio_lin = null;
    target.imageView17 = null;
    target.switch1 = null;
    target.radio_cc = null;
    target.menu = null;

    // Detaching the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    backView.setOnClickListener(null);
    backView = null;
    shareNewEmailView.setOnClickListener(null);
    shareNewEmailView = null;
    botmView.setOnClickListener(null);
    botmView = null;
    edit2View.setOnClickListener(null);
    edit2View = null;
  }
}
