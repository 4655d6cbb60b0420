/*
 * Lists the licenses the user has purchased with a GET to license/purchased, passing size=200 and
 * the stored bearer token. The reply body decides the outcome: the authentication-required text
 * starts RefreshTokenQuery and goes to onFailure. Anything else goes to onSucess as raw text,
 * whatever the HTTP status. Network errors reach onFailure prefixed with "Failure: ". Callbacks
 * run on OkHttp's background thread, so callers switch to the UI thread themselves.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetAllLicanse {

    Context context;

    public GetAllLicanse(Context context) {
        this.context = context;
    }

    public void get(final CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();


        // size=200 is fixed in the URL; no argument of get can change it.
        String query_url = String.format("%s/license/purchased?size=200", context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(query_url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));

            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                String data = response.body().string();

                if(data!=null){
                    // An authentication-required body starts a token refresh and onFailure is
                    // reported, so the caller must request the list again.
                    if(data.indexOf("Full authentication is required to access this resource")!=-1) {
                        // RefreshTokenQuery saves the new token under "token", which the
                        // Authorization header reads afresh each time get is called.
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(data);
                    }else {
                        customCallback.onSucess(data);
                    }
                }
            }
        });


    }

    public interface CustomCallback {
        void onSucess(String message);
        void onFailure(String message);
    }

}
