/*
 * Lets the user create a new shade-scale pattern or edit an existing one, then refreshes the local
 * pattern table from the server. onCreate looks up a pattern by the "id_pattern" intent extra, and
 * when one is found the screen switches to edit mode, so save later calls Edit (a PATCH to
 * shade-scale/{id}) instead of AddNew (a POST to shade-scale). A photo picked through
 * DialogChooseFoto sets fileStr, which is uploaded as the "image" part, and mainBitmap, which the
 * rotate buttons turn in 90-degree steps while the total is kept in angle. Once the server
 * answers, LoadPattern fetches the pattern list, UpdateDB rewrites the table, and
 * ChsPatternActivity is started.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.FotoBaseActicvity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.define_analise.DialogChooseFoto;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.query.GetShadeScale;
import com.alvatra.toothcolor.tooth_class.pattern_parse.AnswPatQuery;
import com.alvatra.toothcolor.tooth_class.pattern_parse.ColorMaster;
import com.alvatra.toothcolor.tooth_class.pattern_parse.Content;
import com.alvatra.toothcolor.tooth_class.pattern_parse.ZoneQry;
import com.alvatra.toothcolor.util.PathUtil;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.PatternUtil;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements DialogChooseFoto.ChosetFoto, so the photo dialog calls back into galery or camera,
 * and the picked image comes back through retChooseFoto.
 */
public class NewPattern extends FotoBaseActicvity implements DialogChooseFoto.ChosetFoto {

