/*
 * Connects RegistryActivity's layout views to the activity's fields and attaches three click
 * listeners that call its methods. unbind() reverses both steps. The constructor looks up each
 * view by id under the source view. ButterKnife's Utils throws if an id is missing or the view has
 * the wrong type, and the message quotes the given field description. The three clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners after nulling
 * the activity's fields. Each binding can be unbound once; a second unbind() throws
 * IllegalStateException.
 */
package com.alvatra.toothcolor.activity.registry;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

public class RegistryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind() clears it, so a null value means the binding has already
     * been released.
     */
    private RegistryActivity target;

    /**
     * Keeps the login_text view so unbind can remove the click listener set on it.
     */
    private View view7f0902b7;

    /**
     * Keeps the text_politic view so unbind can remove its click listener.
     */
    private View view7f09050d;

    /**
     * Keeps the logbut view, which has a listener but no activity field, so unbind can still reach
     * it.
     */
    private View view7f0902b5;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The activity must have set its content view before this runs, or the required
     * lookups throw.
     */
    public RegistryActivity_ViewBinding(RegistryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns views straight into the activity's fields, so those fields must not be private.
     */
    public RegistryActivity_ViewBinding(final RegistryActivity target, View source) {
        this.target = target;

        target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
        target.tel_hint = Utils.findRequiredViewAsType(source, R.id.tel_hint, "field 'tel_hint'", TextView.class);
        target.tel2 = Utils.findRequiredViewAsType(source, R.id.tel2, "field 'tel2'", EditText.class);
        target.tel2_hint = Utils.findRequiredViewAsType(source, R.id.tel2_hint, "field 'tel2_hint'", TextView.class);
        target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
        target.last_name_hint = Utils.findRequiredViewAsType(source, R.id.last_name_hint, "field 'last_name_hint'", TextView.class);
        target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
        target.first_name_hint = Utils.findRequiredViewAsType(source, R.id.first_name_hint, "field 'first_name_hint'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.email_hint = Utils.findRequiredViewAsType(source, R.id.email_hint, "field 'email_hint'", TextView.class);
        target.clinic_name = Utils.findRequiredViewAsType(source, R.id.clinic_name, "field 'clinic_name'", EditText.class);
        target.clinic_hint = Utils.findRequiredViewAsType(source, R.id.clinic_hint, "field 'clinic_hint'", TextView.class);
        // One lookup serves both the field and the listener, so the description names the field
        // and the method, and a failure message covers both.
        View view = Utils.findRequiredView(source, R.id.login_text, "field 'login_text' and method 'Onlogin_text'");
        target.login_text = Utils.castView(view, R.id.login_text, "field 'login_text'", TextView.class);
        view7f0902b7 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a quick double tap runs Onlogin_text once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onlogin_text();
            }
        });
        target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
        target.ccp2 = Utils.findRequiredViewAsType(source, R.id.ccp2, "field 'ccp2'", CountryCodePicker.class);
        target.list_type_person = Utils.findRequiredViewAsType(source, R.id.list_type_person, "field 'list_type_person'", RecyclerView.class);
        target.politic = Utils.findRequiredViewAsType(source, R.id.politic, "field 'politic'", CheckBox.class);
        // Reuses the same local variable; the view7f09050d field keeps this view after the
        // variable is overwritten by the next lookup.
        view = Utils.findRequiredView(source, R.id.text_politic, "field 'text_politic' and method 'textp'");
        target.text_politic = Utils.castView(view, R.id.text_politic, "field 'text_politic'", TextView.class);
        view7f09050d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textp();
            }
        });
        target.lin_first_name = Utils.findRequiredViewAsType(source, R.id.lin_first_name, "field 'lin_first_name'", FrameLayout.class);
        target.lin_last_name = Utils.findRequiredViewAsType(source, R.id.lin_last_name, "field 'lin_last_name'", FrameLayout.class);
        target.lin_email_name = Utils.findRequiredViewAsType(source, R.id.lin_email_name, "field 'lin_email_name'", FrameLayout.class);
        target.lin_clinic = Utils.findRequiredViewAsType(source, R.id.lin_clinic, "field 'lin_clinic'", FrameLayout.class);
        target.ccp2_lin = Utils.findRequiredViewAsType(source, R.id.ccp2_lin, "field 'ccp2_lin'", LinearLayout.class);
        target.ccp_lin = Utils.findRequiredViewAsType(source, R.id.ccp_lin, "field 'ccp_lin'", LinearLayout.class);
        target.textView66 = Utils.findRequiredViewAsType(source, R.id.textView66, "field 'textView66'", TextView.class);
        target.textView67 = Utils.findRequiredViewAsType(source, R.id.textView67, "field 'textView67'", TextView.class);
        // Only looked up for its listener, so the description names just the method. OnLogin
        // receives the tapped view as its argument.
        view = Utils.findRequiredView(source, R.id.logbut, "method 'OnLogin'");
        view7f0902b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnLogin(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so the guard below and the field
        // clearing use the same reference.
        RegistryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tel = null;
        target.tel_hint = null;
        target.tel2 = null;
        target.tel2_hint = null;
        target.last_name = null;
        target.last_name_hint = null;
        target.first_name = null;
        target.first_name_hint = null;
        target.email = null;
        target.email_hint = null;
        target.clinic_name = null;
        target.clinic_hint = null;
        target.login_text = null;
        target.ccp = null;
        target.ccp2 = null;
        target.list_type_person = null;
        target.politic = null;
        target.text_politic = null;
        target.lin_first_name = null;
        target.lin_last_name = null;
        target.lin_email_name = null;
        target.lin_clinic = null;
        target.ccp2_lin = null;
        target.ccp_lin = null;
        target.textView66 = null;
        target.textView67 = null;

        // Removing the listeners stops the views from holding anonymous listeners that still point
        // at the activity after unbind.
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
        view7f09050d.setOnClickListener(null);
        view7f09050d = null;
        view7f0902b5.setOnClickListener(null);
        view7f0902b5 = null;
    }
}
