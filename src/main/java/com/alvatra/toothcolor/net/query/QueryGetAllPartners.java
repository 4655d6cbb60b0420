/*
 * Fetches the partner list with an authenticated GET to "<base>/partner", and passes the raw
 * response text to CustomCallback. No view is touched, so any Context works.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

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

public class QueryGetAllPartners {

    Context context;

    public QueryGetAllPartners(Context context) {
        this.context = context;
    }

    public void get(final CustomCallback customCallback) {
        OkHttpClient client = OkClient.getClient().build();
        String url = String.format("%s/partner", context.getString(R.string.query_main));
        // No method is set on the builder, so OkHttp sends a GET with no body.
        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .build();
        // The callbacks run on an OkHttp background thread, so onSucess and onFailure must not
        // change views directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String answer =   response.body().string();
                if (answer != null) {
                    // On the authentication phrase, a refresh starts and a fixed message is
                    // reported. Every other body, whatever its status code, is passed to onSucess
                    // as-is.
                    if (answer.indexOf("Full authentication is required to access this resource") != -1) {
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure("Failure: authentication required");
                    } else
                    customCallback.onSucess(answer);
                }
            }
        });
    }

    public interface CustomCallback {
        void onFailure(String errMessage);


        void onSucess(String responce);

    }

}
