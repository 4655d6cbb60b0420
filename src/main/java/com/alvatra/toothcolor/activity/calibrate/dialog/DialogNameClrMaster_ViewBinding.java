/*
 * Binds DialogNameClrMaster's views: it finds the number EditText and gives the next button a
 * debounced click listener that calls Ingnore. unbind clears the field and detaches the listener,
 * and a second unbind throws IllegalStateException because the target is already null. The
 * one-argument constructor searches the dialog window's decor view, so the content view must be
 * set before binding.
 */
package com.alvatra.toothcolor.activity.calibrate.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogNameClrMaster_ViewBinding implements Unbinder {
    private DialogNameClrMaster target;

    private View view2131297082;

    public DialogNameClrMaster_ViewBinding(DialogNameClrMaster target) {
        this(target, target.getWindow().getDecorView());
    }

    public DialogNameClrMaster_ViewBinding(final DialogNameClrMaster target, View source) {
        this.target = target;

        View view;
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'Ingnore'");
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Ingnore(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogNameClrMaster target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;

        view2131297082.setOnClickListener(null);
        view2131297082 = null;
    }
}
