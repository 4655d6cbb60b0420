/*
 * Edits the employee assigned to one license. onCreate reads the Content that the list screen
 * stored in the Singleton and pre-fills the first name, last name and phone. CountryCodePicker
 * validates the phone asynchronously through its listener; se then checks the names and reads that
 * stored result. Only when all three checks pass does setliC post the edited fields as JSON and,
 * on success, return to the license list.
 */
package com.alvatra.toothcolor.activity.liclist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.liclist.classs.Content;
import com.alvatra.toothcolor.db.bd_class.InfoAnswer;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.util.ViewUtil;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import org.json.JSONException;
import org.json.JSONObject;

public class EditLicEmplActivity extends BaseActivity {

    /**
     * The last validity state reported by the CountryCodePicker listener. It stays false until the
     * listener reports, so save is blocked until then.
     */
    boolean islidNumber = false;
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.img3)
    ImageView imageView6;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.tel)
    EditText tel;


    /**
     * The tel length recorded while the number was last valid; the trim logic in SetStyle compares
     * against it. It starts at 4.
     */
    int smax = 4;

    Content content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lic_empl);
        ButterKnife.bind(this);
        // content can be null, in which case the fields stay empty; setliC still reads
        // content.getId() when saving.
        content = Singleton.getInstance().getCntytst();
        if (content != null) {

            if (content.getEmployee() != null) {
                first_name.setText(content.getEmployee().getFirstName());
                last_name.setText(content.getEmployee().getLastName());
                // setFullNumber picks the country first, so its code length can then be cut from
                // the stored phone. For example, "+441234567890" with code "44" leaves
                // "1234567890" in tel. A null or blank phone leaves the picker and tel untouched.
                String phone = content.getEmployee().getPhone();
                if (phone != null && !phone.trim().isEmpty()) {
                    ccp.setFullNumber(phone);
                    tel.setText(phone.replace("+", "").
                            substring(ccp.getSelectedCountryCode().length()));
                }
            }

        }
        listenerEdit(first_name);
        listenerEdit(last_name);
        listenerEdit(tel);
        SetStyle();
    }

    public void SetStyle() {

        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        // Registering tel lets the picker read the typed digits, report validity and build the
        // full number used in setliC.
        ccp.registerCarrierNumberEditText(tel);
        ccp.setPhoneNumberValidityChangeListener(z -> runOnUiThread(() -> {

            islidNumber = z;

            // For example, a number that becomes valid at 10 digits sets smax to 10. A typed 11th
            // digit makes it invalid, and since 11 is not below 10 the last digit is cut, bringing
            // it back to 10.
            if (z) smax = tel.getText().toString().length();
            if (z) {
                tel.setBackgroundResource(R.drawable.editext);
            }
            if (tel.getText().toString().length() > 4 && !islidNumber) {

                String number = tel.getText().toString();

                // an invalid number at or past the longest valid length loses its last digit
                number = number.length() < smax ? tel.getText().toString().substring(0, tel.getText().toString().length()) :
                        tel.getText().toString().substring(0, tel.getText().toString().length() - 1);

                tel.setText(number);
                tel.setSelection(tel.getText().toString().length());
                tel.setBackgroundResource(R.drawable.editext);
            }

        }));
        if (IsRTL()) imageView6.setRotation(0);

    }

    boolean log = false;

    @OnClick(R.id.save)
    public void se() {

        // log starts true and each failing check sets it to false. Only the first failing field
        // opens a dialog, but every failing field still gets the error style. With both names too
        // short, only the first-name dialog appears.
        log = true;

        if (first_name.getText().toString().trim().length() < 2) {
            ViewUtil.ViewErrorEdtxt(first_name);
            if (log) {
                runOnUiThread(() -> {
                    new Dialog_Error(EditLicEmplActivity.this, getString(R.string.first_name) + " " + getString(R.string.not_correct)).show();
                });
            }
            log = false;
        }

        if (last_name.getText().toString().trim().length() < 2) {
            ViewUtil.ViewErrorEdtxt(last_name);
            if (log) {
                runOnUiThread(() -> {
                    new Dialog_Error(EditLicEmplActivity.this, getString(R.string.last_name) + " " + getString(R.string.not_correct)).show();
                });
            }
            log = false;
        }

        if (!islidNumber) {
            ViewUtil.ViewErrorEdtxt(tel);
            if (log) {
                runOnUiThread(() -> {
                    new Dialog_Error(EditLicEmplActivity.this, getString(R.string.phone) + " " + getString(R.string.not_correct)).show();
                });
            }
            log = false;
        }

        // The request is sent only when both names have at least two trimmed characters and the
        // picker reported a valid number.
        if (log) {

            setliC();
        }
    }

    /**
     * Once the trimmed text reaches two characters, the normal background replaces the error style
     * that se applied.
     */
    public void listenerEdit(EditText min) {

        min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() >= 2) {
                    min.setBackgroundResource(R.drawable.editext);
                }
            }
        });
    }


    public void setliC() {

        String string;
        string = getString(R.string.query_main);

        // The endpoint is the query_main string resource followed by "/license/edit-user".
        String query_string = String.format(String.format("%s/license/edit-user", string));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firstName", first_name.getText().toString().trim());
            jsonObject.put("lastName", last_name.getText().toString().trim());
            // licenseId identifies which license's employee is changed. The phone is sent as the
            // picker's full number with a plus and the country code, not as the raw tel text.
            jsonObject.put("licenseId", content.getId());
            jsonObject.put("phone", ccp.getFullNumberWithPlus());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncPost asyncPostUser;
        String finalQuery_string = query_string;
        asyncPostUser = new AsyncPost(finalQuery_string, this);
        asyncPostUser.addBodyString(jsonObject.toString());
        asyncPostUser.NoTpken(false);
        asyncPostUser.setView(R.id.save);
        asyncPostUser.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int requestCode) {
                InfoAnswer result = new Gson().fromJson(value, InfoAnswer.class);
                // A false error flag in the answer means the edit was accepted and the list is
                // reopened. Otherwise tel is marked and the usr_hvnt_lic message is shown.
                if (!result.getError()) {
                    startActivity(new Intent(EditLicEmplActivity.this, LicenseListActivity.class));
                } else {
                    runOnUiThread(() -> {
                        ViewUtil.ViewErrorEdtxt(tel);
                        new Dialog_Error(EditLicEmplActivity.this, getString(R.string.usr_hvnt_lic)).show();
                    });
                }
            }

            @Override
            public void onFailure(final String ErrorValue) {
                runOnUiThread(() -> {
                    new Dialog_Error(EditLicEmplActivity.this, "Error:" + ErrorValue).show();
                });
            }
        });

    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    /**
     * Back always opens LicenseListActivity instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(EditLicEmplActivity.this, LicenseListActivity.class));
    }
}
