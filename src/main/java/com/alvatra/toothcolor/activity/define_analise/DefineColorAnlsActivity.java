/*
 * Lets the user mark up to three sample zones on a tooth photo, reduce them to one combined shade,
 * and send the photo to a color-recognition service that must return exactly 26 reference colors.
 * onCreate takes the bitmap and file path that the previous screen left in Singleton. It runs
 * image pre-processing, whose FotoAnalise callbacks start recognition; dragging the image reruns
 * Finish_Move, which resamples the zones into medium_testcolor. add_photo and NewAnalise push one
 * entry per photo onto five parallel Singleton lists (shade, zone coordinates, color list, file
 * path, rotation), and CanRslt pops one entry from each. NewAnalise then posts the accumulated
 * data to a standard or express analysis endpoint, shows the result dialog, and getResult opens
 * ResultViewActivity.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.FotoBaseActicvity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.res_view.ResultViewActivity;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.DialogAnotherFoto;
import com.alvatra.toothcolor.dialog.DialogWaitAsync;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.ArchiveSend;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.ColorMaster;
import com.alvatra.toothcolor.tooth_class.NumChooser;
import com.alvatra.toothcolor.tooth_class.answer.ClrMaster;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.tooth_class.result.Zone__1;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.PathUtil;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.BtmUtil;
import com.alvatra.toothcolor.utils_math.MyOpenCv;
import com.alvatra.toothcolor.view.ToothViewChooser;
import com.alvatra.toothcolor.view.ZoneView;
import com.alvatra.toothcolor.view.ZoneViewSZWH;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks from the tooth chooser, the zone views, the result dialog, the photo chooser and image
 * pre-processing are all handled by this activity, so its fields form the state they share.
 */
