/*
 * Converts a list of packed RGB colours to CIELAB and sends them with PATCH to a shade scale's
 * color-master endpoint, one entry per colour of the given Pattern. A view is disabled before the
 * request and re-enabled when either callback runs. Each view change is posted to the UI thread
 * because OkHttp callbacks arrive on a background thread. The Context must be an Activity, since
 * it is cast for findViewById and runOnUiThread.
 */
package com.alvatra.toothcolor.net.query;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;

import java.io.IOException;
import java.util.List;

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

public class PatchPatternColorMaster {
    Context context;
    int id_view = 0;
    Pattern pattern;
    /**
     * These are packed ARGB ints read by index in step with pattern.getLincolors(). The list must
     * hold at least as many entries as the pattern has colours, or get throws
     * IndexOutOfBoundsException.
     */
    List<Integer> colormaster;
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");



    public PatchPatternColorMaster(Context context,List<Integer> colormaster, Pattern pattern,int id_view) {                           this.context = context;
         this.pattern    = pattern;
         this.colormaster = colormaster;
         this.id_view    = id_view;
    }

    /**
     * Make a PATCH request and return a response as String. The response value be return's in onSucess(String result)
     * @param callback  Callback Result
     */
    public void get(final PatchPatternColorMaster.CustomCallback callback) {
        OkHttpClient client     = OkClient.getClient().build();


        // The view is looked up first, so an id_view that matches no view skips the disabling. The
        // same check guards the re-enabling in both callbacks.
        if(((Activity)context).findViewById(id_view) != null) {
            ((Activity) context).runOnUiThread(() -> {
                ((Activity)context).findViewById(id_view).setEnabled(false);
                ((Activity) context).findViewById(id_view).setClickable(false);
            });
        }

        // The pattern's id is put into the path, so pattern id 12 gives the base address plus
        // /shade-scale/12/color-master.
        final String URL        = String.format("%s/shade-scale/"+pattern.getId()+"/color-master", context.getString(R.string.query_main));

        try {
            JSONObject object_main = new JSONObject();
            JSONArray jsonArray = new JSONArray();


            // The loop runs over the pattern's colours, not over colormaster, and i is also sent
            // as the 0-based idNumber.
            for (int i = 0; i < pattern.getLincolors().size(); i++) {

                    JSONObject object1 = new JSONObject();



                    double[] colorLAB = new double[3];
                // Color.red, green and blue take the 8-bit channels out of the packed int, and
                // alpha is dropped. RGBToLAB fills L (0 to 100), a and b in that order. For
                // example, opaque white 0xFFFFFFFF gives L of about 100 with a and b near 0.
                ColorUtils.RGBToLAB(Color.red(colormaster.get(i)), Color.green(colormaster.get(i)), Color.blue(colormaster.get(i)), colorLAB);



                        // Each entry pairs the pattern colour's name with the LAB values measured
                        // at the same index.
                        object1.put("name", pattern.getLincolors().get(i).getName());
                        object1.put("idNumber", i);
                        object1.put("l",          colorLAB[0]);
                        object1.put("a",          colorLAB[1]);
                        object1.put("b",          colorLAB[2]);



                jsonArray.put(object1);


                }

                object_main.put("colorMasters", jsonArray);
                object_main.put("id ", pattern.getId());

            // The request body is the JSON array of colour entries.
            RequestBody body        = RequestBody.create(jsonArray.toString(), JSON);
            Request request         = new Request.Builder()
                    .url(URL)
                    .header("Accept", "application/json")
                    .header("AppVersion", "2.944")
                    .header("Authorization", "Bearer "+ Settings.openAUTH(context,"token"))
                    .patch(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The view is re-enabled before the failure is reported, so the user can
                    // retry.
                    if(((Activity)context).findViewById(id_view) != null) {
                        ((Activity)context).runOnUiThread(()-> {

                            ((Activity)context).findViewById(id_view).setEnabled(true);
                            ((Activity)context).findViewById(id_view).setClickable(true);
                        });
                    }


                    callback.onFailure(String.format("Failure: %s", e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // The view is re-enabled once the body is read, whichever branch follows.
                    if(((Activity)context).findViewById(id_view) != null) {
                        ((Activity) context).runOnUiThread(() -> {

                            ((Activity) context).findViewById(id_view).setEnabled(true);
                            ((Activity) context).findViewById(id_view).setClickable(true);
                        });
                    }

                    if(!(result == null)){
                        // An expired session is recognised by this body text, and
                        // RefreshTokenQuery.get is called without resending the PATCH. Other
                        // bodies go to onSucess whatever their status code.
                        if(result.indexOf("Full authentication is required to access this resource") != -1) {
                            RefreshTokenQuery.get(context);
                            callback.onFailure(result);
                        } else {
                            callback.onSucess(result);
                        }
                    }
                }
            });
        } catch (JSONException e) { e.printStackTrace();
        }
    }

    public interface CustomCallback {
        void onSucess(String result);

        void onFailure(String response);
    }

}
