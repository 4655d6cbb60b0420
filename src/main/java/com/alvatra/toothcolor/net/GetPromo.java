/*
 * Checks a promo code with the server using the stored bearer token and passes the body text to a
 * GetPrices.CustomCallback. A body holding the full-authentication message starts
 * RefreshTokenQuery.get and goes to onFailure; any other body goes to onSucess. Network errors
 * arrive with the prefix "Failure: ".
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

public class GetPromo {
    public interface CustomCallback {
        void onSucess(String userToken);

        void onFailure(String error_mesasge);
    }

    Context context;
    String promotext;
    public GetPromo(Context context,String promotext) {
        this.context = context;
        this.promotext = promotext;
    }

    /**
     * The callback type comes from GetPrices, so the same listener shape serves both price and
     * promo requests.
     */
    public void get(final GetPrices.CustomCallback customCallback) {

        OkHttpClient client = new OkHttpClient.Builder().build();
        // promotext is added to the path as given, without encoding, and becomes part of the
        // format pattern, so it must contain no '%' character.
        final String url = String.format("%s/order/check-promo-code/"+promotext, context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization","Bearer "+Settings.openAUTH(context,"token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responses = response.body().string();
                if(responses!=null){
                    // An auth-required body starts a refresh and is reported raw, without the
                    // "Failure: " prefix.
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
