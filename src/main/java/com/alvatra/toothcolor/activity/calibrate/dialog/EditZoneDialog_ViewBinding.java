/*
 * Binds EditZoneDialog's views: it finds the title, the name field, the three Lab fields and the
 * two radio buttons by id, checking each one's type, then gives save and cancel debounced click
 * listeners that call OnCreatePasp and OnCancel. unbind nulls every bound field and detaches both
 * listeners, and a second unbind throws IllegalStateException. The dialog reads these fields in
 * onCreate right after binding, so binding has to finish first.
 */
package com.alvatra.toothcolor.activity.calibrate.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class EditZoneDialog_ViewBinding implements Unbinder {
    private EditZoneDialog target;

    private View view2131297222;

    private View view2131296493;

    /**
     * Uses the window's decor view as the root, so the content view must be set first, as onCreate
     * does before binding.
     */
    public EditZoneDialog_ViewBinding(EditZoneDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditZoneDialog_ViewBinding(final EditZoneDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.name_pattern_zone = Utils.findRequiredViewAsType(source, R.id.name_pattern_zone, "field 'name_pattern_zone'", TextView.class);
        target.zonename = Utils.findRequiredViewAsType(source, R.id.zonename, "field 'zonename'", EditText.class);
        target.edit_l = Utils.findRequiredViewAsType(source, R.id.edit_l, "field 'edit_l'", EditText.class);
        target.edit_a = Utils.findRequiredViewAsType(source, R.id.edit_a, "field 'edit_a'", EditText.class);
        target.edit_b = Utils.findRequiredViewAsType(source, R.id.edit_b, "field 'edit_b'", EditText.class);
        target.chooser_dfn = Utils.findRequiredViewAsType(source, R.id.chooser_dfn, "field 'chooser_dfn'", RadioButton.class);
        target.chooser_wh = Utils.findRequiredViewAsType(source, R.id.chooser_wh, "field 'chooser_wh'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'OnCreatePasp'");
        view2131297222 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on save
        // does not run it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCreatePasp(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'OnCancel'");
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditZoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.name_pattern_zone = null;
        target.zonename = null;
        target.edit_l = null;
        target.edit_a = null;
        target.edit_b = null;
        target.chooser_dfn = null;
        target.chooser_wh = null;

        view2131297222.setOnClickListener(null);
        view2131297222 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
    }
}
