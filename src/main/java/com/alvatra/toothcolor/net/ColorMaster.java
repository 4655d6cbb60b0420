/*
 * Uploads an image file plus an angle value as a multipart form to the recognize-color-master
 * endpoint, then passes the raw OkHttp response or the failure message to the callback. A new
 * client with 30-second connect, write and read timeouts and no retry on connection failure is
 * built for every call. The multipart body is wrapped by ProgressHelper so upload progress reaches
 * a listener, whose overrides here only defer to the base behaviour. The call is enqueued, so the
 * callback runs off the calling thread.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;
import android.os.StrictMode;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ColorMaster {
    public interface ColorMasterCallback {
        void onSucess(Call call, final Response response);

        void onFailure(String error_mesasge);
    }

    public static void find(Context ctx,String fileimg, int clbr, final ColorMasterCallback customCallback) {
        // The permit-all policy is set on the calling thread and stays in force there after find
        // returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The base address comes from the string resource query_main.
        String url =String.format("%s/algorithm/recognize-color-master", ctx.getString(R.string.query_main));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(fileimg);
        builder.addFormDataPart("image",file.getName(),RequestBody.create(file, MediaType.parse("image/*")));
        // The angle is sent as decimal text, so 90 becomes "90".
        builder.addFormDataPart("angle", String.valueOf(clbr));
        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        RequestBody body = ProgressHelper.withProgress(builder.build(), new ProgressUIListener() {

            //Если вы не переопределяете все методы, переопределите необходимые.



            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);

            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();

            }
        });
        // Unlike AsyncPost, only the AppVersion and Authorization headers are set here.
        Request request = new Request.Builder()
                .url(url)
                .header("AppVersion", "2.944")
                .header("Authorization","Bearer "+ Settings.openAUTH(ctx,"token"))
                .post(body)
                .build();
        // The callback receives the Response unread, so it is responsible for reading the body and
        // closing it.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is passed without a prefix and may be null.
                customCallback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) {
                customCallback.onSucess(call,response);
            }


        });
    }
}
