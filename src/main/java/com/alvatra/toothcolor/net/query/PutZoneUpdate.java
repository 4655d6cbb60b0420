/*
 * Sends a shade scale's calibration state to the scale's zones endpoint as a JSON PATCH and
 * reports the reply through CustomCallback. The state is the angle, a photo path string, and every
 * zone's name, flags and l, a, b values. get locks the given view and builds the body from the
 * Pattern passed to the constructor. It then enqueues the call, and both callbacks unlock the
 * view; the context must be an Activity. The HTTP status is not checked, so only the
 * authentication phrase in the body turns a reply into a failure.
 */
package com.alvatra.toothcolor.net.query;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PutZoneUpdate {


    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    Context context;
    /**
     * Supplies both the scale id for the URL and the zone list. It is read when get runs, not when
     * the object is built, so changes made before then are sent.
     */
    Pattern cur_pattern;
    String fileStr;
    int angle;
    int id_view = 0;

    public PutZoneUpdate(Context context, Pattern cur_pattern, String fileStr, int angle, int id_view) {
        this.context = context;
        this.cur_pattern = cur_pattern;
        this.fileStr = fileStr;
        this.angle = angle;
        this.id_view = id_view;
    }

    public void get(final CustomCallback customCallback) {

        OkHttpClient client = OkClient.getClient().build();
        if (((Activity) context).findViewById(id_view) != null)
            ((Activity) context).runOnUiThread(() -> {
                ((Activity) context).findViewById(id_view).setEnabled(false);
                ((Activity) context).findViewById(id_view).setClickable(false);
            });
        // A scale with id 3 is sent to "<base>/shade-scale/3/zones".
        String url = String.format("%s/shade-scale/" + cur_pattern.getId() + "/zones", context.getString(R.string.query_main));

        JSONObject postdata = new JSONObject();
        JSONArray postzones = new JSONArray();
        try {
            postdata.put("angle", angle);
            postdata.put("lastCalibrationPhotoPath", fileStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One JSON object is built per zone in the order getZones returns them, so the array
        // matches the list index for index; an empty list sends "zones": [].
        for (int i = 0; i < cur_pattern.getZones().size(); i++) {
            JSONObject postzonesi = new JSONObject();
            try {
                postzonesi.put("name", cur_pattern.getZones().get(i).getName());
                if (cur_pattern.getZones().get(i).isCalibrate() != null) {
                    postzonesi.put("calibrate", cur_pattern.getZones().get(i).isCalibrate());
                } else {
                    postzonesi.put("calibrate", cur_pattern.getZones().get(i).isCalibrate());
                }
                postzonesi.put("whitening", cur_pattern.getZones().get(i).isWhitening());
                postzonesi.put("l", cur_pattern.getZones().get(i).getL());
                postzonesi.put("a", cur_pattern.getZones().get(i).getA());
                postzonesi.put("b", cur_pattern.getZones().get(i).getB());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Appended after the try, so a zone whose puts threw is still sent, carrying the keys
            // set before the failure.
            postzones.put(postzonesi);
        }

        try {
            // The finished body has the shape {"angle":..., "lastCalibrationPhotoPath":...,
            // "zones":[{"name","calibrate","whitening","l","a","b"}, ...]}.
            postdata.put("zones", postzones);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Replaces the calling thread's StrictMode policy with one that permits everything; the
        // policy stays on that thread after get returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        RequestBody body = RequestBody.Companion.create(postdata.toString(), JSON);
        Request request = new Request.Builder().url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                .patch(body)
                .build();

        // OkHttp delivers the outcome on a background thread, so the caller's CustomCallback runs
        // there as well.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (((Activity) context).findViewById(id_view) != null)
                    ((Activity) context).runOnUiThread(() -> {
                        ((Activity) context).findViewById(id_view).setEnabled(true);
                        ((Activity) context).findViewById(id_view).setClickable(true);
                    });
                customCallback.onFailure(String.format("Failure: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed here, and answer is the only copy of it.
                String answer = response.body().string();
                if (((Activity) context).findViewById(id_view) != null)
                    ((Activity) context).runOnUiThread(() -> {
                        ((Activity) context).findViewById(id_view).setEnabled(true);
                        ((Activity) context).findViewById(id_view).setClickable(true);
                    });
                if (answer != null) {
                    // The authentication phrase starts a token refresh and returns the raw body as
                    // the error; the zone update is not resent.
                    if (answer.indexOf("Full authentication is required to access this resource") != -1) {
                        RefreshTokenQuery.get(context);
                        customCallback.onFailure(answer);
                    } else {
                        // Reached for every other reply, including ones with error status codes.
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
