/*
 * Fetches the app-info listing with the stored bearer token and passes the body text to the
 * callback. The body is first written to the log in 2000-character chunks. A body holding the
 * server's full-authentication message starts RefreshTokenQuery.get and goes to onFailure. Any
 * other body goes to onSucess.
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

public class GetAllInstruction extends OkClient {
    public interface CustomCallback {
        void onSucess(String userToken);

        void onFailure(String error_mesasge);
    }

    Context context;
    public GetAllInstruction(Context context) {
        this.context = context;
    }

    public void get(final CustomCallback customCallback) {

        // A new default client is built per call, not the inherited one.
        OkHttpClient client = new OkHttpClient.Builder().build();
        final String url = String.format("%s/app-info/", context.getString(R.string.query_main));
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
                // string() consumes the body, so the text is read once and reused for logging and
                // the callback.
                final String responses = response.body().string();
                int len = responses.length();

                // Splits the log into 2000-character pieces: a 4500-character body gives pieces
                // 0–2000, 2000–4000 and 4000–4500, and a 4000-character body ends with one empty
                // piece.
                for(int step=0;step<=len/2000;step++){
                    String info ="";

                    if(((step+1)*2000)>len)info = responses.substring(step*2000,len);

                    else info =responses.substring(step*2000,(step+1)*2000);

                    Log.i("infoSer4vice",info);

                }

                if(responses!=null){
                    // The auth check looks for the message anywhere in the body, whatever the HTTP
                    // status.
                    if(responses.indexOf("Full authentication is required to access this resource")!=-1) {
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(responses);
                    } else {
                        // Every other body counts as success, including error responses from the
                        // server.
                        customCallback.onSucess(responses);

                    }
                }
            }
        });
    }



}
