/*
 * Runs a quick colour-calibration screen for a tooth-shade pattern. The user picks or shoots a
 * photo, which is passed through MyOpenCv.removeShadow and MyOpenCv.AlgImage on a worker thread.
 * It is then sent to a colour-reference service and a tooth-detection service. FindColorMasetQuery
 * shrinks and posts the photo; a reply of 26 colours becomes LAB line colours on cur_pattern and
 * triggers findTeethQuery, whose rectangles InitZoneViewAfterOpen turns into draggable zone views,
 * one per pattern zone. Finish_Move (after a drag) and Finish_MoveAll (after the first layout)
 * sample zone colours and write LAB values and geometry into Zone objects taken from cur_pattern.
 * The Calibrate button leads through a confirmation dialog to an optional upload and then to the
 * next screen; another button exports zone data to a spreadsheet and shares it.
 */
package com.alvatra.toothcolor.activity.xpress_clbrt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspose.cells.Workbook;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.Constant;
import com.alvatra.toothcolor.FotoBaseActicvity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.calibrate.ZoneViewPresenter;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
import com.alvatra.toothcolor.db.bd_class.InfoAnswer;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.AdapterChPat;
import com.alvatra.toothcolor.dialog.DialogAnotherFoto;
import com.alvatra.toothcolor.dialog.DialogFotoChooser;
import com.alvatra.toothcolor.dialog.DialogInstructionExprss;
import com.alvatra.toothcolor.dialog.Dialog_Choose_Pattern;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.dialog.SucClbrtDialog;
import com.alvatra.toothcolor.net.ColorMaster;
import com.alvatra.toothcolor.net.query.PatchPatternColorMaster;
import com.alvatra.toothcolor.net.query.PutZoneUpdate;
import com.alvatra.toothcolor.net.query.TeetqUERY;
import com.alvatra.toothcolor.tooth_class.answer.ClrMaster;
import com.alvatra.toothcolor.tooth_class.answer_teeth_pat.RextTeeth;
import com.alvatra.toothcolor.tooth_class.answer_teeth_pat.TeethQuery;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.PathUtil;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.alvatra.toothcolor.utils_math.BtmUtil;
import com.alvatra.toothcolor.utils_math.MyOpenCv;
import com.alvatra.toothcolor.utils_math.MyRect;
import com.alvatra.toothcolor.view.CalbrtZnView;
import com.alvatra.toothcolor.view.ZoneView;
import com.alvatra.toothcolor.view.ZoneViewSZWH;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The implemented interfaces are the callbacks from the photo chooser, from zone dragging, from
 * the pattern chooser, from the success dialog and from the OpenCV photo pass, so every
 * asynchronous step reports back into this activity.
 */
public class ExpressCalbrtActivity extends FotoBaseActicvity implements DialogFotoChooser.ChTypeOpen, ZoneView.MoveListener, Dialog_Choose_Pattern.ChoosePattern, SucClbrtDialog.Chooser, MyOpenCv.FotoAnalise {
    /**
     * Path of the photo in use: the picked file first, then the AlgImage output once AfterAlgFoto
     * runs; it is stored on the pattern as its calibration image and is the source for each colour
     * query.
     */
    String fileStr;
    /**
     * Path of the file uploaded by PutZoneUpdate: the picked file, or the downscaled PNG when
     * FindColorMasetQuery manages to write one.
     */
    String fileStrbitmap;
    @BindView(R.id.img_bk)
    ImageView img_bk;
    @BindView(R.id.imgtest)
    PhotoView imgtest;
    Matrix matrix;
    ZoneViewPresenter zoneViewPresenter;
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
    /**
     * Screen-space tooth rectangles built by findTeethQuery, trimmed or padded to the pattern's
     * zone count; InitZoneViewAfterOpen gives the k-th sorted rectangle to the k-th zone.
     */
    List<MyRect> rects = new ArrayList<>();
    /**
     * Last PhotoView scale seen by the matrix listener.
     */
    float pic_zoom = 1;
    /**
     * Colours from the last colour-reference reply; onCalibrate only proceeds when this holds
     * exactly 26 entries.
     */
    List<Integer> list_colors = new ArrayList<>();
    List<Integer> passport_list_colors = new ArrayList<>();
    /**
     * One entry per zone view built by InitZoneViewAfterOpen, in the order of
     * cur_pattern.getZones(); Finish_MoveAll relies on the two lists sharing indices.
     */
    List<CalbrtZnView> calbrtZnViewList = new ArrayList<>();
    /**
     * Offset of the drawn bitmap inside imgtest, read from
     * ViewUtil.getBitmapPositionInsideImageView; added to detected tooth coordinates and
     * subtracted when zone start positions are derived.
     */
    double delta_heigth = 0;
    double delta_width = 0;
    /**
     * Integer divisor used to shrink the photo before upload; tooth coordinates from the service
     * are multiplied by it to get back to full resolution.
     */
    int Ko1 = 1;
    DialogAnotherFoto dialogAnotherFoto;
    @BindView(R.id.dragParent)
    RelativeLayout dragParent;
    List<Zone> zones = new ArrayList<>();
    /**
     * Index of cur_clbtZnView in calbrtZnViewList, set by StartEditView and used by Finish_Move to
     * write the edited entry back.
     */
    int id_zonview = 0;
    boolean isStart = false, isFinish = false;
    @BindView(R.id.rte)
    ImageView rte;
    /**
     * Zone currently being edited; it gets ZoneView type 1 while selected, and StartEditView
     * resets the previous one to type 0.
     */
    CalbrtZnView cur_clbtZnView;
    Bitmap bitmap;
    @BindView(R.id.color_zone)
    FrameLayout color_zone;
    @BindView(R.id.imageView36)
    ImageView imageView36;
    @BindView(R.id.frame_main)
    FrameLayout frame_main;
    /**
     * Each flag is false while its request is in flight and true otherwise; a new photo can only
     * be chosen when both are true.
     */
    boolean wait_teth_recgn = true, wait_color_master = true;
    int size_query = 0;
    @BindView(R.id.clbrt)
    Button clbrt;
    ProgressDialog progressDialog;
    @BindView(R.id.wait_lin_teeth)
    LinearLayout wait_lin_teeth;
    @BindView(R.id.wait_lin_master)
    LinearLayout wait_lin_master;
    ZoneViewSZWH zoneViewSZWH;
    @BindView(R.id.name_zone)
    TextView name_zone;
    @BindView(R.id.clbrt_text)
    TextView clbrt_text;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    /**
     * Pattern being calibrated: the first active pattern at start, replaced when the user picks
     * another from the list.
     */
    Pattern cur_pattern;
    /**
     * Position of cur_pattern in the active-pattern list, passed to the adapter so it can mark the
     * current choice.
     */
    int choose = 0;
    /**
     * Spreadsheet shared by both export writers, so cells written by earlier calls stay in it
     * until the activity is recreated.
     */
    Workbook workbook = new Workbook();

