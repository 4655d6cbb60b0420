/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on six views
 * to its handler methods through ButterKnife's debouncing listener. The constructor must run after
 * the layout is set, since each lookup fails if its view is absent. unbind reverses the work: it
 * nulls the fields and detaches every listener, and it may run only once.
 */
package com.alvatra.toothcolor.activity.patien_list_res;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class PatientListResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private PatientListResultActivity target;

    /**
     * Each of these fields keeps a clickable view so unbind can remove its listener. The back and
     * img_bk2 views are held only here, not in fields of the activity.
     */
    private View view7f0800fa;
    private View view7f0800f9;
    private View view7f080127;
    private View view7f0800a6;
    private View view7f080197;
    private View view7f080198;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public PatientListResultActivity_ViewBinding(PatientListResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatientListResultActivity_ViewBinding(final PatientListResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, and
        // castView checks the view's type before it is stored.
        view = Utils.findRequiredView(source, R.id.pat_name, "field 'pat_name' and method 'onBack'");
        target.pat_name = Utils.castView(view, R.id.pat_name, "field 'pat_name'", TextView.class);
        view7f0800fa = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bk, "field 'img_bk' and method 'onimg_bk'");
        target.img_bk = Utils.castView(view, R.id.img_bk, "field 'img_bk'", ImageView.class);
        view7f0800f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onimg_bk();
            }
        });
        // Views with no click handler are found and cast in one step.
        target.res_list = Utils.findRequiredViewAsType(source, R.id.res_list, "field 'res_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'menu'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        view7f080127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menu();
            }
        });
        target.lin_no_patient = Utils.findRequiredViewAsType(source, R.id.lin_no_patient, "field 'lin_no_patient'", FrameLayout.class);
        target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
        target.imggif = Utils.findRequiredViewAsType(source, R.id.imggif, "field 'imggif'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.new_analisis, "field 'new_analisis' and method 'OnNnew_analisis'");
        target.new_analisis = Utils.castView(view, R.id.new_analisis, "field 'new_analisis'", Button.class);
        view7f0800a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnNnew_analisis();
            }
        });
        // No activity field holds this view; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view7f080197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bk2, "method 'img_bk2'");
        view7f080198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_bk2();
            }
        });
    }

    @Override
    public void unbind() {
        PatientListResultActivity target = this.target;
        // A second call fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pat_name = null;
        target.img_bk = null;
        target.res_list = null;
        target.menu = null;
        target.lin_no_patient = null;
        target.scroller = null;
        target.imggif = null;
        target.new_analisis = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, which
        // hold a reference to the activity.
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
        view7f0800f9.setOnClickListener(null);
        view7f0800f9 = null;
        view7f080127.setOnClickListener(null);
        view7f080127 = null;
        view7f0800a6.setOnClickListener(null);
        view7f0800a6 = null;
        view7f080197.setOnClickListener(null);
        view7f080197 = null;
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
    }
}
