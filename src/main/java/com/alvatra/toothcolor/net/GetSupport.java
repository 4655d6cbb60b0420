/*
 * Fetches the contact information from the app-info/contacts endpoint and hands the raw response
 * text to a CustomCallback. get builds a new client from OkClient.getClient, adds the fixed
 * AppVersion header and a bearer token read from Settings at call time, then enqueues the call.
 * Both callback methods run on OkHttp's background thread, not the UI thread, and the body is
 * logged before onSucess receives it.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetSupport {

    Context context;


    public GetSupport(Context context) {
        this.context = context;
    }

    public void get(final CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();


        String query_url = String.format("%s/app-info/contacts", context.getString(R.string.query_main));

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

                // string() reads the whole body into memory and closes it; the HTTP status is not
                // checked, so an error page also reaches onSucess.
                String str = response.body().string();

                // Log the body in chunks of 2000 characters
                for(int i = 0; i <= str.length()/2000; i++) {
                    // For a 4500-character body i runs 0 to 2: chunks 0-2000 and 2000-4000, then
                    // max 6000 passes the end and substring(4000) logs the last 500.
                    int max = 2000 * (i + 1);
                    if (max >= str.length()) {
                        Log.i("infoSer4vice", str.substring(2000 * i));
                    } else {
                        Log.i("infoSer4vice", str.substring(2000 * i, max));
                    }
                }

                customCallback.onSucess(str);

            }
        });


    }

    public interface CustomCallback {
        void onSucess(String message);
        void onFailure(String message);
    }

}
