/*
 * Binds the result screen's views and click handlers onto a ResultViewActivity. It looks up each
 * view by resource id under a root view, stores it in the activity's fields, and routes clicks to
 * the activity's handler methods. The constructor does every lookup at once, so each id must exist
 * in the layout by the time it runs. Clickable views are also kept in this object's own fields, so
 * unbind can later detach their listeners and drop every reference to the activity and its views.
 * unbind may run only once.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.view.NonscrollRecylerview;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and call unbind
 * when its views go away.
 */
public class ResultViewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ResultViewActivity target;
    /**
     * Holds the clickable views apart from the activity's fields, so their listeners can still be
     * removed after unbind nulls those fields.
     */
    private View imgBkView;
    private View menuView;
    private View idTextAnlsView;
    private View saveView;
    private View editView;
    private View editSaveView;
    private View share2View;
    private View shareView;
    private View backlView;
    private View edit2View;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs or the required lookups fail.
     */
    public ResultViewActivity_ViewBinding(ResultViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultViewActivity_ViewBinding(final ResultViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting the description text when the id
        // is absent, so a layout missing any of these views fails here instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.img_bk, "field 'img_bk' and method 'onimg_bk'");
        // castView checks the found view against ImageView and throws with the field name if the
        // layout declares another type.
        target.img_bk = Utils.castView(view, R.id.img_bk, "field 'img_bk'", ImageView.class);
        imgBkView = view;
        // The debouncing listener drops a further click that arrives before the main thread has
        // handled the previous one, so a quick double tap calls onimg_bk once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onimg_bk();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'menu'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menu();
            }
        });
        // Views with no click handler are found and type-checked in one call and need no local
        // reference, since unbind has no listener to remove from them.
        target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", PhotoView.class);
        target.datetext = Utils.findRequiredViewAsType(source, R.id.datetext, "field 'datetext'", TextView.class);
        // Taps on the id_text_anls text call onBack, not a method named after that view.
        view = Utils.findRequiredView(source, R.id.id_text_anls, "field 'id_text_anls' and method 'onBack'");
        target.id_text_anls = Utils.castView(view, R.id.id_text_anls, "field 'id_text_anls'", TextView.class);
        idTextAnlsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.buttons1 = Utils.findRequiredViewAsType(source, R.id.buttons1, "field 'buttons1'", LinearLayout.class);
        target.buttons2 = Utils.findRequiredViewAsType(source, R.id.buttons2, "field 'buttons2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveResult'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveResult();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'Edit'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", Button.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Edit();
            }
        });
        target.editframe = Utils.findRequiredViewAsType(source, R.id.editframe, "field 'editframe'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_save, "field 'edit_save' and method 'edit_save'");
        target.edit_save = Utils.castView(view, R.id.edit_save, "field 'edit_save'", Button.class);
        editSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit_save();
            }
        });
        view = Utils.findRequiredView(source, R.id.share2, "field 'share2' and method 'Share2'");
        target.share2 = Utils.castView(view, R.id.share2, "field 'share2'", Button.class);
        share2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Share2();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'Share'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", Button.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Share();
            }
        });
        target.tott = Utils.findRequiredViewAsType(source, R.id.tott, "field 'tott'", TextView.class);
        // list_res only has to be a RecyclerView, while img_list below must be the app's
        // NonscrollRecylerview subclass; a layout using a different class fails the cast.
        target.list_res = Utils.findRequiredViewAsType(source, R.id.list_res, "field 'list_res'", RecyclerView.class);
        target.name_procedure = Utils.findRequiredViewAsType(source, R.id.name_procedure, "field 'name_procedure'", EditText.class);
        target.name_diagnosis = Utils.findRequiredViewAsType(source, R.id.name_diagnosis, "field 'name_diagnosis'", EditText.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
        target.img_list = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'img_list'", NonscrollRecylerview.class);
        target.editframe2 = Utils.findRequiredViewAsType(source, R.id.editframe2, "field 'editframe2'", FrameLayout.class);
        target.reslint = Utils.findRequiredViewAsType(source, R.id.reslint, "field 'reslint'", LinearLayout.class);
        // backl and edit2 get only a click listener and no activity field, so the activity cannot
        // reach these views through this binding.
        view = Utils.findRequiredView(source, R.id.backl, "method 'backl'");
        backlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backl();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit2, "method 'Edit2'");
        edit2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Edit2();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind call hit the
        // null check and throw instead of running twice.
        ResultViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even while the activity
        // object stays alive.
        target.img_bk = null;
        target.menu = null;
        target.img_result = null;
        target.datetext = null;
        target.id_text_anls = null;
        target.buttons1 = null;
        target.buttons2 = null;
        target.save = null;
        target.edit = null;
        target.editframe = null;
        target.edit_save = null;
        target.share2 = null;
        target.share = null;
        target.tott = null;
        target.list_res = null;
        target.name_procedure = null;
        target.name_diagnosis = null;
        target.notes = null;
        target.img_list = null;
        target.editframe2 = null;
        target.reslint = null;

        // Each listener is an anonymous class that captures the activity, so removing it breaks
        // the link from the view back to the activity.
        imgBkView.setOnClickListener(null);
        imgBkView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        idTextAnlsView.setOnClickListener(null);
        idTextAnlsView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        editView.setOnClickListener(null);
        editView = null;
        editSaveView.setOnClickListener(null);
        editSaveView = null;
        share2View.setOnClickListener(null);
        share2View = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backlView.setOnClickListener(null);
        backlView = null;
        edit2View.setOnClickListener(null);
        edit2View = null;
    }
}
