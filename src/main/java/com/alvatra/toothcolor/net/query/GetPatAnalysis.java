/*
 * Requests a patient's analysis list by doctor from patient/{id_patient}/analysis/doctor with the
 * stored bearer token, and passes the raw reply body to onSucess. It does no authentication-text
 * check and starts no token refresh, so an authentication error also arrives through onSucess. Its
 * CustomCallback is the one GetWhAnalisis reports through. Callbacks run on OkHttp's background
 * thread.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetPatAnalysis {

    Context context;
    /**
     * Pasted into the path, so 42 gives .../patient/42/analysis/doctor.
     */
    int id_patient;

    public GetPatAnalysis(Context context, int id_patient) {
        this.context = context;
        this.id_patient = id_patient;
    }

    public void get(final CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();


        String query_url = String.format("%s/patient/"+id_patient+"/analysis/doctor", context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(query_url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                // Only network-level failures reach onFailure, prefixed with "Failure: ".
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));

            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                String data = response.body().string();

                if(data!=null){
                    customCallback.onSucess(data);
                }
            }
        });


    }

    public interface CustomCallback {
        void onSucess(String message);
        void onFailure(String message);
    }

}
