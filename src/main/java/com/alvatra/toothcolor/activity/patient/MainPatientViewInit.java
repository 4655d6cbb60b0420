/*
 * Holds the patient form's text fields and their hint labels, and sets up their display and error
 * state through ViewUtil. A caller constructs it with the bound views and calls init once to
 * attach hint handling and focus listeners. Before validating, the caller runs UnFocusAllFocus and
 * then EditNotNull. The focus listeners from init reset a field's background, so clearing focus
 * first keeps those resets from undoing what EditNotNull marks.
 */
package com.alvatra.toothcolor.activity.patient;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.ViewUtil;

public class MainPatientViewInit {
    EditText tel, first_name, last_name;
    TextView tel_hint, first_name_hint, last_name_hint;
    EditText idd, idd_insurance,email;
    TextView idd_insurance_hint, email_hint, idd_hint;
    Context ctx;
    EditText birth, ins_company;
    TextView ins_company_hint;

    public MainPatientViewInit(Context ctx, EditText tel, EditText first_name, EditText last_name, TextView tel_hint, TextView first_name_hint, TextView last_name_hint, EditText idd, EditText idd_insurance, EditText email, TextView idd_hint, TextView idd_insurance_hint, TextView email_hint, EditText birth, EditText ins_company, TextView ins_company_hint) {
        this.tel = tel;
        this.first_name = first_name;
        this.last_name = last_name;
        this.tel_hint = tel_hint;
        this.first_name_hint = first_name_hint;
        this.last_name_hint = last_name_hint;
        this.idd = idd;
        this.idd_insurance_hint = idd_insurance_hint;
        this.email_hint = email_hint;
        this.idd_hint = idd_hint;
        this.idd_insurance = idd_insurance;
        this.email = email;
        this.ctx = ctx;
        this.birth = birth;
        this.ins_company = ins_company;
        this.ins_company_hint = ins_company_hint;
    }

    /**
     * Checks untrimmed length: an empty or one-character name goes to ViewUtil.ViewErrorEdtxt,
     * while "  a" (length 3) passes here.
     */
    public void EditNotNull() {
        if (first_name.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(first_name);

        }
        if (last_name.getText().length() < 2) {
            ViewUtil.ViewErrorEdtxt(last_name);
        }

        // Birth is never validated here; its background is always set back to editext.
        birth.setBackgroundResource(R.drawable.editext);

    }


    /**
     * Resets the background on every focus change, both gaining and losing focus, so any error
     * look on the field lasts only until its focus next changes.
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
     * Fields get different setups: tel gets no hint label and no focus listener, email and
     * ins_company get a hint label but no focus listener, and birth gets only the focus listener.
     */
    public void init() {
        ViewUtil.EdTxt_VisRightHint(tel, ctx);

        ViewUtil.EdTxt_VisRightHint(first_name, ctx);
        ViewUtil.TxtView_To_Hint(first_name, first_name_hint);
        inputFocus(first_name);
        ViewUtil.EdTxt_VisRightHint(last_name, ctx);
        ViewUtil.TxtView_To_Hint(last_name, last_name_hint);
        inputFocus(last_name);


        ViewUtil.EdTxt_VisRightHint(idd, ctx);
        ViewUtil.TxtView_To_Hint(idd, idd_hint);

        inputFocus(idd);

        ViewUtil.EdTxt_VisRightHint(idd_insurance, ctx);
        ViewUtil.TxtView_To_Hint(idd_insurance, idd_insurance_hint);

        inputFocus(idd_insurance);

        ViewUtil.EdTxt_VisRightHint(email, ctx);
        ViewUtil.TxtView_To_Hint(email, email_hint);

        ViewUtil.EdTxt_VisRightHint(ins_company, ctx);
        ViewUtil.TxtView_To_Hint(ins_company, ins_company_hint);

        inputFocus(birth);


    }

    /**
     * Only the two name fields and the two id fields lose focus; tel, email, ins_company and birth
     * keep theirs.
     */
    public void UnFocusAllFocus() {
        first_name.clearFocus();
        last_name.clearFocus();


        idd.clearFocus();

        idd_insurance.clearFocus();

    }
}
