/*
 * Lets the user calibrate a stored shade pattern: it shows a photo in a zoomable PhotoView, places
 * one draggable ZoneView over each tooth zone, and records the Lab color of the pixels under each
 * zone. A chosen or restored photo first goes through MyOpenCv.AlgImage; its callbacks reload the
 * bitmap and call findColorMaster, which uploads a downscaled copy to find the 26 color-master
 * swatches and then asks the teeth query for tooth rectangles that InitZoneViewAfterOpen turns
 * into zone views. Saving is armed by the calibrate button and runs inside the PhotoView matrix
 * listener: the zones are collected, stored locally, then sent with PutZoneUpdate and, after it
 * succeeds, PatchPatternColorMaster. The fields bitmap, fileStr, angle, Ko1, rects and
 * calbrtZnViewList are shared by these steps. The two wait flags block new photos and saving while
 * a request is running.
 */
package com.alvatra.toothcolor.activity.calibrate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.Constant;
import com.alvatra.toothcolor.FotoBaseActicvity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.calibrate.classss.ClrMaster2;
import com.alvatra.toothcolor.activity.calibrate.dialog.DialogNeedClbrt;
import com.alvatra.toothcolor.db.bd_class.InfoAnswer;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.db.bd_class.defpat.DefPatAnswer;
import com.alvatra.toothcolor.db.bd_class.defpat.DefPattern;
import com.alvatra.toothcolor.dialog.DialogAnotherFoto;
import com.alvatra.toothcolor.dialog.DialogFotoChooser;
import com.alvatra.toothcolor.dialog.DialogInstructionExprss;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.ColorMaster;
import com.alvatra.toothcolor.net.GetColorMasterZone;
import com.alvatra.toothcolor.net.GetSupport;
import com.alvatra.toothcolor.net.query.GetShadeScaleDefault;
import com.alvatra.toothcolor.net.query.PatchPatternColorMaster;
import com.alvatra.toothcolor.net.query.PutZoneUpdate;
import com.alvatra.toothcolor.net.query.TeetqUERY;
import com.alvatra.toothcolor.tooth_class.answer.ClrMaster;
import com.alvatra.toothcolor.tooth_class.answer.Contour;
import com.alvatra.toothcolor.tooth_class.answer.MaxRect;
import com.alvatra.toothcolor.tooth_class.answer_teeth_pat.RextTeeth;
import com.alvatra.toothcolor.tooth_class.answer_teeth_pat.TeethQuery;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.PathUtil;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.alvatra.toothcolor.util.ZonePatterntUtil;
import com.alvatra.toothcolor.utils_math.BtmUtil;
import com.alvatra.toothcolor.utils_math.CIEDE2000;
import com.alvatra.toothcolor.utils_math.MyOpenCv;
import com.alvatra.toothcolor.utils_math.MyRect;
import com.alvatra.toothcolor.view.CalbrtZnView;
import com.alvatra.toothcolor.view.ZoneView;
import com.alvatra.toothcolor.view.ZoneViewSZWH;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AllCalibrateActivity extends FotoBaseActicvity implements DialogFotoChooser.ChTypeOpen, ZoneView.MoveListener, DialogNeedClbrt.IsRepeatClbrt, MyOpenCv.FotoAnalise {
    /**
     * Rotation in degrees applied to the displayed bitmap and sent with every server query. The
     * rotate buttons change it by -90 or +90 and reset it to 0 once it reaches plus or minus 360;
     * it is stored on the pattern when saving.
     */
    int angle = 0;
    @BindView(R.id.frame_main)
    FrameLayout frame_main;
    /**
     * Tooth rectangles in view coordinates, filled from saved zone positions in
     * startUpdtZoneAndView or from the teeth query in findTeethQuery. InitZoneViewAfterOpen gives
     * the c-th rectangle to the c-th zone.
     */
    List<MyRect> rects = new ArrayList<>();
    @BindView(R.id.name_zone)
    TextView name_zone;
    @BindView(R.id.imgtest)
    com.github.chrisbanes.photoview.PhotoView imgtest;
    @BindView(R.id.wait_lin_teeth)
    LinearLayout wait_lin_teeth;
    @BindView(R.id.wait_lin_master)
    LinearLayout wait_lin_master;
    @BindView(R.id.img_bk)
    ImageView img_bk;
    /**
     * Latest PhotoView scale, recorded on each matrix change.
     */
    float pic_zoom = 1;

    /**
     * Swatch colors returned by the color-master search; the save path proceeds only when it holds
     * exactly 26 entries.
     */
    List<Integer> list_colors = new ArrayList<>();

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.l_text)
    TextView l_text;
    @BindView(R.id.a_text)
    TextView a_text;
    @BindView(R.id.b_text)
    TextView b_text;
    @BindView(R.id.delta)
    TextView delta;


    @BindView(R.id.color_zone)
    FrameLayout color_zone;

    @BindView(R.id.clbrt)
    Button clbrt;

    @BindView(R.id.clbrt_text)
    TextView clbrt_text;

    @BindView(R.id.rte)
    ImageView rte;

    /**
     * One entry per zone, pairing a Zone with its ZoneView plus its start position and size at
     * scale 1. InitZoneViewAfterOpen rebuilds it, and the rotate buttons empty it.
     */
    List<CalbrtZnView> calbrtZnViewList = new ArrayList<>();
    /**
     * Zone currently being edited; Finish_Move writes the measured color into it and zoneViewSZWH
     * follows it.
     */
    CalbrtZnView cur_clbtZnView;

    /**
     * Created in SetStyle; InitZoneViewAfterOpen and StartEditView attach it to the current zone
     * view, so SetStyle has to run first.
     */
    ZoneViewSZWH zoneViewSZWH;

    /**
     * Offset of the bitmap inside imgtest: index 0 of getBitmapPositionInsideImageView goes to the
     * width offset, index 1 to the height offset. It is refreshed on every matrix change and
     * before zones are placed.
     */
    double delta_heigth = 0, delta_width = 0;

    /**
     * Integer factor by which the image was shrunk before upload; server coordinates are
     * multiplied by it to map back to the full bitmap. A 4000x3000 image gives max(4000/1200,
     * 3000/1200) = max(3, 2) = 3, so a 1333x1000 copy is sent. An image under 1200 on both sides
     * gives 0, and the readers treat 0 as 1.
     */
    int Ko1 = 1;

    List<Zone> zones = new ArrayList<>();
    Bitmap bitmap;
    @BindView(R.id.dragParent)
    RelativeLayout dragParent;

    Matrix matrix;
    /**
     * Index of cur_clbtZnView inside calbrtZnViewList, set by StartEditView.
     */
    int id_zonview = 0;
    Matrix startMatrix;
    /**
     * Shown while the save requests run; every outcome of putZoneClbrt and
     * UpdateColorMasterPattern dismisses it.
     */
    ProgressDialog progressDialog;
    Pattern cur_pattern;

    DialogAnotherFoto dialogAnotherFoto;

    /**
     * fileStr is the image being analysed and may be replaced by AlgImage's cache file.
     * fileStrbitmap is the path sent with PutZoneUpdate, which FindColorMasetQuery replaces with
     * the downscaled PNG when it writes one.
     */
    String fileStr, fileStrbitmap;

    /**
     * isStart is set by any matrix change. isFinish is set by onCalibrate and CalbrtIsOk and is
     * used up by the next matrix-change callback, which performs the save.
     */
    boolean isStart = false, isFinish = false;

    /**
     * Each flag is true when no request of its kind is pending. They are cleared when the
     * color-master and teeth queries start and set again in both of their callbacks.
     */
    boolean wait_teth_recgn = true, wait_color_master = true;

    /**
     * Named color master parsed in getColorMasterName; it stays null if that request fails.
     */
    ClrMaster2 clrMasterPass;

    /**
     * Set while saving to 1 plus the number of zones.
     */
    int size_query = 0;

    DialogNeedClbrt dialogNeedClbrt;

    /**
     * Display-rectangle edges captured after a photo is picked: y holds bottom, z holds right and
     * a holds top. Finish_Move uses whether x_crop_start is zero to choose which BtmUtil crop
     * routine to call.
     */
    float x_crop_start = 0;
    float y_crop_start = 0;
    float z_crop_start = 0;
    float a_crop_start = 0;

    ZoneViewPresenter zoneViewPresenter;
    /**
     * Filled once in onCreate from ZonePatterntUtil.getPassMasterColor.
     */
    List<Line_Color> passLinColor = new ArrayList<>();
    /**
     * Zones of the default shade guide whose id matches the pattern's default shade guide id.
     * LoadDefaultPattern fills it, and AnaliseUsPassportData compares it index by index with the
     * calibrated zones.
     */
    List<com.alvatra.toothcolor.db.bd_class.defpat.Zone> sorted_defL = new ArrayList<>();
    List<com.alvatra.toothcolor.db.bd_class.defpat.Zone> sorted_defLFromView = new ArrayList<>();

    /**
     * isCoolClbrt becomes false when AnaliseUsPassportData rejects any zone; CalbrtIsOk sets both
     * flags to true.
     */
    boolean isCoolClbrt = false, isIgnoreClbrt = false;

    /**
     * Color master name read from settings at startup and passed to getColorMasterName.
     */
    String def_name;
    DefPattern defaultPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_calibrate);
        ButterKnife.bind(this);

        // Blocks the UI thread for two seconds before any views are set up.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        // Must come before the zone views are built, because it creates zoneViewSZWH, which
        // InitZoneViewAfterOpen dereferences.
        SetStyle();

        matrix = new Matrix();
        startMatrix = new Matrix();

        // A missing extra gives -1. If no pattern is found, the else branch below leaves the
        // screen.
        int id_pattern = getIntent().getIntExtra("id_pattern", -1);
        cur_pattern = AppDB.getInstance().getDatabase().getDbpattern().getById(id_pattern);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.wait_upd));
        progressDialog.setTitle(getString(R.string.wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        def_name = Settings.openAUTH2(this, "color_nameeee");


        if (cur_pattern != null) {

            // The button reads clbrt2 if any zone is not calibrated; otherwise, including when
            // there are no zones, it reads save.
            boolean isNoClbrt = false;

            for (Zone z : cur_pattern.getZones()) {
                if (!z.isCalibrate()) {
                    isNoClbrt = true;
                    break;
                }
            }

            if (isNoClbrt) {
                clbrt.setText(getString(R.string.clbrt2));
            } else {
                clbrt.setText(getString(R.string.save));
            }

            clbrt_text.setText(cur_pattern.getName());

            // The stored view matrix, if any, seeds both the working matrix and the starting
            // matrix.
            float[] matrix_pat = cur_pattern.getMatrix();
            if (matrix_pat != null) {
                matrix.setValues(matrix_pat);
                startMatrix.setValues(matrix_pat);
            }

            // The presenter's views are temporary; InitZoneViewAfterOpen deletes and replaces them
            // once rectangles are known.
            zoneViewPresenter = new ZoneViewPresenter(this, dragParent, cur_pattern);
            calbrtZnViewList = zoneViewPresenter.init();

            // Only the first creation in the process, per the Singleton start flag, restores the
            // saved calibration image. The listener waits for layout so dragParent has a real
            // size, and it removes itself so it runs only once.
            if (!Singleton.getInstance().isStart()) {
                dragParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (cur_pattern.getImg_clbrt() != null) {
                            fileStr = cur_pattern.getImg_clbrt();
                            startUpdtZoneAndView();
                        }
                        dragParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            Singleton.getInstance().setStart(true);

            // Minimum scale is 1, and the listener below also snaps any smaller scale back to 1.
            imgtest.setMinimumScale(1);

            // Runs on every zoom or pan. It repositions the zone views, refreshes the bitmap
            // offset and, when isFinish is armed, performs the save. The save therefore runs right
            // after the setScale(1) call in onCalibrate or CalbrtIsOk changes the matrix.
            imgtest.setOnMatrixChangeListener(rect -> {
                pic_zoom = imgtest.getScale();
                if (imgtest.getScale() < 1) {
                    imgtest.setScale(1);
                } else {
                    upZone();
                }
                isStart = true;

                int[] mm = ViewUtil.getBitmapPositionInsideImageView(imgtest);
                delta_width = mm[0];
                delta_heigth = mm[1];

                if (isFinish) {
                    isFinish = false;
                    // Copies every zone view's current geometry into its Zone. It is called on the
                    // UI thread, so runOnUiThread runs it at once, before the zones are collected
                    // below.
                    Finish_MoveAll();

                    size_query = 0;

                    // Saving needs all 26 swatches; with any other count it shows
                    // DialogAnotherFoto instead.
                    if (list_colors.size() == 26) {
                        size_query++;

                        progressDialog.show();

                        // Clears both lists first, then rebuilds the pattern's zone list from the
                        // views in view order so the edited Zone objects are the ones saved.
                        cur_pattern.getZones().clear();
                        zones.clear();

                        for (CalbrtZnView zView : calbrtZnViewList) {
                            zones.add(zView.getZone());
                        }

                        cur_pattern.setZones(zones);

                        cur_pattern.setImg_clbrt(fileStr);

                        cur_pattern.setImg_clbrt_angle(angle);

                        // The pattern, with its zones, image path and angle, is written to the
                        // local database before anything is uploaded, so a network failure leaves
                        // the local copy updated.
                        AppDB.getInstance().getDatabase().getDbpattern().insert(cur_pattern);

                        size_query += cur_pattern.getZones().size();

                        // Starts the upload chain: PutZoneUpdate, then UpdateColorMasterPattern on
                        // success.
                        putZoneClbrt();

                    } else {
                        ErrorClDialog();
                    }
                }
            });

        } else {
            // Calls the superclass method because the override below reads cur_pattern.getId(),
            // and cur_pattern is null on this branch.
            super.onBackPressed();
        }

        // The three loads below run for both branches and finish asynchronously.
        LoadDefaultPattern();

        passLinColor = ZonePatterntUtil.getPassMasterColor();

        getColorMasterName(def_name);
    }

    /**
     * Fetches the named color master and parses it with Gson into ClrMaster2; a failure is ignored
     * and clrMasterPass stays null.
     */
    public void getColorMasterName(String colormaster) {
        new GetColorMasterZone(this, colormaster).get(new GetSupport.CustomCallback() {
            @Override
            public void onSucess(String value) {
                clrMasterPass = new Gson().fromJson(value, ClrMaster2.class);
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    /**
     * Restores the last saved calibration: it rebuilds rects from each zone's saved last_x,
     * last_y, last_w and last_h in zone order, decodes the stored image and processes it. A saved
     * angle of 0 sends the image to shadow removal and AlgImage, whose callbacks show it. Any
     * other angle rotates it first and shows the result.
     */
    public void startUpdtZoneAndView() {
        for (int i = 0; i < cur_pattern.getZones().size(); i++) {
            MyRect r = new MyRect();
            r.setX(cur_pattern.getZones().get(i).getLast_x());
            r.setY(cur_pattern.getZones().get(i).getLast_y());
            r.setWidth(cur_pattern.getZones().get(i).getLast_w());
            r.setHeigth(cur_pattern.getZones().get(i).getLast_h());
            rects.add(r);
        }

        imgtest.setScale(1);

        // Gives null if the stored file cannot be decoded, which leads to the photo chooser
        // further down.
        bitmap = BitmapFactory.decodeFile(cur_pattern.getImg_clbrt());
        imgtest.setImageBitmap(null);

        if (cur_pattern.getImg_clbrt_angle() == 0) {

            if (bitmap != null) {
                // A one-element array lets the lambda assign the dialog. This method is reached
                // from a layout callback on the UI thread, so runOnUiThread runs the lambda at
                // once and the element is set before dismiss is called.
                final ProgressDialog[] progressS = new ProgressDialog[1];

                runOnUiThread(() -> {
                    progressS[0] = new ProgressDialog(AllCalibrateActivity.this);
                    progressS[0].setMessage("Image processing...");
                    progressS[0].setCancelable(false);
                    progressS[0].show();
                });

                bitmap = MyOpenCv.removeShadow(bitmap);
                MyOpenCv.AlgImage(this, fileStr, imgtest, this);

                progressS[0].dismiss();
            }

        } else {
            // Any exception in the rotation path is swallowed and bitmap keeps its previous value.
            try {
                angle = cur_pattern.getImg_clbrt_angle();
                Matrix mat = new Matrix();
                mat.postRotate(cur_pattern.getImg_clbrt_angle());
                Bitmap bitmap_surse = bitmap;
                bitmap = Bitmap.createBitmap(bitmap_surse, 0, 0, bitmap_surse.getWidth(), bitmap_surse.getHeight(), mat, true);
                imgtest.setImageBitmap(null);
                if (bitmap != null) {

                    final ProgressDialog[] progressS = new ProgressDialog[1];

                    runOnUiThread(() -> {
                        progressS[0] = new ProgressDialog(AllCalibrateActivity.this);
                        progressS[0].setMessage("Image processing...");
                        progressS[0].setCancelable(false);
                        progressS[0].show();
                    });

                    bitmap = MyOpenCv.removeShadow(bitmap);
                    imgtest.setImageBitmap(bitmap);
                    MyOpenCv.AlgImage(this, fileStr, imgtest, this);

                    progressS[0].dismiss();
                }

            } catch (Exception e) {

            }

        }
        // With a bitmap, zones are placed from the rects restored above; without one, the user is
        // asked for a new photo.
        if (bitmap != null) {
            InitZoneViewAfterOpen();
        } else {
            new DialogFotoChooser(AllCalibrateActivity.this, AllCalibrateActivity.this).show();
        }

        // The instruction dialog keeps appearing until the need_instruction_exprss setting is
        // true.
        if (!Settings.openSettingBoolean(AllCalibrateActivity.this, "need_instruction_exprss")) {
            new DialogInstructionExprss(AllCalibrateActivity.this).show();
        }

    }

    public void upZone() {
        UpdateZoneScaleZoom(imgtest.getScale(), imgtest.getDisplayRect().left, imgtest.getDisplayRect().top);
    }

    /**
     * Maps each zone's scale-1 position to the screen as start * scale + display offset. For
     * example, a start_left of 100 at scale 2 with display left -50 gives a margin of 150, and a
     * width of 40 becomes 80.
     */
    public void UpdateZoneScaleZoom(double scale, double left, double top) {
        for (CalbrtZnView zView : calbrtZnViewList) {
            ZoneView zoneView = zView.getZoneView();
            zoneView.setMARGIN((int) (zView.getStart_left() * scale + left), (int) (zView.getStart_top() * scale + top));
            zoneView.setSIZE((int) (zView.getW() * scale), (int) (zView.getH() * scale));
        }
    }

    /**
     * Rebuilds all zone views on the UI thread: it deletes the old ones, orders rects from left to
     * right by X, then creates one ZoneView per pattern zone. It is called from network callbacks,
     * so all of its work is posted to the UI thread.
     */
    public void InitZoneViewAfterOpen() {
        runOnUiThread(() -> {
            List<Zone> zoness = new ArrayList<>();
            zoness.addAll(cur_pattern.getZones());
            if (calbrtZnViewList != null) {

                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (calbrtZnViewList.get(i).getZoneView() != null) {
                        calbrtZnViewList.get(i).getZoneView().Del();
                    }
                }
                calbrtZnViewList.clear();

                rects.sort(Comparator.comparingDouble(MyRect::getX)
                        .thenComparing((zone1, zone2) -> {
                            double ratio = zone1.getY() / zone2.getY();
                            if (ratio >= 0.5 && ratio <= 1.84) {
                                return Double.compare(zone1.getX(), zone2.getX());
                            } else {
                                return 0; // No particular order
                            }
                        }));

                int[] mm = ViewUtil.getBitmapPositionInsideImageView(imgtest);
                delta_width = mm[0];
                delta_heigth = mm[1];

                int c = 0;
                // Default slot size when a zone has no rectangle. For example, a 1080-pixel-wide
                // screen with 8 zones gives slots 135 wide and 270 tall, placed at x = 0, 135, 270
                // and so on, at y = 200.
                int w_display = (Singleton.getInstance().getScreenWidth(AllCalibrateActivity.this) / cur_pattern.getZones().size());
                int h_display = w_display * 2;
                int s_w = 0;

                for (int i = 0; i < zoness.size(); i++) {
                    Zone zone = zoness.get(i);
                    c++;
                    CalbrtZnView calbrtZnView = new CalbrtZnView();
                    calbrtZnView.setId(zone.getId());
                    calbrtZnView.setName(zone.getName());
                    calbrtZnView.setZone(zone);

                    try {
                        // Each view is sized to dragParent, so it is created only after layout.
                        ZoneView zoneView = new ZoneView(zone.getId(), AllCalibrateActivity.this, AllCalibrateActivity.this, dragParent.getWidth(), dragParent.getHeight(), 0);
                        zoneView.setVisText(0);
                        zoneView.setTextZone(zone.getName());
                        zoneView.setClbrt(zone.isCalibrate());

                        // The c-th sorted rectangle goes to the c-th zone. start_left and
                        // start_top store the rectangle minus the bitmap offset, while the margin
                        // uses the raw rectangle position.
                        if (rects.size() >= c) {
                            zoneView.setSIZE(rects.get(c - 1).getWidth(), rects.get(c - 1).getHeigth());
                            calbrtZnView.setStart_left((int) (rects.get(c - 1).getX() - delta_width));
                            calbrtZnView.setStart_top((int) (rects.get(c - 1).getY() - delta_heigth));

                            zoneView.setMARGIN(rects.get(c - 1).getX(), rects.get(c - 1).getY());

                            calbrtZnView.setH(rects.get(c - 1).getHeigth());
                            calbrtZnView.setW(rects.get(c - 1).getWidth());

                        } else {

                            // A zone with no rectangle gets a default slot if its last_x is above
                            // -10000. Only a last_x at or below -10000 makes it use its saved
                            // last_* geometry, shifted by the bitmap offset.
                            if (zone.getLast_x() > -10000) {
                                calbrtZnView.setStart_left(s_w);
                                zoneView.setSIZE(w_display, h_display);
                                zoneView.setMARGIN(s_w, 200);
                                calbrtZnView.setStart_top(200);

                                calbrtZnView.setH(h_display);
                                calbrtZnView.setW(w_display);
                            } else {
                                zoneView.setSIZE(zone.getLast_w(), zone.getLast_h());
                                calbrtZnView.setStart_left((int) (zone.getLast_x() - delta_width));
                                calbrtZnView.setStart_top((int) (zone.getLast_y() - delta_heigth));
                                zoneView.setMARGIN((int) (zone.getLast_x() - delta_width), (int) (zone.getLast_y() - delta_heigth));

                                calbrtZnView.setH(zone.getLast_h());
                                calbrtZnView.setW(zone.getLast_w());
                            }


                        }

                        calbrtZnView.setZoneView(zoneView);
                        calbrtZnViewList.add(calbrtZnView);
                        AllCalibrateActivity.this.runOnUiThread(() -> dragParent.addView(zoneView));

                    } catch (Exception e) {

                    }
                    s_w += w_display;

                }
                // The first zone becomes the edited one, shown in edit style (type 1) and linked
                // to zoneViewSZWH. This requires at least one entry, because get(0) throws on an
                // empty list.
                cur_clbtZnView = calbrtZnViewList.get(0);
                cur_clbtZnView.getZoneView().setType(1);
                cur_clbtZnView.getZoneView().reinit();
                cur_clbtZnView.getZoneView().setVisibl(false);
                cur_clbtZnView.getZoneView().setIsUseMax(true);
                zoneViewSZWH.setZoneView(cur_clbtZnView.getZoneView());
            }
        });
    }

    /**
     * Creates zoneViewSZWH bound to dragParent, sets the back arrow rotation to 0 for
     * right-to-left layouts, and colors the navigation bar.
     */
    public void SetStyle() {
        zoneViewSZWH = new ZoneViewSZWH(this, this, dragParent);
        zoneViewSZWH.init();
        if (IsRTL()) {
            img_bk.setRotation(0);
        }

        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
    }

    @OnClick(R.id.new_photo)
    public void onNew_photo() {
        // A new photo can be picked only while no color-master or teeth request is running.
        if (wait_teth_recgn && wait_color_master) {
            new DialogFotoChooser(AllCalibrateActivity.this, this).show();
        }
    }

    @Override
    public void openCamera() {
        opCamera();
    }

    /**
     * Opens the zone list screen for this pattern instead of finishing this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CalibrateListZoneActivity.class);
        intent.putExtra("id_pattern", cur_pattern.getId());
        startActivity(intent);
    }

    /**
     * Loads a picked photo: it resets the angle to 0, points both fileStr and fileStrbitmap at the
     * photo's file path, and decodes the stream, which the finally block always closes. AlgImage
     * then processes the file, and its callbacks start the color-master search. Every zone is
     * marked uncalibrated, and the new path is set on the pattern, to be stored at the next save.
     */
    @Override
    public void retChooseFoto(Uri foto) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (foto != null) {
            try {
                angle = 0;
                InputStream is = getContentResolver().openInputStream(foto);
                try {
                    fileStr = fileStrbitmap = PathUtil.getPath(AllCalibrateActivity.this, foto);
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                if (bitmap != null) {

                    final ProgressDialog[] progressS = new ProgressDialog[1];

                    runOnUiThread(() -> {
                        progressS[0] = new ProgressDialog(AllCalibrateActivity.this);
                        progressS[0].setMessage("Image processing...");
                        progressS[0].setCancelable(false);
                        progressS[0].show();
                    });

                    // AlgImage works from the file path, not the decoded bitmap; its callbacks
                    // load whichever file should be shown.
                    MyOpenCv.AlgImage(this, fileStr, imgtest, this);

                    progressS[0].dismiss();
                }
                imgtest.setImageBitmap(null);
                imgtest.setImageBitmap(bitmap);

                // The display edges are read straight after the new bitmap is set; Finish_Move
                // later branches on x_crop_start.
                x_crop_start = imgtest.getDisplayRect().left;
                y_crop_start = (int) imgtest.getDisplayRect().bottom;
                z_crop_start = imgtest.getDisplayRect().right;
                a_crop_start = imgtest.getDisplayRect().top;

                for (int i = 0; i < cur_pattern.getZones().size(); i++) {
                    cur_pattern.getZones().get(i).setCalibrate(false);
                }
                try {
                    cur_pattern.setImg_clbrt(PathUtil.getPath(AllCalibrateActivity.this, foto));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void openGallery() {
        opGallery();
    }

    /**
     * ZoneView.MoveListener callback after a zone is dragged. It crops the bitmap under the
     * current zone, takes its dominant color, shows it as RGB and as Lab (L from 0 to 100), and
     * stores the Lab values and the zone geometry in the Zone, marking it calibrated.
     */
    @Override
    public void Finish_Move() {
        try {
            runOnUiThread(() -> {
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    calbrtZnViewList.get(i).getZoneView().setVisibility(View.GONE);
                }

                List<Integer> cols = new ArrayList<>();
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
                }

                Bitmap raw;

                // A left edge of 0 uses the crop that takes the whole CalbrtZnView; any other
                // value uses the one driven by the zone view and the stored crop edges.
                if (x_crop_start == 0) {
                    raw = BtmUtil.rawZoneBitmapWH(bitmap, imgtest, cur_clbtZnView, x_crop_start);
                } else {
                    raw = BtmUtil.rawZoneBitmapHW(bitmap, imgtest, cur_clbtZnView.getZoneView(), x_crop_start, y_crop_start);
                }

                cols.add(BitmapUtil.getDominantColorFull(raw));
                // The list has a single entry here, so medium_sort_colorWHITE reduces that one
                // dominant color.
                int col = BitmapUtil.medium_sort_colorWHITE(cols);

                int red_c = Color.red(col);
                int green_c = Color.green(col);
                int blue_c = Color.blue(col);

                delta.setText("R: " + red_c + "\nG: " + green_c + "\nB: " + blue_c);

                double[] rcol = new double[3];
                ColorUtils.RGBToLAB(red_c, green_c, blue_c, rcol);

                cur_clbtZnView.getZoneView().setVisibility(View.VISIBLE);
                // String.format uses the default locale, which may print a comma, so commas are
                // turned into dots.
                l_text.setText(String.format("%.4f", rcol[0]).replace(",", "."));
                a_text.setText(String.format("%.4f", rcol[1]).replace(",", "."));
                b_text.setText(String.format("%.4f", rcol[2]).replace(",", "."));

                cur_clbtZnView.getZone().setL(rcol[0]);
                cur_clbtZnView.getZone().setA(rcol[1]);
                cur_clbtZnView.getZone().setB(rcol[2]);

                cur_clbtZnView.getZone().setLast_x(cur_clbtZnView.getZoneView().getMrdgLeft());
                cur_clbtZnView.getZone().setLast_y(cur_clbtZnView.getZoneView().getTopLeft());
                // Width and height are divided by the scale to store the size at scale 1; for
                // example, a view 160 wide at scale 2 stores 80.
                cur_clbtZnView.getZone().setLast_w((int) (cur_clbtZnView.getZoneView().getW() / imgtest.getScale()));
                cur_clbtZnView.getZone().setLast_h((int) (cur_clbtZnView.getZoneView().getH() / imgtest.getScale()));

                cur_clbtZnView.getZone().setStartTop(cur_clbtZnView.getStart_top());
                cur_clbtZnView.getZone().setStartLeft(cur_clbtZnView.getStart_left());
                cur_clbtZnView.getZone().setCalibrate(true);
                cur_clbtZnView.getZoneView().setClbrt(true);
                cur_clbtZnView.getZoneView().setVisibl(false);

                color_zone.setBackgroundColor(col);

                // Writes the entry back at the index StartEditView recorded for it.
                calbrtZnViewList.set(id_zonview, cur_clbtZnView);

                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
                }
                zoneViewSZWH.update();
            });
        } catch (Exception e) {

            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < calbrtZnViewList.size(); i++) {
            calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies every zone view's screen position and its size at scale 1 into its Zone, along with
     * the stored start position, so all zones are current before saving.
     */
    public void Finish_MoveAll() {
        runOnUiThread(() -> {
            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZoneView().setVisibility(View.GONE);
            }
            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZone().setLast_x(calbrtZnViewList.get(i).getZoneView().getMrdgLeft());
                calbrtZnViewList.get(i).getZone().setLast_y(calbrtZnViewList.get(i).getZoneView().getTopLeft());
                calbrtZnViewList.get(i).getZone().setLast_w((int) (calbrtZnViewList.get(i).getZoneView().getW() / imgtest.getScale()));
                calbrtZnViewList.get(i).getZone().setLast_h((int) (calbrtZnViewList.get(i).getZoneView().getH() / imgtest.getScale()));

                calbrtZnViewList.get(i).getZone().setStartTop(calbrtZnViewList.get(i).getStart_top());
                calbrtZnViewList.get(i).getZone().setStartLeft(calbrtZnViewList.get(i).getStart_left());
                calbrtZnViewList.set(i, calbrtZnViewList.get(i));
            }

            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
            }
            try {
                if (zoneViewSZWH != null) {
                    zoneViewSZWH.update();
                }
            } catch (Exception e) {

            }

        });

    }

    /**
     * Moves editing to the zone with the given id: the old one goes back to type 0, the match
     * becomes type 1 and is linked to zoneViewSZWH, and id_zonview records its index. If no id
     * matches, the previous zone is simply highlighted again.
     */
    @Override
    public void StartEditView(int id) {
        runOnUiThread(() -> {
            cur_clbtZnView.getZoneView().setType(0);
            cur_clbtZnView.getZoneView().reinit();
            int c = 0;
            for (CalbrtZnView calbrtZnView : calbrtZnViewList) {
                if (calbrtZnView.getId() == id) {
                    cur_clbtZnView = calbrtZnView;
                    zoneViewSZWH.setZoneView(calbrtZnView.getZoneView());
                    id_zonview = c;
                }
                c++;
            }


            name_zone.setText(cur_clbtZnView.getZone().getName());
            cur_clbtZnView.getZoneView().setType(1);
            cur_clbtZnView.getZoneView().reinit();
            cur_clbtZnView.getZoneView().setVisibl(false);

        });
    }


    /**
     * Turns the zone view's screen position back into a position at scale 1: start = (margin -
     * display left) / scale. For example, a margin of 300 with display left -100 at scale 2 gives
     * 200. Width and height are divided by the scale in the same way.
     */
    @Override
    public void RetEditView(int id) {
        runOnUiThread(() -> {

            int[] mm = ViewUtil.getBitmapPositionInsideImageView(imgtest);
            delta_width = mm[0];
            delta_heigth = mm[1];
            cur_clbtZnView.setStart_left((int) ((cur_clbtZnView.getZoneView().getMrdgLeft() + imgtest.getDisplayRect().left * -1) / imgtest.getScale()));
            cur_clbtZnView.setStart_top((int) ((cur_clbtZnView.getZoneView().getTopLeft() + imgtest.getDisplayRect().top * -1) / imgtest.getScale()));

            cur_clbtZnView.setH((int) (cur_clbtZnView.getZoneView().getH() / imgtest.getScale()));
            cur_clbtZnView.setW((int) (cur_clbtZnView.getZoneView().getW() / imgtest.getScale()));
            cur_clbtZnView.getZoneView().setVisibl(false);


        });
    }

    /**
     * Rotates by -90 degrees, but only when both wait panels are hidden and a bitmap is loaded.
     * The zone views are deleted because their positions no longer match, and the color-master and
     * teeth searches run again. The file on disk stays unrotated; the rotation reaches the server
     * through angle. For example, an angle of -270 becomes -360 and is reset to 0.
     */
    @OnClick(R.id.rte)
    public void Rotte() {
        if (wait_lin_master.getVisibility() == View.GONE && wait_lin_teeth.getVisibility() == View.GONE) {
            if (bitmap != null) {
                if (calbrtZnViewList != null) {

                    for (int i = 0; i < calbrtZnViewList.size(); i++) {
                        if (calbrtZnViewList.get(i).getZoneView() != null) {
                            calbrtZnViewList.get(i).getZoneView().Del();
                        }
                    }
                    calbrtZnViewList.clear();
                }

                Matrix mat = new Matrix();
                mat.postRotate(-90);
                Bitmap bitmap_surse = bitmap;
                bitmap = Bitmap.createBitmap(bitmap_surse, 0, 0, bitmap_surse.getWidth(), bitmap_surse.getHeight(), mat, true);
                imgtest.setImageBitmap(null);
                imgtest.setImageBitmap(bitmap);

                angle -= 90;

                if (angle >= 360 || angle <= -360) {
                    angle = 0;
                }
                findColorMaster(true);
            }
        }
    }

    /**
     * Same as the other rotate button, but turns the image by +90 degrees; 270 becomes 360 and is
     * reset to 0.
     */
    @OnClick(R.id.rte_90)
    public void Rote90() {
        if (wait_lin_master.getVisibility() == View.GONE && wait_lin_teeth.getVisibility() == View.GONE) {
            if (bitmap != null) {
                if (calbrtZnViewList != null) {

                    for (int i = 0; i < calbrtZnViewList.size(); i++) {
                        if (calbrtZnViewList.get(i).getZoneView() != null) {
                            calbrtZnViewList.get(i).getZoneView().Del();
                        }
                    }
                    calbrtZnViewList.clear();
                }

                Matrix mat = new Matrix();
                mat.postRotate(90);
                Bitmap bitmap_surse = bitmap;
                bitmap = Bitmap.createBitmap(bitmap_surse, 0, 0, bitmap_surse.getWidth(), bitmap_surse.getHeight(), mat, true);
                imgtest.setImageBitmap(null);
                imgtest.setImageBitmap(bitmap);

                angle += 90;
                if (angle >= 360 || angle <= -360) {
                    angle = 0;
                }
                findColorMaster(true);
            }
        }
    }

    /**
     * Does nothing until some image path has been set.
     */
    public void findColorMaster(boolean isfindtooth) {
        if (fileStr != null) {
            FindColorMasetQuery(fileStr, isfindtooth);
        }

    }

    /**
     * Turns the swatch colors into Line_Color entries: the index becomes the id, the color is
     * masked to a #RRGGBB string with alpha dropped (0xFFAABBCC gives #AABBCC), Lab comes from
     * ColorUtils, and the name is taken by index from Constant.NameColorMaster.
     */
    public void updateColorMasterResult(List<Integer> list_c) {
        list_colors = list_c;
        if (list_colors.size() != 26) {
            ErrorClDialog();
        } else {
            List<Line_Color> col = new ArrayList<>();
            for (int i = 0; i < list_colors.size(); i++) {
                Line_Color c = new Line_Color();
                c.setId(i);
                c.setColor(String.format("#%06X", (0xFFFFFF & list_colors.get(i))));

                double[] rcol = new double[3];
                ColorUtils.RGBToLAB(Color.red(list_colors.get(i)), Color.green(list_colors.get(i)), Color.blue(list_colors.get(i)), rcol);

                c.setL(rcol[0]);
                c.setA(rcol[1]);
                c.setB(rcol[2]);
                c.setName(Constant.NameColorMaster.get(i));
                col.add(c);
            }
            cur_pattern.setLincolors(col);
            // Resetting the scale refreshes the zone positions through the matrix listener.
            imgtest.setScale(1);
        }
    }

    /**
     * Shows DialogAnotherFoto unless one is already showing. It runs on the UI thread because
     * network callbacks call it.
     */
    public void ErrorClDialog() {
        runOnUiThread(() -> {
            if (dialogAnotherFoto == null) {
                dialogAnotherFoto = new DialogAnotherFoto(AllCalibrateActivity.this);
                dialogAnotherFoto.Ans(false);
                dialogAnotherFoto.show();
            } else if (dialogAnotherFoto != null && !dialogAnotherFoto.isShowing()) {
                dialogAnotherFoto = new DialogAnotherFoto(AllCalibrateActivity.this);
                dialogAnotherFoto.Ans(false);
                dialogAnotherFoto.show();
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.clbrt_text)
    public void clbrt_text() {
        onBackPressed();
    }

    public void FindColorMasetQuery(String fileimg, boolean isfindtooth) {
        // large images are scaled down by an integer factor before upload
        int kol = 1200;
        Bitmap bm = BitmapFactory.decodeFile(fileimg);
        if (bm != null && fileimg != null) {
            // Integer division gives the shrink factor as the larger of width / 1200 and height /
            // 1200.
            Ko1 = (int) (bm.getWidth() / kol);
            int x = (int) (bm.getHeight() / kol);
            if (x > Ko1) {
                Ko1 = (int) x;
            }
            if (Ko1 != 0) {
                Bitmap bm2 = Bitmap.createScaledBitmap(bm, bm.getWidth() / Ko1, bm.getHeight() / Ko1, false);
                String patH = BitmapUtil.onBtnSavePng(AllCalibrateActivity.this, bm2);
                // If the downscaled PNG cannot be written, the original file is sent with a factor
                // of 1.
                if (patH == null) {
                    Ko1 = 1;
                } else {
                    fileimg = fileStrbitmap = patH;
                }
            }
        }
        // The rotate button stays disabled until either callback of this request re-enables it.
        rte.setEnabled(false);
        rte.setClickable(false);
        if (fileimg != null) {
            wait_color_master = false;

            wait_lin_master.setVisibility(View.VISIBLE);

            String finalFileimg = fileimg;
            ColorMaster.find(this, fileimg, angle, new ColorMaster.ColorMasterCallback() {
                @Override
                public void onSucess(Call call, Response response) {
                    // The wait flag is reset before the response is read, so the ErrorClDialog
                    // paths below leave the screen usable.
                    wait_color_master = true;
                    runOnUiThread(() -> {
                        wait_lin_master.setVisibility(View.GONE);
                        rte.setEnabled(true);
                        rte.setClickable(true);
                    });
                    if (response != null && response.body() != null) {
                        try {
                            String body = response.body().string();
                            try {
                                ClrMaster clrMaster = new Gson().fromJson(body, ClrMaster.class);
                                list_colors = clrMaster.getData().getColorMaster();
                                if (list_colors.size() != 26) {
                                    ErrorClDialog();
                                } else {
                                    runOnUiThread(() -> {
                                        updateColorMasterResult(list_colors);
                                        imgtest.setImageBitmap(null);
                                        // A mutable ARGB copy is needed because DrawColorMaster
                                        // draws on it with a Canvas; the bitmap field itself is
                                        // left unmarked.
                                        Bitmap bitmap_surse = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        imgtest.setImageBitmap(DrawColorMaster(bitmap_surse, clrMaster));

                                        // The teeth query gets the same, possibly downscaled,
                                        // file, so Ko1 applies to its coordinates too.
                                        if (isfindtooth) {
                                            findTeethQuery(finalFileimg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                list_colors.clear();
                                ErrorClDialog();
                            }
                        } catch (IOException e) {
                            ErrorClDialog();
                        }
                    }
                }

                @Override
                public void onFailure(String ErrorValue) {
                    wait_color_master = true;
                    runOnUiThread(() -> {
                        rte.setEnabled(true);
                        rte.setClickable(true);
                        wait_lin_master.setVisibility(View.GONE);
                        // If no zone views exist yet, they are built from whatever rects holds so
                        // the user can still place zones.
                        if (calbrtZnViewList != null && calbrtZnViewList.isEmpty()) {
                            InitZoneViewAfterOpen();
                        }
                    });
                }
            });
        } else {
            runOnUiThread(() -> {
                new Dialog_Error(AllCalibrateActivity.this, getString(R.string.need_ch_photo), true).show();
            });

        }
    }

    /**
     * Outlines the detected swatch area in green (stroke 5) and each swatch contour in red (stroke
     * 3). Server coordinates refer to the downscaled upload, so each is multiplied by Ko1; for
     * example, x = 100 with Ko1 = 3 is drawn at 300.
     */
    public Bitmap DrawColorMaster(Bitmap bitmap_surse, ClrMaster clrMaster) {
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap_surse, bitmap_surse.getWidth(), bitmap_surse.getHeight(), true);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.GREEN);

        if (Ko1 == 0) {
            Ko1 = 1;
        }

        MaxRect maxRect = clrMaster.getData().getMaxRect();
        drawRect(canvas, paint,
                maxRect.getX() * Ko1,
                maxRect.getY() * Ko1,
                maxRect.getWidth() * Ko1,
                maxRect.getHeight() * Ko1
        );

        for (int i = 0; i < clrMaster.getData().getContours().size(); i++) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(3f);

            Contour contour = clrMaster.getData().getContours().get(i);
            drawRect(canvas, paint,
                    contour.getX() * Ko1,
                    contour.getY() * Ko1,
                    contour.getWidth() * Ko1,
                    contour.getHeight() * Ko1
            );
        }

        return bmp;
    }

    /**
     * Draws only the four edges as lines, leaving the inside untouched.
     */
    @Override
    public void drawRect(Canvas canvas, Paint p, int x0, int y0, int width, int height) {
        canvas.drawLine(x0, y0, x0 + width, y0, p);
        canvas.drawLine(x0, y0, x0, y0 + height, p);
        canvas.drawLine(x0 + width, y0, x0 + width, y0 + height, p);
        canvas.drawLine(x0, y0 + height, x0 + width, y0 + height, p);
    }

    /**
     * Second step of the save chain, sent only after PutZoneUpdate reports success; it uploads
     * list_colors for the pattern.
     */
    public void UpdateColorMasterPattern() {
        // Both outcomes close the progress dialog; success sets the button to next, so the next
        // tap on it opens the zone list.
        new PatchPatternColorMaster(this, list_colors, cur_pattern, R.id.clbrt).get(new PatchPatternColorMaster.CustomCallback() {
            @Override
            public void onSucess(String value) {
                runOnUiThread(() -> {
                    DesignerToast.Success(AllCalibrateActivity.this, getString(R.string.suc_cal), Gravity.BOTTOM, Toast.LENGTH_LONG);
                    progressDialog.dismiss();
                    clbrt.setText(getString(R.string.next));
                });
            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> {
                    new Dialog_Error(AllCalibrateActivity.this, ErrorValue + "!").show();
                    progressDialog.dismiss();
                });
            }
        });
    }

    /**
     * Checks each zone's Lab against the default shade guide zone at the same index using
     * CIEDE2000. Only if the default list is non-empty and both lists have the same size, it marks
     * zones calibrated or not; in every case the button label becomes next.
     */
    public void AnaliseUsPassportData() {
        List<Zone> zonesClbrt = new ArrayList<>();

        for (CalbrtZnView calbrtZnView : calbrtZnViewList) {
            zonesClbrt.add(calbrtZnView.getZone());
        }
        isCoolClbrt = true;

        if (sorted_defL.size() > 0) {
            if (zonesClbrt.size() > 0 && sorted_defL.size() == zonesClbrt.size()) {

                double delta = 0;

                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (sorted_defL.get(i).getName().trim().equals(zonesClbrt.get(i).getName().trim())) {
                        delta += Double.valueOf(CIEDE2000.calculateDeltaE(sorted_defL.get(i).getL(), sorted_defL.get(i).getA(), sorted_defL.get(i).getB(),
                                zonesClbrt.get(i).getL(), zonesClbrt.get(i).getA(), zonesClbrt.get(i).getB()));
                    }
                }
                // The sum is divided by the number of views, and a pair whose names differ adds 0
                // to it. For example, deltas of 2, 3 and 10 give a mean of 5. Their distances from
                // the mean are 3, 2 and 5, so only the middle zone passes the strict check against
                // 3.
                delta = delta / calbrtZnViewList.size();

                // a zone is accepted when its deviation stays close to the average deviation
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (sorted_defL.get(i).getName().trim().equals(zonesClbrt.get(i).getName().trim())) {
                        double mismatch = Math.abs(Double.valueOf(CIEDE2000.calculateDeltaE(sorted_defL.get(i).getL(), sorted_defL.get(i).getA(), sorted_defL.get(i).getB(),
                                zonesClbrt.get(i).getL(), zonesClbrt.get(i).getA(), zonesClbrt.get(i).getB())) - delta);
                        if (mismatch < 3.0) {
                            calbrtZnViewList.get(i).getZone().setCalibrate(true);
                            calbrtZnViewList.get(i).getZoneView().setClbrt(true);
                        } else {
                            isCoolClbrt = false;
                            calbrtZnViewList.get(i).getZone().setCalibrate(false);
                            calbrtZnViewList.get(i).getZoneView().setClbrt(false);
                        }
                    }
                }
            }
        }

        clbrt.setText(R.string.next);
    }

    /**
     * When the label is next, it opens the zone list. Otherwise, while no request is pending, it
     * arms isFinish and resets the scale so the matrix listener performs the save. The label is
     * compared to the resource string's text.
     */
    @OnClick(R.id.clbrt)
    public void onCalibrate() {
        if (clbrt.getText().toString().equals(getString(R.string.next))) {
            Intent intent = new Intent(this, CalibrateListZoneActivity.class);
            intent.putExtra("id_pattern", cur_pattern.getId());
            startActivity(intent);
        } else {
            if (wait_teth_recgn && wait_color_master) {
                isFinish = true;

                imgtest.setScale(1);
            }

        }
    }

    /**
     * Uploads the pattern's zones with fileStrbitmap and the angle. A data value of true continues
     * to UpdateColorMasterPattern; false, a parse error or a failure dismisses the progress dialog
     * and shows the error.
     */
    public void putZoneClbrt() {
        new PutZoneUpdate(AllCalibrateActivity.this, cur_pattern, fileStrbitmap, angle, R.id.clbrt).get(new PutZoneUpdate.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    InfoAnswer infoAnswer = new Gson().fromJson(value, InfoAnswer.class);
                    if (infoAnswer.getData()) {
                        UpdateColorMasterPattern();
                    } else {
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            new Dialog_Error(AllCalibrateActivity.this, new Gson().toJson(infoAnswer.getErrorMessage().toString()) + "!").show();
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        new Dialog_Error(AllCalibrateActivity.this, e.getMessage() + "!").show();
                    });
                }
            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> {
                    new Dialog_Error(AllCalibrateActivity.this, ErrorValue + "!").show();
                    progressDialog.dismiss();
                });
            }
        });
    }


    /**
     * DialogNeedClbrt callback that accepts the calibration as it is: it marks every zone
     * calibrated, arms the save like onCalibrate when nothing is pending, and sets the label to
     * next.
     */
    @Override
    public void CalbrtIsOk() {
        isCoolClbrt = true;
        isIgnoreClbrt = true;

        for (int i = 0; i < calbrtZnViewList.size(); i++) {
            calbrtZnViewList.get(i).getZone().setCalibrate(true);
            calbrtZnViewList.get(i).getZoneView().setClbrt(true);
        }
        if (wait_teth_recgn && wait_color_master) {
            isFinish = true;
            imgtest.setScale(1);
        }

        clbrt.setText(R.string.next);
    }

    @Override
    public void CalbrtIsNoOk() {

    }

    /**
     * Archives the photo, clears rects and asks the server for tooth rectangles. The wait panel
     * shows until either callback hides it.
     */
    public void findTeethQuery(String fileba) {
        sendFotoArchive(fileba);
        wait_teth_recgn = false;

        wait_lin_teeth.setVisibility(View.VISIBLE);

        TeetqUERY teetqUERY = new TeetqUERY(this, fileba, angle);

        rects.clear();

        teetqUERY.get(new TeetqUERY.CustomCallback() {
            @Override
            public void onSucess(String value) {
                wait_teth_recgn = true;
                runOnUiThread(() -> {
                    wait_lin_teeth.setVisibility(View.GONE);
                });
                try {
                    List<RextTeeth> zones_ = new Gson().fromJson(value, TeethQuery.class).getData();
                    for (RextTeeth z : zones_) {
                        if (Ko1 == 0) {
                            Ko1 = 1;
                        }
                        // Maps server pixels to the view: multiplying by Ko1 gives full-bitmap
                        // pixels, scaling by screen width / bitmap width and display height /
                        // bitmap height gives view pixels, and the bitmap offset is added. For
                        // example, x = 50, Ko1 = 3, a 1080-wide screen and a 3240-wide bitmap give
                        // 50 + delta_width.
                        double w = Singleton.getInstance().getScreenWidth(AllCalibrateActivity.this) / (double) bitmap.getWidth();
                        double h = imgtest.getDisplayRect().height() / (double) bitmap.getHeight();

                        MyRect r = new MyRect();
                        r.setX((int) ((z.getX() * Ko1 * w) + delta_width));
                        r.setY((int) ((z.getY() * Ko1 * h) + delta_heigth));

                        r.setHeigth((int) (z.getHeight() * Ko1 * h));
                        r.setWidth((int) (z.getWidth() * Ko1 * w));

                        // Each rectangle is at least 40x60 so it stays large enough to grab.
                        if (r.getWidth() <= 40) {
                            r.setWidth(40);
                        }
                        if (r.getHeigth() <= 60) {
                            r.setHeigth(60);
                        }
                        rects.add(r);
                    }

                    // Keeps the topmost rectangles, one per zone, then orders them from left to
                    // right to match zone order.
                    rects.sort(Comparator.comparingDouble(MyRect::getY));

                    rects = rects.subList(0, Math.min(rects.size(), cur_pattern.getZones().size()));

                    rects.sort(Comparator.comparingDouble(MyRect::getX));

                    // missing teeth get placeholder rects along the right side
                    int count_t = rects.size();
                    // Each placeholder steps 40 pixels further left from 80 before the right
                    // screen edge; for example, on a 1080-wide screen two missing teeth go to x =
                    // 1000 and 960, at two thirds of the image view's height.
                    for (int i = 0; i < cur_pattern.getZones().size() - count_t; i++) {
                        MyRect r = new MyRect();
                        r.setX((Singleton.getInstance().getScreenW() - 80) - i * 40);
                        r.setY(((imgtest.getHeight() * 2 / 3)));
                        r.setHeigth(60);
                        r.setWidth(40);

                        if (r.getWidth() <= 40) {
                            r.setWidth(40);
                        }
                        if (r.getHeigth() <= 60) {
                            r.setHeigth(60);
                        }

                        rects.add(r);
                    }

                    InitZoneViewAfterOpen();
                } catch (Exception e) {
                    InitZoneViewAfterOpen();
                    ErrorClDialog();
                }
            }

            @Override
            public void onFailure(String ErrorValue) {
                wait_teth_recgn = true;
                runOnUiThread(() -> {
                    wait_lin_teeth.setVisibility(View.GONE);
                    if (calbrtZnViewList != null && calbrtZnViewList.isEmpty()) {
                        InitZoneViewAfterOpen();
                    }
                });
            }
        });
    }

    @Override
    public void sendFotoArchive(String fileStrr) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String mUrl = String.format("%s/archive/upload-file", getString(R.string.query_main));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File sourceFile = new File(fileStrr);

        builder.addFormDataPart("file", sourceFile.getName(), RequestBody.create(sourceFile, MediaType.parse("image/*")));

        Request request = new Request.Builder().url(mUrl)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                .post(builder.build())
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * Fetches the default shade guides and keeps the one whose id equals the pattern's default
     * shade guide id; if several match, the last one wins. Parse errors and failures are ignored,
     * leaving sorted_defL empty.
     */
    public void LoadDefaultPattern() {

        GetShadeScaleDefault getShadeScaleDefault = new GetShadeScaleDefault(AllCalibrateActivity.this);

        getShadeScaleDefault.get(new GetShadeScaleDefault.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    DefPatAnswer defPatAnswer = new Gson().fromJson(value, DefPatAnswer.class);
                    for (DefPattern defP : defPatAnswer.getData().getContent()) {
                        if (defP.getId().equals(cur_pattern.getDefaultShadeGuideId())) {
                            defaultPattern = defP;
                            sorted_defL = defaultPattern.getZones();
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });

    }

    @Override
    public void ProthAnalise() {

    }

    /**
     * The processed cache file replaces fileStr, so later uploads and saves use it; the image is
     * reloaded and the color-master search starts.
     */
    @Override
    public void AfterAlgFoto(String casheFile) {
        runOnUiThread(() -> {
            fileStr = casheFile;
            bitmap = BitmapFactory.decodeFile(casheFile);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            findColorMaster(true);
        });
    }

    /**
     * If processing fails, the image at fileStr is reloaded and the color-master search still
     * runs.
     */
    @Override
    public void AfterAlgFotoFail(String error) {
        runOnUiThread(() -> {
            bitmap = BitmapFactory.decodeFile(fileStr);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            findColorMaster(true);
        });
    }

}
