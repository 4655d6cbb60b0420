/*
 * Fetches the business values for orders with the stored bearer token and passes the body text to
 * the callback. A body holding the full-authentication message starts RefreshTokenQuery.get and
 * goes to onFailure as the raw body. Any other body, whatever the HTTP status, goes to onSucess.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetPrices{
    public interface CustomCallback {
        void onSucess(String userToken);

        void onFailure(String error_mesasge);
    }

    Context context;
    public GetPrices(Context context) {
        this.context = context;
    }

    public void get(final CustomCallback customCallback) {

        // A new default client is built for every call.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final String url = String.format("%s/order/business-values", context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization","Bearer "+Settings.openAUTH(context,"token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException message such as "timeout" becomes "Failure: timeout".
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as text; string() consumes it.
                final String responses = response.body().string();
                if(responses!=null){
                    // An auth-required message starts a token refresh and reports a failure.
                    if(responses.indexOf("Full authentication is required to access this resource")!=-1) {
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(responses);
                    }
                    else{
                        // Error statuses also land here, because only the body text is inspected.
                        customCallback.onSucess(responses);
                    }

                }
            }
        });
    }


}
