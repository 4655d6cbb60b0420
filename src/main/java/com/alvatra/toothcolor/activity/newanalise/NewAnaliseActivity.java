/*
 * Entry screen of a new analysis, offering a photo from the camera or the gallery and passing the
 * chosen bitmap onward through Singleton. onCreate sends the user to pattern selection when no
 * active pattern exists, otherwise reads the procedure info and may show the instruction dialog,
 * and in both cases clears analysis data left in Singleton. A picked image returns through
 * retChooseFoto, which stores its path and bitmap and, behind a progress dialog, opens the
 * whitening or colour-definition screen.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.FotoBaseActicvity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.activity.define_analise.DefineColorAnlsActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.activity.white_analise.WhiteningLongActivity;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.util.PathUtil;
import com.alvatra.toothcolor.util.Settings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

public class NewAnaliseActivity extends FotoBaseActicvity implements DialogFirstCalibrate.LogOut {
    @BindView(R.id.imggif)
    ImageView imggif;

    /**
     * Set on the first pass of isNeedClbrt, so the calibration dialog is offered at most once per
     * activity instance.
     */
    boolean used=false;
    @BindView(R.id.lin_gallery_choose)
    FrameLayout lin_gallery_choose;
    String name_procedure,name_diagnosis,notes;

    String fileStr;
    /**
     * A one-element array so the UI-thread lambdas in retChooseFoto can assign the dialog while
     * the field stays final.
     */
    final ProgressDialog[] pd = new ProgressDialog[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_analise);
        ButterKnife.bind(this);
        setStyle();
        Glide.with(this).load(R.raw.camera).centerCrop().into(imggif);
        // With zero active patterns the user must choose one first; setBaccek(1) is set before
        // starting that screen, and the clean-up below still runs.
        if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size()==0){
            Intent intent = new Intent(NewAnaliseActivity.this, ChsPatternActivity.class);
            Singleton.getInstance().setBaccek(1);
            startActivity(intent);
        }else {

            name_procedure=Singleton.getInstance().getProcedureMainInfo().getProcedure();
            name_diagnosis=Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
            notes=Singleton.getInstance().getProcedureMainInfo().getNotes();
            // onCreate runs on the UI thread, so this runs at once; the dialog appears unless
            // "need_instruction" is true, the value its checkbox saves.
            runOnUiThread(() -> {
                if (!Settings.openSettingBoolean(this, "need_instruction")) {
                    new DialogInstruction(this).show();
                }
            });
        }
        // Fast mode hides the gallery option, leaving only the camera.
        if (Singleton.getInstance().getWhatIDO().isFast()) {
            lin_gallery_choose.setVisibility(View.GONE);
        }

        // Empties the per-analysis data in Singleton so a new analysis starts clean; the chooser
        // list is null-checked because it can be null.
        Singleton.getInstance().delAnls_colors();
        Singleton.getInstance().delZoneCoordinates();
        Singleton.getInstance().delColor_masters_list();
        Singleton.getInstance().getFilePaths().clear();
        Singleton.getInstance().getRotations().clear();
        Singleton.getInstance().setResult(null);
        Singleton.getInstance().clearWh();
        Singleton.getInstance().clearRedColoRlIST();
        if (Singleton.getInstance().getNumChoosers()!=null)Singleton.getInstance().getNumChoosers().clear();
    }
    /**
     * Shows DialogFirstCalibrate for the first in-use pattern having any uncalibrated zone, unless
     * "is_dialog_clbrt" is set. With A in use and fully calibrated and B in use with its second
     * zone uncalibrated, A is passed over, the inner loop stops at B's second zone, and done ends
     * the outer loop: one dialog, for B.
     */
    public void isNeedClbrt(){
        if (!Settings.openSettingBoolean(this,"is_dialog_clbrt")&& !used){
            used=true;
            boolean done=false;
            for (Pattern d:AppDB.getInstance().getDatabase().getDbpattern().getAll()) {
                if (d.isIs_use()){
                    for (Zone z:d.getZones()
                    ) {
                        if (!z.isCalibrate()){
                            if (!done) {
                                new DialogFirstCalibrate(this, this, d).show();
                                done = true;
                            }
                            break;
                        }

                    }
                    if (done){
                        break;
                    }
                }
            }
        }
    }

    public void setStyle(){
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));

    }
    @OnClick(R.id.lin_gallery_choose)
    public void ChooseGallery(){
        NotMultiTouch(this, R.id.lin_gallery_choose,5);
        opGallery();
    }

    @OnClick(R.id.take_foto)
    public void OpCamera(){
        NotMultiTouch(this, R.id.take_foto,5);
        opCamera();
    }
    @Override
    public void onResume() {
        // Restores both controls to enabled and clickable whenever the screen returns, after the
        // click handlers passed them to NotMultiTouch.
        if (findViewById(R.id.lin_gallery_choose)!=null&&findViewById(R.id.take_foto)!=null){
            findViewById(R.id.lin_gallery_choose).setEnabled(true);
            findViewById(R.id.lin_gallery_choose).setClickable(true);
            findViewById(R.id.take_foto).setEnabled(true);
            findViewById(R.id.take_foto).setClickable(true);
        }
        if (pd[0]!=null && pd[0].isShowing()){
            pd[0].dismiss();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving its window. It is also
        // dismissed in onResume.
        if (pd[0]!=null && pd[0].isShowing()){
            pd[0].dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void retChooseFoto(Uri selectedImageUri) {
        if (selectedImageUri != null) {
            try {
                // A path that can't be resolved leaves fileStr and the stored path at their
                // previous values; the image is still read from the URI below.
                fileStr = PathUtil.getPath(this, selectedImageUri );
                Singleton.getInstance().setFileSendStr(fileStr);
            } catch (URISyntaxException e) {

            }
            InputStream imageStream = null;
            try {
                // If the stream can't be opened the method returns before any progress dialog or
                // navigation.
                imageStream = getContentResolver().openInputStream(selectedImageUri);
            } catch (FileNotFoundException e) {
                return;
            }
            final Bitmap[] selectedImage = {BitmapFactory.decodeStream(imageStream)};
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                }
            }
            // Both posts run in order on the UI thread, so the progress dialog is up before the
            // next screen starts; onResume or onDestroy dismisses it.
            runOnUiThread(()->{
                pd[0] = new ProgressDialog(NewAnaliseActivity.this);
                pd[0].setMessage("Waiting");
                pd[0].setCancelable(false);
                pd[0].show();
            });

            runOnUiThread(()->{

                Singleton.getInstance().setBitmapSend(selectedImage[0]);
                // Whitening analysis also receives the URI as the "file_uri" extra; the other path
                // reads only the bitmap stored in Singleton.
                if(Singleton.getInstance().getWhatIDO().isWhAnalise()){
                    startActivity(new Intent(NewAnaliseActivity.this, WhiteningLongActivity.class).putExtra("file_uri",selectedImageUri));
                }else {
                    startActivity(new Intent(NewAnaliseActivity.this, DefineColorAnlsActivity.class));
                }


            });

        }

    }

    @Override
    public void onBackPressed() {
        if (Singleton.getInstance().getWhatIDO().isFast()){
            startActivity(new Intent(NewAnaliseActivity.this, TypeAnaliseActivity.class));
        }else {

            startActivity(new Intent(NewAnaliseActivity.this, InpDtActivity.class));
        }

    }

    @Override
    public void go(Pattern pattern) {
        Intent intent = new Intent(NewAnaliseActivity.this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(1);
        startActivity(intent);

    }

    @Override
    public void ProthAnalise() {

    }

    @Override
    public void cancelCalibrate(Pattern pt) {

    }

}
