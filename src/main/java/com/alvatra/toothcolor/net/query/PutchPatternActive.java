/*
 * Switches a shade scale's active flag by sending a multipart form PATCH to
 * "<base>/shade-scale/<id>", and hands the reply to CustomCallback. Unlike the view-locking
 * queries it touches no view, so any Context works, not only an Activity.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;
import android.os.StrictMode;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PutchPatternActive {


    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    Context context;
    int id;
    boolean active;

    public PutchPatternActive(Context context, int id, boolean active) {
        this.context = context;
        this.id = id;
        this.active = active;
    }

    public void get(final CustomCallback customCallback) {

        // Replaces the calling thread's StrictMode policy with one that permits everything; the
        // policy stays in force after get returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = OkClient.getClient().build();

        // For example, id 7 gives "<base>/shade-scale/7".
        String url = String.format("%s/shade-scale/" + id, context.getString(R.string.query_main));


        MultipartBody.Builder multidata = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Form fields are text, so active is sent as "true" or "false"; the id is sent both in the
        // path and as a form field.
        multidata.addFormDataPart("active", String.valueOf(active));
        multidata.addFormDataPart("id", String.valueOf(id));


        // No Accept header is set here, and the reply is passed on unparsed.
        Request request = new Request.Builder().url(url)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .patch(multidata.build())
                .build();

        // Both callbacks run on OkHttp's background thread, and no UI state is restored on failure
        // because none was changed.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String answer = response.body().string();
                if (answer != null) {
                    // The authentication phrase triggers a token refresh and sends the raw body to
                    // onFailure; any other body goes to onSucess, whatever its status.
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
