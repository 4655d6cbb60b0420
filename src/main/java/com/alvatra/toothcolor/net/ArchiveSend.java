/*
 * Builds a multipart form request from a local file path and the bearer token kept in settings,
 * then queues it on the shared OkHttp client so the caller does not wait.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ArchiveSend {
    /**
     * Fire-and-forget upload of a photo to POST /archive/upload-file as part "file"; the reply and
     * any failure are ignored.
     */
    public static void sendFotoArchive(Context ctx, String filePath) {
        // The base address comes from the query_main string resource, and the endpoint path is
        // appended to it.
        String mUrl = String.format("%s/archive/upload-file", ctx.getString(R.string.query_main));
        // The file is not checked here; OkHttp reads it only when it writes the request body on
        // its own thread.
        File sourceFile = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part's filename is the file's own name, and its type is the wildcard image type
        // rather than the real format.
        builder.addFormDataPart("file", sourceFile.getName(), RequestBody.create(sourceFile, MediaType.parse("image/*")));

        Request request = new Request.Builder().url(mUrl)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(ctx, "token"))
                .post(builder.build())
                .build();

        OkClient.getClient().build().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response returns the connection to the pool even though its body is
                // never read.
                response.close();
            }
        });
    }
}
