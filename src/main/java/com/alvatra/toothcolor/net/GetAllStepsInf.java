/*
 * Fetches one app-info entry by numeric id and passes the body text to the callback, without
 * sending an Authorization header. The URL and the body are logged, the body in 2000-character
 * chunks. A body holding the full-authentication message starts RefreshTokenQuery.get and goes to
 * onFailure; any other body goes to onSucess.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;
import android.util.Log;

import com.alvatra.toothcolor.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetAllStepsInf  {
    public interface CustomCallback {
        void onSucess(String responses);

        void onFailure(String error_mesasge);
    }

    Context context;
    int id;
    public GetAllStepsInf(Context context,int id) {
        this.context = context;
        this.id =id;
    }

    public void get(final CustomCallback customCallback) {

        OkHttpClient client = new OkHttpClient.Builder().build();
        // The id is appended to the path, so id 7 requests the base address followed by
        // "/app-info/7".
        final String url = String.format("%s/app-info/"+id, context.getString(R.string.query_main));

        Log.i("infoSer4vice",url);
        // No bearer token is attached, unlike the other app-info request.
        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responses = response.body().string();
                int len = responses.length();

                // For a body of exactly 2000 characters, step 0 logs the whole body and step 1
                // logs an empty string.
                for(int step=0;step<=len/2000;step++){
                    String info ="";

                if(((step+1)*2000)>len)info = responses.substring(step*2000,len);

                else info =responses.substring(step*2000,(step+1)*2000);

                    Log.i("infoSer4vice",info);

                }

                if(responses!=null){
                    // A match here starts a refresh and reports the raw body, without the
                    // "Failure: " prefix, through onFailure.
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
