/*
 * Binds the result dialog's text fields, lists, image, web view and share button onto a
 * Result_Dialog. It looks up each view by id under a root view and fails at once if any view is
 * missing or has the wrong type. Only the share button gets a click handler, which calls the
 * dialog's Send method. unbind nulls every bound field, removes that one listener, and may be
 * called only once.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.view.NonscrollRecylerview;

public class Result_Dialog_ViewBinding implements Unbinder {
    private Result_Dialog target;
    private View shareView;

    /**
     * Searches from the dialog window's decor view, so the dialog's content must already be set
     * when this is called.
     */
    public Result_Dialog_ViewBinding(Result_Dialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public Result_Dialog_ViewBinding(final Result_Dialog target, View source) {
        this.target = target;

        View view;
        target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
        target.clinic_name = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'clinic_name'", TextView.class);
        target.name_patient = Utils.findRequiredViewAsType(source, R.id.name_patient, "field 'name_patient'", TextView.class);
        target.age_patient = Utils.findRequiredViewAsType(source, R.id.age_patient, "field 'age_patient'", TextView.class);
        target.pocedure_name = Utils.findRequiredViewAsType(source, R.id.pocedure_name, "field 'pocedure_name'", TextView.class);
        target.pocedure_date = Utils.findRequiredViewAsType(source, R.id.pocedure_date, "field 'pocedure_date'", TextView.class);
        target.diagnosis_name = Utils.findRequiredViewAsType(source, R.id.diagnosis_name, "field 'diagnosis_name'", TextView.class);
        target.teeth = Utils.findRequiredViewAsType(source, R.id.teeth, "field 'teeth'", TextView.class);
        target.textVie13 = Utils.findRequiredViewAsType(source, R.id.textVie13, "field 'textVie13'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        // listt can be any RecyclerView, while img_list must be the NonscrollRecylerview subclass
        // or the cast throws.
        target.listt = Utils.findRequiredViewAsType(source, R.id.listt, "field 'listt'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.share_lin = Utils.findRequiredViewAsType(source, R.id.share_lin, "field 'share_lin'", LinearLayout.class);
        target.img_list = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'img_list'", NonscrollRecylerview.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // The share id is wired to Send and kept only in shareView, with no dialog field, so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.share, "method 'Send'");
        shareView = view;
        // Debounced, so a second tap that arrives before the first has been handled on the main
        // thread does not call Send again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Send();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before clearing anything makes a repeated unbind throw
        // IllegalStateException.
        Result_Dialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doctor_name = null;
        target.clinic_name = null;
        target.name_patient = null;
        target.age_patient = null;
        target.pocedure_name = null;
        target.pocedure_date = null;
        target.diagnosis_name = null;
        target.teeth = null;
        target.textVie13 = null;
        target.comment = null;
        target.listt = null;
        target.img = null;
        target.share_lin = null;
        target.img_list = null;
        target.webview = null;

        // Removing the listener drops the captured reference from the share view back to the
        // dialog.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
