/*
 * Asks the server to delete the user with a given phone number. DelUser sends {"phone": phone} as
 * the body to /user through AsyncPost, with setDelete(true) and NoTpken(false). Both callbacks are
 * empty, so the caller gets no result or error back.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.AsyncPost;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteUserTest {

    public static void DelUser(Context ctx, String phone){

        String url = String.format(String.format("%s/user",ctx.getString(R.string.query_main)));

        JSONObject email_json = new JSONObject();
        try {
            email_json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        AsyncPost post = new AsyncPost(url, ctx);
        post.addBodyString(email_json.toString());
        post.NoTpken(false);
        post.setDelete(true);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String value, int code) {

            }

            @Override
            public void onFailure(final String value) {

            }
        });
    }

}
