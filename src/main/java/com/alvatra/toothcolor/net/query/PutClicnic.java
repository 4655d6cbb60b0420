/*
 * Sends a clinic name and email as a JSON PUT to the user's clinic endpoint, disabling a view
 * while the request is in flight. The Context must be an Activity because it is cast for view
 * lookup and runOnUiThread. Unlike the GET queries, the response handler checks the HTTP status. A
 * body is reported as success only when it neither carries the authentication message nor comes
 * with a non-2xx code.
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

public class PutClicnic {
    Context context;
    String clinic_name, clinic_email;
    /**
     * This is the resource id of the view disabled during the request. An id that matches no view
     * makes every enable and disable step a no-op.
     */
    int id_view = 0;
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");


    public PutClicnic(Context context, String clinic_name, String clinic_email, int id_view) {                           this.context = context;
          this.clinic_name  = clinic_name;
          this.clinic_email = clinic_email;
          this.id_view      = id_view;
    }

    /**
     * Make a PUT request and return a response as String. The response value be return's in onSucess(String result)
     * @param callback  Callback Result
     */
    public void get(final PutClicnic.CustomCallback callback) {
        OkHttpClient client     = OkClient.getClient().build();


        // Disabling is posted to the UI thread, so it may take effect just after this method
        // returns.
        if(((Activity)context).findViewById(id_view) != null) {
            ((Activity) context).runOnUiThread(() -> {
                ((Activity)context).findViewById(id_view).setEnabled(false);
                ((Activity) context).findViewById(id_view).setClickable(false);
            });
        }

        // The base address from query_main gets /user/clinic appended.
        final String URL        = String.format("%s/user/clinic", context.getString(R.string.query_main));



            JSONObject object = new JSONObject();
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were already added.
            try {
                object.put("clinicName",      clinic_name);
                object.put("clinicEmail",     clinic_email);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body        = RequestBody.create(object.toString(), JSON);
            Request request         = new Request.Builder()
                    .url(URL)
                    .header("Accept", "application/json")
                    .header("AppVersion", "2.944")
                    .header("Authorization", "Bearer "+ Settings.openAUTH(context,"token"))
                    .put(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The view is re-enabled before onFailure, so the caller sees an enabled
                    // control when handling the error.
                    if(((Activity)context).findViewById(id_view) != null) {
                        ((Activity)context).runOnUiThread(()-> {

                            ((Activity)context).findViewById(id_view).setEnabled(true);
                            ((Activity)context).findViewById(id_view).setClickable(true);
                        });
                    }


                    callback.onFailure(String.format("Failure: %s", e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // The view is re-enabled once the body has been read, whatever the outcome.
                    if(((Activity)context).findViewById(id_view) != null) {
                        ((Activity) context).runOnUiThread(() -> {

                            ((Activity) context).findViewById(id_view).setEnabled(true);
                            ((Activity) context).findViewById(id_view).setClickable(true);
                        });
                    }

                    if(!(result == null)){
                        // The authentication text is checked before the status code. An expired
                        // session therefore reports the raw body and calls RefreshTokenQuery.get
                        // without resending.
                        if(result.indexOf("Full authentication is required to access this resource") != -1) {
                            RefreshTokenQuery.get(context);
                            callback.onFailure(result);
                        } else if (!response.isSuccessful()) {
                            callback.onFailure(String.format("Failure: HTTP %d", response.code()));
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
