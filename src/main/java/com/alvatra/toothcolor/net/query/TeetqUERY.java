/*
 * Uploads one photo with its rotation angle as a multipart form and passes the server's raw reply
 * text to a callback. The constructor fixes the photo path and angle, and get sends the request on
 * a client with 30-second limits and automatic retry switched off. A reply containing the server's
 * authentication-required text starts a token refresh and goes to onFailure together with the full
 * reply. Any other body goes to onSucess, and both callbacks run on OkHttp's background thread.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Teeth detection: POST /algorithm/recognize-teeth with the photo as part "image" and its angle
 * as "angle". The reply, parsed by the caller as TeethQuery, holds one rectangle per tooth in
 * pixels of the photo that was sent.
 */
public class TeetqUERY {
    /**
     * Source of the server address resource and the stored token.
     */
    Context context;
    /**
     * Path of the photo on local storage; the file is read only when the request body is written.
     */
    String filePath;
    /**
     * Sent as the angle form field in decimal, so 90 is sent as "90".
     */
    int angle;

    public TeetqUERY(Context context, String filePath, int angle) {
        this.context = context;
        this.filePath = filePath;
        this.angle = angle;
    }

    public void get(final CustomCallback callback) {
        final String URL = String.format("%s/algorithm/recognize-teeth", context.getString(R.string.query_main));
        // Connect, write and read each get 30 seconds to allow for uploading a whole photo and
        // waiting for detection; with retry on connection failure off, a dropped connection is
        // reported instead of silently resent.
        OkHttpClient client = OkClient.getClient()
                .retryOnConnectionFailure(false)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Existence is not checked; a missing file surfaces through onFailure when OkHttp tries to
        // write the body.
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .addFormDataPart("angle", String.valueOf(angle))
                .build();
        Request request = new Request.Builder()
                .url(URL)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole reply as text; the HTTP status plays no part in choosing success
                // or failure.
                String result = response.body().string();
                if (!(result == null)) {
                    // Unlike the patient query, the failure text here carries the whole reply as
                    // "Failure: " followed by the body.
                    if (result.indexOf("Full authentication is required to access this resource") != -1) {
                        RefreshTokenQuery.get(context);
                        callback.onFailure(String.format("Failure: %s", result));
                    } else {
                        callback.onSucess(result);
                    }
                }
            }
        });
    }

    /**
     * Receives either the raw reply or a message starting with "Failure: ", on OkHttp's background
     * thread.
     */
    public interface CustomCallback {
        void onSucess(String result);

        void onFailure(String response);
    }
}
