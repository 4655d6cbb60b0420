/*
 * Wires DialogNeedClbrt's two buttons with debounced click listeners, exit to Ingnore and logout
 * to RepeatClr, keeping each view so unbind can detach its listener later. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.alvatra.toothcolor.activity.calibrate.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class DialogNeedClbrt_ViewBinding implements Unbinder {
    private DialogNeedClbrt target;

    private View view2131296693;

    private View view2131296952;

    /**
     * Searches the dialog window's decor view, so setContentView must have run before this
     * constructor.
     */
    public DialogNeedClbrt_ViewBinding(DialogNeedClbrt target) {
        this(target, target.getWindow().getDecorView());
    }

    public DialogNeedClbrt_ViewBinding(final DialogNeedClbrt target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exit, "method 'Ingnore'");
        view2131296693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Ingnore(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'RepeatClr'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.RepeatClr(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogNeedClbrt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before detaching makes any later unbind fail at the check above.
        this.target = null;

        view2131296693.setOnClickListener(null);
        view2131296693 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
    }
}
