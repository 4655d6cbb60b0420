/*
 * Edits the clinic's name and email. The two fields are prefilled from the cached profile, and
 * save sends both values with PutClicnic. A successful save calls updateMyInfo, which fetches the
 * profile again, replaces the stored copy when it contains data, and then opens ProfileActivity on
 * success or failure. The back button and the back row also go through updateMyInfo, so leaving
 * the screen always waits for a profile request.
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.PutClicnic;
import com.google.gson.Gson;

public class EditClinicActivity extends BaseActivity {

    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clinic);
        ButterKnife.bind(this);
        setStyle();
        MyCurrentInfos myInfos=getMyiNfo();
        // The field named first_name holds the clinic name and last_name holds the clinic email;
        // PutInfo sends them in that order.
        first_name.setText(myInfos.getClinicName());
        last_name.setText(myInfos.getClinicEmail());
        brandName.setText("Edit Clinic name");

    }

    public void setStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
    }


    @OnClick(R.id.save)
    public void PutInfo()
    {
        new PutClicnic(this,first_name.getText().toString(),last_name.getText().toString(), R.id.save).get(new PutClicnic.CustomCallback() {
            @Override
            public void onSucess(String value) {
                updateMyInfo();
            }

            // A failed save does nothing, so the user stays on this screen with the entered
            // values.
            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }
    @OnClick(R.id.backlin)
    public void backlin()
    {
        updateMyInfo();
    }
    @Override
    public void onBackPressed() {
        updateMyInfo();
    }
    public void updateMyInfo()
    {
        new GetMyInfo(this,R.id.save).get(new GetMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    MyInfo dataFromQuest = new Gson().fromJson(value, MyInfo.class);
                    MyCurrentInfos ifos =  dataFromQuest.getData();
                    // A refused request carries no profile: the cached one stays.
                    if (ifos != null) {
                        // The table is emptied before the insert, so it holds a single profile
                        // row; the singleton is updated to the same object.
                        AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                        AppDB.getInstance().getDatabase().myInfoDAO().insert(ifos);
                        Singleton.getInstance().setMyInstanceInfo(ifos);
                    }
                }catch (Exception e){}
                // Runs after an update, after a reply without data, and after a swallowed
                // exception alike.
                startActivity(new Intent(EditClinicActivity.this, ProfileActivity.class));
            }

            @Override
            public void onFailure(String ErrorValue) {
                startActivity(new Intent(EditClinicActivity.this, ProfileActivity.class));
            }
        });
    }
}
