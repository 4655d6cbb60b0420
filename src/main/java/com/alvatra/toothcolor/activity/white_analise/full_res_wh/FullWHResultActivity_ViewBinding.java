/*
 * Wires a FullWHResultActivity to its layout. It finds each required view by id, casts it to the
 * expected widget type and stores it in the activity's fields. It also attaches debouncing click
 * listeners that call the matching activity method for share, add_analise, id_text_anls, menu and
 * img_bk. The five view fields keep the clicked views so unbind can later detach their listeners.
 * The binding must be built once the activity's views exist, and unbind may run only once: it
 * clears the activity's fields and then the listeners.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class FullWHResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private FullWHResultActivity target;

    /**
     * Holds the share button only so unbind can remove its click listener. The next four fields do
     * the same for add_analise, id_text_anls, menu and img_bk, in that order.
     */
    private View view7f0903eb;
    private View view7f090095;
    private View view7f090206;
    private View view7f0902ef;
    private View view7f090255;

    /**
     * Binds against the window's decor view, so ids are looked up across the whole activity
     * window.
     */
    public FullWHResultActivity_ViewBinding(FullWHResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested type.
     * A layout change that drops or retypes one of these views therefore fails here rather than
     * later with a null field.
     */
    public FullWHResultActivity_ViewBinding(final FullWHResultActivity target, View source) {
        this.target = target;

        View view;
        target.name_procedure = Utils.findRequiredViewAsType(source, R.id.name_procedure, "field 'name_procedure'", EditText.class);
        target.diagnosis = Utils.findRequiredViewAsType(source, R.id.diagnosis, "field 'diagnosis'", EditText.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
        // One lookup serves both the share field and its click handler. The cast is checked as a
        // separate step so that its error message names the field.
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'sharee'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", Button.class);
        view7f0903eb = view;
        // The listener captures the final target, so clicks keep reaching the activity until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharee();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_analise, "field 'add_analise' and method 'add_analise'");
        target.add_analise = Utils.castView(view, R.id.add_analise, "field 'add_analise'", Button.class);
        view7f090095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_analise();
            }
        });
        target.fotoviewlist = Utils.findRequiredViewAsType(source, R.id.fotoviewlist, "field 'fotoviewlist'", RecyclerView.class);
        target.res_list_text = Utils.findRequiredViewAsType(source, R.id.res_list_text, "field 'res_list_text'", RecyclerView.class);
        target.gum_list_text = Utils.findRequiredViewAsType(source, R.id.gum_list_text, "field 'gum_list_text'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_text_anls, "field 'id_text_anls' and method 'id_text_anls'");
        target.id_text_anls = Utils.castView(view, R.id.id_text_anls, "field 'id_text_anls'", TextView.class);
        view7f090206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.id_text_anls();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'menu'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        view7f0902ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menu();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bk, "field 'img_bk' and method 'img_bk'");
        target.img_bk = Utils.castView(view, R.id.img_bk, "field 'img_bk'", ImageView.class);
        view7f090255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_bk();
            }
        });
    }

    /**
     * Clears the activity's fields before detaching listeners. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        FullWHResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name_procedure = null;
        target.diagnosis = null;
        target.notes = null;
        target.share = null;
        target.add_analise = null;
        target.fotoviewlist = null;
        target.res_list_text = null;
        target.gum_list_text = null;
        target.id_text_anls = null;
        target.menu = null;
        target.img_bk = null;

        // Listeners are removed so the views no longer reference the anonymous classes that
        // capture the activity.
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
        view7f090255.setOnClickListener(null);
        view7f090255 = null;
    }
}
