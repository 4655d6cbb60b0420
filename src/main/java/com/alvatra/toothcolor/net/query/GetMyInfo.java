/*
 * Loads the current user's info from user/info. When given a view id, it keeps that view disabled
 * while the request is in flight. get disables the view, enqueues the GET with the stored bearer
 * token, and re-enables the view on both failure and response before handling the body. The
 * isRefresh flag decides what an authentication-required body does: start RefreshTokenQuery, or
 * pass through as success.
 */
package com.alvatra.toothcolor.net.query;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.IdRes;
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

public class GetMyInfo {

    Context context;
    /**
     * True by default. When an authentication-required reply comes back with this set, neither
     * onSucess nor onFailure is called.
     */
    boolean isRefresh = true;
    /**
     * 0 means there is no view to lock. Any other value requires the context to be an Activity,
     * since it is cast for findViewById and runOnUiThread.
     */
    int id_view = 0;

    public GetMyInfo(Context context, @IdRes int id_view) {
        this.context = context;
        this.id_view = id_view;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void get(final CustomCallback customCallback){


        OkHttpClient client = OkClient.getClient().build();

        if(id_view != 0){
            // View changes go through runOnUiThread because the re-enable steps below run on
            // OkHttp's background thread.
            if(((Activity)context).findViewById(id_view) != null)
                ((Activity)context).runOnUiThread(()->{
                    ((Activity)context).findViewById(id_view).setEnabled(false);
                    ((Activity)context).findViewById(id_view).setClickable(false);
                });
        }

        String query_url = String.format("%s/user/info", context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(query_url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                if(id_view != 0){
                    if(((Activity)context).findViewById(id_view) != null){
                        ((Activity)context).runOnUiThread(()->{
                            ((Activity)context).findViewById(id_view).setEnabled(true);
                            ((Activity)context).findViewById(id_view).setClickable(true);
                        });
                    }
                }

                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));

            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                String data = response.body().string();
                // Re-enabling happens before the body is checked, so the view unlocks even when
                // the refresh branch below calls no callback.
                if(id_view !=0 ){
                    if(((Activity)context).findViewById(id_view) != null){
                        ((Activity)context).runOnUiThread(()->{
                            ((Activity)context).findViewById(id_view).setEnabled(true);
                            ((Activity)context).findViewById(id_view).setClickable(true);
                        });
                    }
                }


                if(data!=null){
                    // With setRefresh(false), an authentication-required body skips this branch
                    // and reaches onSucess unchanged.
                    if(data.indexOf("Full authentication is required to access this resource")!=-1 && isRefresh) {
                        RefreshTokenQuery.get(context);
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
