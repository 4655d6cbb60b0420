/*
 * Requests a patient's whitening analysis by doctor from
 * patient/{id_patient}/analysis/whitening/doctor and reports through the CustomCallback declared
 * in GetPatAnalysis. The request carries the bearer token read from Settings when get is called.
 * The response body text decides the outcome: the authentication-required message triggers
 * RefreshTokenQuery, and anything else counts as success. Callbacks run on OkHttp's background
 * thread.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.query.GetPatAnalysis;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetWhAnalisis {

    Context context;
    /**
     * Pasted straight into the URL path, so 42 gives .../patient/42/analysis/whitening/doctor.
     */
    int id_patient;

    public GetWhAnalisis(Context context, int id_patient) {
        this.context = context;
        this.id_patient = id_patient;
    }

    public void get(final GetPatAnalysis.CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();


        String query_url = String.format("%s/patient/"+id_patient+"/analysis/whitening/doctor", context.getString(R.string.query_main));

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

                String data = response.body().string();

                if(data!=null){
                    // When the body carries the authentication-required text, a token refresh
                    // is started and onFailure is reported. The caller has to repeat the request
                    // itself.
                    if(data.indexOf("Full authentication is required to access this resource")!=-1) {
                        // RefreshTokenQuery stores new tokens under the same "token" key read for
                        // the header above, so only requests built after it has saved them carry
                        // the new token. onFailure here fires as soon as get returns.
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(data);
                    }else {
                        customCallback.onSucess(data);
                    }
                }
            }
        });


    }

    public interface CustomCallback {
        void onSucess(String message);
        void onFailure(String message);
    }

}
