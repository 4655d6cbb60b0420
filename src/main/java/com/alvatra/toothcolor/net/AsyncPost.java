/*
 * Sends a JSON request asynchronously through the inherited mClient and reports the body text or
 * an error through CustomCallback. Callers set headers, body, media type, PUT/DELETE flags, token
 * use and a view id through the setters, then call doRequest, which reads that state at call time.
 * While the request is in flight, the view with id_view is disabled on the UI thread, and both
 * callbacks enable it again. A body holding the server's full-authentication message starts
 * RefreshTokenQuery.get instead of a success report. CallStop cancels the call stored by the
 * latest doRequest.
 */
package com.alvatra.toothcolor.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AsyncPost extends OkClient {


    public interface CustomCallback {

        void onSucess(String resp,int codes);

        void onFailure(String error_mesasge);
    }

    private final String url;
    private final Map<String, String> mMapHeader;
    private MediaType MEDIA_TYPE = MediaType.parse("application/json");
    private String mBody;
    /**
     * Shared by every doRequest on this instance; add appends, so a second doRequest sends the
     * earlier headers again alongside the new ones.
     */
    Headers.Builder builder = new Headers.Builder();
    Context ctx;
    /**
     * When true, doRequest sends no Authorization header.
     */
    boolean notoken = false;
    /**
     * POST is the default; see doRequest for how this flag and isDelete override it.
     */
    boolean isput = false;
    boolean isDelete = false;
    /**
     * Id of a view in the Activity to disable while the request runs; it is looked up through ctx.
     */
    int id_view = 0;
    Call call;
    public AsyncPost(String url,Context ctx) {

        this.url = url;
        mMapHeader = new HashMap<String, String>();

        this.ctx = ctx;
    }

    public void setMEDIA_TYPE(MediaType MEDIA_TYPE) {
        this.MEDIA_TYPE = MEDIA_TYPE;
    }

    public void setView(int id){
        id_view = id;
    }

    public void addHeader(String key, String value) {
        mMapHeader.put(key, value);
    }

    public void addBodyString(String json) {
        mBody = json;
    }

    public void NoTpken(boolean nt){
        notoken = nt;
    }

    /**
     * True if no header was added or the body is null or empty; doRequest does not consult it.
     */
    public boolean isEmpty() {
        return mMapHeader.isEmpty() || mBody == null || mBody.isEmpty();
    }

    public void setPut(boolean put) {
        isput = put;
    }

    public void setDelete(boolean put) {
        isDelete = put;
    }
    /**
     * Builds the body, disables the view, assembles headers, picks the HTTP method and enqueues
     * the call, so the callback runs later on an OkHttp thread.
     */
    public void doRequest(final CustomCallback customCallback) {

        // A null body is sent as an empty string; the body is built even for DELETE, which does
        // not use it.
        RequestBody body = RequestBody.create(MEDIA_TYPE, mBody == null ? "" : mBody);

        // ctx must be an Activity, or the cast throws ClassCastException before any request is
        // made.
        if(((Activity) ctx).findViewById(id_view)!=null) ((Activity) ctx).runOnUiThread(() ->{
            ((Activity) ctx).findViewById(id_view).setEnabled(false);
            ((Activity) ctx).findViewById(id_view).setClickable(false);});

        for (Map.Entry<String, String> pair : mMapHeader.entrySet()
        ) {
            builder.add(pair.getKey(), pair.getValue());
        }

        // Sends the default locale as text, for example "en_US".
        builder.add("Accept-Language",Locale.getDefault().toString());
        builder.add("Content-Type","application/json");

        builder.add("AppVersion", "2.944");

        // The token is read from Settings under the key "token" each time a request is built.
        if(!notoken)builder.add("Authorization","Bearer "+ Settings.openAUTH(ctx,"token"));

        Request request = new Request.Builder()
                .url(url)
                .headers(builder.build())
                .post(body)
                .build();

        // Each later check rebuilds the request, so with both isput and isDelete set, DELETE wins
        // because it is checked last.
        if(isput) request = new Request.Builder()
                .url(url)
                .headers(builder.build())
                .put(body)
                .build();

        if(isDelete) request = new Request.Builder()
                .url(url)
                .headers(builder.build())
                .delete()
                .build();

         // Stored so that CallStop can cancel it; only the latest call is kept.
         call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(((Activity) ctx).findViewById(id_view)!=null) ((Activity) ctx).runOnUiThread(() ->{
                    ((Activity) ctx).findViewById(id_view).setEnabled(true);
                    ((Activity) ctx).findViewById(id_view).setClickable(true);});
                // With a missing or empty message the failure is reported without a message and
                // logged.
                if (e != null && e.getMessage() != null && !e.getMessage().isEmpty()) {
                    // For an IOException with message "timeout", the caller receives "Failure:
                    // timeout".
                    customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
                } else {
                    customCallback.onFailure(String.format("Failure: %s", e));
                    Log.i("Login","Error - "+e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(((Activity) ctx).findViewById(id_view)!=null)((Activity) ctx).runOnUiThread(() ->{
                ((Activity) ctx).findViewById(id_view).setEnabled(true); ((Activity) ctx).findViewById(id_view).setClickable(true);});
                // string() reads the whole body once and consumes it, so it is not read again
                // below.
                if (response != null && response.body() != null) {
                    final String responses = response.body().string();
                    if(responses!=null){
                        // An auth-required body starts a token refresh and goes to onFailure with
                        // the prefix "Failure: ".
                        if(responses.indexOf("Full authentication is required to access this resource")!=-1) {
                            RefreshTokenQuery.get(ctx);
                            customCallback.onFailure(String.format("Failure: %s", responses));
                        } else
                    if (responses != null) {
                        if(responses.indexOf("Full authentication is required to access this resource")!=-1)
                            RefreshTokenQuery.get(ctx);
                        else {
                            // Any other body goes to onSucess together with the HTTP status,
                            // whatever that status is, so a 404 body arrives here with code 404.
                            customCallback.onSucess(responses, response.code());


                            Log.i("Login", "Response - " + response.code());
                        }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requires a previous doRequest, because call is null until then.
     */
    public void CallStop() {

        call.cancel();
    }


}
