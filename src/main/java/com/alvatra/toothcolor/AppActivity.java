/*
 * Silent re-login for the launcher screen. onCreate checks the stored phone and password, then
 * posts them to /auth with the device token and MAC address. On success it stores the returned
 * access and refresh tokens through Settings and copies the credentials into Singleton. loadInfo
 * then fetches the profile, replaces the Room row, fills the Singleton prices and the
 * "incl_pieces" setting, and starts whatever StackStartIntent.whoIsStart returns. Every failing
 * reply or exception inside the two callbacks leads to toLogin. Writes made before a failing step
 * are not undone.
 */
package com.alvatra.toothcolor;

import android.content.Intent;
import android.os.Bundle;

import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.login.clas.Token;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. With a stored phone and password it signs in again (POST /auth, as LoginPresenter),
 * loads /user/info and opens the screen StackStartIntent picks; otherwise, or when any step fails,
 * it opens LoginActivity.
 */
public class AppActivity extends BaseActivity {

    /**
     * Reply of POST /auth, the same shape as Token.
     */
    public static class QueryLog1 extends Token {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        String phone = Settings.openAUTH(this, "phone");
        String pass = Settings.openAUTH(this, "password");
        // Logout writes "-" or "" into the password; unset keys read as "null".
        if (phone == null || pass == null || phone.trim().isEmpty() || phone.equals("null")
                || pass.trim().isEmpty() || pass.equals("null") || pass.equals("-")) {
            // Without both values no request is made and the user goes straight to LoginActivity.
            toLogin();
            return;
        }

        JSONObject job = new JSONObject();
        try {
            // Every '+' is removed from the password in the request only, so a stored "ab+c" is
            // sent as "abc"; Singleton still receives the unmodified value at setPass.
            job.put("password", pass.replace("+", ""));
            job.put("phone", phone);
            job.put("deviceToken", Settings.openAUTH(this, "deviceToken"));
            job.put("macAddress", getMacAddress());
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with the fields added so far.
            e.printStackTrace();
        }
        AsyncPost post = new AsyncPost(String.format("%s/auth", getString(R.string.query_main)), this);
        post.addBodyString(job.toString());
        post.NoTpken(true);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                try {
                    // The body is parsed before the status check, so a reply that is not valid
                    // JSON also lands in the catch below and opens the login screen.
                    QueryLog1 log = new Gson().fromJson(value, QueryLog1.class);
                    // Any status other than 200 becomes an exception so the same catch handles it;
                    // a 200 reply without "data" fails one line later on a null dereference and is
                    // handled the same way.
                    if (code != 200) throw new IllegalStateException(value);
                    // Both tokens are stored, replacing any earlier ones, before loadInfo is
                    // called.
                    Settings.saveAUTH(AppActivity.this, "token", log.getData().getAccessToken());
                    Settings.saveAUTH(AppActivity.this, "refresh_token", log.getData().getRefreshToken());
                    Singleton.getInstance().setPass(pass);
                    Singleton.getInstance().setTel(phone);
                    loadInfo();
                } catch (Exception e) {
                    toLogin();
                }
            }

            @Override
            public void onFailure(String value) {
                toLogin();
            }
        });
    }

    /**
     * Stores the profile as LoginActivity.GoLogin does, then routes through StackStartIntent.
     */
    void loadInfo() {
        GetMyInfo getMyInfo = new GetMyInfo(this, 0);
        getMyInfo.setRefresh(false);
        getMyInfo.get(new GetMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    MyCurrentInfos data = new Gson().fromJson(value, MyInfo.class).getData();
                    // Records the moment of this profile load, in milliseconds, under
                    // "time_info_update".
                    Settings.saveINT(AppActivity.this, "time_info_update", System.currentTimeMillis());
                    // Clearing the table first means earlier profile rows do not stay next to the
                    // one inserted next.
                    AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                    AppDB.getInstance().getDatabase().myInfoDAO().insert(data);
                    Singleton.getInstance().setMyInstanceInfo(data);
                    WhatIBuySetter.set(data, true, true, 0, 1);
                    LoadPattern();
                    // A missing nested data object throws here and sends the user to login after
                    // the database and Singleton writes above have already happened.
                    Singleton.getInstance().setPrice(data.getData().getColorMasterPrice());
                    Singleton.getInstance().setPriceLic(data.getData().getLicensePrice());
                    // intValue drops any fraction of the units count, so 12.0 becomes "12" before
                    // it is put into the incl_pieces format string.
                    Settings.saveStrSetting(AppActivity.this, "incl_pieces",
                            String.format(getString(R.string.incl_pieces), data.getData().getColorMasterUnitsNumber().intValue() + ""));
                    // The intent is built on the callback's thread; only startActivity and finish
                    // are moved to the UI thread.
                    Intent intent = StackStartIntent.whoIsStart(AppActivity.this);
                    runOnUiThread(() -> {
                        startActivity(intent);
                        finish();
                    });
                } catch (Exception e) {
                    // Catches failures anywhere in the chain above, including parsing and the
                    // database calls.
                    toLogin();
                }
            }

            @Override
            public void onFailure(String message) {
                toLogin();
            }
        });
    }

    /**
     * Every failure path ends here, including those inside network callbacks, so the switch is
     * wrapped in runOnUiThread; finish keeps the launcher out of the back stack.
     */
    void toLogin() {
        runOnUiThread(() -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
