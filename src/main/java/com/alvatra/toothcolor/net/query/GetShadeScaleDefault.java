/*
 * Fetches the default shade scale with an authenticated GET and passes the raw body to a
 * caller-supplied callback. The stored Context supplies the base URL resource and the saved token.
 * The request is enqueued on OkHttp, so both callbacks run on its background thread, not the UI
 * thread.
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

public class GetShadeScaleDefault {
    Context context;



    public GetShadeScaleDefault(Context context) {                           this.context = context;
    }

    /**
     * Make a GET request and return a response as String. The response value be return's in onSucess(String result)
     * @param callback  Callback Result
     */
    public void get(final GetShadeScaleDefault.CustomCallback callback ) {
        OkHttpClient client     = OkClient.getClient().build();
        // The base address from the query_main resource gets /shade-scale/default appended.
        final String URL        = String.format("%s/shade-scale/default", context.getString(R.string.query_main));


        Request request         = new Request.Builder()
                .url(URL)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer "+ Settings.openAUTH(context,"token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full. A null result fires neither callback.
                String result = response.body().string();
                if(!(result == null)){
                    // Session expiry is recognised by this phrase in the body.
                    // RefreshTokenQuery.get is called and the body is reported through onFailure;
                    // the request is not retried. Every other body goes to onSucess, even a
                    // non-2xx response, because the status code is never checked.
                    if(result.indexOf("Full authentication is required to access this resource") != -1) {
                        RefreshTokenQuery.get(context);
                        callback.onFailure(result);
                    } else {
                        callback.onSucess(result);
                    }
                }
            }
        });

    }

    public interface CustomCallback {
        void onSucess(String result);

        void onFailure(String response);
    }

}