    /**
     * Binds views, selects the first active pattern, prepares the blocking progress dialog and
     * PhotoView zoom handling, then opens the photo chooser right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_clbrt);
        // The Calibrate button stays disabled until InitZoneViewAfterOpen has built zone views for
        // a photo.
        findViewById(R.id.clbrt).setEnabled(false);
        findViewById(R.id.clbrt).setClickable(false);
        // Binding must come before SetStyle, which uses the bound dragParent and img_bk.
        ButterKnife.bind(this);
        SetStyle();
        matrix = new Matrix();
        // If there are no active patterns, get(0) throws and the activity fails to start; the null
        // check below only covers a null first element.
        cur_pattern = AppDB.getInstance().getDatabase().getDbpattern().getAllActive().get(0);
        choose = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.wait_upd));
        progressDialog.setTitle(getString(R.string.wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // Blocks the calling thread for two seconds before continuing; an interrupt is rethrown as
        // an unchecked exception.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (cur_pattern != null) {
            // True as soon as one zone is not yet calibrated, which labels the button with clbrt2;
            // a fully calibrated pattern shows save instead.
            boolean isClbrtPatern = false;
            for (Zone zone : cur_pattern.getZones()) {
                if (!zone.isCalibrate()) {
                    isClbrtPatern = true;
                    break;
                }
            }
            passport_list_colors = cur_pattern.getLineColors();
            if (isClbrtPatern) {
                clbrt.setText(getString(R.string.clbrt2));
            } else {
                clbrt.setText(getString(R.string.save));
            }

            initPattern();
            zoneViewPresenter = new ZoneViewPresenter(this, dragParent, cur_pattern);
            calbrtZnViewList = zoneViewPresenter.init();
            imgtest.setMinimumScale(1.0F);
            // On every pan or zoom the scale is clamped to at least 1 (a pinch to 0.8 snaps back),
            // otherwise the zones are moved with the image, and the bitmap offset inside the view
            // is refreshed.
            imgtest.setOnMatrixChangeListener(rect -> {
                pic_zoom = imgtest.getScale();
                if (imgtest.getScale() < 1.0f) {
                    imgtest.setScale(1.0f);
                } else {
                    upZone(imgtest, calbrtZnViewList);
                }
                isStart = true;
                int[] xy = ViewUtil.getBitmapPositionInsideImageView(imgtest);
                delta_width = xy[0];
                delta_heigth = xy[1];
            });
        } else
            super.onBackPressed();

        DialogFotoChooser dialogFotoChooser = new DialogFotoChooser(this, this);
        dialogFotoChooser.Invisible(false);
        dialogFotoChooser.show();
        // The instruction dialog appears on each visit until the need_instruction_exprss setting
        // is true.
        if (!Settings.openSettingBoolean(this, "need_instruction_exprss"))
            new DialogInstructionExprss(this).show();

    }

    public void initPattern() {
        clbrt_text.setText(cur_pattern.getName());
    }

    /**
     * Called from network callbacks, so all work runs on the UI thread. Old zone views are
     * removed, the detected rects are sorted, and one ZoneView is created per pattern zone, placed
     * on its matching rect or on a fallback position. The first zone becomes the selected one, and
     * a one-shot layout listener samples all zone colours once the views are laid out.
     */
    public void InitZoneViewAfterOpen() {
        runOnUiThread(() -> {
            findViewById(R.id.clbrt).setEnabled(false);
            findViewById(R.id.clbrt).setClickable(false);
            if (calbrtZnViewList != null) {
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (calbrtZnViewList.get(i).getZoneView() != null)
                        calbrtZnViewList.get(i).getZoneView().Del();
                }
                calbrtZnViewList.clear();
                // teeth on roughly the same row are ordered left to right
                rects.sort(Comparator.comparingDouble(MyRect::getX).thenComparing((rect1, rect2) -> {
                    // Reached only when two rects share the same X; ko is the ratio of their tops,
                    // for example tops 300 and 200 give 1.5, inside the 0.5 to 1.84 band.
                    double ko = rect1.getY() / rect2.getY();
                    if (ko < 0.5 || ko > 1.84) {
                        return 0;
                    } else {
                        return Double.compare(rect1.getX(), rect2.getX());
                    }
                }));
                int[] xy = ViewUtil.getBitmapPositionInsideImageView(imgtest);
                delta_width = xy[0];
                delta_heigth = xy[1];
                // Despite the name, Y is a running left offset for fallback boxes, advanced by one
                // box width per zone.
                int Y = 0;
                int DeltaX;
                // Fallback boxes split the screen width evenly among zones: a 1080 px screen and 6
                // zones give 180 px wide, 360 px tall boxes. A pattern with no zones uses 1 so the
                // division cannot fail.
                if (cur_pattern.getZones().size() > 0) {
                    DeltaX = Singleton.getInstance().getScreenWidth(this) / cur_pattern.getZones().size();
                } else {
                    DeltaX = 1;
                }
                int w = DeltaX;
                int h = w * 2;
                int cout_zone = 0;


                for (Zone z : cur_pattern.getZones()) {
                    cout_zone++;
                    CalbrtZnView calbrtZnView = new CalbrtZnView();
                    calbrtZnView.setId(z.getId());
                    calbrtZnView.setName(z.getName());
                    calbrtZnView.setZone(z);
                    try {
                        ZoneView zoneView = new ZoneView(z.getId(), this, this, dragParent.getWidth(), dragParent.getHeight(), 0);
                        zoneView.setVisText(View.VISIBLE);
                        zoneView.setTextZone(z.getName());
                        zoneView.setClbrt(true);
                        // cout_zone is 1-based, so zone k takes rects.get(k - 1) whenever at least
                        // k rects were found.
                        if (rects.size() >= cout_zone) {
                            zoneView.setSIZE(rects.get(cout_zone - 1).getWidth(), rects.get(cout_zone - 1).getHeigth());
                            calbrtZnView.setStart_left((int) (rects.get(cout_zone - 1).getX() - delta_width));
                            calbrtZnView.setStart_top((int) (rects.get(cout_zone - 1).getY() - delta_heigth));

                            zoneView.setMARGIN(rects.get(cout_zone - 1).getX(), rects.get(cout_zone - 1).getY());
                            calbrtZnView.setH(rects.get(cout_zone - 1).getHeigth());
                            calbrtZnView.setW(rects.get(cout_zone - 1).getWidth());
                        } else {
                            // A saved last_x above -10000 puts the zone in the default row, Y px
                            // from the left at top 200; otherwise the saved last position and size
                            // are reused, shifted by the bitmap offset.
                            if (z.getLast_x() > -10000) {
                                calbrtZnView.setStart_left(Y);
                                zoneView.setSIZE(w, h);
                                zoneView.setMARGIN((int) Y, 200);
                                calbrtZnView.setStart_top(200);
                                calbrtZnView.setH(h);
                                calbrtZnView.setW(w);
                            } else {
                                zoneView.setSIZE(z.getLast_w(), z.getLast_h());
                                calbrtZnView.setStart_left((int) (z.getLast_x() - delta_width));
                                calbrtZnView.setStart_top((int) (z.getLast_y() - delta_heigth));
                                zoneView.setMARGIN((int) (z.getLast_x() - delta_width), (int) (z.getLast_y() - delta_heigth));
                                calbrtZnView.setH(z.getLast_h());
                                calbrtZnView.setW(z.getLast_w());
                            }
                        }

                        calbrtZnView.setZoneView(zoneView);
                        if (calbrtZnView.getZoneView().getW() < 40) {
                            calbrtZnView.getZoneView().setSIZE(40, calbrtZnView.getZoneView().getWidth());
                        }
                        if (calbrtZnView.getZoneView().getH() < 60) {
                            calbrtZnView.getZoneView().setSIZE(calbrtZnView.getZoneView().getH(), 60);
                        }
                        calbrtZnViewList.add(calbrtZnView);


                        // This lambda already runs on the UI thread, so runOnUiThread adds the
                        // view immediately rather than later.
                        runOnUiThread(() -> {
                            dragParent.addView(zoneView);
                        });
                    } catch (Exception e) {

                    }
                    Y += w;
                }
                // The first zone starts selected; if no zone view was built, get(0) throws inside
                // this UI runnable.
                cur_clbtZnView = calbrtZnViewList.get(0);
                cur_clbtZnView.getZoneView().setType(1);
                cur_clbtZnView.getZoneView().reinit();
                cur_clbtZnView.getZoneView().setVisibl(false);
                cur_clbtZnView.getZoneView().setIsUseMax(true);
                zoneViewSZWH.setZoneView(cur_clbtZnView.getZoneView());
                // Runs once after dragParent lays out the new zone views, so Finish_MoveAll can
                // read their on-screen positions; the listener removes itself so later layouts do
                // not resample.
                dragParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        runOnUiThread(() -> Finish_MoveAll());
                        dragParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            findViewById(R.id.clbrt).setEnabled(true);
            findViewById(R.id.clbrt).setClickable(true);
        });
    }

