/*
 * Links Dialog_Error_Lstr's title and message text views and sends clicks on its OK button to
 * Onok_button; unbind undoes these links. The one-argument constructor searches the dialog
 * window's decor view, so it only works once the content view is set. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.alvatra.toothcolor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class Dialog_Error_Lstr_ViewBinding implements Unbinder {
  private Dialog_Error_Lstr target;

  /**
   * Keeps the OK button so that unbind can remove the click listener attached to it.
   */
  private View view7f090354;

  public Dialog_Error_Lstr_ViewBinding(Dialog_Error_Lstr target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Error_Lstr_ViewBinding(final Dialog_Error_Lstr target, View source) {
    this.target = target;

    View view;
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.maintxt = Utils.findRequiredViewAsType(source, R.id.maintxt, "field 'maintxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'Onok_button'");
    view7f090354 = view;
    // ButterKnife's debouncing listener drops a click that arrives straight after another, so a
    // quick double tap does not run the sign-out twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onok_button(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Error_Lstr target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind trips the check above.
    this.target = null;

    target.textView29 = null;
    target.maintxt = null;

    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
