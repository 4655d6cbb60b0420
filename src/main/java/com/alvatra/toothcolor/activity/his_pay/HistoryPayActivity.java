/*
 * Lists the user's payment history. On create it requests the history behind a blocking progress
 * dialog. A successful parse fills the RecyclerView through AdapterHistory, and any other reply
 * shows an error dialog with the raw response. It also requests the profile and, when one arrives,
 * stores it in the local database, the Singleton and myInfo. A row tap stores the order in the
 * Singleton and opens the detail screen. The pay button also sets up a repeat purchase from myInfo
 * and opens the address screen.
 */
package com.alvatra.toothcolor.activity.his_pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.his_pay.classs.Content;
import com.alvatra.toothcolor.activity.his_pay.classs.HistoryList;
import com.alvatra.toothcolor.activity.license.DeveloreAdressActivity;
import com.alvatra.toothcolor.activity.shop_menu.MenuShop;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.GetPayHistory;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.GetPatAnalysis;
import com.google.gson.Gson;

public class HistoryPayActivity extends BaseActivity {
    @BindView(R.id.list_pay)
    RecyclerView list_pay;
    /**
     * Null until the profile request succeeds; the pay button passes it to WhatIBuySetter either
     * way.
     */
    MyCurrentInfos myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_pay);
        ButterKnife.bind(this);
        // History is requested before the profile.
        getHistory();
        new GetMyInfo(this, 0).get(new GetMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                // The parsed profile's data is kept in myInfo for the pay button.
                MyInfo prevBoard= new Gson().fromJson(value, MyInfo.class);
                myInfo=prevBoard.getData();
                // A refused request carries no profile: the cached one stays.
                if (myInfo == null) return;

                // nukeTable runs before insert, and the Singleton gets the same object afterwards.
                AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                AppDB.getInstance().getDatabase().myInfoDAO().insert(myInfo);
                Singleton.getInstance().setMyInstanceInfo(myInfo);
            }
            // Failures are ignored, leaving the cached profile and a possibly null myInfo.
            @Override
            public void onFailure(String ErrorValue) {
            }
        });

        // backimg is bound by ButterKnife.bind above, though it is declared at the end of the
        // class; in RTL its rotation is reset to 0.
        if (IsRTL()){
            backimg.setRotation(0);
        }
    }
    /**
     * Holds the dialog so the request callbacks can dismiss the one getHistory created.
     */
    final ProgressDialog[] pd = new ProgressDialog[1];

    public void getHistory() {
        // Creation is posted to the UI thread, like every UI step in the callbacks. The dialog
        // cannot be cancelled, so the screen is blocked until a callback dismisses it.
        runOnUiThread(() -> {
            pd[0] = new ProgressDialog(HistoryPayActivity.this);
            pd[0].setMessage("Waiting");
            pd[0].setCancelable(false);
            pd[0].show();
        });
        new GetPayHistory(this).get(new GetPatAnalysis.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    // Gson returns null for empty input, so an empty body reaches the catch
                    // through info.getData().
                    HistoryList info = new Gson().fromJson(value, HistoryList.class);
                    // Only a non-null data block builds the list; otherwise the raw response is
                    // shown in an error dialog.
                    if(info.getData()!= null) {
                        setAdapter(info);

                    }else {
                        runOnUiThread(() -> new Dialog_Error(HistoryPayActivity.this, "Error "+value).show());
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(HistoryPayActivity.this, "Error "+value).show());

                }
                // Runs after either branch, so the dialog closes on good and bad data alike.
                runOnUiThread(() -> pd[0].dismiss());

            }

            @Override
            public void onFailure(String ErrorValue) {
                // A failure closes the dialog and shows the error text as given.
                runOnUiThread(() -> pd[0].dismiss());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog_Error(HistoryPayActivity.this, ""+ErrorValue).show();
                    }
                });
            }
        });
    }

    public void setAdapter(HistoryList info) {
        // Each call builds a new adapter and layout manager, replacing any earlier list.
        runOnUiThread(() -> {
            AdapterHistory adapterHistory = new AdapterHistory(HistoryPayActivity.this, info);

            LinearLayoutManager rcl = new LinearLayoutManager(HistoryPayActivity.this);
            rcl.setOrientation(RecyclerView.VERTICAL);
            list_pay.setLayoutManager(rcl);
            list_pay.setAdapter(adapterHistory);
            // The listener is set in the same UI-thread step as setAdapter, so no row can be
            // clicked before it exists.
            adapterHistory.setOnItemClickListener(new AdapterHistory.OnItemClickListener() {
                @Override
                public void onItemClick(Content content) {
                    Singleton.getInstance().setContentPay(content);
                    // Sets up a repeat purchase of the same quantity from myInfo. The two repeat
                    // flags are then set on the object the Singleton returns.
                    WhatIBuySetter.set(myInfo,false,false,0,content.getQuantity());
                    Singleton.getInstance().getWhatIBUY().setRepeatPAY(true);
                    Singleton.getInstance().getWhatIBUY().setRepeatFromMain(true);
                    startActivity(new Intent(HistoryPayActivity.this, DeveloreAdressActivity.class));
                }


                @Override
                public void OnDetailHistory(Content content) {
                    Singleton.getInstance().setContentPay(content);

                    startActivity(new Intent(HistoryPayActivity.this, DetailHistoryActivity.class));
                }
            });
        });
    }

    @OnClick(R.id.menu2)
    public void menu2() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opens the shop menu without calling super or finishing, so this screen stays below it in
        // the task.
        startActivity(new Intent(HistoryPayActivity.this, MenuShop.class));
    }


    @BindView(R.id.backimg)
    ImageView backimg;
}