public class DefineColorAnlsActivity extends FotoBaseActicvity implements ToothViewChooser.updateNumChoser, ZoneView.MoveListener,
        DialogListResult.Update, DialogChooseFoto.ChosetFoto, MyOpenCv.FotoAnalise {
    @BindView(R.id.wait_lin_master)
    LinearLayout wait_lin_master;
    @BindView(R.id.img_arrowss)
    ImageView img_arrowss;
    @BindView(R.id.main_teeth)
    FrameLayout main_teeth;
    @BindView(R.id.med_color)
    FrameLayout med_color;

    @BindView(R.id.imgtest)
    PhotoView imgtest;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.rte2)
    ImageView rte2;
    @BindView(R.id.rte_)
    ImageView rte_;
    /**
     * The photo that is shown and sampled; the rotation handlers replace it with a rotated copy,
     * and AfterAlgFoto replaces it with the processed file.
     */
    Bitmap mainBitmap;

    @BindView(R.id.mainxywh)
    LinearLayout mainxywh;
    //name info
    @BindView(R.id.name_analisys)
    TextView name_analisys;
    @BindView(R.id.addzone)
    FrameLayout addzone;
    @BindView(R.id.dragParent)
    RelativeLayout dragParent;
    @BindView(R.id.new_analisis)
    Button new_analisis;
    /**
     * Editor panel bound to one zone at a time, the last one added or selected in StartEditView.
     */
    ZoneViewSZWH zoneViewSZWH;
    String name_procedure, name_diagnosis, notes;
    /**
     * Holds 32 entries built in SetStyle; up() replaces the whole list with the chooser's current
     * one.
     */
    ArrayList<NumChooser> numChoosers = new ArrayList<>();
    /**
     * Reference colors returned by recognition; a size of exactly 26 is the gate that add_photo
     * and NewAnalise check before they store anything.
     */
    List<Integer> list_colors = new ArrayList<>();


    ProgressDlg progressDlg;
    /**
     * At most three zones, each with a view id equal to its index; Clickdelzone renumbers them so
     * that this stays true after a removal.
     */
    ArrayList<ZoneView> zoneViews = new ArrayList<>();
    /**
     * Combined shade of all zones, recomputed by Finish_Move; it stays 0 when no bitmap is loaded.
     */
    int medium_testcolor = 0;
    /**
     * Position last reported through updateChList.
     */
    int choose_list = 0;
    DialogChooseFoto dialogChooseFoto;
    @BindView(R.id.img_bk)
    ImageView img_bk;


    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    DialogWaitAsync dialogWaitAsync;
    /**
     * Index into zoneViews of the zone being edited, which is also the zone that Clickdelzone
     * removes.
     */
    int current_id_view = 0;

    String fileStr;

    @BindView(R.id.def_img)
    ImageView def_img;
    @BindView(R.id.def_img2)
    ImageView def_img2;
    @BindView(R.id.def_img3)
    ImageView def_img3;




    /**
     * Rotation in degrees sent with each recognition request; the rotate handlers keep it at 0,
     * 90, 180 or 270.
     */
    int angle = 0;



    /**
     * result is the copy the dialog may edit; result_before is a separate parse of the same
     * response, kept unchanged so getResult can detect zone changes.
     */
    Result result,result_before;
    /**
     * Rebuilt from scratch on every Finish_Move as detached ZoneView copies of the live zones.
     */
    ArrayList<ZoneView> rec_zone = new ArrayList<>();

    /**
     * Edges of the image rectangle inside imgtest (left, bottom, right, top), overwritten by the
     * layout listeners after every image change; Finish_Move reads only the first two.
     */
    float x_crop_start = 1, y_crop_start = 2, z_crop_start = 3, a_crop_start = 4;
    /**
     * Zone positions in bitmap coordinates, one per zone, refilled by Finish_Move and handed to
     * Singleton when a photo is stored.
     */
    List<int[]> realCooZone = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_color_anls);
        ButterKnife.bind(this);
        // Pauses the calling thread for one second before any view is touched; an interruption is
        // rethrown as an unchecked exception.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        progressBar3.setVisibility(View.GONE);
        Singleton.getInstance().setcontent(null);


        // mutate() gives this progress bar its own drawable state, so the red tint does not spread
        // to other users of the same drawable resource.
        Drawable drawable = progressBar3.getProgressDrawable().mutate();
        drawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        progressBar3.setProgressDrawable(drawable);


        //get info
        name_procedure = Singleton.getInstance().getProcedureMainInfo().getProcedure();
        name_diagnosis = Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
        notes = Singleton.getInstance().getProcedureMainInfo().getNotes();
        SetStyle();

        //get Bitamp
        if (Singleton.getInstance().getBitmapSend() != null) {
            imgtest.setImageBitmap(Singleton.getInstance().getBitmapSend());
            mainBitmap = Singleton.getInstance().getBitmapSend();
        }
        if (Singleton.getInstance().getBitmapSend() != null) {
            imgtest.setImageBitmap(Singleton.getInstance().getBitmapSend());
        }

        if (Singleton.getInstance().getFileSendStr() != null) {
            fileStr = Singleton.getInstance().getFileSendStr();
        }



        // Zone sampling needs both a bitmap and its on-screen rectangle, and getDisplayRect is
        // only valid after layout, so the rectangle is read in a one-shot layout listener.
        if (mainBitmap != null) {

            imgtest.setImageBitmap(Singleton.getInstance().getBitmapSend());
            imgtest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    x_crop_start = imgtest.getDisplayRect().left;
                    y_crop_start = imgtest.getDisplayRect().bottom;
                    z_crop_start = imgtest.getDisplayRect().right;
                    a_crop_start = imgtest.getDisplayRect().top;
                    // Удаляем слушатель, чтобы избежать повторного вызова метода
                    imgtest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    runOnUiThread(() -> {
                        // Once the rectangle is known, the end of every pan or zoom drag reruns
                        // Finish_Move, so the zones are resampled against where the image now
                        // sits.
                        imgtest.setOnViewDragListener(new OnViewDragListener() {


                            @Override
                            public void onDrag(float dx, float dy) {
                            }

                            @Override
                            public void onStopDrag() {
                                runOnUiThread(() -> {
                                    Finish_Move();
                                });
                            }
                        });
                    });
                }



            });
            Singleton.getInstance().setBitmapSend(mainBitmap);

            // Pre-processing reports back through AfterAlgFoto or AfterAlgFotoFail, and both of
            // them start color recognition, so recognition only begins after this step ends.
            MyOpenCv.AlgImage(DefineColorAnlsActivity.this, fileStr, imgtest, DefineColorAnlsActivity.this);
        }


        //count Foto
        int cont_foto = Singleton.getInstance().getFilePaths().size();
        // The number counts the photos already stored for this analysis, plus one; with two stored
        // paths the title ends in "#3".
        name_analisys.setText(getString(R.string.anlzd_photo) + "#" + (cont_foto + 1));
        zoneViewSZWH = new ZoneViewSZWH(this, this, dragParent);
        zoneViewSZWH.init();
        // Must follow the ZoneViewSZWH setup, because addZone binds each new zone to that editor.
        addFirstZone();


    }

    /**
     * Toggles the tooth chart; the arrow is turned 180 degrees while the chart is hidden and reset
     * when it is shown.
     */
    @OnClick(2131296430)
    public void main_teeth() {
        if (main_teeth.getVisibility() == View.VISIBLE) {
            main_teeth.setVisibility(View.GONE);
            img_arrowss.setRotation(180);
        } else {
            img_arrowss.setRotation(0);
            main_teeth.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the 32 tooth entries: ids 0–15 take their numbers from the upper notation list and
     * ids 16–31 from the lower list at index i−16. Each list therefore needs at least 16 numeric
     * strings, or parseInt or get throws. A selection saved earlier in Singleton is then restored
     * onto the chooser.
     */
    public void SetStyle() {
        if (IsRTL()) {
            img_bk.setRotation(0);
        }
        for (int i = 0; i < 32; i++) {
            NumChooser numChooser = new NumChooser();
            numChooser.setId(i);
            if (i < 16)
                numChooser.setNumeric_id(Integer.parseInt(getMyiNfo().getDentalNotation().getMdiTOPNUM().get(i)));
            else
                numChooser.setNumeric_id(Integer.parseInt(getMyiNfo().getDentalNotation().getMdiBOTTOMNUM().get(i - 16)));

            numChooser.setIschose(false);
            numChoosers.add(numChooser);
        }
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));

        ToothViewChooser toothViewChooser = new ToothViewChooser(this, numChoosers, this);
        toothViewChooser.init();
        if (Singleton.getInstance().getNumChoosers() != null && Singleton.getInstance().getNumChoosers().size() > 0) {
            toothViewChooser.setNumChooser(Singleton.getInstance().getNumChoosers());
        }
        def_img.setVisibility(View.VISIBLE);
        def_img2.setVisibility(View.GONE);
        def_img3.setVisibility(View.GONE);

        // Loads the reference image for the analysis with Glide, sending a JSON Accept header, an
        // app-version header and a bearer token read from Settings.
        GlideUrl glideUrl = new GlideUrl(getMyiNfo().getDentalNotation().getAnalysesImageInfo().getUrl(), new LazyHeaders.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("AppVersion", "2.944")
                .addHeader("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                .build());

        Glide.with(this).load(glideUrl).into(def_img);
    }

    /**
     * ZoneView takes dragParent's width and height, which are 0 before the first layout, so the
     * first zone is only added once that layout has happened.
     */
    public void addFirstZone() {

        dragParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                addZone();
                // Удаляем слушатель, чтобы избежать повторного вызова метода
                dragParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Storing the selection in Singleton lets SetStyle restore it when retChooseFoto starts a new
     * instance of this activity.
     */
    @Override
    public void up(ArrayList<NumChooser> ch) {
        numChoosers = ch;
        Singleton.getInstance().setNumChoosers(ch);
    }


    /**
     * Keeps zones above the control panel, then resamples them. With topPosition as the panel's
     * screen top, a zone whose screen top plus height reaches past it is moved up. For example, a
     * margin top of 500, screen top 900, panel top 850 and height 100 give 900+100 > 850, so the
     * new top is 500−50−100 = 350. The zones are hidden and then shown again through runOnUiThread
     * around the sampling.
     */
    @Override
    public void Finish_Move() {
        int[] location = new int[2];
        mainxywh.getLocationOnScreen(location);
        int topPosition = location[1];

        rec_zone.clear();
        for (int i = 0; i < zoneViews.size(); i++) {
            // Each copy gets the zone's index as its id and is sized to the current dragParent; it
            // is collected in rec_zone and is not added to the layout.
            ZoneView zone = new ZoneView(i, this, this, dragParent.getWidth(), dragParent.getHeight(),0);

            // The margin is copied only when both margins are positive; a zone at 0 keeps the
            // copy's default placement.
            if (zoneViews.get(i).getMrdgLeft() > 0 && zoneViews.get(i).getTopLeft() > 0) {
                zone.setMARGIN(zoneViews.get(i).getMrdgLeft(), zoneViews.get(i).getTopLeft());
            }
            int[] location1 = new int[2];
            zoneViews.get(i).getLocationOnScreen(location1);
            int topPosition1 = location1[1];
            if (zoneViews.get(i).getH() + topPosition1 > topPosition) {
                zoneViews.get(i).setMARGIN(zoneViews.get(i).getMrdgLeft(), (zoneViews.get(i).getTopLeft() - (topPosition1 - topPosition)) - zoneViews.get(i).getH());
            }

            zone.setSIZE(zoneViews.get(i).basew, zoneViews.get(i).baseh);
            zone.setTextZone("");
            zone.setClbrt(true);
            zone.setIsUseMax(true);

            zone.setIsUseMax(true);
            rec_zone.add(zone);
            int hideI = i;
            runOnUiThread(() -> {
                zoneViews.get(hideI).setVisibility(View.GONE);
            });

        }
        // Reset first, so a missing bitmap leaves the shade at 0 rather than the value from the
        // previous sampling.
        medium_testcolor = 0;
        if (mainBitmap != null) {
            List<Integer> list = new ArrayList<>();
            realCooZone.clear();
            for (int i = 0; i < zoneViews.size(); i++) {
                zoneViews.get(i).setFreeze(true);
                Bitmap bt = null;
                // A left edge of exactly 0 means the displayed image touches the view's left side,
                // and BtmUtil's WH variants are used for cropping; any other value uses the HW
                // variants. Both return the zone's bitmap crop plus its bitmap coordinates.
                if (x_crop_start == 0) {
                    bt = BtmUtil.rawZoneBitmapWH(mainBitmap, imgtest, zoneViews.get(i), x_crop_start, y_crop_start);
                    realCooZone.add(BtmUtil.rawZoneBitmapWH_xy(mainBitmap, imgtest, zoneViews.get(i), x_crop_start, y_crop_start));
                } else {
                    bt = BtmUtil.rawZoneBitmapHW(mainBitmap, imgtest, zoneViews.get(i), x_crop_start, y_crop_start);
                    realCooZone.add(BtmUtil.rawZoneBitmapHW_xy(mainBitmap, imgtest, zoneViews.get(i), x_crop_start, y_crop_start));
                }


                // Each zone gives one dominant color, and medium_sort_colorWHITE merges the
                // per-zone colors into the single shade shown in med_color.
                int clrd = BitmapUtil.getDominantColorFull(bt);
                list.add(clrd);
                zoneViews.get(i).setFreeze(false);
            }
            if (list.size() > 0) {
                medium_testcolor = BitmapUtil.medium_sort_colorWHITE(list);
                runOnUiThread(() -> {
                    med_color.setBackgroundColor(medium_testcolor);
                });

            }
        }


        for (int i = 0; i < zoneViews.size(); i++) {
            int finalI = i;
            runOnUiThread(() -> {
                zoneViews.get(finalI).setVisibility(View.VISIBLE);

            });
        }
        runOnUiThread(() -> {
            zoneViewSZWH.update();
        });

    }


    /**
     * id is an index into zoneViews; the selected zone becomes the editor's target and the zone
     * that Clickdelzone would remove.
     */
    @Override
    public void StartEditView(int id) {
        current_id_view = id;
        zoneViewSZWH.setZoneView(zoneViews.get(id));
    }

    public void findColorMaster(String FileUrl) {
        FindColorMasetQuery(FileUrl);
    }

    /**
     * Allows at most three zones; a fourth request shows an error instead. The new zone's id is
     * the current count, which keeps ids equal to indexes. UptZone waits for the zone's own first
     * layout, because its size is not known before that.
     */
    public void addZone() {
        if (zoneViews.size() < 3) {
            ZoneView zoneView = new ZoneView(zoneViews.size(), this, this, dragParent.getWidth(), dragParent.getHeight(),0);
            zoneView.setIsUseMax(true);
            zoneView.setVisText(View.GONE);
            zoneView.setTextZone("");
            zoneView.setVisibl(false);
            zoneView.setIsUseMax(true);
            dragParent.addView(zoneView);
            zoneViews.add(zoneView);
            zoneViewSZWH.setZoneView(zoneView);
            zoneView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    zoneView.UptZone();

                    // Удаляем слушатель, чтобы избежать повторного вызова метода
                    zoneView.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                }
            });

        } else {
            new Dialog_Error(this, getString(R.string.max3), true).show();
        }
    }

    @OnClick(R.id.addzone)
    public void Clickaddzone() {
        addZone();
    }

    /**
     * At least one zone must remain. After removing the selected zone, the rest are renumbered
     * from 0, and current_id_view ends on the last one: deleting zone 1 of 0,1,2 leaves ids 0,1
     * with current 1. Finish_Move then resamples without the removed zone.
     */
    @OnClick(R.id.delzone)
    public void Clickdelzone() {

        if (zoneViews.size() > 1) {
            zoneViews.get(current_id_view).Del();
            zoneViews.remove(current_id_view);

            int ii = -1;
            for (ZoneView zoneView : zoneViews) {
                ii = ii + 1;
                zoneView.set_IdView(ii);
                current_id_view = zoneView.get_IdView();
            }
            Finish_Move();
        } else {
            runOnUiThread(() -> {
                new Dialog_Error(this, getString(R.string.lst_zone_del), true).show();
            });

        }

    }


    @OnClick(R.id.add_photo)
    public void add_photo() {
        // wait_lin_master is visible only while a recognition request is pending, so nothing is
        // stored while the color list may still change.
        if (wait_lin_master.getVisibility() == View.GONE) {
            if (list_colors.size() != 26) {
                addFail();
            } else {
                // These five pushes must stay in step with the five pops in CanRslt; cancelling
                // the next photo chooser runs CanRslt and drops this photo again.
                Singleton.getInstance().addAnls_colors(medium_testcolor);
                // A copy: this screen keeps recognising into list_colors (clearing it) after the
                // next photo is chosen.
                Singleton.getInstance().addColorMaster(new ArrayList<>(list_colors));
                Singleton.getInstance().AddToFilePaths(fileStr);
                Singleton.getInstance().AddToRotations(angle);
                Singleton.getInstance().addZoneCoordinates(realCooZone);

                dialogChooseFoto = new DialogChooseFoto(DefineColorAnlsActivity.this, DefineColorAnlsActivity.this);
                // Установка обработчика события onCancelListener
                dialogChooseFoto.setOnCancelListener(dialog -> {
                    CanRslt();
                });
                if (Singleton.getInstance().getWhatIDO().isFast()) {
                    dialogChooseFoto.Visible(false);
                }
                dialogChooseFoto.show();

            }
        }


    }

    /**
     * Confirming the warning opens the photo chooser without storing anything, so the current
     * photo is left out of the analysis.
     */
    public void addFail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.foto_not_in_anls))
                .setIcon(R.drawable.ic_danger)
                .setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                    dialogChooseFoto = new DialogChooseFoto(DefineColorAnlsActivity.this, DefineColorAnlsActivity.this);
                    if (Singleton.getInstance().getWhatIDO().isFast()) {
                        dialogChooseFoto.Visible(false);
                    }
                    dialogChooseFoto.show();
                })
                .setNegativeButton("cancel", ((dialog, which) -> {
                    dialog.dismiss();

                }));
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    /**
     * Dismissing the dialogs here keeps them from outliving their window when the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (dialogWaitAsync != null) {
            dialogWaitAsync.dismiss();
        }
        if (dialogChooseFoto != null) {
            dialogChooseFoto.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.new_analisis)
    public void NewAnalise() {
        // Without 26 recognised colors, AnaliseFail is used when earlier photos are already
        // stored; otherwise the dialog that asks for another photo is shown.
        if (list_colors.size() != 26) {
            if (Singleton.getInstance().getFilePaths().size() > 0) {
                AnaliseFail();
            } else {
                ErrorClDialog();
            }

        } else {
            // At least one tooth must be marked before anything is stored or sent; otherwise
            // NeedTeethChoose points the user at the tooth chart.
            int isChoose = 0;
            for (NumChooser numChooser : numChoosers) {
                if (numChooser.ischose)
                    isChoose = isChoose + 1;
            }
            if (isChoose > 0) {
                Singleton.getInstance().addAnls_colors(medium_testcolor);
                Singleton.getInstance().addZoneCoordinates(realCooZone);
                Singleton.getInstance().addColorMaster(new ArrayList<>(list_colors));
                Singleton.getInstance().AddToFilePaths(fileStr);
                Singleton.getInstance().AddToRotations(angle);
                // The express endpoint is used only when express calibration is on and a pattern
                // is present; in every other case the standard endpoint is used.
                if (Singleton.getInstance().isExpressClbrt()) {
                    if (Singleton.getInstance().getWhatIDO().getPatternExprs() == null) {
                        GoAnalise();
                    } else {
                        GoAnaliseExpress();
                    }

                } else {
                    GoAnalise();
                }
            } else {
                NeedTeethChoose(img_arrowss, main_teeth);
            }

        }


    }

    /**
     * Posts the stored zone shade and color list to the standard analysis endpoint. A
     * JSONException is swallowed, so the body may be incomplete. A 200 response opens the result
     * dialog, an empty data list only shows a toast, and any failure pops the photo's pushes
     * through CanRslt.
     */
    public void GoAnalise() {


        progressDlg = new ProgressDlg(DefineColorAnlsActivity.this, "");
        progressDlg.show();


        String url = String.format(String.format("%s/algorithm/analysesVer2", getString(R.string.query_main)));


        JSONObject jsonOBJ = new JSONObject();
        try {
            jsonOBJ.put("zoneColor", Singleton.getInstance().getMediumColor());
            JSONArray jsonArray = new JSONArray();
            for (int m = 0; m < Singleton.getInstance().getMediumColorMaster().size(); m++)
                jsonArray.put(Singleton.getInstance().getMediumColorMaster().get(m));
            jsonOBJ.put("recognizedColorMaster", jsonArray);
        } catch (JSONException ignored) {

        }

        AsyncPost sendPost = new AsyncPost(url, this);
        sendPost.addBodyString(jsonOBJ.toString());
        sendPost.setView(R.id.new_analisis);
        sendPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                runOnUiThread(() -> {
                    progressDlg.dismiss();
                });

                // Any code other than 200 dismisses the progress dialog and undoes this photo's pushes.
                if (code != 200) {
                    runOnUiThread(() -> CanRslt());
                }
                if (code == 200) {
                    result = new Gson().fromJson(value, Result.class);
                    // zones_doc is rebuilt from new ZoneResult and Zone__1 objects that copy each
                    // server zone's fields, so edits to the doctor's list never change the
                    // server's zones.
                    for (int i = 0; i < result.getData().size(); i++) {
                        result.getData().get(i).getZones_doc().clear();
                        for(int z=0;z<result.getData().get(i).getZones().size();z++){
                            ZoneResult zoneResult=new ZoneResult();
                            zoneResult.setResult(result.getData().get(i).getZones().get(z).getResult());
                            Zone__1 zone=new Zone__1();
                            zone.setName(result.getData().get(i).getZones().get(z).getZone().getName());
                            zone.setId(result.getData().get(i).getZones().get(z).getZone().getId());
                            zone.setA(result.getData().get(i).getZones().get(z).getZone().getA());
                            zone.setB(result.getData().get(i).getZones().get(z).getZone().getB());
                            zone.setL(result.getData().get(i).getZones().get(z).getZone().getL());
                            zone.setCalibrate(result.getData().get(i).getZones().get(z).getZone().getCalibrate());
                            zoneResult.setZone(zone);
                            result.getData().get(i).getZones_doc().add(zoneResult);
                        }
                    }
                    // A second, independent parse keeps the server's answer intact for the
                    // comparison in getResult.
                    result_before=new Gson().fromJson(value, Result.class);
                    if (result.getData().size() > 0) {
                        runOnUiThread(() -> {
                            DialogListResult dlg = new DialogListResult(DefineColorAnlsActivity.this, result, DefineColorAnlsActivity.this, Singleton.getInstance().getMediumColor());
                            dlg.show();
                        });


                    } else {
                        runOnUiThread(() -> {
                            DesignerToast.Error(DefineColorAnlsActivity.this, getString(R.string.empty_sh_gd), Gravity.BOTTOM, Toast.LENGTH_LONG);
                        });
                    }
                }
            }

            @Override
            public void onFailure(String value) {
                runOnUiThread(() -> {
                    DesignerToast.Error(DefineColorAnlsActivity.this, "Error:" + value, Gravity.BOTTOM, Toast.LENGTH_LONG);
                });
                runOnUiThread(() -> {
                    progressDlg.dismiss();
                    CanRslt();
                });
            }
        });


    }

    /**
     * Sends the express request. It carries the recognised colors, the pattern's reference colors
     * converted from RGB to CIELAB and labelled with the pattern's line-color names, and the
     * pattern's zones, each marked as calibrated.
     */
    public void GoAnaliseExpress() {
        progressDlg = new ProgressDlg(DefineColorAnlsActivity.this, "");
        progressDlg.show();
        List<Integer> list_colorsExpress = Singleton.getInstance().getWhatIDO().getList_colorsExpress();
        Pattern pattern = Singleton.getInstance().getWhatIDO().getPatternExprs();

        String url = String.format(String.format("%s/algorithm/express-analyses", getString(R.string.query_main)));

        JSONObject jsonOBJ = new JSONObject();
        try {
            jsonOBJ.put("zoneColor", Singleton.getInstance().getMediumColor());

            JSONArray col_m = new JSONArray();
            for (int colmasm = 0; colmasm < Singleton.getInstance().getMediumColorMaster().size(); colmasm++) {
                col_m.put(Singleton.getInstance().getMediumColorMaster().get(colmasm));
            }
            jsonOBJ.put("colorMasterColors", col_m);


            JSONArray lin_color_arr = new JSONArray();
            double rgbres[] = new double[3];
            // Entry i takes its name from pattern.getLincolors().get(i), so the pattern needs at
            // least as many line colors as the express color list has entries.
            for (int i = 0; i < list_colorsExpress.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // rgbres is reused on each pass; its three values are copied into the JSON object
                // before the next conversion overwrites them.
                ColorUtils.RGBToLAB(Color.red(list_colorsExpress.get(i)), Color.green(list_colorsExpress.get(i)), Color.blue(list_colorsExpress.get(i)), rgbres);
                jsonObject.put("name", pattern.getLincolors().get(i).getName());
                jsonObject.put("idNumber", i);
                jsonObject.put("l", rgbres[0]);
                jsonObject.put("a", rgbres[1]);
                jsonObject.put("b", rgbres[2]);
                lin_color_arr.put(jsonObject);
            }

            jsonOBJ.put("colorMasterZones", lin_color_arr);
            jsonOBJ.put("shadeGuideName", pattern.getName());
            JSONArray zones_lst = new JSONArray();
            for (int z = 0; z < pattern.getZones().size(); z++) {
                JSONObject zon = new JSONObject();
                zon.put("name", pattern.getZones().get(z).getName());
                zon.put("calibrate", true);
                zon.put("l", pattern.getZones().get(z).getL());
                zon.put("a", pattern.getZones().get(z).getA());
                zon.put("b", pattern.getZones().get(z).getB());
                zones_lst.put(zon);
            }
            jsonOBJ.put("zones", zones_lst);

        } catch (JSONException ignored) {

        }

        AsyncPost sendPost = new AsyncPost(url, this);
        sendPost.addBodyString(jsonOBJ.toString());
        sendPost.setView(R.id.new_analisis);
        sendPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                runOnUiThread(() -> {
                    progressDlg.dismiss();
                });

                if (code != 200) {
                    runOnUiThread(() -> CanRslt());
                }
                if (code == 200) {
                    result = new Gson().fromJson(value, Result.class);
                    result_before=new Gson().fromJson(value, Result.class);
                    // The doctor's zone list starts as a separate copy of the server's zones, as in
                    // GoAnalise; DialogListResult and the save read zones_doc[0].
                    Result docCopy = new Gson().fromJson(value, Result.class);
                    for (int i = 0; i < result.getData().size(); i++)
                        result.getData().get(i).setZones_doc(docCopy.getData().get(i).getZones());
                    if (result.getData().size() > 0) {
                        runOnUiThread(() -> {
                            DialogListResult dlg = new DialogListResult(DefineColorAnlsActivity.this, result, DefineColorAnlsActivity.this, Singleton.getInstance().getMediumColor());
                            dlg.show();
                        });


                    } else {
                        runOnUiThread(() -> {
                            DesignerToast.Error(DefineColorAnlsActivity.this, getString(R.string.empty_sh_gd), Gravity.BOTTOM, Toast.LENGTH_LONG);
                        });
                    }
                }
            }

            @Override
            public void onFailure(String value) {
                runOnUiThread(() -> {
                    DesignerToast.Error(DefineColorAnlsActivity.this, "Error:" + value, Gravity.BOTTOM, Toast.LENGTH_LONG);
                });
                runOnUiThread(() -> {
                    progressDlg.dismiss();
                    CanRslt();
                });
            }
        });

    }

    /**
     * Posted to the UI thread because it is also called from the recognition network callback.
     */
    public void ErrorClDialog() {
        runOnUiThread(() -> {
            DialogAnotherFoto dialogAnotherFoto = new DialogAnotherFoto(DefineColorAnlsActivity.this);
            dialogAnotherFoto.Ans(true);
            dialogAnotherFoto.show();
        });

    }


    @Override
    public void ProthAnalise() {
        // Reruns the standard analysis with the data already stored in Singleton.
        GoAnalise();
    }
    @Override
    public void updateResult(final int position, Datum result_list) {

    }
    /**
     * For each result item, the first zone id is compared with the untouched copy at the same
     * index, and a change is reported with its old and new zone names. Both lists therefore need
     * the same length and order and at least one zone per item. The result is then stored, and
     * ResultViewActivity is opened with id = saved-result count + 1 (4 saved gives "5") and
     * today's date as "dd MM yyyy".
     */
    @Override
    public void getResult(final Result result_list) {
        for(int i=0;i<result_list.getData().size();i++){
                if(!result_list.getData().get(i).getZones().get(0).getZone().getId().equals(result_before.getData().get(i).getZones().get(0).getZone().getId())){
                    isResultEditQuery(result_list.getData().get(i).getId(),result_before.getData().get(i).getZones().get(0).getZone().getName(),
                            result_list.getData().get(i).getZones().get(0).getZone().getName());
                }
        }
        if (result_list != null)
            result = result_list;

        if (result != null) {
            Singleton.getInstance().setRes_finish(result);
            int size_all_saveRes = AppDB.getInstance().getDatabase().saveRes().getAll().size() + 1;
            String datestr = new SimpleDateFormat("dd MM yyyy").format(new Date());
            startActivity(new Intent(DefineColorAnlsActivity.this, ResultViewActivity.class)
                    .putExtra("id_analise", "" + size_all_saveRes)
                    .putExtra("id_result", "" + size_all_saveRes)
                    .putExtra("date", datestr));
        }


    }

    @Override
    public void updateChList(int pos) {
        choose_list = pos;

    }

    /**
     * Pops the last entry from each per-photo list. Calling it without a matching push removes an
     * earlier photo's data.
     */
    @Override
    public void CanRslt() {
        Singleton.getInstance().rmLastItemAnls_colors();
        Singleton.getInstance().rmLastZoneCoordinates();
        Singleton.getInstance().rmLastMediumColorMaster();
        Singleton.getInstance().delPath();
        Singleton.getInstance().delRotations();

    }

    /**
     * Rotates by 90 degrees and re-reads the image rectangle after layout. Recognition is then
     * rerun on the last stored file path, not on fileStr, and only when at least one path is
     * stored.
     */
    @OnClick(R.id.rotate)
    public void Rotate() {
        if (mainBitmap != null) {


            // 2. Создание новой матрицы для трансформаций
            Matrix matrix = new Matrix();

            // 3. Поворот на 90 градусов
            matrix.postRotate(90);

            // 4. Создание нового повернутого битмапа
            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);

            imgtest.setImageBitmap(mainBitmap);
            imgtest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    x_crop_start = imgtest.getDisplayRect().left;
                    y_crop_start = (int) imgtest.getDisplayRect().bottom;
                    z_crop_start = imgtest.getDisplayRect().right;
                    a_crop_start = imgtest.getDisplayRect().top;
                    // Удаляем слушатель, чтобы избежать повторного вызова метода
                    imgtest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            angle = angle + 90;
            if (angle < 360)
                angle = angle;
            else angle = 0;
            if (Singleton.getInstance().getFilePaths().size() > 0) {
                findColorMaster(Singleton.getInstance().getFilePaths().get(Singleton.getInstance().getFilePaths().size() - 1));
            }
        }
    }


    /**
     * super is not called, so Back opens NewAnaliseActivity instead of closing this screen; the
     * title and both back controls below go through here too.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(DefineColorAnlsActivity.this, NewAnaliseActivity.class));
    }

    @OnClick(R.id.name_analisys)
    public void Onname_analisys() {
        onBackPressed();
    }

    @OnClick(R.id.img_bk)
    public void Onimg_bk() {
        onBackPressed();
    }

    @OnClick(R.id.lback)
    public void lback() {
        onBackPressed();
    }

    /**
     * Opens the base-class gallery picker.
     */
    @Override
    public void galery() {
        opGallery();

    }

    /**
     * Opens the base-class camera picker.
     */
    @Override
    public void camera() {
        opCamera();

    }

    /**
     * Turns the chosen image into a new screen. After a two-second pause on the calling thread,
     * the path is resolved and the image decoded. A worker thread then removes shadows, runs
     * pre-processing, stores the bitmap and path in Singleton and starts a new instance of this
     * activity, which reads them in onCreate.
     */
    @Override
    public void retChooseFoto(Uri imgUrl) {


        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (imgUrl != null) {

            try {
                fileStr = PathUtil.getPath(this, imgUrl);
                Singleton.getInstance().setFileSendStr(fileStr);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(imgUrl);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A one-element array lets the worker's lambdas replace the bitmap, since a captured
            // local must be effectively final; the dialog array below exists for the same reason.
            Bitmap bitmap[] = {BitmapFactory.decodeStream(inputStream)};
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            Thread thread = new Thread() {
                @Override
                public void run() {
                    ProgressDialog dialog[] = new ProgressDialog[1];
                    runOnUiThread(() -> {
                        dialog[0] = new ProgressDialog(DefineColorAnlsActivity.this); // Instantiation of the object
                        dialog[0].setMessage("Image processing..."); // Message to show while progress dialog running
                        dialog[0].setCancelable(false); // To make it impossible to close progress dialog
                        dialog[0].show();
                    });

                    // When decoding gives no bitmap, processing is skipped, but a new screen still
                    // starts with a null bitmap, and its onCreate then skips sampling.
                    if (bitmap[0] != null) {
                        bitmap[0] = MyOpenCv.removeShadow(bitmap[0]);
                        MyOpenCv.AlgImage(DefineColorAnlsActivity.this, fileStr, imgtest, DefineColorAnlsActivity.this);
                    }

                    runOnUiThread(() -> {
                        Singleton.getInstance().setBitmapSend(bitmap[0]);
                        Singleton.getInstance().setFileSendStr(fileStr);
                        dialog[0].dismiss();
                        startActivity(new Intent(DefineColorAnlsActivity.this, DefineColorAnlsActivity.class));
                    });


                }
            };

            thread.start();
        }


    }

    /**
     * Archives the original file, then downscales it for the request by Ko1 = max(width/1200,
     * height/1200) in integer division. A 4000×3000 image gives max(3,2) = 3 and is saved as a
     * 1333×1000 PNG that replaces fileimg. Below 1200 on both sides Ko1 is 0 and the file is sent
     * unscaled; if saving the PNG fails, Ko1 becomes 1 and the original is sent.
     */
    public void FindColorMasetQuery(String fileimg) {
        if (fileimg != null) ArchiveSend.sendFotoArchive(DefineColorAnlsActivity.this, fileimg);
        Bitmap img = BitmapFactory.decodeFile(fileimg);
        if (img != null) {
            Ko1 = img.getWidth() / 1200;
            int ko = img.getHeight() / 1200;
            if (ko > Ko1) {
                Ko1 = ko;
            }

            if (Ko1 != 0) {
                Bitmap newBitmap = Bitmap.createScaledBitmap(img, img.getWidth() / Ko1, img.getHeight() / Ko1, false);
                String f1 = BitmapUtil.onBtnSavePng(DefineColorAnlsActivity.this, newBitmap);
                if (f1 != null) {
                    fileimg = f1;
                } else {
                    Ko1 = 1;
                }
            }
        }


        // The rotation buttons, the analysis button and the image stay disabled until one of the
        // two callbacks enables them again.
        rte2.setEnabled(false);
        rte2.setClickable(false);
        new_analisis.setEnabled(false);
        new_analisis.setClickable(false);
        rte_.setEnabled(false);
        rte_.setClickable(false);


        imgtest.setEnabled(false);
        imgtest.setClickable(false);

        if (fileimg != null) {

            wait_lin_master.setVisibility(View.VISIBLE);
            // The current angle is sent with the file, so the service sees the orientation the
            // user picked.
            ColorMaster.find(DefineColorAnlsActivity.this, fileimg, angle, new ColorMaster.ColorMasterCallback() {
                @Override
                public void onSucess(Call call, Response response) {
                    runOnUiThread(() -> {
                        rte2.setEnabled(true);
                        rte2.setClickable(true);
                        rte_.setEnabled(true);
                        rte_.setClickable(true);
                        new_analisis.setEnabled(true);
                        new_analisis.setClickable(true);
                        wait_lin_master.setVisibility(View.GONE);
                        imgtest.setEnabled(true);
                        imgtest.setClickable(true);


                    });
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                String responseData = response.body().string();

                                ClrMaster clrMaster = new Gson().fromJson(responseData, ClrMaster.class);

                                // The returned list replaces list_colors; anything but 26 entries
                                // leaves the gate closed and asks for another photo.
                                list_colors.clear();
                                list_colors = clrMaster.getData().getColorMaster();
                                if (list_colors.size() != 26) {
                                    ErrorClDialog();
                                } else {
                                    runOnUiThread(() -> {
                                        imgtest.setImageBitmap(null);
                                        // Markers are drawn on a mutable copy, so mainBitmap
                                        // itself stays unmarked for zone sampling; Ko1 is passed
                                        // along with the full-size copy.
                                        Bitmap mutableBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        imgtest.setImageBitmap(BitmapUtil.DrawColorMaster(mutableBitmap, clrMaster, Ko1));
                                        // The marked image can change the displayed rectangle, so
                                        // the crop edges are read again after layout.
                                        imgtest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                x_crop_start = imgtest.getDisplayRect().left;
                                                y_crop_start = (int) imgtest.getDisplayRect().bottom;
                                                z_crop_start = imgtest.getDisplayRect().right;
                                                a_crop_start = imgtest.getDisplayRect().top;
                                                // Удаляем слушатель, чтобы избежать повторного вызова метода
                                                imgtest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            }
                                        });

                                    });
                                }


                            } catch (Exception exception) {
                                list_colors.clear();
                                ErrorClDialog();
                            }
                        }


                    }


                }

                @Override
                public void onFailure(String ErrorValue) {
                    runOnUiThread(() -> {
                        rte2.setEnabled(true);
                        rte2.setClickable(true);
                        rte_.setEnabled(true);
                        rte_.setClickable(true);
                        new_analisis.setEnabled(true);
                        new_analisis.setClickable(true);
                        wait_lin_master.setVisibility(View.GONE);
                        imgtest.setEnabled(true);
                        imgtest.setClickable(true);
                        DesignerToast.Error(DefineColorAnlsActivity.this, ErrorValue, Gravity.BOTTOM, Toast.LENGTH_LONG);
                    });
                }
            });

        } else {

            // Reached when fileimg is null.
            runOnUiThread(() -> {
                DesignerToast.Warning(DefineColorAnlsActivity.this, getString(R.string.need_photo), Gravity.BOTTOM, Toast.LENGTH_LONG);
            });
        }


    }

    /**
     * Rotates clockwise by 90 degrees, as Rotate does, but reruns recognition on fileStr; the
     * angle goes back to 0 at ±360.
     */
    @OnClick(R.id.rte_)
    public void rte_() {
        if (mainBitmap != null) {

            // 2. Создание новой матрицы для трансформаций
            Matrix matrix = new Matrix();

            // 3. Поворот на 90 градусов
            matrix.postRotate(90);

            // 4. Создание нового повернутого битмапа
            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);

            imgtest.setImageBitmap(mainBitmap);
            imgtest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    x_crop_start = imgtest.getDisplayRect().left;
                    y_crop_start = (int) imgtest.getDisplayRect().bottom;
                    z_crop_start = imgtest.getDisplayRect().right;
                    a_crop_start = imgtest.getDisplayRect().top;
                    // Удаляем слушатель, чтобы избежать повторного вызова метода
                    imgtest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });


            angle = angle + 90;
            if (angle >= 360 || angle <= -360) {
                angle = 0;
            }


            if (fileStr != null) {
                findColorMaster(fileStr);
            }

        }
    }

    /**
     * Downscale divisor from the last FindColorMasetQuery; it is 1 until a query has run.
     */
    int Ko1 = 1;

    /**
     * Rotates by −90 degrees. The angle maps −90 to 270, so repeated presses go 0, 270, 180, 90,
     * 0. Recognition reruns on fileStr.
     */
    @OnClick(R.id.rte2)
    public void rte2() {
        if (mainBitmap != null) {
            // 2. Создание новой матрицы для трансформаций
            Matrix matrix = new Matrix();

            // 3. Поворот на -90 градусов
            matrix.postRotate(-90);

            // 4. Создание нового повернутого битмапа
            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);
            imgtest.setImageBitmap(mainBitmap);
            imgtest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    x_crop_start = imgtest.getDisplayRect().left;
                    y_crop_start = (int) imgtest.getDisplayRect().bottom;
                    z_crop_start = imgtest.getDisplayRect().right;
                    a_crop_start = imgtest.getDisplayRect().top;
                    // Удаляем слушатель, чтобы избежать повторного вызова метода
                    imgtest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });


            angle = angle - 90;
            if (angle == -90)
                angle = 360 - 90;

            if (fileStr != null) {
                findColorMaster(fileStr);
            }

        }
    }

    /**
     * Reports the change of a result item's zone from one name to another. A successful reply is
     * ignored, and only a failure is shown to the user.
     */
    public void isResultEditQuery(int shade_guide_id,String zoneFromName,String zoneToName) {
        String url = String.format(String.format("%s/shade-scale/adjustment_statistic", getString(R.string.query_main)));
        JSONObject jsonOBJ = new JSONObject();
        try {
            jsonOBJ.put("shadeGuideId", shade_guide_id);
            jsonOBJ.put("zoneFromName", zoneFromName);
            jsonOBJ.put("zoneToName",zoneToName );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncPost sendPost = new AsyncPost(url, this);
        sendPost.addBodyString(jsonOBJ.toString());
        sendPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {

            }

            @Override
            public void onFailure(String value) {
                    runOnUiThread(() -> {
                        new Dialog_Error(DefineColorAnlsActivity.this, "Error:" + value).show();
                    });
            }
        });
    }

    /**
     * Runs on the UI thread because findColorMaster touches views. The processed file replaces
     * both the path and the bitmap before recognition starts.
     */
    @Override
    public void AfterAlgFoto(String str) {
        runOnUiThread(() -> {
            fileStr = str;
            mainBitmap = BitmapFactory.decodeFile(str);
            Singleton.getInstance().setBitmapSend(mainBitmap);
            Singleton.getInstance().setFileSendStr(fileStr);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(mainBitmap);
            findColorMaster(str);
        });

    }

    /**
     * When pre-processing fails, the unprocessed file at fileStr is reloaded and recognised
     * instead.
     */
    @Override
    public void AfterAlgFotoFail(String erroe) {
        runOnUiThread(() -> {

            mainBitmap = BitmapFactory.decodeFile(fileStr);
            Singleton.getInstance().setBitmapSend(mainBitmap);
            Singleton.getInstance().setFileSendStr(fileStr);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(mainBitmap);
            findColorMaster(fileStr);
        });
    }
    @Override
    public void RetEditView(int id_view){

    }
}