    @BindView(R.id.backlin)
    LinearLayout backlin;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.img_pattern)
    ImageView img_pattern;
    @BindView(R.id.size_zone)
    EditText size_zone;
    /**
     * Kept as a field so that the network callbacks and onDestroy can dismiss the dialog that
     * AddNew or Edit showed.
     */
    ProgressDialog pd;

    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.lin_count)
    LinearLayout lin_count;
    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.txt)
    TextView txt;

    // pattern being edited; null when creating a new one
    int id_pattern = -1;
    /**
     * save checks this for null to choose between a POST and a PATCH, and Edit reads its id for
     * the URL and its is_use flag for the active field.
     */
    Pattern pattern;

    /**
     * File-system path of the chosen photo, resolved by PathUtil. It stays null until a photo is
     * read, and it is reset to null when its extension is rejected, so the next save sends no
     * image part.
     */
    String fileStr;

    /**
     * Decoded copy of the chosen photo that the rotate buttons replace with rotated copies. The
     * upload reads the file at fileStr instead, so rotation reaches the server only through the
     * angle field.
     */
    Bitmap mainBitmap;

    /**
     * Net rotation in degrees, sent as the "angle" form field. rte_ and rte2 keep it at one of 0,
     * 90, 180 or 270.
     */
    int angle = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pattern);
        ButterKnife.bind(this);
        SetStyle();
        // Uses -1 when the extra is absent. A null result from getById leaves the screen in create
        // mode.
        id_pattern = getIntent().getIntExtra("id_pattern", -1);
        pattern = AppDB.getInstance().getDatabase().getDbpattern().getById(id_pattern);
        if (pattern != null) {
            // Hidden in edit mode, where Edit sends no defaultZonesAmount field.
            lin_count.setVisibility(View.GONE);
            name.setText(pattern.getName());
            // galery and camera clear this shared flag, so after a new photo has been requested
            // the stored image URL is not loaded over it.
            if (Singleton.getInstance().isI_need_empty()) {
                Glide.with(NewPattern.this).load(pattern.getUrl_img()).into(img_pattern);
            }
            brandName.setText(getText(R.string.edit) + " " + pattern.getName());

            txt.setText(getText(R.string.edit) + " " + getString(R.string.photo1));
        }
    }

    @Override
    public void ProthAnalise() {

    }

    public void SetStyle(){
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        if (IsRTL()) {
            img3.setRotation(0.0f);
        }
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Starts ChsPatternActivity instead of calling super, so this activity is not finished
        // here.
        startActivity(new Intent(NewPattern.this, ChsPatternActivity.class));
    }

    @OnClick(R.id.add_photo)
    public void add() {
        // This activity is passed as the callback, so the user's choice returns through galery or
        // camera.
        DialogChooseFoto dialogChooseFoto = new DialogChooseFoto(NewPattern.this, this);
        dialogChooseFoto.show();
    }

    @Override
    public void galery() {
        // Clears the shared flag so that onCreate does not load the stored pattern image over the
        // new pick.
        Singleton.getInstance().setI_need_empty(false);
        opGallery();
    }

    @Override
    public void camera() {
        Singleton.getInstance().setI_need_empty(false);
        opCamera();
    }

    @Override
    public void retChooseFoto(Uri fotoUri) {

        // Pauses the calling thread for two seconds before the photo is read. An interrupt is
        // rethrown as an unchecked exception.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        if (fotoUri != null) {
            try (InputStream inputStream = getContentResolver().openInputStream(fotoUri)) {
                // If PathUtil throws URISyntaxException, the error is only logged; fileStr keeps
                // its previous value and no bitmap is decoded.
                fileStr = PathUtil.getPath(this, fotoUri);

                // decodeStream returns null for data it cannot decode. This leaves rte_ and rte2
                // inactive, because both check mainBitmap first.
                mainBitmap = BitmapFactory.decodeStream(inputStream);

                Glide.with(NewPattern.this).load(mainBitmap).into(img_pattern);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.save)
    public void save() {
        // A pattern loaded in onCreate means edit mode; otherwise a new pattern is created.
        if (pattern == null) {
            AddNew();
        } else {
            Edit();
        }
    }




    public void AddNew() {
        // A name that is empty or only whitespace shows a warning toast, and nothing is sent.
        if (name.getText().toString().trim().length() > 0) {

            pd = new ProgressDialog(NewPattern.this);
            pd.setMessage("loading");
            pd.show();

            // Lifts all StrictMode thread checks for the current thread before the request is
            // built.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The POST goes to query_main + "/shade-scale". The name, active=true and the current
            // angle are always included.
            String query = String.format("%s/shade-scale", getString(R.string.query_main));
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("name", name.getText().toString());
            multipartBuilder.addFormDataPart("active", String.valueOf(true));
            multipartBuilder.addFormDataPart("angle", String.valueOf(angle));

            try {
                // A blank zone count sends "0". Any other text is sent as typed, with no number
                // check, so "12" is sent as "12". The catch also falls back to "0".
                if (size_zone.getText().toString().trim().equals(""))
                    multipartBuilder.addFormDataPart("defaultZonesAmount", "0");
                else
                    multipartBuilder.addFormDataPart("defaultZonesAmount", size_zone.getText().toString());

            } catch (Exception e) {

                multipartBuilder.addFormDataPart("defaultZonesAmount", "0");

            }

            // without a new image the request is still sent
            boolean is_format_file = true;

            // The image part is added first, and the extension check then rejects anything that
            // does not end in .jpg, .jpeg or .png, case-sensitively. For example, "IMG_1.JPG"
            // gives ".JPG" and is rejected, and a path with no dot gives "" and is rejected too.
            if (fileStr != null) {
                File file;
                file = new File(fileStr);
                multipartBuilder.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                int dot = fileStr.lastIndexOf(".");
                String format = dot >= 0 ? fileStr.substring(dot) : "";
                if (!format.equals(".jpg") && !format.equals(".jpeg")&& !format.equals(".png")) {
                    is_format_file = false;
                }
            }

            OkHttpClient client = new OkHttpClient.Builder().build();
            // The bearer token is read from Settings under the key "token".
            Request request = new Request.Builder().url(query).header("AppVersion", "2.944").header("Authorization", "Bearer " +
                    Settings.openAUTH(NewPattern.this, "token")).post(multipartBuilder.build()).build();

            // The request is sent only when there is no image or its extension is accepted. OkHttp
            // calls back on a worker thread, so UI work is posted with runOnUiThread.
            if (is_format_file) {
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            pd.dismiss();
                            Dialog_Error dialog_error = new Dialog_Error(NewPattern.this, "" + e.getMessage(), true);
                            dialog_error.show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any HTTP response, including an error status, takes this path: the body
                        // is closed unread and LoadPattern runs.
                        response.close();
                        runOnUiThread(() -> {
                            pd.dismiss();
                            LoadPattern();
                        });
                    }
                });
            } else {
                // A rejected extension sends nothing. fileStr and the preview are cleared, so a
                // later save goes without an image unless a new photo is picked.
                runOnUiThread(() -> {
                    pd.dismiss();
                    fileStr=null;
                    img_pattern.setImageBitmap(null);
                    runOnUiThread(() ->
                    {
                        Dialog_Error dialog_error = new Dialog_Error(NewPattern.this, "Image incorrect format", true);
                        dialog_error.show();
                    });
                });
            }
        } else {
            DesignerToast.Warning(NewPattern.this, "" + getString(R.string.empty_name), Gravity.BOTTOM, 1);
        }
    }

    /**
     * Follows the same flow as AddNew, but PATCHes shade-scale/{id}, keeps the pattern's current
     * active flag and sends no defaultZonesAmount.
     */
    public void Edit() {
        if(name.getText().toString().trim().length() > 0) {

            pd = new ProgressDialog(NewPattern.this);
            pd.setMessage("loading");
            pd.show();

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The id is joined into the format string itself, so the single %s is filled by
            // query_main.
            String query = String.format("%s/shade-scale/"+pattern.getId(), getString(R.string.query_main));
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("name", name.getText().toString());
            multipartBuilder.addFormDataPart("active", String.valueOf(pattern.isIs_use()));
            multipartBuilder.addFormDataPart("angle", String.valueOf(angle));


            // without a new image the request is still sent
            boolean is_format_file = true;

            if (fileStr != null) {
                File file;
                file = new File(fileStr);
                multipartBuilder.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));

                int dot = fileStr.lastIndexOf(".");
                String format = dot >= 0 ? fileStr.substring(dot) : "";

                if (!format.equals(".jpg") && !format.equals(".jpeg")&& !format.equals(".png")) {
                    is_format_file = false;
                }
            }

            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder().url(query).header("AppVersion", "2.944").header("Authorization", "Bearer " +
                    Settings.openAUTH(NewPattern.this, "token")).patch(multipartBuilder.build()).build();

            if (is_format_file) {
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            pd.dismiss();
                            Dialog_Error dialog_error = new Dialog_Error(NewPattern.this, "" + e.getMessage(), true);
                            dialog_error.show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                        runOnUiThread(() -> {
                            pd.dismiss();
                            LoadPattern();
                        });
                    }
                });
            } else {
                runOnUiThread(() -> {
                    pd.dismiss();
                    fileStr=null;
                    img_pattern.setImageBitmap(null);
                    runOnUiThread(() ->
                    {
                        Dialog_Error dialog_error = new Dialog_Error(NewPattern.this, "Image incorrect format", true);
                        dialog_error.show();
                    });
                });
            }
        }

        else
        {
            DesignerToast.Warning(NewPattern.this, ""+ getString(R.string.empty_name), Gravity.BOTTOM, 1);
        }

    }



            /**
             * Fetches the full pattern list. A parse or database error opens ChsPatternActivity
             * without finishing the update, and a failed request shows an error dialog.
             */
            @Override
            public void LoadPattern() {
                GetShadeScale getShadeScale = new GetShadeScale(this);
                getShadeScale.get(new GetShadeScale.CustomCallback() {
                    @Override
                    public void onSucess(String value) {
                        try {
                            AnswPatQuery mAnswPatQuery= new Gson().fromJson(value, AnswPatQuery.class);
                            UpdateDB(mAnswPatQuery);
                        } catch (Exception e) {
                            startActivity(new Intent(NewPattern.this, ChsPatternActivity.class));
                        }
                    }

                    @Override
                    public void onFailure(String ErrorValue) {
                        runOnUiThread(() -> new Dialog_Error(NewPattern.this, "Error:" + ErrorValue).show());
                    }
                });
            }


    /**
     * Rebuilds the pattern table from the server list. Each item is merged onto the stored Pattern
     * with the same id, or onto a new one; colour lines are replaced, zones are merged by id, and
     * deleted items are dropped. For example, with ids 1 and 2 stored and a response of 1 plus a
     * deleted 3, the table ends up holding only pattern 1.
     */
    public void UpdateDB(AnswPatQuery mAnswPatQuery)
    {
        List<Pattern> patterns= AppDB.getInstance().getDatabase().getDbpattern().getAll();
        List<Pattern> newPatterns = new ArrayList<>();
        for (Content content:mAnswPatQuery.getData().getContent()) {

            Pattern lst_pattern =null;

            // Linear search with no break, so if stored ids repeat, the last match wins.
            for (Pattern pattern:patterns) {
                if(pattern.getId()==content.getId())
                    lst_pattern=pattern;
            }
            if(lst_pattern==null)
                lst_pattern =new Pattern();
            lst_pattern.setId(content.getId());
            lst_pattern.setIs_use(content.getActive());
            lst_pattern.setName(content.getName());
            lst_pattern.setUrl_img(content.getImage().getUrl());
            lst_pattern.setImg_clbrt(content.getLastCalibrationPhotoPath());

            // Colour lines are rebuilt entirely from the response each time, not merged with the
            // stored ones.
            List<Line_Color> lineColors=new ArrayList<>();

            for (ColorMaster clr:content.getColorMaster()) {
                Line_Color line_color=new Line_Color();
                line_color.setName(clr.getName());
                line_color.setId(clr.getId());
                line_color.setL(clr.getL());
                line_color.setA(clr.getA());
                line_color.setB(clr.getB());
                lineColors.add(line_color);
            }

            lst_pattern.setLincolors(lineColors);

            List<Zone> lstZone=new ArrayList<>();
            for (ZoneQry zoneQry:content.getZones()) {
                // Reuses the stored zone that PatternUtil.getZone returns for this id, or starts a
                // fresh Zone when there is none.
                Zone lstZ=PatternUtil.getZone(zoneQry.getId(), lst_pattern.getZones());
                if(lstZ==null)
                    lstZ=new Zone();

                lstZ.setId(zoneQry.getId());
                lstZ.setL(zoneQry.getL());
                lstZ.setA(zoneQry.getA());
                lstZ.setB(zoneQry.getB());
                lstZ.setName(zoneQry.getName());
                lstZ.setCalibrate(zoneQry.getCalibrate());
                // Sets the number the zone already has, so a reused zone keeps its stored number.
                lstZ.setNumber(lstZ.getNumber());

                lstZone.add(lstZ);
            }

            lst_pattern.setZones(lstZone);
            // Deleted items are still built but are not kept, so the refill below drops them.
            if(!content.getDeleted())
                newPatterns.add(lst_pattern);
        }

        // The table is emptied only after the whole list has been built, so an exception in the
        // loop above leaves the old rows in place.
        AppDB.getInstance().getDatabase().getDbpattern().nukeTable();
        for (Pattern newPattern:newPatterns)
            AppDB.getInstance().getDatabase().getDbpattern().insert(newPattern);

        startActivity(new Intent(NewPattern.this, ChsPatternActivity.class));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing when the activity is destroyed.
        if (pd != null)
            pd.dismiss();
    }


    /**
     * Rotates 90 degrees clockwise by replacing mainBitmap with a rotated copy. The angle wraps to
     * 0 at 360, so 270 becomes 360 and then 0. Nothing happens until a photo has been decoded.
     */
    @OnClick(R.id.rte_2)
    public void rte_() {
        if(mainBitmap!=null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap rotatedBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);
            mainBitmap = rotatedBitmap;
            img_pattern.setImageBitmap(mainBitmap);
            angle=angle+90;
            if(angle>=360||angle<=-360)
                angle=0;
        }
    }

    /**
     * Rotates 90 degrees counter-clockwise. An angle of -90 becomes 270, so 0 goes to 270 and 180
     * goes to 90.
     */
    @OnClick(R.id.rte3)
    public void rte2() {
        if(mainBitmap!=null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            Bitmap rotatedBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);
            mainBitmap = rotatedBitmap;
            img_pattern.setImageBitmap(mainBitmap);
            angle=angle-90;
            if(angle==-90)
                angle=270;
        }
    }
}
