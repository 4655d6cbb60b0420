/*
 * Sends the login request and turns its answer into actions on LoginActivity. Login disables the
 * button, then posts a JSON body to the auth endpoint marked as sent without a token. Every
 * outcome re-enables the button on the UI thread. A 200 response is parsed into a Token and passed
 * to LoginActivity.GoLogin; other codes and transport failures end in an error dialog. ctx must be
 * an Activity, because the callbacks cast it to post work to the UI thread.
 */
package com.alvatra.toothcolor.activity.login;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.login.clas.Token;
import com.alvatra.toothcolor.db.bd_class.Error_Resp;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {

    Context ctx;
    LoginActivity view;

    public LoginPresenter(Context ctx, LoginActivity view) {
        this.ctx = ctx;
        this.view = view;
    }

    public void Login(final String tel, final String pass, final Button logbut, String device_t, String mac) {
        // Disabling blocks a second request while this one runs; each callback path turns the
        // button back on.
        logbut.setClickable(false);
        logbut.setEnabled(false);
        String metod = "auth";
        // The URL is the query_main string resource followed by /auth.
        String query = String.format("%s/%s", this.ctx.getString(R.string.query_main), metod);
        query = String.format(query);
        JSONObject job = new JSONObject();
        try {
            // Every plus sign is removed from the password before sending; a JSONException is only
            // printed, and the request still goes out with whatever keys were already added.
            job.put("password", pass.replace("+", ""));
            job.put("phone", tel);
            job.put("deviceToken", device_t);
            job.put("macAddress", mac);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncPost s = new AsyncPost(query, this.ctx);
        s.addBodyString(job.toString());
        s.NoTpken(true);
        s.doRequest(new AsyncPost.CustomCallback() {

            @Override
            public void onSucess(final String value, final int code) {

                ((Activity) LoginPresenter.this.ctx).runOnUiThread(() -> {

                    logbut.setClickable(true);
                    logbut.setEnabled(true);
                });

                // Non-200 bodies are read as Error_Resp; if parsing or reading the message throws,
                // the dialog shows that exception's message instead.
                if (code != 200) {
                    ((Activity) LoginPresenter.this.ctx).runOnUiThread(() -> {
                        try {
                            Error_Resp error = new Gson().fromJson(value, Error_Resp.class);
                            new Dialog_Error(LoginPresenter.this.ctx, error.getErrorMessage() + "!").show();
                        } catch (Exception e) {
                            new Dialog_Error(LoginPresenter.this.ctx, "Some error: " + e.getMessage() + "!").show();
                        }
                    });
                } else {
                    ((Activity) LoginPresenter.this.ctx).runOnUiThread(() -> {
                        Gson gson = new Gson();
                        Token t = gson.fromJson(value, Token.class);

                        LoginPresenter.this.view.GoLogin(t,tel,pass);

                    });

                }
            }

            @Override
            public void onFailure(final String value) {
                ((Activity) LoginPresenter.this.ctx).runOnUiThread(() -> {

                    logbut.setClickable(true);
                    logbut.setEnabled(true);
                });
                ((Activity) LoginPresenter.this.ctx).runOnUiThread(() -> new Dialog_Error(LoginPresenter.this.ctx, "Error:" + value).show());

            }
        });
    }
}
