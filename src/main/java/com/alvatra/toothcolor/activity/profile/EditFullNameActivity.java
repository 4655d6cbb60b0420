/*
 * Lets the user edit the first and last name from the cached profile info and send them with
 * PutMyInfo. onCreate fills both fields from getMyiNfo. The save click sends the typed names
 * together with the cached clinic email, left as it is. A successful reply or any back action
 * starts ProfileActivity.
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
import com.alvatra.toothcolor.net.query.PutMyInfo;

public class EditFullNameActivity extends BaseActivity {
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;

    MyCurrentInfos myInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_full_name);
        ButterKnife.bind(this);
        setStyle();

        myInfos = getMyiNfo();
        first_name.setText(myInfos.getFirstName());
        last_name.setText(myInfos.getLastName());
    }

    public void setStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));

    }

    @OnClick(R.id.save)
    public void PutInfo() {
        new PutMyInfo(this, first_name.getText().toString(), last_name.getText().toString(),  myInfos.getClinicEmail(), R.id.save).get(new PutMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                startActivity(new Intent(EditFullNameActivity.this, ProfileActivity.class));
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(EditFullNameActivity.this, ProfileActivity.class));
    }
}
