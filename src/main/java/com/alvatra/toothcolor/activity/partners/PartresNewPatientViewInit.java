/*
 * Helpers for a form with first name, last name and email. init sets each field's hint through
 * ViewUtil and adds a focus listener, EditNotNull marks fields that fail the checks, and
 * UnFocusAllFocus clears focus from all three.
 */
package com.alvatra.toothcolor.activity.partners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.ViewUtil;

public class PartresNewPatientViewInit {

    EditText first_name, last_name,email;
    Context ctx;

    public PartresNewPatientViewInit(Context ctx, EditText first_name, EditText last_name, EditText email) {
        this.email=email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.ctx = ctx;
    }

    /**
     * Marks each failing field through ViewUtil.ViewErrorEdtxt and returns nothing. A
     * one-character name such as "A" is marked, while "Al" passes.
     */
    public void EditNotNull() {
        if (first_name.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(first_name);
        }
        if (last_name.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(last_name);
        }
        if (!ViewUtil.isValidEmail(email.getText().toString())) {

            ViewUtil.ViewErrorEdtxt(email);
        }

    }

    public void inputFocus(EditText view) {
        // Both gaining and losing focus reset the field to the editext background.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                view.setBackgroundResource(R.drawable.editext);
            }
        });
    }

    public void init()
    {
        ViewUtil.EdTxt_VisRightHint(email, ctx);
        inputFocus(email);
        ViewUtil.EdTxt_VisRightHint(first_name, ctx);
        inputFocus(first_name);
        ViewUtil.EdTxt_VisRightHint(last_name, ctx);
        inputFocus(last_name);


    }
    public void UnFocusAllFocus()
    {
        first_name.clearFocus();
        last_name.clearFocus();
        email.clearFocus();




    }
}
