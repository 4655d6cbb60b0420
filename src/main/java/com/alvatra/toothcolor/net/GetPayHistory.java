/*
 * Fetches the user's order history with the stored bearer token and passes the body text to a
 * GetPatAnalysis.CustomCallback. The client allows long waits: 100 seconds to connect and write,
 * and 300 seconds to read. A body holding the full-authentication message starts
 * RefreshTokenQuery.get and goes to onFailure; any other body goes to onSucess.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.query.GetPatAnalysis;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetPayHistory {
    public interface CustomCallback {
        void onSucess(String userToken);

        void onFailure(String error_mesasge);
    }

    Context context;
    public GetPayHistory(Context context) {
        this.context = context;
    }

    /**
     * Uses the callback type from GetPatAnalysis, not the interface declared in this class.
     */
    public void get(final GetPatAnalysis.CustomCallback customCallback) {

        // A new client with these timeouts is built per call, so a slow history response can take
        // up to five minutes before onFailure.
        OkHttpClient client =  new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS).

                writeTimeout(100, TimeUnit.SECONDS).

                readTimeout(300, TimeUnit.SECONDS).

                build();

        final String url = String.format("%s/order/history", context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization","Bearer "+Settings.openAUTH(context,"token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error reaches the caller with the prefix "Failure: ".
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read only once.
                final String responses = response.body().string();
                if(responses!=null){
                    // An auth-required message triggers a token refresh, and the caller is
                    // told through onFailure.
                    if(responses.indexOf("Full authentication is required to access this resource")!=-1) {
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(responses);
                    } else {
                        customCallback.onSucess(responses);
                    }
                }
            }
        });
    }


}
