/*
 * Holds the form's text fields and their hint labels and applies shared input behaviour to them
 * through ViewUtil. init wires right-side hints, hint labels and a focus listener. EditNotNull
 * flags fields that are too short, and UnFocusAllFocus drops focus before a check. The constructor
 * only stores references, so no view is touched until init is called.
 */
package com.alvatra.toothcolor.activity.registry;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.ViewUtil;

public class RegViewInit {

    EditText pass;
    TextView pass_hint;
    EditText tel;
    TextView tel_hint;
    EditText license;
    TextView license_hint;
    EditText first_name;
    TextView first_name_hint;
    EditText last_name;
    TextView last_name_hint;
    EditText tel2;
    TextView tel2_hint;
    Context ctx;

    public RegViewInit(Context ctx,
                       EditText pass,
                       EditText tel,
                       EditText license,
                       EditText first_name,
                       EditText last_name,
                       TextView pass_hint,
                       TextView tel_hint,
                       TextView license_hint,
                       TextView first_name_hint,
                       TextView last_name_hint,
                       EditText tel2,
                       TextView tel2_hint
    ) {
        this.pass = pass;
        this.tel = tel;
        this.license = license;
        this.first_name = first_name;
        this.last_name = last_name;
        this.tel2 = tel2;
        this.tel2_hint = tel2_hint;

        this.pass_hint = pass_hint;
        this.tel_hint = tel_hint;
        this.license_hint = license_hint;
        this.first_name_hint = first_name_hint;
        this.last_name_hint = last_name_hint;


        this.ctx = ctx;

    }

    /**
     * tel and tel2 get only the right-hint setup, with no hint label and no focus listener; the
     * other four fields get all three steps.
     */
    public void init() {
        ViewUtil.EdTxt_VisRightHint(pass, ctx);
        ViewUtil.TxtView_To_Hint(pass,pass_hint);
        inputFocus(pass);

        ViewUtil.EdTxt_VisRightHint(tel, ctx);
        ViewUtil.EdTxt_VisRightHint(tel2, ctx);

        ViewUtil.EdTxt_VisRightHint(license, ctx);
        ViewUtil.TxtView_To_Hint(license, license_hint);
        inputFocus(license);

        ViewUtil.EdTxt_VisRightHint(first_name, ctx);
        ViewUtil.TxtView_To_Hint(first_name, first_name_hint);
        inputFocus(first_name);

        ViewUtil.EdTxt_VisRightHint(last_name, ctx);
        ViewUtil.TxtView_To_Hint(last_name, last_name_hint);
        inputFocus(last_name);

    }


    /**
     * Checks lengths without trimming, so spaces count: pass, first_name and last_name need at
     * least 2 characters and license at least 3. It only marks failing fields through ViewUtil and
     * returns nothing, so callers must run their own checks to block progress. tel and tel2 are
     * not checked here.
     */
    public void EditNotNull() {
        if (pass.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(pass);
        }
        if (license.getText().length() < 3) {
            ViewUtil.ViewErrorEdtxt(license);
        }
        if (first_name.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(first_name);
        }
        if (last_name.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(last_name);
        }

    }


    /**
     * The listener fires on both gaining and losing focus, and each time it sets the editext
     * drawable as the background, replacing whatever background the field had before.
     */
    public void inputFocus(EditText view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                view.setBackgroundResource(R.drawable.editext);
            }
        });
    }

    /**
     * Clears focus from the four fields that EditNotNull checks; tel and tel2 keep theirs.
     */
    public void UnFocusAllFocus() {
        pass.clearFocus();
        license.clearFocus();
        first_name.clearFocus();
        last_name.clearFocus();

    }


}
