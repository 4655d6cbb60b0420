/*
 * Updates the diagnosis, notes and procedure name of a whitening analysis with an authenticated
 * JSON PUT to the patient's whitening info path, and reports the reply to CustomCallback. get
 * disables the view given by id_view, sends the request asynchronously, and re-enables the view in
 * both callbacks, so the context must be an Activity. Only the authentication phrase in the body
 * turns a reply into a failure; the HTTP status is not looked at.
 */
package com.alvatra.toothcolor.net.query;

import android.app.Activity;
import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PutWHResult {


    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    Context context;
    String diagnosis, notes, procedureName;
    /**
     * patient_id and id_an are used only to build the URL.
     */
    int patient_id, id_an;
    int id_view = 0;

    public PutWHResult(Context context, String diagnosis,
                       String notes, String procedureName, int patient_id,
                       int id_an, int id_view) {
        this.context = context;
        this.diagnosis = diagnosis;
        this.notes = notes;
        this.procedureName = procedureName;
        this.patient_id = patient_id;
        this.id_an = id_an;
        this.id_view = id_view;
    }

    public void get(final CustomCallback customCallback) {

        OkHttpClient client = OkClient.getClient().build();
        if (((Activity) context).findViewById(id_view) != null)
            ((Activity) context).runOnUiThread(() -> {
                ((Activity) context).findViewById(id_view).setEnabled(false);
                ((Activity) context).findViewById(id_view).setClickable(false);
            });
            // The ids go into the pattern before formatting, so patient_id 4 and id_an 9 give
            // "<base>/patient/4/analysis/whitening/info/9".
            String url = String.format("%s/patient/" + patient_id + "/analysis/whitening/info/" + id_an, context.getString(R.string.query_main));

        JSONObject postdata = new JSONObject();
        try {
            // The body carries exactly these three keys; with Android's org.json, a null string
            // removes its key.
            postdata.put("diagnosis", diagnosis);
            postdata.put("notes", notes);
            postdata.put("procedureName", procedureName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.Companion.create(postdata.toString(), JSON);
        Request request = new Request.Builder().url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .put(body)
                .build();

        // Both callbacks run on an OkHttp worker thread, and CustomCallback is called there too.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (((Activity) context).findViewById(id_view) != null)
                    ((Activity) context).runOnUiThread(() -> {
                        ((Activity) context).findViewById(id_view).setEnabled(true);
                        ((Activity) context).findViewById(id_view).setClickable(true);
                    });
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into answer, before the view is unlocked.
                String answer = response.body().string();
                if (((Activity) context).findViewById(id_view) != null)
                    ((Activity) context).runOnUiThread(() -> {
                        ((Activity) context).findViewById(id_view).setEnabled(true);
                        ((Activity) context).findViewById(id_view).setClickable(true);
                    });
                if (answer != null) {
                    // A token refresh is started and the raw body is passed to onFailure; the
                    // caller decides whether to send again.
                    if (answer.indexOf("Full authentication is required to access this resource") != -1) {
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(answer);
                    } else {
                        customCallback.onSucess(answer);
                    }
                }
            }
        });
    }

    public interface CustomCallback {
        void onFailure(String errMessage);

        void onSucess(String responce);
    }

}
