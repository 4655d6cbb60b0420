/*
 * Builds JSON request bodies for account registration and password refresh and posts them through
 * AsyncPost to paths under the query_main string resource. Each successful reply goes, with its
 * status code, to the SmsActivity given at construction. Both queries follow one flow: fill a
 * JSONObject, send it with NoTpken(true), pass a success to view.AnswerRegQuery, and show a
 * failure in a Dialog_Error on the UI thread. The Context must be an Activity, because the failure
 * path casts it to one.
 */
package com.alvatra.toothcolor.activity.registry;

import android.app.Activity;
import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.util.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class RegPresenter {

    /**
     * Used for string resources, Settings lookups and as the Activity that hosts error dialogs;
     * set once in the constructor.
     */
    Context ctx;
    /**
     * Receives the successful replies of both queries through AnswerRegQuery.
     */
    SmsActivity view;

    public RegPresenter(Context ctx, SmsActivity view) {
        this.ctx = ctx;
        this.view = view;
    }

    /**
     * Sends the registration form. The role field comes from type_user: 0 gives PERSONAL, 1
     * CLINIC, 2 EMPLOYEE, and any other value leaves role out of the body. namecountry must not be
     * null, because toLowerCase on it would throw an exception the JSONException catch does not
     * handle.
     */
    public void Reg_Query(String uid, String first_name, String last_name, String tel, String pass, String clinicEmail, String clinicName, String referalToken, int type_user, String countryName, int phoneCode,
                          String namecountry) {

        String queryAddress = String.format(String.format("%s/register", (ctx.getString(R.string.query_main))));

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("firstName", first_name);
            jsonObject.put("lastName", last_name);
            jsonObject.put("phone", tel);
            jsonObject.put("password", pass);
            jsonObject.put("clinicEmail", clinicEmail);
            jsonObject.put("clinicName", clinicName);
            jsonObject.put("countryName", countryName);
            jsonObject.put("phoneCode", phoneCode);
            // A stored deepLink other than the text "null" supplies the referral token, which is
            // its last '/'-separated segment, so "host/invite/AB12" gives "AB12". A value with no
            // slash adds no referalToken field.
            if (!Settings.openAUTH(ctx, "deepLink").equals("null")) {
                String ref = Settings.openAUTH(ctx, "deepLink");
                if (ref.indexOf("/") != -1) {
                    String[] refSp = ref.split("/");
                    jsonObject.put("referalToken", refSp[refSp.length - 1]);
                }
            }

            jsonObject.put("countryCode", namecountry.toLowerCase());
            switch (type_user) {
                case 0:
                    jsonObject.put("role", "PERSONAL");
                    break;

                case 1:
                    jsonObject.put("role", "CLINIC");
                    break;

                case 2:
                    jsonObject.put("role", "EMPLOYEE");
                    break;
            }

            jsonObject.put("uid", uid);

        } catch (JSONException e1) {
            // A JSONException is only printed, and the request below is still sent with whatever
            // fields were put before it.
            e1.printStackTrace();
        }
        // The body is the JSON text, and onSucess forwards the raw reply and its status code
        // unchanged.
        AsyncPost asyncPost = new AsyncPost(queryAddress, ctx);
        asyncPost.addBodyString(jsonObject.toString());
        asyncPost.NoTpken(true);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                view.AnswerRegQuery(value, code);
            }

            @Override
            public void onFailure(String value) {
                ((Activity) ctx).runOnUiThread(() -> new Dialog_Error(ctx, "Error:" + value).show());
            }
        });
    }

    /**
     * Asks the server to set a new password for the phone and sends uid, device token and MAC
     * address with it. Unlike Reg_Query it calls setPut(true) before sending. Its replies go to
     * the same AnswerRegQuery, so that method receives both kinds of answer.
     */
    public void Restore_Query(String uid, String tel, String pass, String Dev_token, String mac) {

        String queryAddress = String.format(String.format("%s/refresh-password", (ctx.getString(R.string.query_main))));

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("phone", tel);
            jsonObject.put("password", pass);
            jsonObject.put("uid", uid);
            jsonObject.put("deviceToken", Dev_token);
            jsonObject.put("macAddress", mac);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AsyncPost asyncPost = new AsyncPost(queryAddress, ctx);
        asyncPost.addBodyString(jsonObject.toString());
        asyncPost.NoTpken(true);
        asyncPost.setPut(true);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                view.AnswerRegQuery(value, code);
            }

            @Override
            public void onFailure(String value) {

                ((Activity) ctx).runOnUiThread(() -> new Dialog_Error(ctx, "Error:" + value).show());
            }
        });
    }

}
