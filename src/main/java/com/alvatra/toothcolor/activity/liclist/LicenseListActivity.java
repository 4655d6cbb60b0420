/*
 * Loads the user's licenses from the server and lists them with AdapterLicList. The first row is
 * the user's own license, taken from getMyiNfo. Unassigned licenses follow, then assigned ones.
 * Rows and purchase choices are handed to later screens through the Singleton: the Content to edit
 * or renew, and the WhatIBUY and Licenses for the payment screens. Back always leads to
 * ProfileActivity.
 */
package com.alvatra.toothcolor.activity.liclist;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.license.CheckActivity;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.liclist.classs.Content;
import com.alvatra.toothcolor.activity.liclist.classs.Licenses;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.net.query.GetAllLicanse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LicenseListActivity extends BaseActivity {


    @BindView(R.id.liclist)
    RecyclerView liclist;
    /**
     * Holds the parsed server answer. It stays null until a fetch succeeds, and buy_more and
     * buy_all pass it on.
     */
    Licenses licenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_list);
        ButterKnife.bind(this);

        GetAllLiCENSE();
    }

    public void GetAllLiCENSE() {
        new GetAllLicanse(this).get(new GetAllLicanse.CustomCallback() {

            @Override
            public void onSucess(String value) {

                // Parsing and adapter setup run on the UI thread because the RecyclerView is
                // changed here.
                runOnUiThread(() -> {
                    licenses = new Gson().fromJson(value, Licenses.class);

                    List<Content> contentList = new ArrayList<>();
                    List<Content> contentList1 = new ArrayList<>();

                    // first row is the user's own license
                    MyCurrentInfos myiNfo = getMyiNfo();
                    Content description = new Content();
                    // Without a current license, the row gets the lic_not_buy text and an empty
                    // date list, which the adapter shows as "-".
                    if(myiNfo.getCurrentLicense() != null){
                        description.setLicenseNumber(myiNfo.getCurrentLicense().getLicenseNumber());
                        description.setNextPaymentDate(myiNfo.getCurrentLicense().getNextPaymentDate());
                    }else
                        {
                        description.setLicenseNumber(getString(R.string.lic_not_buy));
                        description.setNextPaymentDate(new ArrayList<>());
                    }

                    contentList1.add(description);

                    // unassigned licenses first, then those with an employee
                    for (int j = 0; j < licenses.getData().getContent().size(); j++) {
                        if (licenses.getData().getContent().get(j).getEmployee() == null) {
                            contentList.add(licenses.getData().getContent().get(j));
                        }
                    }
                    for (int j = 0; j < licenses.getData().getContent().size(); j++) {
                        if (licenses.getData().getContent().get(j).getEmployee() != null) {
                            contentList.add(licenses.getData().getContent().get(j));
                        }
                    }

                    contentList1.addAll(contentList);

                    // false keeps the employee and validity sections on every row after the first.
                    AdapterLicList adapterLicList = new AdapterLicList(LicenseListActivity.this, contentList1, false);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(LicenseListActivity.this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    liclist.setLayoutManager(layoutManager);
                    liclist.setAdapter(adapterLicList);

                    adapterLicList.setOnItemClickListener(new AdapterLicList.OnItemClickListener() {
                        @Override
                        public void onEdit(Content content) {
                            // EditLicEmplActivity reads this Content from the Singleton in
                            // onCreate, so it must be stored before the activity starts.
                            Singleton.getInstance().setCntytst(content);
                            startActivity(new Intent(LicenseListActivity.this, EditLicEmplActivity.class));
                        }

                        @Override
                        public void onCopy(Content content) {

                        }

                        @Override
                        public void onRenewMy() {
                            // The repeat flags are then set on whatever WhatIBUY the Singleton
                            // holds after this call.
                            WhatIBuySetter.set(getMyiNfo(), true, true, 0, 0);
                            Singleton.getInstance().getWhatIBUY().setRepeatLic(true);
                            Singleton.getInstance().getWhatIBUY().setRepeatFromListLic(true);
                            startActivity(new Intent(LicenseListActivity.this, LicensePayActivity.class));
                        }

                        @Override
                        public void onRenew(Content content) {

                            // The chosen Content goes into the Singleton before CheckActivity
                            // starts.
                            Singleton.getInstance().setCntytst(content);

                            WhatIBUY whatIBUY = new WhatIBUY();

                            WhatIBuySetter.set(getMyiNfo(), false, false, 1, 0).setOneRenew(true);
                            startActivity(new Intent(LicenseListActivity.this, CheckActivity.class));
                        }
                    });
                });

            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    @OnClick(R.id.buy_more)
    public void buy_more() {

        // The WhatIBUY returned by WhatIBuySetter.set is flagged as buy-more and stored in the
        // Singleton together with the current licenses.
        WhatIBUY whatIBUY = new WhatIBUY();
        whatIBUY = WhatIBuySetter.set(getMyiNfo(), false, false, 1, 0);
        whatIBUY.setBuyMore(true);
        Singleton.getInstance().setWhatIBUY(whatIBUY);
        Singleton.getInstance().setLicenses(licenses);

        startActivity(new Intent(LicenseListActivity.this, LicensePayActivity.class));
    }

    @OnClick(R.id.buy_all)
    public void buy_all() {
        // Before a fetch succeeds, licenses is null and this button does nothing.
        if (licenses != null) {
            // With at least one listed license, every license is paid for. With none, the button
            // takes the same own-license repeat path as onRenewMy.
            if (licenses.getData().getContent().size() > 0) {

                WhatIBUY whatIBUY = new WhatIBUY();
                whatIBUY = WhatIBuySetter.set(getMyiNfo(), false, false, 1, 0);
                whatIBUY.setIspayAllLicenses(true);
                Singleton.getInstance().setWhatIBUY(whatIBUY);
                Singleton.getInstance().setLicenses(licenses);

                startActivity(new Intent(LicenseListActivity.this, LicensePayActivity.class));
            } else {

                WhatIBuySetter.set(getMyiNfo(), true, true, 0, 0);
                Singleton.getInstance().getWhatIBUY().setRepeatLic(true);
                Singleton.getInstance().getWhatIBUY().setRepeatFromListLic(true);

                startActivity(new Intent(LicenseListActivity.this, LicensePayActivity.class));

            }
        }
    }


    @OnClick(R.id.backl)
    public void backl() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back opens ProfileActivity instead of calling the default back handling.
        startActivity(new Intent(LicenseListActivity.this, ProfileActivity.class));
    }
}
