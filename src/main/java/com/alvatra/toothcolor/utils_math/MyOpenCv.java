/*
 * Runs an optional server-side preprocessing step on a photo before analysis and reports the image
 * path to use through a FotoAnalise callback. A stored setting picks the mode: one mode passes the
 * original path straight on, and the other two upload the file as multipart form data to an
 * endpoint. The reply is JSON whose "data" field holds a Base64 image, which is decoded, saved as
 * a JPEG in app-private storage, shown in the ImageView and reported. A shared static slot holds
 * the progress dialog, which is shown before the upload and dismissed after either outcome.
 */
package com.alvatra.toothcolor.utils_math;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.util.Base64;
import android.widget.ImageView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.util.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOpenCv {
    /**
     * Single shared slot for the progress dialog: the upload methods fill it on the UI thread, and
     * their network callbacks dismiss whatever dialog it holds.
     */
    final static ProgressDialog[] pd = new ProgressDialog[1];

    /**
     * Mode 0 and any unknown value call AfterAlgFoto at once on the caller's thread with the
     * original path; modes 1 and 2 report later from a network callback.
     */
    public static void AlgImage(Context ctx, String currentPhotoPath, ImageView imageView, FotoAnalise fotoAnalise){
        // 0 - no preprocessing, 1 - equalisation, 2 - color recovery
        switch (Settings.openSettingInt(ctx, "alg_preprocessing",0)){
            case 0:
                fotoAnalise.AfterAlgFoto(currentPhotoPath);
                break;
            case 1:
                AlgImage_eq(ctx, currentPhotoPath, imageView, fotoAnalise);
                break;
            case 2:
                AlgImage_rec(ctx, currentPhotoPath, imageView, fotoAnalise);
                break;
            default:
                fotoAnalise.AfterAlgFoto(currentPhotoPath);
        }
    }


    /**
     * Shows the dialog, then posts the photo under the form field "image" with a bearer token read
     * from settings. Both runOnUiThread calls go through the same UI thread, so the show is
     * handled before the dismiss posted from a callback.
     */
    public static void AlgImage_eq(Context ctx, String currentPhotoPath, ImageView imageView, FotoAnalise fotoAnalise){
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pd[0] = new ProgressDialog(ctx);
                pd[0].setMessage( "Wait - uniformity execution" );
                pd[0].setCancelable( false );
                pd[0].show();
            }
        });


        // Relaxes StrictMode for the calling thread only; the request itself runs asynchronously
        // through enqueue.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String loginUrl = String.format("%s/image/equalise-color", ctx.getString(R.string.query_main));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final File file = new File(currentPhotoPath);
        builder.addFormDataPart("image", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        MultipartBody requestBody = builder.build();
        OkHttpClient client = OkClient.getClient().build();

        Request request = new okhttp3.Request.Builder().url(loginUrl)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(ctx, "token"))
                .post(requestBody).build();
        // OkHttp runs these callbacks on a background thread, so all view and dialog work inside
        // them goes through runOnUiThread, while FotoAnalise is called directly on that background
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                fotoAnalise.AfterAlgFotoFail(e.getMessage());
                ((Activity)ctx).runOnUiThread(() -> {
                            pd[0].dismiss();
                }
                );
            }
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                try {
                    // A body that is not JSON raises JSONException, which the catch below reports
                    // through AfterAlgFotoFail like a network error.
                    JSONObject result_http = new JSONObject(response.body().string());
                    byte[] decodedString = Base64.decode( result_http.optString("data", ""), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    // A reply without a picture (an error, or no "data") fails like a lost connection.
                    if (decodedByte == null) throw new IOException(result_http.optString("errorMessage", "No image"));
                    String path_localImg = saveToCacheMemory((Activity)ctx, decodedByte);

                    ((Activity)ctx).runOnUiThread(() -> imageView.setImageBitmap(decodedByte));
                    fotoAnalise.AfterAlgFoto(path_localImg);

                } catch (IOException | JSONException e) {
                    fotoAnalise.AfterAlgFotoFail(e.getMessage());
                }
                ((Activity)ctx).runOnUiThread(() -> {
                            pd[0].dismiss();
                        }
                );
            }
        });
    }

    /**
     * Same flow as AlgImage_eq, with only the endpoint and the dialog text changed.
     */
    public static void AlgImage_rec(Context ctx, String currentPhotoPath, ImageView imageView, FotoAnalise fotoAnalise){
        ((Activity)ctx).runOnUiThread(() -> {
                    pd[0] = new ProgressDialog(ctx);
                    pd[0].setMessage( "Wait - color recovery" );
                    pd[0].setCancelable( false );
                    pd[0].show();
        }
        );


        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String loginUrl = String.format("%s/image/recover-color", ctx.getString(R.string.query_main));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final File file = new File(currentPhotoPath);
        builder.addFormDataPart("image", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        MultipartBody requestBody = builder.build();
        OkHttpClient client = OkClient.getClient().build();

        Request request = new okhttp3.Request.Builder().url(loginUrl)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(ctx, "token"))
                .post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                fotoAnalise.AfterAlgFotoFail(e.getMessage());
                ((Activity)ctx).runOnUiThread(() -> {
                            pd[0].dismiss();
                        }
                );
            }
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                try {
                    JSONObject result_http = new JSONObject(response.body().string());
                    byte[] decodedString = Base64.decode( result_http.optString("data", ""), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    // A reply without a picture (an error, or no "data") fails like a lost connection.
                    if (decodedByte == null) throw new IOException(result_http.optString("errorMessage", "No image"));
                    String path_localImg = saveToCacheMemory((Activity)ctx, decodedByte);

                    ((Activity)ctx).runOnUiThread(() -> imageView.setImageBitmap(decodedByte));
                    fotoAnalise.AfterAlgFoto(path_localImg);

                } catch (IOException | JSONException e) {
                    fotoAnalise.AfterAlgFotoFail(e.getMessage());
                }

                ((Activity)ctx).runOnUiThread(() -> {
                            pd[0].dismiss();
                        }
                );
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns its absolute path. Write errors are
     * only printed, and the path is returned whether or not the write succeeded.
     */
    public static String saveToCacheMemory(Activity me, Bitmap bitmapImage) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        ContextWrapper cw = new ContextWrapper(me);
        // app-private directory "app_imageDir", created if missing
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // The file name is the current time as 14 digits (year through seconds) followed by
        // ".jpg".
        File mypath=new File(directory, formatter.format(new Date())+".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mypath.getAbsolutePath();
    }

    public static Bitmap removeShadow(Bitmap rgbaMat){
        return rgbaMat;
    }

    /**
     * Receiver for the preprocessing outcome: either the path of the image to analyse next or an
     * error message. After an upload it is called on the network thread, so implementations must
     * switch to the UI thread to touch views.
     */
    public interface FotoAnalise
    {
        public void AfterAlgFoto(String currentPhotoPath);
        public void AfterAlgFotoFail(String errorMessage);
    }

}
