/*
 * Lets the user name a custom dental notation, draws the tooth numbers supplied by ViewAddNot onto
 * a resized tooth template image, saves that image, and uploads it with the name and numbers to
 * the server. save() checks the input and builds bitmap_numeric. verifyPermissions() then reaches
 * AddDentalNotation(), either directly or through the permission callback. AddDentalNotation()
 * stores the image and calls CreateQuery (POST) when Singleton held no notation, or EditQuery
 * (PUT) when it did. MDI_TOP_NUM, MDI_BOTTOM_NUM and bitmap_numeric are filled by save() and read
 * later by the upload methods, so save() must run first. Each request re-enables the save button
 * when it ends and opens Chs_ToothStl_Activity only on a successful response.
 */
package com.alvatra.toothcolor.activity.add_dental_notatio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.den_not_use.Chs_ToothStl_Activity;
import com.alvatra.toothcolor.db.bd_class.DentalNotation;
import com.alvatra.toothcolor.dialog.DialogInfoNotation;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.Settings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class Add_Notation_Activity extends BaseActivity {
    /**
     * Template image with all drawn numbers; built in save() and written to storage by
     * AddDentalNotation().
     */
    Bitmap bitmap_numeric;
    /**
     * Upper-row numbers, replaced in save(); the first sixteen are drawn, and every entry is sent,
     * top row first, in the teeth field.
     */
    List<Integer> MDI_TOP_NUM = new ArrayList();
    List<Integer> MDI_BOTTOM_NUM = new ArrayList();
    /**
     * Created in setStyle(); supplies input hints, the completeness check and the two number
     * lists.
     */
    ViewAddNot viewAddNot;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.brandName)
    TextView brandName;
    /**
     * Null means create mode (POST to the collection); non-null means edit mode (PUT to its id),
     * and its name and data prefill the screen.
     */
    DentalNotation dentalNotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notation);
        ButterKnife.bind(this);
        // Must be read before setStyle(), which passes it to viewAddNot.setData() when it is
        // non-null.
        dentalNotation = Singleton.getInstance().getDentalNotation1();
        setStyle();
        // In edit mode the title reads as the edit string followed by the existing name.
        if (dentalNotation != null) {
            brandName.setText(getString(R.string.edit) + " " + dentalNotation.getName());
            name.setText(dentalNotation.getName());
        }
    }

    public void setStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        viewAddNot = new ViewAddNot();
        viewAddNot.init(this, this);
        viewAddNot.initHint();

        if (dentalNotation != null) {
            viewAddNot.setData(dentalNotation);
        }

        if (IsRTL()) {
            img3.setRotation(0);
        }
    }

    @OnClick(R.id.info)
    public void info() {
        DialogInfoNotation infoNotation = new DialogInfoNotation(this);
        infoNotation.show();
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        super.onBackPressed();
    }

    @OnClick(R.id.brandName)
    public void brandName() {
        super.onBackPressed();
    }

    /**
     * Checks run in order: a blank name first, then viewAddNot.initError() returning true for
     * incomplete fields. Each failure shows its own Dialog_Error and stops. Only when both pass
     * are the numbers collected and drawn.
     */
    @OnClick(R.id.save)
    public void save() {
        // Trimming makes a whitespace-only name such as "   " count as empty.
        if (name.getText().toString().trim().equals("")) {
            runOnUiThread(() -> {
                Dialog_Error d = new Dialog_Error(Add_Notation_Activity.this, getString(R.string.empty_denatl), true);
                d.show();
            });
        } else if (viewAddNot.initError()) {
            runOnUiThread(() -> {
                Dialog_Error d = new Dialog_Error(Add_Notation_Activity.this, getString(R.string.fill_all_field), true);
                d.show();
            });
        } else {
            // Each list needs at least sixteen entries, because indexes 0 to 15 are read below and
            // a shorter list throws IndexOutOfBoundsException.
            MDI_TOP_NUM = viewAddNot.generateCustomNumderTOP();
            MDI_BOTTOM_NUM = viewAddNot.generateCustomNumderBOTTOM();
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.teeth_custom);

            // The template is scaled to 1471x413 so the fixed pixel positions below line up. The
            // top row baseline is y=35, the bottom row baseline is y=400, and x runs from 5 to
            // 1405.
            bitmap_numeric = BitmapUtil.ResizedBitmap(bitmap, 1471, 413);

            // Each call returns a new bitmap that copies the previous one and adds one number, in
            // black with alpha 100 of 255 and size 48. For example, if MDI_TOP_NUM.get(0) is 18,
            // the text "18" is drawn with its baseline starting at (5,35).
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(0)), new Point(5, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(1)), new Point(100, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(2)), new Point(200, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(3)), new Point(290, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(4)), new Point(380, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(5)), new Point(475, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(6)), new Point(570, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(7)), new Point(670, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(8)), new Point(770, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(9)), new Point(855, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(10)), new Point(955, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(11)), new Point(1050, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(12)), new Point(1135, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(13)), new Point(1215, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(14)), new Point(1320, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_TOP_NUM.get(15)), new Point(1405, 35), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());

            // Bottom-row numbers sit on baseline y=400, so with size 48 the glyphs rise above that
            // line and stay inside the 413-pixel height.
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(0)), new Point(15, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(1)), new Point(120, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(2)), new Point(220, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(3)), new Point(320, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(4)), new Point(405, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(5)), new Point(490, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(6)), new Point(580, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(7)), new Point(665, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(8)), new Point(750, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(9)), new Point(830, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(10)), new Point(920, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(11)), new Point(1000, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(12)), new Point(1085, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(13)), new Point(1190, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(14)), new Point(1290, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            bitmap_numeric = this.drawStringonBitmap(bitmap_numeric, "" + String.valueOf(MDI_BOTTOM_NUM.get(15)), new Point(1405, 400), Color.BLACK, 100, 48, false, bitmap_numeric.getWidth(), bitmap_numeric.getHeight());
            // Either stores and uploads at once, or asks for storage permissions and resumes in
            // onRequestPermissionsResult().
            verifyPermissions();
        }
    }

    /**
     * Builds a fresh bitmap of bitmapwidth x bitmapheight in the source's config, copies the
     * source to its top-left corner, and draws the text at location. The source bitmap is left
     * unchanged. A smaller target size crops the copy. The parameter named filename is the text
     * that gets drawn.
     */
    public Bitmap drawStringonBitmap(Bitmap bitmap, String filename, Point location, int color, int alpha, int size, boolean underline, int bitmapwidth, int bitmapheight) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        Bitmap bitmap1 = Bitmap.createBitmap(bitmapwidth, bitmapheight, bitmapConfig);
        Canvas canvas = new Canvas(bitmap1);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setUnderlineText(underline);
        // location.y is the text baseline and location.x its left edge, as Canvas.drawText uses
        // them.
        canvas.drawText(filename, location.x, location.y, paint);
        return bitmap1;
    }

    /**
     * Disables the save button so a second tap cannot start another upload, then saves the image
     * and sends it. On Android 10 (Q) and later this runs without a permission check. Below Q both
     * storage permissions are required. Returns the saved path, or null when permissions were
     * missing and a request was made instead.
     */
    public String AddDentalNotation() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(() -> {
            save.setClickable(false);
            save.setEnabled(false);
        });
        String kl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            kl = BitmapUtil.saveImageToGallery(bitmap_numeric, this);
            if (dentalNotation == null) {
                CreateQuery(kl);
            } else {
                EditQuery(kl);
            }
        } else {
            String PERMISSION[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // permitAll lets the disk writes in saveImageToGallery run on this thread without a
            // StrictMode violation.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSION[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSION[1]) == PackageManager.PERMISSION_GRANTED) {
                kl = BitmapUtil.saveImageToGallery(bitmap_numeric, this);
                if (dentalNotation == null) {
                    CreateQuery(kl);
                } else {
                    EditQuery(kl);
                }
            } else {
                // The permission result comes back through onRequestPermissionsResult() with code
                // 222, which calls this method again.
                verifyPermissions();
                kl = null;
            }
        }

        return kl;
    }

    /**
     * Checks both storage permissions. If both are granted it goes on to AddDentalNotation();
     * otherwise it requests them with code 222, the code the result callback matches.
     */
    private void verifyPermissions() {
        String PERMISSION[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSION[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSION[1]) == PackageManager.PERMISSION_GRANTED) {
            AddDentalNotation();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION, 222);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AddDentalNotation();
                } else {
                    Toast.makeText(this, "Permission failed.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                break;
        }
    }


    /**
     * Sends a multipart POST that creates a notation. The saved image goes under both
     * analysesImage and image, with the untrimmed name and the teeth list. namefile must be the
     * path returned by saveImageToGallery.
     */
    public void CreateQuery(String namefile) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // %s is replaced by the query_main string resource, giving the base URL followed by
        // /dental-notation.
        String url = String.format("%s/dental-notation", getString(R.string.query_main));

        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File file = new File(namefile);

        multipart.addFormDataPart("analysesImage", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        multipart.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        multipart.addFormDataPart("name", name.getText().toString());
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < MDI_TOP_NUM.size(); i++) {
            jsonArray.put(MDI_TOP_NUM.get(i));
        }
        for (int i = 0; i < MDI_BOTTOM_NUM.size(); i++) {
            jsonArray.put(MDI_BOTTOM_NUM.get(i));
        }
        // The JSONArray's text has its brackets stripped to leave a comma-separated list. For
        // example, top [18,17] and bottom [48,47] give "[18,17,48,47]", which becomes
        // "18,17,48,47".
        multipart.addFormDataPart("teeth", String.valueOf(jsonArray).replace("]", "").replace("[", ""));

        // Authorization carries the token stored by Settings under the key "token", sent as a
        // Bearer credential.
        Request request = new Request.Builder()
                .url(url)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                .post(multipart.build())
                .build();
        // enqueue sends the request asynchronously, and OkHttp runs the callbacks off the main
        // thread. View changes are therefore posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    save.setClickable(true);
                    save.setEnabled(true);
                    Toast.makeText(Add_Notation_Activity.this, "Upload failed.", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is not read, so it is closed at once. isSuccessful() uses only the
                // status code, which stays available after closing.
                response.close();
                runOnUiThread(() -> {
                    save.setClickable(true);
                    save.setEnabled(true);
                });
                // Navigation happens only when the server accepts the request.
                if (!response.isSuccessful()) {
                    return;
                }
                startActivity(new Intent(Add_Notation_Activity.this, Chs_ToothStl_Activity.class));
            }
        });
    }

    /**
     * Same request body as CreateQuery, but sent as a PUT to the existing notation's id. This
     * requires dentalNotation to be non-null.
     */
    public void EditQuery(String namefile) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The id is joined into the format string before formatting. For example, id 7 gives the
        // base URL followed by /dental-notation/7.
        String url = String.format("%s/dental-notation/" + dentalNotation.getId(), getString(R.string.query_main));

        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File file = new File(namefile);

        multipart.addFormDataPart("analysesImage", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        multipart.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        multipart.addFormDataPart("name", name.getText().toString());

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < MDI_TOP_NUM.size(); i++) {
            jsonArray.put(MDI_TOP_NUM.get(i));
        }
        for (int i = 0; i < MDI_BOTTOM_NUM.size(); i++) {
            jsonArray.put(MDI_BOTTOM_NUM.get(i));
        }
        multipart.addFormDataPart("teeth", String.valueOf(jsonArray).replace("]", "").replace("[", ""));

        Request request = new Request.Builder()
                .url(url)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                .put(multipart.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    save.setClickable(true);
                    save.setEnabled(true);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                runOnUiThread(() -> {
                    save.setClickable(true);
                    save.setEnabled(true);
                });
                if (!response.isSuccessful()) {
                    return;
                }
                startActivity(new Intent(Add_Notation_Activity.this, Chs_ToothStl_Activity.class));
            }
        });
    }

}
