/*
 * Connects PartnersActivity to its layout. Each annotated field is filled by looking up its id
 * under the source view, and five views plus the back button get click listeners that call the
 * matching activity method. The views that carry listeners are also kept in their own fields, so
 * unbind can detach those listeners after clearing every bound field on the activity.
 */
package com.alvatra.toothcolor.activity.partners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class PartnersActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    private PartnersActivity target;

    private View view2131296410;

    private View view2131296551;

    private View view2131296707;

    private View view2131296849;

    private View view2131297619;

    private View view2131296445;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * window.
     */
    public PartnersActivity_ViewBinding(PartnersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartnersActivity_ViewBinding(final PartnersActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is missing or the view has
        // the wrong type.
        target.imggif = Utils.findRequiredViewAsType(source, R.id.imggif, "field 'imggif'", ImageView.class);
        target.lin_no_patient = Utils.findRequiredViewAsType(source, R.id.lin_no_patient, "field 'lin_no_patient'", FrameLayout.class);
        target.lin_patient = Utils.findRequiredViewAsType(source, R.id.lin_patient, "field 'lin_patient'", FrameLayout.class);
        target.pac_list = Utils.findRequiredViewAsType(source, R.id.pac_list, "field 'pac_list'", RecyclerView.class);
        // A view that also gets a click handler is found as a plain View first, stored in a view
        // field for unbind and then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.img_add_button, "field 'img_add_button' and method 'AddPartner'");
        target.img_add_button = Utils.castView(view, R.id.img_add_button, "field 'img_add_button'", ImageView.class);
        view2131296849 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
        // handled the previous one, so a fast double tap calls AddPartner once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AddPartner();
            }
        });
        view = Utils.findRequiredView(source, R.id.trash, "field 'trash' and method 'trash'");
        target.trash = Utils.castView(view, R.id.trash, "field 'trash'", ImageView.class);
        view2131297619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.trash();
            }
        });
        target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_patt, "field 'add_patt' and method 'add_patt'");
        target.add_patt = Utils.castView(view, R.id.add_patt, "field 'add_patt'", Button.class);
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_patt();
            }
        });
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
        target.findlinear = Utils.findRequiredViewAsType(source, R.id.findlinear, "field 'findlinear'", FrameLayout.class);
        target.results = Utils.findRequiredViewAsType(source, R.id.results, "field 'results'", TextView.class);
        view = Utils.findRequiredView(source, R.id.find, "field 'find' and method 'find'");
        target.find = Utils.castView(view, R.id.find, "field 'find'", ImageView.class);
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.find();
            }
        });
        view = Utils.findRequiredView(source, R.id.closefind, "field 'closefind' and method 'closefind'");
        target.closefind = Utils.castView(view, R.id.closefind, "field 'closefind'", FrameLayout.class);
        view2131296551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closefind();
            }
        });
        target.find_edit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'find_edit'", EditText.class);
        // The back view has no field on the activity. It is found only to attach back(), and
        // unbind detaches it through its view field.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        PartnersActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.imggif = null;
        target.lin_no_patient = null;
        target.lin_patient = null;
        target.pac_list = null;
        target.img_add_button = null;
        target.trash = null;
        target.textView31 = null;
        target.add_patt = null;
        target.menu = null;
        target.findlinear = null;
        target.results = null;
        target.find = null;
        target.closefind = null;
        target.find_edit = null;

        // Each stored view loses its listener, so it no longer calls into the activity.
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131297619.setOnClickListener(null);
        view2131297619 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
        view2131296551.setOnClickListener(null);
        view2131296551 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
    }
}
