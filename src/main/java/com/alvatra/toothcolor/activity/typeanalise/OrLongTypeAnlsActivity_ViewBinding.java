/*
 * Binds the views and click handlers of OrLongTypeAnlsActivity for ButterKnife.bind. Views are
 * looked up by id under a root view and written to the activity's fields, and clicks on next and
 * backlin are forwarded to its methods. It also stores the next button itself in the activity's
 * Button field. unbind clears fields and listeners and may run only once.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class OrLongTypeAnlsActivity_ViewBinding implements Unbinder {
    private OrLongTypeAnlsActivity target;

    private View viewNext;
    private View viewBacklin;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    public OrLongTypeAnlsActivity_ViewBinding(OrLongTypeAnlsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrLongTypeAnlsActivity_ViewBinding(final OrLongTypeAnlsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.expr_clbrt = Utils.findRequiredViewAsType(source, R.id.expr_clbrt, "field 'expr_clbrt'", CheckBox.class);
        target.radio_type = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radio_type'", RadioGroup.class);
        target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
        target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        View view;
        // The same view serves both the next field and the click handler; castView checks that it
        // is a Button before assigning it.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        viewNext = view;
        // DebouncingOnClickListener drops repeated rapid clicks, so a double tap does not start
        // two checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.backlin, "method 'backlin'");
        viewBacklin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backlin();
            }
        });
    }

    @Override
    public void unbind() {
        OrLongTypeAnlsActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.number = null;
        target.expr_clbrt = null;
        target.radio_type = null;
        target.radio1 = null;
        target.radio2 = null;
        target.img3 = null;
        // The next field is cleared too, unlike in the second variant, since only this activity
        // keeps the button.
        target.next = null;

        // Listeners are removed before the views are released, so no handler still holds the
        // activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBacklin.setOnClickListener(null);
        viewBacklin = null;
    }
}
