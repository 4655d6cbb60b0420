/*
 * Captures a photo with a CameraView, shows it as a rotated preview, and on Save writes it as a
 * PNG to shared pictures storage before returning RESULT_OK. Tapping the capture view calls
 * takePicture. The camera listener decodes the returned bytes into the shared bmp field and
 * switches to the review panel. There, Repeat goes back to capture mode and Save hands bmp to
 * saveBitmapImage on a background thread. saveBitmapImage inserts through MediaStore on Android 10
 * (Q) and later, or writes a file directly on older releases. On success it records the saved path
 * in Singleton and finishes the activity; either way it restores the Save and Repeat buttons.
 */
package com.alvatra.toothcolor.activity.camera;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.util.PathUtil;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends BaseActivity {
    /**
     * Last decoded capture, kept unrotated. The camera listener writes it and save() reads it, so
     * a new capture replaces what Save will store.
     */
    Bitmap bmp;
    @BindView(R.id.camera)
    CameraView cameraView;
    /**
     * Preview of the last capture, shown only while the review panel is visible.
     */
    @BindView(R.id.imageView38)
    ImageView imageView38;
    @BindView(R.id.captured)
    ImageView captured;

    /**
     * Panel holding Save and Repeat, hidden while in capture mode.
     */
    @BindView(R.id.afterclick)
    LinearLayout afterclick;
    /**
     * Shown in place of Save and Repeat while a save is running.
     */
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.repeat)
    TextView repeat;
    @BindView(R.id.save)
    TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);


        // Lets the layout draw edge to edge; the next lines hide the status and navigation bars
        // for a full-screen viewfinder.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());;
        // Binding must follow setContentView, because it looks the views up in the decor view.
        ButterKnife.bind(this);


        // permitAll turns off StrictMode thread checks for the thread running onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        imageView38 = findViewById(R.id.imageView38);
        // Start in capture mode: capture view shown, review panel and preview hidden.
        afterclick.setVisibility(View.GONE);
        captured.setVisibility(View.VISIBLE);
        imageView38.setVisibility(View.GONE);
        // Ties opening and closing the camera to this activity's lifecycle, so no manual start or
        // stop calls are needed.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        afterclick.setVisibility(View.VISIBLE);
                        captured.setVisibility(View.GONE);
                        imageView38.setVisibility(View.VISIBLE);

                    }
                });
                // decodeByteArray returns null for undecodable data, which leaves bmp null so
                // save() writes nothing.
                bmp = BitmapFactory.decodeByteArray(result.getData(), 0, result.getData().length);
                if (bmp != null) {
                    // Show a rotated preview; the stored bitmap stays as decoded
                    Matrix matrix = new Matrix();
                    // Example: a 4000x3000 decode becomes a 3000x4000 preview; this turn is
                    // applied whatever the orientation.
                    matrix.postRotate(90f);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    imageView38.setImageBitmap(rotatedBitmap);
                }
            }
        });
    }

    @OnClick(R.id.captured)
    public void captured() {
        // Hiding the capture view before takePicture stops further taps until repeat() shows it
        // again.
        captured.setVisibility(View.GONE);
        cameraView.takePicture();
    }

    @OnClick(R.id.save)
    public void save() {
        save.setClickable(false);
        captured.setClickable(false);
        repeat.setClickable(false);
        // With no decoded picture nothing is saved, and Save and Repeat stay visible.
        if(bmp!=null) {
            save.setVisibility(View.GONE);
            repeat.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
            // PNG encoding and the write run off the UI thread; saveBitmapImage posts its own UI
            // restore through runOnUiThread.
            new Thread(() -> {
                saveBitmapImage(bmp);
            }).start();

        }
        save.setClickable(true);
        captured.setClickable(true);
        repeat.setClickable(true);
    }

    @OnClick(R.id.repeat)
    public void repeat() {
        // Returns to capture mode; bmp keeps the old picture until the next capture overwrites it.
        afterclick.setVisibility(View.GONE);
        captured.setVisibility(View.VISIBLE);
        imageView38.setVisibility(View.GONE);
    }


    /**
     * Runs on the worker thread started by save(). On success it stores the path in Singleton and
     * finishes with RESULT_OK. Any failure is only logged, and the activity stays open.
     */
    private void saveBitmapImage(Bitmap bitmap) {

        Bitmap finalBitmap = bitmap;
        // Example: 3000 wide by 4000 high becomes 4000 by 3000, while 4000 by 3000 is stored as
        // is.
        if (finalBitmap.getHeight() > finalBitmap.getWidth()) {
            // Store portrait pictures rotated to landscape
            Matrix matrix = new Matrix();
            matrix.postRotate(90f);
            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // One timestamp fills DATE_ADDED, DATE_TAKEN, and on older releases the file name as well.
        long timestamp = System.currentTimeMillis();

        // Insert into MediaStore.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timestamp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, timestamp);
            // Places the image under Pictures/<app name> in shared storage.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,"Pictures/"+getString(R.string.app_name));
            // IS_PENDING hides the new row from other apps until it is cleared after the write.
            values.put(MediaStore.Images.Media.IS_PENDING, true);
            // this will create a file in device public picture directory . we can display it in gallery
            Uri uri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try {
                if (uri != null) {
                    OutputStream outputStream = getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        try {
                            if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                                throw new IOException("PNG encoding failed");
                            }
                            outputStream.close();
                        } catch (Exception e) {
                            // A failed encode or write removes the half-made row, then rethrows so
                            // the outer catch logs it.
                            getContentResolver().delete(uri, null, null);
                            throw e;
                        }
                    }
                    // Clearing IS_PENDING and updating the row publishes the finished image.
                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                    getContentResolver().update(uri, values, null, null);
                    // PathUtil turns the content uri into the path string that Singleton stores.
                    String finalPath =  PathUtil.getPath(this,uri);
                    Singleton.getInstance().setFileFromCamera(this,finalPath);
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                Log.e("TAG", "saveToGallery: ", e);
            }
        } else {
            // Before Q, the image goes to a folder named after the app at the root of external
            // storage, created on first use.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + '/' + getString(R.string.app_name));

            if (!directory.exists()) {
                directory.mkdirs();
            }
            String fileName = timestamp + ".png";
            File file = new File(directory, fileName);
            try {

                OutputStream outputStream = new FileOutputStream(file);
                try {
                    if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        throw new IOException("PNG encoding failed");
                    }
                    outputStream.close();
                } catch (Exception e) {
                    // Removes the partly written file before the outer catch logs the error.
                    file.delete();
                    throw e;
                }

                // On this branch MediaStore learns about the file through its DATA path, rather
                // than through a uri write.
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Singleton.getInstance().setFileFromCamera(this,file.getAbsolutePath());
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                Log.e("TAG", "saveToGallery: ", e);
            }
        }

        // Runs after success and failure alike, so the buttons return even while the activity is
        // finishing.
        runOnUiThread(() -> {
            progressbar.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            repeat.setVisibility(View.VISIBLE);
        });

    }


    @OnClick(R.id.back)
    public void back() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
