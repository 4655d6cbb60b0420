/*
 * Binds the views and click handlers of OrLongTypeAnlsActivity2 for ButterKnife.bind. The
 * constructor looks up each view by id and assigns it to the activity's fields, then routes clicks
 * on next and backlin to the matching methods. unbind reverses this and may run only once.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class OrLongTypeAnlsActivity2_ViewBinding implements Unbinder {
    private OrLongTypeAnlsActivity2 target;

    private View viewNext;
    private View viewBacklin;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    public OrLongTypeAnlsActivity2_ViewBinding(OrLongTypeAnlsActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrLongTypeAnlsActivity2_ViewBinding(final OrLongTypeAnlsActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, so the layout
        // must contain every bound id.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.radio_type = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radio_type'", RadioGroup.class);
        target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
        target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.expr_clbrt = Utils.findRequiredViewAsType(source, R.id.expr_clbrt, "field 'expr_clbrt'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        viewNext = view;
        // DebouncingOnClickListener drops repeated rapid clicks, so one tap starts only one
        // CheckColorMaster call.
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
        OrLongTypeAnlsActivity2 target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.number = null;
        target.radio_type = null;
        target.radio1 = null;
        target.radio2 = null;
        target.img3 = null;
        target.expr_clbrt = null;


        // Removing the listeners drops the anonymous handlers that capture the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBacklin.setOnClickListener(null);
        viewBacklin = null;
    }
}