    /**
     * Creates the size and position helper on dragParent, so it needs the bound views; it also
     * keeps the back arrow unrotated in right-to-left layouts and sets the navigation bar colour.
     */
    public void SetStyle() {
        zoneViewSZWH = new ZoneViewSZWH(this, this, dragParent);
        zoneViewSZWH.init();
        if (IsRTL())
            img_bk.setRotation(0);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));

    }


    /**
     * Ignored while the colour or tooth request is still running, so a new photo cannot replace
     * the bitmap mid-query.
     */
    @OnClick(R.id.new_photo)
    public void onNew_photo() {
        if (wait_teth_recgn && wait_color_master) {
            DialogFotoChooser dialogFotoChooser = new DialogFotoChooser(this, this);
            dialogFotoChooser.show();
        }
    }

    /**
     * Needs a loaded bitmap. It resets zoom to 1, and if exactly 26 reference colours are present
     * it rebuilds the pattern's zone list from the zone views, attaches the photo path and
     * rotation, and opens SucClbrtDialog; otherwise it asks for another photo.
     */
    @OnClick(R.id.clbrt)
    public void onCalibrate() {
        if (bitmap != null) {
            isFinish = true;
            imgtest.setScale(1);
            // A click handler runs on the UI thread, so this runnable executes immediately and
            // finishes before the dismiss below.
            if (isFinish)
                runOnUiThread(() -> {
                    isFinish = false;
                    size_query = 0;
                    if (list_colors.size() == 26) {
                        size_query++;
                        progressDialog.show();
                        // The zone views hold their own Zone references, so the pattern's list can
                        // be emptied and refilled in view order; after the first call the
                        // pattern's list is the zones field itself.
                        cur_pattern.getZones().clear();
                        zones.clear();
                        for (CalbrtZnView calbrtZnView : calbrtZnViewList) {
                            zones.add(calbrtZnView.getZone());
                        }
                        cur_pattern.setZones(zones);
                        cur_pattern.setImg_clbrt(fileStr);
                        cur_pattern.setImg_clbrt_angle(angle);
                        size_query += cur_pattern.getZones().size();
                        SucClbrtDialog sucClbrtDialog = new SucClbrtDialog(this, this);
                        sucClbrtDialog.setPattern(cur_pattern);
                        sucClbrtDialog.show();

                    } else {
                        ErrorClDialog();
                    }

                });
            progressDialog.dismiss();
        } else
            runOnUiThread(() -> {
                new Dialog_Error(this, "Please choose photo").show();
            });
    }

    @Override
    public void openCamera() {
        opCamera();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Receives the chosen photo. It decodes it, records its path and resets the rotation, then a
     * worker thread shows a progress dialog, removes shadows and starts AlgImage, which reports
     * back through AfterAlgFoto or AfterAlgFotoFail. Meanwhile the unprocessed bitmap is displayed
     * and its display rectangle recorded.
     */
    @Override
    public void retChooseFoto(Uri lsPhoto) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (lsPhoto != null) {
            try {
                // A new photo starts unrotated; Rotte and Rote90 build on this value.
                angle = 0;
                InputStream inputStream = getContentResolver().openInputStream(lsPhoto);
                fileStr = fileStrbitmap = PathUtil.getPath(this, lsPhoto);
                bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null)
                    inputStream.close();
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // The one-element array lets the anonymous thread and the later
                            // AlgImage callbacks share and dismiss the same dialog.
                            pd[0] = new ProgressDialog(ExpressCalbrtActivity.this);
                            pd[0].setMessage("Image processing...");
                            pd[0].setCancelable(false);
                            pd[0].show();
                        });
                        if (bitmap != null) {
                            bitmap = MyOpenCv.removeShadow(bitmap);
                            MyOpenCv.AlgImage(ExpressCalbrtActivity.this, fileStr, imgtest, ExpressCalbrtActivity.this);
                        } else {
                            // If the photo could not be decoded, only the dialog is closed and no
                            // query starts.
                            runOnUiThread(() -> pd[0].dismiss());
                        }

                    }
                }.start();
                imgtest.setImageBitmap(null);
                imgtest.setImageBitmap(bitmap);
                // Stores the displayed image's left, bottom, right and top edges; a left edge of 0
                // selects the rawZoneBitmapWH branch in Finish_Move.
                x_crop_start = imgtest.getDisplayRect().left;
                y_crop_start = (int) imgtest.getDisplayRect().bottom;
                z_crop_start = imgtest.getDisplayRect().right;
                a_crop_start = imgtest.getDisplayRect().top;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void openGallery() {
        opGallery();
    }

    float x_crop_start = 0;
    float y_crop_start = 0;
    float z_crop_start = 0;
    float a_crop_start = 0;

    /**
     * Called after the user drags or resizes a zone. It hides every zone frame, crops the current
     * zone from the bitmap, reduces it to one dominant colour, shows it as RGB and LAB, and stores
     * LAB, position and unzoomed size on the zone before showing the frames again.
     */
    @Override
    public void Finish_Move() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < calbrtZnViewList.size(); i++) {
                        calbrtZnViewList.get(i).getZoneView().setVisibility(View.GONE);
                    }
                    Bitmap st2;
                    List<Integer> list_colors1 = new ArrayList<>();
                    if (x_crop_start == 0) {
                        st2 = BtmUtil.rawZoneBitmapWH(bitmap, imgtest, cur_clbtZnView, x_crop_start);
                        imageView36.setImageBitmap(null);
                        imageView36.setImageBitmap(st2);
                    } else {
                        st2 = BtmUtil.rawZoneBitmapHW(bitmap, imgtest, cur_clbtZnView.getZoneView(), x_crop_start, y_crop_start);
                    }
                    // A one-element list is passed through medium_sort_colorWHITE, so the shown
                    // colour is that helper's result for the single dominant colour.
                    list_colors1.add(BitmapUtil.getDominantColorFull(st2));
                    int color = BitmapUtil.medium_sort_colorWHITE(list_colors1);
                    double[] rexults = new double[3];
                    int cred = android.graphics.Color.red(color);
                    int cgreen = android.graphics.Color.green(color);
                    int cblue = android.graphics.Color.blue(color);
                    delta.setText("R: " + cred + "\nG: " + cgreen + "\nB: " + cblue);
                    ColorUtils.RGBToLAB(cred,
                            cgreen,
                            cblue, rexults);
                    l_text.setText(String.format("%.4f", rexults[0]).replace(",", "."));
                    a_text.setText(String.format("%.4f", rexults[1]).replace(",", "."));
                    b_text.setText(String.format("%.4f", rexults[2]).replace(",", "."));
                    cur_clbtZnView.getZone().setL(rexults[0]);
                    cur_clbtZnView.getZone().setA(rexults[1]);
                    cur_clbtZnView.getZone().setB(rexults[2]);
                    cur_clbtZnView.getZone().setLast_x(cur_clbtZnView.getZoneView().getMrdgLeft());
                    cur_clbtZnView.getZone().setLast_y(cur_clbtZnView.getZoneView().getTopLeft());
                    // Sizes are divided by the current zoom to store them at scale 1: a 200 px box
                    // at scale 2 is saved as 100.
                    cur_clbtZnView.getZone().setLast_w((int) ((float) (cur_clbtZnView.getZoneView().getW()) / imgtest.getScale()));
                    cur_clbtZnView.getZone().setLast_h((int) ((float) (cur_clbtZnView.getZoneView().getH()) / imgtest.getScale()));
                    cur_clbtZnView.getZone().setStartTop(cur_clbtZnView.getStart_top());
                    cur_clbtZnView.getZone().setStartLeft(cur_clbtZnView.getStart_left());
                    cur_clbtZnView.getZone().setCalibrate(true);
                    cur_clbtZnView.getZoneView().setClbrt(true);
                    cur_clbtZnView.getZoneView().setVisibl(false);
                    color_zone.setBackgroundColor(color);
                    // Writes the edited entry back at the index recorded by StartEditView.
                    calbrtZnViewList.set(id_zonview, cur_clbtZnView);
                    for (int i = 0; i < calbrtZnViewList.size(); i++) {
                        calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
                    }
                    zoneViewSZWH.update();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Samples every zone in one pass after layout. Each zone's colour comes from a window
     * screenshot, is converted to LAB, and is written both to its view's Zone and to the pattern
     * zone at the same index, along with position and unzoomed size.
     */
    public void Finish_MoveAll() {
        try {
            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZoneView().setVisibility(View.GONE);
            }
            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                // sample the zone colour from a screenshot of the window with the zone frames hidden
                View rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(rootView.getDrawingCache());
                Bitmap scr = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                List<Integer> list_colors1 = new ArrayList<>();
                int[] location = new int[2];
                calbrtZnViewList.get(i).getZoneView().getLocationOnScreen(location);
                // The crop starts 5 px inside the zone's on-screen corner and is 5 px smaller each
                // way; a zone reaching past the screenshot makes createBitmap throw, which lands
                // in the catch below.
                scr = Bitmap.createBitmap(b, location[0] + 5, location[1] + 5,
                        calbrtZnViewList.get(i).getZoneView().getWidth() - 5, (calbrtZnViewList.get(i).getZoneView().getHeight() - 5));
                list_colors1.add(BitmapUtil.getDominantColorFull(scr));
                int color = BitmapUtil.medium_sort_colorWHITE(list_colors1);
                double[] rexults = new double[3];
                int cred = android.graphics.Color.red(color);
                int cgreen = android.graphics.Color.green(color);
                int cblue = android.graphics.Color.blue(color);
                delta.setText("R: " + cred + "\nG: " + cgreen + "\nB: " + cblue);
                ColorUtils.RGBToLAB(cred,
                        cgreen,
                        cblue, rexults);
                l_text.setText(String.format("%.4f", rexults[0]).replace(",", "."));
                a_text.setText(String.format("%.4f", rexults[1]).replace(",", "."));
                b_text.setText(String.format("%.4f", rexults[2]).replace(",", "."));
                calbrtZnViewList.get(i).getZone().setL(rexults[0]);
                calbrtZnViewList.get(i).getZone().setA(rexults[1]);
                calbrtZnViewList.get(i).getZone().setB(rexults[2]);
                // Relies on calbrtZnViewList and cur_pattern.getZones() sharing indices; a shorter
                // pattern list throws here.
                cur_pattern.getZones().get(i).setL(rexults[0]);
                cur_pattern.getZones().get(i).setA(rexults[1]);
                cur_pattern.getZones().get(i).setB(rexults[2]);
                calbrtZnViewList.get(i).getZone().setLast_x(calbrtZnViewList.get(i).getZoneView().getMrdgLeft());
                calbrtZnViewList.get(i).getZone().setLast_y(calbrtZnViewList.get(i).getZoneView().getTopLeft());
                calbrtZnViewList.get(i).getZone().setLast_w((int) ((float) (calbrtZnViewList.get(i).getZoneView().getW()) / imgtest.getScale()));
                calbrtZnViewList.get(i).getZone().setLast_h((int) ((float) (calbrtZnViewList.get(i).getZoneView().getH()) / imgtest.getScale()));
                calbrtZnViewList.get(i).getZone().setStartTop(calbrtZnViewList.get(i).getStart_top());
                calbrtZnViewList.get(i).getZone().setStartLeft(calbrtZnViewList.get(i).getStart_left());
                calbrtZnViewList.set(i, calbrtZnViewList.get(i));
            }
            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
            }
            if (zoneViewSZWH != null)
                zoneViewSZWH.update();
        } catch (Exception e) {
            for (int i = 0; i < calbrtZnViewList.size(); i++) {
                calbrtZnViewList.get(i).getZoneView().setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Switches the selection to the zone with the given id: the old zone goes back to type 0, the
     * new one gets type 1, and its list index and name are recorded. If no id matches, the current
     * zone stays selected.
     */
    @Override
    public void StartEditView(int id) {
        cur_clbtZnView.getZoneView().setType(0);
        cur_clbtZnView.getZoneView().reinit();
        int position = 0;
        for (CalbrtZnView x : calbrtZnViewList) {
            if (x.getId() == id) {
                cur_clbtZnView = x;
                zoneViewSZWH.setZoneView(cur_clbtZnView.getZoneView());
                id_zonview = position;
            }
            position++;
        }
        name_zone.setText(cur_clbtZnView.getZone().getName());

        cur_clbtZnView.getZoneView().setType(1);
        cur_clbtZnView.getZoneView().reinit();
    }

    /**
     * Converts the edited zone's screen position to bitmap coordinates at zoom 1: with left 500,
     * display-rect left -100 and scale 2, start_left is (500 + 100) / 2 = 300.
     */
    @Override
    public void RetEditView(int id_view) {
        int[] xy = ViewUtil.getBitmapPositionInsideImageView(imgtest);
        delta_width = xy[0];
        delta_heigth = xy[1];
        cur_clbtZnView.setStart_left((int) ((cur_clbtZnView.getZoneView().getMrdgLeft() + imgtest.getDisplayRect().left * -1) / imgtest.getScale()));
        cur_clbtZnView.setStart_top((int) ((cur_clbtZnView.getZoneView().getTopLeft() + imgtest.getDisplayRect().top * -1) / imgtest.getScale()));
        cur_clbtZnView.setH((int) ((float) (cur_clbtZnView.getZoneView().getH()) / imgtest.getScale()));
        cur_clbtZnView.setW((int) ((float) (cur_clbtZnView.getZoneView().getW()) / imgtest.getScale()));
    }
    /**
     * Total rotation applied to the bitmap in degrees, sent with every query and stored on the
     * pattern; it returns to 0 on reaching plus or minus 360.
     */
    int angle = 0;
    final ProgressDialog[] pd = new ProgressDialog[1];

    /**
     * Turns the photo 90 degrees counter-clockwise when no request is running. Old zone views are
     * deleted because their positions no longer match. The bitmap is rebuilt, and the colour and
     * tooth queries run again.
     */
    @OnClick(R.id.rte)
    public void Rotte() {
        if (wait_lin_master.getVisibility() == View.GONE && wait_lin_teeth.getVisibility() == View.GONE && bitmap != null) {
            if (calbrtZnViewList != null) {
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (calbrtZnViewList.get(i).getZoneView() != null)
                        calbrtZnViewList.get(i).getZoneView().Del();
                }
                calbrtZnViewList.clear();
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            // Four left turns give -90, -180, -270, then -360, which resets to 0.
            angle -= 90;
            if (angle >= 360 || angle <= -360)
                angle = 0;
            // The file on disk is not rotated; the angle carries the turn to the services.
            findColorMaster(true);
        }
    }

    /**
     * Same as Rotte but clockwise, adding 90 to the angle.
     */
    @OnClick(R.id.rte_90)
    public void Rote90() {
        if (wait_lin_master.getVisibility() == View.GONE && wait_lin_teeth.getVisibility() == View.GONE && bitmap != null) {
            if (calbrtZnViewList != null) {
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (calbrtZnViewList.get(i).getZoneView() != null)
                        calbrtZnViewList.get(i).getZoneView().Del();
                }
                calbrtZnViewList.clear();
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            angle += 90;
            if (angle >= 360 || angle <= -360)
                angle = 0;
            findColorMaster(true);
        }
    }

    /**
     * Asks for another photo unless the activity is finishing or that dialog is already showing,
     * so repeated errors open at most one.
     */
    public void ErrorClDialog() {
        if (!isFinishing()) {
            runOnUiThread(() -> {
                if (dialogAnotherFoto == null) {
                    dialogAnotherFoto = new DialogAnotherFoto(this);
                    dialogAnotherFoto.Ans(false);
                    dialogAnotherFoto.show();
                } else if (dialogAnotherFoto != null && !dialogAnotherFoto.isShowing()) {
                    dialogAnotherFoto = new DialogAnotherFoto(this);
                    dialogAnotherFoto.Ans(false);
                    dialogAnotherFoto.show();
                }
            });

        }

    }

    /**
     * Does nothing until a photo path exists.
     */
    public void findColorMaster(boolean findTeeth) {
        if (fileStr != null) {
            FindColorMasetQuery(fileStr, findTeeth);
        }
    }

    /**
     * Turns each of the 26 reply colours into a Line_Color whose id is its index, with hex text,
     * LAB values and a name from Constant.NameColorMaster at that index, then stores the list on
     * the pattern. Any other count asks for another photo instead.
     */
    public void updateColorMasterResult(List<Integer> list_colors) {

        this.list_colors = list_colors;
        if (list_colors.size() != 26) {
            ErrorClDialog();
        } else {
            List<Line_Color> lcl = new ArrayList<>();
            for (int i = 0; i < list_colors.size(); i++) {
                Line_Color lc = new Line_Color();
                lc.setId(i);
                // Masking drops the alpha byte, so 0xFF336699 becomes "#336699".
                String clr = String.format("#%06X", (0xFFFFFF & list_colors.get(i)));
                lc.setColor(clr);
                double[] rexults = new double[3];
                ColorUtils.RGBToLAB(android.graphics.Color.red(list_colors.get(i)),
                        android.graphics.Color.green(list_colors.get(i)),
                        android.graphics.Color.blue(list_colors.get(i)), rexults);
                lc.setL(rexults[0]);
                lc.setA(rexults[1]);
                lc.setB(rexults[2]);
                lc.setName(Constant.NameColorMaster.get(i));
                lcl.add(lc);
            }
            cur_pattern.setLincolors(lcl);
            imgtest.setScale(1);
        }

    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.clbrt_text)
    public void clbrt_text() {
        ChoseDialog();
    }

    @OnClick(R.id.imageView6)
    public void imageView6() {
        ChoseDialog();
    }

    /**
     * Toggles the pattern list under the title, using the arrow's rotation as the open or closed
     * state, and refuses while the colour query is visible. Picking a row re-reads the active
     * patterns, closes the list by calling itself again, and applies the choice through choosen.
     */
    public void ChoseDialog() {
        if (wait_lin_master.getVisibility() == View.VISIBLE) {
            DesignerToast.Warning(this, "Wait analised photo!", Gravity.BOTTOM, Toast.LENGTH_SHORT);
        } else {
            if (imageView6.getRotation() == 0) {
                list.setVisibility(View.VISIBLE);
                imageView6.setRotation(180);
            } else {
                list.setVisibility(View.GONE);
                imageView6.setRotation(0);
            }
            List<Pattern> lspt = AppDB.getInstance().getDatabase().getDbpattern().getAllActive();
            AdapterChPat adapterChoisePatern = new AdapterChPat(this, lspt, choose);
            LinearLayoutManager ll = new LinearLayoutManager(this);
            ll.setOrientation(RecyclerView.VERTICAL);
            list.setLayoutManager(ll);
            list.setAdapter(adapterChoisePatern);
            adapterChoisePatern.setOnItemClickListener(((item, position) -> {
                this.choose = position;
                cur_pattern = AppDB.getInstance().getDatabase().getDbpattern().getAllActive().get(this.choose);
                ChoseDialog();
                choosen(cur_pattern, this.choose);
            }));
        }

    }

    /**
     * Applies a newly chosen pattern. With a photo loaded, the zone views are deleted and both
     * queries rerun, since the new pattern can have a different number of zones.
     */
    @Override
    public void choosen(Pattern pattern, int ch) {
        this.choose = ch;
        cur_pattern = pattern;
        initPattern();
        if (bitmap != null) {
            if (calbrtZnViewList != null) {
                for (int i = 0; i < calbrtZnViewList.size(); i++) {
                    if (calbrtZnViewList.get(i).getZoneView() != null)
                        calbrtZnViewList.get(i).getZoneView().Del();
                }
                calbrtZnViewList.clear();

            }
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            findColorMaster(true);
        }


    }

    /**
     * Disables Calibrate and rotation while the photo goes to the colour-reference service. A
     * reply with 26 colours is put in order, stored on the pattern, drawn over a copy of the
     * photo, and followed by the tooth query when findTeeth is true. Any other count or a parse
     * error asks for another photo.
     */
    public void FindColorMasetQuery(String fileimg, boolean findTeeth) {
        findViewById(R.id.clbrt).setEnabled(false);
        findViewById(R.id.clbrt).setClickable(false);
        Bitmap bt = BitmapFactory.decodeFile(fileimg);
        if (bt != null && fileimg != null) {
            // downscale large photos to about 1200 px before sending them
            Ko1 = bt.getWidth() / 1200;
            int handler = bt.getHeight() / 1200;
            if (handler > Ko1)
                Ko1 = handler;
            if (Ko1 != 0) {
                String temp_path = BitmapUtil.onBtnSavePng(this, Bitmap.createScaledBitmap(bt, bt.getWidth() / Ko1, bt.getHeight() / Ko1, false));
                if (temp_path == null) {
                    // If the copy could not be saved, the original is sent and coordinates must
                    // not be rescaled, hence 1.
                    Ko1 = 1;
                } else {
                    fileimg = temp_path;
                    fileStrbitmap = temp_path;
                }
            }
        }

        String finalFileimg = fileimg;
        // Rotation stays disabled until either callback re-enables it.
        rte.setEnabled(false);
        rte.setClickable(false);
        if (fileimg != null) {
            wait_color_master = false;
            wait_lin_master.setVisibility(View.VISIBLE);
            ColorMaster.find(ExpressCalbrtActivity.this, fileimg, angle, new ColorMaster.ColorMasterCallback() {
                @Override
                public void onSucess(Call call, Response response) {
                    wait_color_master = true;
                    runOnUiThread(() -> {
                        wait_lin_master.setVisibility(View.GONE);
                        rte.setEnabled(true);
                        rte.setClickable(true);
                    });
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                String result = response.body().string();
                                ClrMaster cm = new Gson().fromJson(result, ClrMaster.class);
                                list_colors = cm.getData().getColorMaster();
                                if (list_colors.size() != 26) {
                                    ErrorClDialog();
                                } else {
                                    runOnUiThread(() -> {
                                        // Math.isRotateColorMaster decides from the first and last
                                        // colour whether the 26-entry list is reversed before it
                                        // is stored and named.
                                        if (Math.isRotateColorMaster(list_colors.get(0), list_colors.get(25))) {
                                            Collections.reverse(list_colors);
                                        }
                                        // A mutable ARGB_8888 copy is handed to DrawColorMaster
                                        // with Ko1, so the bitmap field itself is not passed.
                                        Bitmap bt0 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        updateColorMasterResult(list_colors);
                                        imgtest.setImageBitmap(null);
                                        imgtest.setImageBitmap(DrawColorMaster(bt0, cm, Ko1));
                                        // Teeth are searched only after the colours are accepted,
                                        // on the same possibly downscaled file, so Ko1 applies to
                                        // both replies.
                                        if (findTeeth)
                                            findTeethQuery(finalFileimg);
                                    });

                                }
                            } catch (Exception e) {
                                list_colors.clear();
                                ErrorClDialog();
                            }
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
                    });
                }
            });
        } else {
            // Without a file nothing is sent and the user is asked to choose a photo.
            runOnUiThread(() -> {
                new Dialog_Error(ExpressCalbrtActivity.this, getString(R.string.need_ch_photo), true).show();
            });
        }
    }

    /**
     * Hands the pattern and colours to the shared singleton, then opens the patient screen, or the
     * new-analysis screen when the flow is marked fast.
     */
    public void putZoneClbrt() {

        Singleton.getInstance().getWhatIDO().setPatternExprs(cur_pattern);
        Singleton.getInstance().getWhatIDO().setList_colorsExpress(list_colors);
        if (!Singleton.getInstance().getWhatIDO().isFast()) {
            startActivity(new Intent(this, MainPatientActivity.class));
        } else {
            startActivity(new Intent(this, NewAnaliseActivity.class));
        }
    }

    /**
     * Archives the photo, then asks the tooth service for rectangles. They are mapped to screen
     * space, widened to at least 40 x 60, cut to the leftmost ones up to the zone count, and
     * padded with placeholders. Then InitZoneViewAfterOpen places the zones.
     */
    public void findTeethQuery(String fileba) {
        sendFotoArchive(fileba);
        wait_teth_recgn = false;
        wait_lin_teeth.setVisibility(View.VISIBLE);
        TeetqUERY teetq = new TeetqUERY(this, fileba, angle);
        rects.clear();
        teetq.get(new TeetqUERY.CustomCallback() {
            @Override
            public void onSucess(String value) {
                wait_teth_recgn = true;
                runOnUiThread(() -> {
                    wait_lin_teeth.setVisibility(View.GONE);
                });


                try {
                    TeethQuery teethQuery = new Gson().fromJson(value, TeethQuery.class);
                    for (RextTeeth rextTeeth : teethQuery.getData()) {
                        if (Ko1 == 0)
                            Ko1 = 1;
                        // map tooth coordinates from the scaled photo to screen coordinates
                        double size_x = (double) Singleton.getInstance().getScreenWidth(ExpressCalbrtActivity.this) / (double) bitmap.getWidth();
                        double size_y = (double) imgtest.getDisplayRect().height() / (double) bitmap.getHeight();
                        MyRect myRect = new MyRect();
                        myRect.setX((int) (rextTeeth.getX() * Ko1 * size_x + delta_width));
                        myRect.setY((int) (rextTeeth.getY() * Ko1 * size_y + delta_heigth));
                        myRect.setHeigth(((int) (rextTeeth.getHeight() * Ko1 * size_y)));
                        myRect.setWidth(((int) (rextTeeth.getWidth() * Ko1 * size_x)));
                        if (myRect.getWidth() <= 40) {
                            myRect.setWidth(40);
                        }
                        if (myRect.getHeigth() <= 60) {
                            myRect.setHeigth(60);
                        }
                        rects.add(myRect);
                    }
                    // Sorting by X before subList keeps the leftmost teeth when more are found
                    // than there are zones; subList returns a view backed by the old list.
                    rects.sort(Comparator.comparingDouble(MyRect::getX));
                    rects = rects.subList(0, java.lang.Math.min(rects.size(), cur_pattern.getZones().size()));
                    rects.sort(Comparator.comparingDouble(MyRect::getX));
                    // add placeholder rects for zones without a detected tooth
                    int start_drop_x = rects.size();
                    for (int i = 0; i < (cur_pattern.getZones().size() - start_drop_x); i++) {
                        MyRect myRect = new MyRect();
                        // Placeholders line up from the right edge 40 px apart: on a 1080 px
                        // screen at x 1000, 960, 920 and so on, two thirds down the image view.
                        myRect.setX(Singleton.getInstance().getScreenW() - 80 - i * 40);
                        myRect.setY(imgtest.getHeight() * 2 / 3);
                        myRect.setHeigth(60);
                        myRect.setWidth(40);
                        if (myRect.getWidth() <= 40) {
                            myRect.setWidth(40);
                        }
                        if (myRect.getHeigth() <= 60) {
                            myRect.setHeigth(60);
                        }
                        rects.add(myRect);
                    }
                    InitZoneViewAfterOpen();
                } catch (Exception e) {
                    // Zones are still built from whatever rects were collected before the error,
                    // then the user is asked for another photo.
                    InitZoneViewAfterOpen();
                    ErrorClDialog();
                }

            }

            @Override
            public void onFailure(String ErrorValue) {
                wait_teth_recgn = true;
                runOnUiThread(() -> {
                    wait_lin_teeth.setVisibility(View.GONE);
                    // On failure, default zones are built only if none exist yet, so existing
                    // zones survive a repeated query.
                    if (calbrtZnViewList != null && calbrtZnViewList.isEmpty()) {
                        InitZoneViewAfterOpen();
                    }
                });
            }
        });
    }


    /**
     * Returns the per-channel midpoint of the LAB bounds from Math.MaxLab and Math.MinLab: a max L
     * of 80 and a min L of 60 give 70.
     */
    public double[] getDelta(List<Integer> Start, List<Integer> End) {
        double[] mid = new double[3];
        double[] max = Math.MaxLab(Start, End);
        double[] min = Math.MinLab(Start, End);
        mid[0] = (max[0] + min[0]) / 2;
        mid[1] = (max[1] + min[1]) / 2;
        mid[2] = (max[2] + min[2]) / 2;
        return mid;
    }

    /**
     * Row 1 gets column numbers 1 to 26, then each call fills a four-row block starting at
     * step_xml * 4 + 2 with the name, then L, A and B. Call 0 uses rows 2 to 5, call 1 rows 6 to
     * 9. Each list needs 26 numeric strings, or parseDouble throws.
     */
    public void createExcelWorkbook(List<String> Ls, List<String> As, List<String> Bs, String name) {
        for (int i = 1; i <= 26; i++) {
            String str = Constant.NameExcel.get(i - 1) + "" + 1;
            workbook.getWorksheets().get(0).getCells().get(str).putValue(i);
        }
        int hstr = step_xml * 4 + 2;
        String str = Constant.NameExcel.get(0) + "" + hstr;
        workbook.getWorksheets().get(0).getCells().get(str).putValue(name);
        int hstrL = step_xml * 4 + 3;
        for (int i = 0; i < 26; i++) {
            String str0 = Constant.NameExcel.get(i) + "" + hstrL;
            double num = Double.parseDouble(Ls.get(i));
            workbook.getWorksheets().get(0).getCells().get(str0).putValue(num);
        }
        int hstrA = step_xml * 4 + 4;
        for (int i = 0; i < 26; i++) {
            String str0 = Constant.NameExcel.get(i) + "" + hstrA;
            double num = Double.parseDouble(As.get(i));
            workbook.getWorksheets().get(0).getCells().get(str0).putValue(num);
        }
        int hstrB = step_xml * 4 + 5;
        for (int i = 0; i < 26; i++) {
            String str0 = Constant.NameExcel.get(i) + "" + hstrB;
            double num = Double.parseDouble(Bs.get(i));
            workbook.getWorksheets().get(0).getCells().get(str0).putValue(num);
        }
        step_xml++;
    }

    /**
     * Count of blocks written by createExcelWorkbook; it decides the next block's first row.
     */
    int step_xml = 0;

    /**
     * Writes one column per zone: name in row 1, zone L, A and B in rows 2 to 4, then top-area LAB
     * in rows 6 to 8 with L max and min in 10 and 11, and bottom-area values in rows 16 to 24.
     * Every number is text formatted with the pattern saved under acc_str.
     */
    public void createExcelColorCLBRT() {
        String shem = Settings.openSTR(this, "acc_str");
        for (int i = 1; i < calbrtZnViewList.size() + 1; i++) {
            String str = Constant.NameExcel.get(i - 1) + "" + 1;
            workbook.getWorksheets().get(0).getCells().get(str).putValue(calbrtZnViewList.get(i - 1).getName());
        }

        for (int i = 1; i < calbrtZnViewList.size() + 1; i++) {
            String str = Constant.NameExcel.get(i - 1) + "" + 2;
            DecimalFormat df = new DecimalFormat(shem);
            String value = df.format(calbrtZnViewList.get(i - 1).getZone().getL());
            workbook.getWorksheets().get(0).getCells().get(str).putValue(value);
        }
        for (int i = 1; i < calbrtZnViewList.size() + 1; i++) {

            String str = Constant.NameExcel.get(i - 1) + "" + 3;
            DecimalFormat df = new DecimalFormat(shem);
            String value = df.format(calbrtZnViewList.get(i - 1).getZone().getA());
            workbook.getWorksheets().get(0).getCells().get(str).putValue(value);
        }
        for (int i = 1; i < calbrtZnViewList.size() + 1; i++) {

            String str = Constant.NameExcel.get(i - 1) + "" + 4;
            DecimalFormat df = new DecimalFormat(shem);
            String value = df.format(calbrtZnViewList.get(i - 1).getZone().getB());
            workbook.getWorksheets().get(0).getCells().get(str).putValue(value);
        }
        for (int i = 1; i < calbrtZnViewList.size() + 1; i++) {
            double[] rexults = new double[3];
            int colorTOP = calbrtZnViewList.get(i - 1).getColorTOP();
            ColorUtils.RGBToLAB(android.graphics.Color.red(colorTOP),
                    android.graphics.Color.green(colorTOP),
                    android.graphics.Color.blue(colorTOP), rexults);

            String Lakrt = new DecimalFormat(shem).format(rexults[0]);
            String Aakrt = new DecimalFormat(shem).format(rexults[1]);
            String Bakrt = new DecimalFormat(shem).format(rexults[2]);
            String str_L = Constant.NameExcel.get(i - 1) + "" + 6;
            String str_A = Constant.NameExcel.get(i - 1) + "" + 7;
            String str_B = Constant.NameExcel.get(i - 1) + "" + 8;
            workbook.getWorksheets().get(0).getCells().get(str_L).putValue(Lakrt);
            workbook.getWorksheets().get(0).getCells().get(str_A).putValue(Aakrt);
            workbook.getWorksheets().get(0).getCells().get(str_B).putValue(Bakrt);


            String LTOP = new DecimalFormat(shem).format(calbrtZnViewList.get(i - 1).getMaxLTOP());
            String Lmin = new DecimalFormat(shem).format(calbrtZnViewList.get(i - 1).getMinLTOP());
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 10).putValue(LTOP);
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 11).putValue(Lmin);
            // The sum a² + b² is chroma squared, with no root taken: a 3 and b 4 give 25.
            double round_squareMax = (
                    (calbrtZnViewList.get(i - 1).getMaxATOP() * calbrtZnViewList.get(i - 1).getMaxATOP()) +
                            (calbrtZnViewList.get(i - 1).getMaxBTOP() * calbrtZnViewList.get(i - 1).getMaxBTOP()));
            String squareMax = new DecimalFormat(shem).format(round_squareMax);
            double round_squareMin = (
                    (calbrtZnViewList.get(i - 1).getMinATOP() * calbrtZnViewList.get(i - 1).getMinATOP()) +
                            (calbrtZnViewList.get(i - 1).getMinBTOP() * calbrtZnViewList.get(i - 1).getMinBTOP()));
            String squareMin = new DecimalFormat(shem).format(round_squareMin);
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 13).putValue(squareMax);
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 14).putValue(squareMin);
        }
        for (int i = 1; i < calbrtZnViewList.size() + 1; i++) {
            double[] rexults = new double[3];
            int colorBOTTOM = calbrtZnViewList.get(i - 1).getColorBottom();
            ColorUtils.RGBToLAB(android.graphics.Color.red(colorBOTTOM),
                    android.graphics.Color.green(colorBOTTOM),
                    android.graphics.Color.blue(colorBOTTOM), rexults);

            String Lakrt = new DecimalFormat(shem).format(rexults[0]);
            String Aakrt = new DecimalFormat(shem).format(rexults[1]);
            String Bakrt = new DecimalFormat(shem).format(rexults[2]);
            String str_L = Constant.NameExcel.get(i - 1) + "" + 16;
            String str_A = Constant.NameExcel.get(i - 1) + "" + 17;
            String str_B = Constant.NameExcel.get(i - 1) + "" + 18;
            workbook.getWorksheets().get(0).getCells().get(str_L).putValue(Lakrt);
            workbook.getWorksheets().get(0).getCells().get(str_A).putValue(Aakrt);
            workbook.getWorksheets().get(0).getCells().get(str_B).putValue(Bakrt);
            String LBOTTOM = new DecimalFormat(shem).format(calbrtZnViewList.get(i - 1).getMaxLBOTTOM());
            String Lmin = new DecimalFormat(shem).format(calbrtZnViewList.get(i - 1).getMinLBOTTOM());
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 20).putValue(LBOTTOM);
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 21).putValue(Lmin);
            double round_squareMax = (
                    (calbrtZnViewList.get(i - 1).getMaxABOTTOM() * calbrtZnViewList.get(i - 1).getMaxABOTTOM()) +
                            (calbrtZnViewList.get(i - 1).getMaxBBOTTOM() * calbrtZnViewList.get(i - 1).getMaxBBOTTOM()));
            String squareMax = new DecimalFormat(shem).format(round_squareMax);
            double round_squareMin = (
                    (calbrtZnViewList.get(i - 1).getMinABOTTOM() * calbrtZnViewList.get(i - 1).getMinABOTTOM()) +
                            (calbrtZnViewList.get(i - 1).getMinBBOTTOM() * calbrtZnViewList.get(i - 1).getMinBBOTTOM()));
            String squareMin = new DecimalFormat(shem).format(round_squareMin);
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 23).putValue(squareMax);
            workbook.getWorksheets().get(0).getCells().get(Constant.NameExcel.get(i - 1) + "" + 24).putValue(squareMin);
        }
    }

    /**
     * Writes the zone sheet to the external storage root as the app name plus "_.xls" and offers
     * it through a share chooser via FileProvider. The share intent is built even when saving
     * failed with an IOException.
     */
    @OnClick(R.id.button)
    public void button() {

        createExcelColorCLBRT();

        Intent emailIntent;


        String filelocation = Environment.getExternalStorageDirectory().toString();


        File file;
        file = new File(filelocation, getString(R.string.app_name) + "_" + ".xls");
        FileOutputStream fout = null;

        try {
            fout = new FileOutputStream(file);
            // The workbook saves by path on its own; the stream opened above is only flushed and
            // closed in finally.
            workbook.save(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (fout != null) {
                    fout.flush();
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this,
                        this.getPackageName() + ".provider", file));
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.setType("application/vnd.ms-excel");

        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }


    /**
     * Confirmation from SucClbrtDialog. When saving, the zones and uploaded photo are sent first,
     * then the line colours through UpdateColorMasterPattern, which moves on only after both
     * succeed. Without saving, it goes straight to putZoneClbrt.
     */
    @Override
    public void ok_clbrt(boolean isSave) {
        if (isSave) {
            new PutZoneUpdate(ExpressCalbrtActivity.this, cur_pattern, fileStrbitmap, angle,R.id.clbrt).get(new PutZoneUpdate.CustomCallback() {
                @Override
                public void onSucess(String value) {

                    try {
                        InfoAnswer infoAnswer = new Gson().fromJson(value, InfoAnswer.class);
                        if (infoAnswer.getData()) {
                            UpdateColorMasterPattern();
                        } else
                            runOnUiThread(() -> new Dialog_Error(ExpressCalbrtActivity.this, (new Gson().toJson(infoAnswer.getErrorMessage().toString())) + "!").show());

                    } catch (Exception e) {
                        runOnUiThread(() -> new Dialog_Error(ExpressCalbrtActivity.this, e.getMessage() + "!").show());

                    }
                }

                @Override
                public void onFailure(String ErrorValue) {
                    runOnUiThread(() -> {

                        new Dialog_Error(ExpressCalbrtActivity.this, ErrorValue + "!").show();
                        progressDialog.dismiss();
                    });
                }
            });
        } else
            putZoneClbrt();
    }

    /**
     * Sends the 26 colours for the pattern; on success a toast confirms and the flow moves on,
     * while a failure shows the error and stays.
     */
    public void UpdateColorMasterPattern() {
        new PatchPatternColorMaster(this, list_colors, cur_pattern,R.id.clbrt).get(new PatchPatternColorMaster.CustomCallback() {
            @Override
            public void onSucess(String value) {

                runOnUiThread(() -> {

                    DesignerToast.Success(ExpressCalbrtActivity.this, getString(R.string.suc_cal), Gravity.BOTTOM, Toast.LENGTH_LONG);
                    putZoneClbrt();
                });

            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> {

                    new Dialog_Error(ExpressCalbrtActivity.this, ErrorValue + "!").show();
                });

            }
        });
    }

    /**
     * Called once the OpenCV pass has written a processed file: it becomes the working photo and
     * the colour query starts from it.
     */
    @Override
    public void AfterAlgFoto(String file) {
        runOnUiThread(() -> {
            pd[0].dismiss();

            fileStr = file;
            bitmap = BitmapFactory.decodeFile(file);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            findColorMaster(true);
        });
    }

    @Override
    public void AfterAlgFotoFail(String message) {
        runOnUiThread(() -> {
            pd[0].dismiss();
            bitmap = BitmapFactory.decodeFile(fileStr);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(bitmap);
            findColorMaster(true);
        });
    }

    @Override
    public void ProthAnalise() {

    }
}
