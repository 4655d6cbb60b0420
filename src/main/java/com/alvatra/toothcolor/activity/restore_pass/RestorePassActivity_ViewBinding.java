/*
 * Binds the restore-password screen's phone field, hint text, country-code picker and animation
 * image onto a RestorePassActivity. Taps on the send and sign-up views go to its send and
 * sign_up_text methods. unbind nulls the four fields, detaches both listeners, and throws if
 * called a second time.
 */
package com.alvatra.toothcolor.activity.restore_pass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

public class RestorePassActivity_ViewBinding implements Unbinder {
    private RestorePassActivity target;
    private View sendView;
    private View signUpTextView;

    /**
     * Looks up views under the window's decor view, so the layout must be set first, as onCreate
     * does before ButterKnife.bind.
     */
    public RestorePassActivity_ViewBinding(RestorePassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RestorePassActivity_ViewBinding(final RestorePassActivity target, View source) {
        this.target = target;

        View view;
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", EditText.class);
        target.tel_hint = Utils.findRequiredViewAsType(source, R.id.tel_hint, "field 'tel_hint'", TextView.class);
        target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
        target.imggif = Utils.findRequiredViewAsType(source, R.id.imggif, "field 'imggif'", ImageView.class);
        // The click views have no activity field; they are kept here only so unbind can remove
        // their listeners.
        view = Utils.findRequiredView(source, R.id.send, "method 'send'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_text, "method 'sign_up_text'");
        signUpTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sign_up_text();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first turns a repeated unbind into an IllegalStateException.
        RestorePassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.login = null;
        target.tel_hint = null;
        target.ccp = null;
        target.imggif = null;

        sendView.setOnClickListener(null);
        sendView = null;
        signUpTextView.setOnClickListener(null);
        signUpTextView = null;
    }
}
