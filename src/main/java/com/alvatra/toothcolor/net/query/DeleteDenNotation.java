/*
 * Deletes one dental notation entry by sending DELETE to dental-notation/{id} with the stored
 * bearer token, and reports through DeleteZoneId's CustomCallback. When the reply body contains
 * the authentication-required message, it starts RefreshTokenQuery and reports failure. Any other
 * body goes to onSucess, whatever the HTTP status. Network errors reach onFailure as "Failure: "
 * plus the exception message. Both callbacks run on OkHttp's background thread.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeleteDenNotation {

    Context context;
    /**
     * Id of the entry to delete, appended to the path, so 7 gives .../dental-notation/7.
     */
    int id;

    public DeleteDenNotation(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public void get(final DeleteZoneId.CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();


        String query_url = String.format("%s/dental-notation/"+id, context.getString(R.string.query_main));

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

                // string() consumes the body, so it is read once here and the same text is passed
                // to whichever callback fires.
                String data = response.body().string();

                if(data!=null){
                    // An authentication-required body starts a token refresh and onFailure is
                    // reported. The caller must repeat the delete after the new token is
                    // stored.
                    if(data.indexOf("Full authentication is required to access this resource")!=-1) {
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
