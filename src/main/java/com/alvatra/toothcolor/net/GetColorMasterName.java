/*
 * Asks the server whether a color master with the given serial number exists for the user, and
 * returns the body text. The view id_view in the Activity is disabled on the UI thread before the
 * request, and both callbacks enable it again. The body is logged in 2000-character chunks. A body
 * holding the full-authentication message only starts RefreshTokenQuery.get and calls neither
 * callback method; any other body goes to onSucess.
 */
package com.alvatra.toothcolor.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetColorMasterName {
    public interface CustomCallback {
        void onSucess(String userToken);

        void onFailure(String error_mesasge);
    }

    Context context;
    String serialNumber;
    int id_view=0;
    /**
     * context must be an Activity, because get casts it to find the view named by id.
     */
    public GetColorMasterName(Context context, String serialNumber, int id) {
        this.context = context;
        this.serialNumber =serialNumber;
        this.id_view = id;
    }

    public void get(final CustomCallback customCallback) {
        // Disabling happens before the client is built, so the view stays off until one of the
        // callbacks runs.
        if(((Activity) context).findViewById(id_view)!=null)((Activity) context).runOnUiThread(() ->{
            ((Activity) context).findViewById(id_view).setEnabled(false); ((Activity) context).findViewById(id_view).setClickable(false);});

        OkHttpClient client = new OkHttpClient.Builder().build();
        // serialNumber becomes part of the format pattern, so it must contain no '%' character, or
        // String.format will read it as a specifier.
        final String url = String.format("%s/user/colormaster-exists/"+serialNumber, context.getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization","Bearer "+Settings.openAUTH(context,"token"))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(((Activity) context).findViewById(id_view)!=null)((Activity) context).runOnUiThread(() ->{
                    ((Activity) context).findViewById(id_view).setEnabled(true); ((Activity) context).findViewById(id_view).setClickable(true);});
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The view is enabled again before the body is read, so it is usable even if
                // reading the body throws.
                if(((Activity) context).findViewById(id_view)!=null)((Activity) context).runOnUiThread(() ->{
                    ((Activity) context).findViewById(id_view).setEnabled(true); ((Activity) context).findViewById(id_view).setClickable(true);});
                final String responses = response.body().string();

                int len = responses.length();

                for(int step=0;step<=len/2000;step++){
                    String info ="";

                    if(((step+1)*2000)>len)info = responses.substring(step*2000,len);

                    else info =responses.substring(step*2000,(step+1)*2000);

                    Log.i("infoSer4vice",info);

                }
                if(responses!=null){
                    // On an auth-required body the caller receives no callback at all; only the
                    // token refresh runs.
                    if(responses.indexOf("Full authentication is required to access this resource")!=-1)
                        RefreshTokenQuery.get(context);
                    else {
                        customCallback.onSucess(responses);

                    }
                }
            }
        });
    }



}
