/*
 * Deletes one zone of a shade scale by sending DELETE to shade-scale/{shadeScaleId}/zone/{id} with
 * the stored bearer token. Unlike most query classes here, it does not look for the
 * authentication-required text and never starts a token refresh. Any reply body, including an
 * authentication error, therefore goes to onSucess. Its CustomCallback is also the one
 * DeleteDenNotation reports through.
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

public class DeleteZoneId {

    Context context;
    /**
     * Both ids go into the path, so shadeScaleId 3 and id 12 give .../shade-scale/3/zone/12.
     */
    int shadeScaleId, id;

    public DeleteZoneId(Context context, int shadeScaleId, int id) {
        this.context = context;
        this.shadeScaleId = shadeScaleId;
        this.id = id;
    }

    public void get(final CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();


        String query_url = String.format("%s/shade-scale/"+shadeScaleId+"/zone/"+id, context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(query_url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .delete()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));

            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                // Only network-level failures reach onFailure; every HTTP reply, any status, lands
                // here as raw text.
                customCallback.onSucess(response.body().string());

            }
        });


    }

    public interface CustomCallback {
        void onSucess(String message);
        void onFailure(String message);
    }

}
