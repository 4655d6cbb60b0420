/*
 * Lets the user change the clinic email in the cached profile info and send it to the server.
 * onCreate loads that info and fills the field. save checks the text with ViewUtil.isValidEmail
 * and either shows an error dialog or calls PutInfo. PutInfo sends the new email with the
 * unchanged first and last names. A successful reply, or any back action, starts ProfileActivity.
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.query.PutMyInfo;
import com.alvatra.toothcolor.util.ViewUtil;

public class EditEmailActivity extends BaseActivity {

    @BindView(R.id.email)
    EditText email;
    /**
     * Read once in onCreate; PutInfo takes the first and last names from it.
     */
    MyCurrentInfos myInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);
        ButterKnife.bind(this);
        myInfos = getMyiNfo();
        email.setText(myInfos.getClinicEmail());
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(EditEmailActivity.this, ProfileActivity.class));

    }

    @OnClick(R.id.save)
    public void save() {
        if (ViewUtil.isValidEmail(email.getText().toString()))
            PutInfo();
        else
            runOnUiThread(() -> new Dialog_Error(EditEmailActivity.this, getString(R.string.email) + " " + getString(R.string.not_correct)).show());
    }

    public void PutInfo() {
        new PutMyInfo(this, myInfos.getFirstName(), myInfos.getLastName(), email.getText().toString(), R.id.save).get(new PutMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                startActivity(new Intent(EditEmailActivity.this, ProfileActivity.class));
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }
}
