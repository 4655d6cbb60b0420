/*
 * Fetches the colormaster record with the given name using the stored bearer token and returns the
 * body text. The body is logged in 2000-character chunks. Every response body goes to onSucess,
 * with no check for the full-authentication message. Results are reported through
 * GetSupport.CustomCallback rather than the interface declared here.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;
import android.util.Log;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetColorMasterZone {
    public interface CustomCallback {
        void onSucess(String userToken);

        void onFailure(String error_mesasge);
    }

    Context context;
    String colormaster;
    public GetColorMasterZone(Context context,String colormaster) {
        this.context = context;
        this.colormaster = colormaster;
    }

    /**
     * The parameter type is GetSupport's callback, so callers pass that interface.
     */
    public void get(final GetSupport.CustomCallback customCallback) {

        OkHttpClient client = new OkHttpClient.Builder().build();
        // colormaster becomes part of the format pattern, so a '%' in it would be read as a format
        // specifier.
        final String url = String.format("%s/user/colormaster/"+colormaster, context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization","Bearer "+Settings.openAUTH(context,"token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures arrive with the prefix "Failure: ", for example "Failure:
                // timeout".
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responses = response.body().string();
                int len = responses.length();

                for(int step=0;step<=len/2000;step++){
                    String info ="";

                    if(((step+1)*2000)>len)info = responses.substring(step*2000,len);

                    else info =responses.substring(step*2000,(step+1)*2000);

                    Log.i("infoSer4vice",info);

                }
                // Any body counts as success here, including one holding the auth-required
                // message.
                customCallback.onSucess(responses);
            }
        });
    }


}
