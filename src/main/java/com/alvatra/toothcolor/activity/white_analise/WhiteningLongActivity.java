/*
 * Runs a tooth-whitening color analysis on one or more photos. Each photo is shadow-corrected and
 * processed by MyOpenCv, then uploaded so the server can find 26 reference colors. A draggable
 * zone placed over the image is sampled by Finish_Move into medium_testcolor.
 * saveAnaliseToSinglton appends each finished photo's color, red value, path, rotation and zone
 * coordinates to the Singleton, so several photos can be merged, and CanRslt removes them again.
 * GoAnalie merges all stored colors into one value, posts it to the express or regular whitening
 * endpoint, and shows the reply in DialogWhResukt. getResult then opens ResWhiteningActivity.
 */
package com.alvatra.toothcolor.activity.white_analise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.FotoBaseActicvity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.define_analise.DialogChooseFoto;
import com.alvatra.toothcolor.activity.define_analise.ProgressDlg;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.white_analise.resdialog.DialogWhResukt;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.dialog.DialogAnotherFoto;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.ArchiveSend;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.ColorMaster;
import com.alvatra.toothcolor.tooth_class.answer.ClrMaster;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.tooth_class.result.Zone__1;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.PathUtil;
import com.alvatra.toothcolor.utils_math.AlgWhitening;
import com.alvatra.toothcolor.utils_math.BtmUtil;
import com.alvatra.toothcolor.utils_math.MyOpenCv;
import com.alvatra.toothcolor.utils_math.MyRect;
import com.alvatra.toothcolor.view.ZoneView;
import com.alvatra.toothcolor.view.ZoneViewSZWH;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the callback target for the photo-choice dialog, the zone view, the result
 * dialog and the image-processing step. Its fields hold the state of the photo currently on
 * screen. The Singleton holds the photos already accepted.
 */
public class WhiteningLongActivity extends FotoBaseActicvity implements DialogChooseFoto.ChosetFoto,
        ZoneView.MoveListener, DialogWhResukt.Update, MyOpenCv.FotoAnalise {

    /**
     * Copied from the Singleton's procedure info in onCreate.
     */
    String name_procedure;
    String name_diagnosis;
    String notes;

    /**
     * Edges of the image as displayed in imgtest, captured by UpdateMainFoto after a layout pass.
     * Finish_Move passes x and y to BtmUtil, and picks one of two mapping methods by whether
     * x_crop_start is still 0.
     */
    float x_crop_start = 0;
    float y_crop_start = 0;
    float z_crop_start = 0;
    float a_crop_start = 0;

    /**
     * Created together with testZone during the first layout of dragParent, so it is null before
     * then; StartEditView checks for that.
     */
    ZoneViewSZWH zoneViewSZWH;


    List<MyRect> rects = new ArrayList<>();
    @BindView(R.id.img_bk)
    ImageView img_bk;
    @BindView(R.id.rte_)
    ImageView rte_;
    @BindView(R.id.dragParent)
    RelativeLayout dragParent;
    /**
     * The single blue rectangle used to pick the whitening area. It starts at margin 100,100 with
     * size 400x150. It is put back to that place after each accepted color master reply and after
     * any failure inside Finish_Move.
     */
    ZoneView testZone;
    /**
     * Last parsed color master reply; DrawColorMaster marks it on a copy of mainBitmap.
     */
    ClrMaster clrMaster;


    @BindView(R.id.imgtest)
    PhotoView imgtest;


    @BindView(R.id.name_analisys)
    TextView name_analisys;
    @BindView(R.id.rte2)
    ImageView rte2;
    @BindView(R.id.new_analisis)
    Button new_analisis;


    @BindView(R.id.wait_lin_master)
    LinearLayout wait_lin_master;

    /**
     * Reference colors from the last server reply. A size of exactly 26 is the gate checked by
     * saveAnaliseToSinglton, Finish_Move and new_analiss. The list is cleared when the request
     * fails.
     */
    List<Integer> list_colors = new ArrayList<>();
    /**
     * Integer factor by which the uploaded image was shrunk in FindColorMasetQuery. It falls back
     * to 1 when no shrinking happened or the shrunk copy could not be saved.
     */
    int Ko1 = 1;
    /**
     * Analysis result from the last server reply or from getResult; updateResult edits its zone
     * lists in place.
     */
    Result result;

    /**
     * Filled by AlgWhitening.filteringColorWhite in Finish_Move and null until the first sample.
     * Element 0 is stored as the whitening color and a 0 there marks a rejected zone; element 1
     * goes to the Singleton's red color list.
     */
    int[] medium_testcolor; //цвет теста
    // True while the current photo's results are in the Singleton lists.
    boolean savedToSinglton = false;
    /**
     * The image on screen. rte_ and rte2 replace it with a rotated copy, and AfterAlgFoto replaces
     * it with the processed file.
     */
    Bitmap mainBitmap;
    /**
     * Rotation in degrees, kept at 0, 90, 180 or 270 by the rotate buttons. It is sent with every
     * color master request and reset to 0 for each new photo.
     */
    int angle = 0;
    /**
     * Path of the current image. AfterAlgFoto replaces it with the processed file, and the same
     * path is stored in the Singleton and passed to ResWhiteningActivity.
     */
    String namefile;
    @BindView(R.id.med_color)
    FrameLayout med_color;
    @BindView(R.id.mainxywh)
    LinearLayout mainxywh;
    /**
     * Kept so ErrorClDialog does not open a second dialog while one is still showing.
     */
    DialogAnotherFoto dialogAnotherFoto;
    /**
     * Holds at most one entry, the zone rectangle mapped into bitmap coordinates. Finish_Move
     * clears it before each sample, so saveAnaliseToSinglton stores a copy of the list rather than
     * the field.
     */
    List<int[]> realCooZone = new ArrayList<>();

    @BindView(R.id.seekBar4)
    SeekBar seekBar4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(WhiteningLongActivity.this);
        //Сбросил все к исходным параметрам
        realCooZone = new ArrayList<>();

        // Procedure, diagnosis and notes come from the Singleton's procedure info.
        name_procedure = Singleton.getInstance().getProcedureMainInfo().getProcedure();
        name_diagnosis = Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
        notes = Singleton.getInstance().getProcedureMainInfo().getNotes();

        //создание зоны перетаскивания после отрисовки
        dragParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The zone is sized from dragParent's width and height, which are only known after
                // layout. That is why it is built in the first global-layout callback.
                runOnUiThread(() -> {
                    testZone = new ZoneView(1, WhiteningLongActivity.this,
                            WhiteningLongActivity.this, dragParent.getWidth(), dragParent.getHeight(), 0);
                    testZone.setVisText(View.GONE);
                    testZone.setTextZone("");
                    testZone.setBlue();
                    testZone.setFixed(false);
                    testZone.setMARGIN(100, 100);
                    testZone.setSIZE(400, 150);
                    dragParent.addView(testZone);
                    zoneViewSZWH = new ZoneViewSZWH(WhiteningLongActivity.this, WhiteningLongActivity.this,
                            dragParent);
                    zoneViewSZWH.init();
                    zoneViewSZWH.setZoneView(testZone);
                });
                // The listener removes itself after the first call, so the zone and its editor are
                // created only once even though layouts repeat.
                dragParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        //определения остановки после изменения зоны перетаскивания
        imgtest.setOnViewDragListener(new OnViewDragListener() {
            @Override
            public void onDrag(float dx, float dy) {
            }

            @Override
            public void onStopDrag() {
                runOnUiThread(() -> {
                    // Moving the photo changes what lies under the zone, so the color is sampled
                    // again when a drag ends.
                    Finish_Move();
                });
            }
        });


        try {


            // The first photo's path is handed over through the Singleton by the screen that
            // started this one.
            namefile = Singleton.getInstance().getFileSendStr();
            this.mainBitmap = BitmapFactory.decodeFile(namefile);


            // A one-element array lets the lambdas assign and later dismiss the same dialog.
            ProgressDialog[] dialog = new ProgressDialog[1];
            runOnUiThread(() -> {
                dialog[0] = new ProgressDialog(WhiteningLongActivity.this);
                dialog[0].setMessage("Image processing...");
                dialog[0].setCancelable(false);
                dialog[0].show();
            });


            if (this.mainBitmap != null) {//если удалось загрузить то убираем тени
                // The bitmap is shadow-corrected in memory. AlgImage gets this activity as its
                // listener, and AfterAlgFoto or AfterAlgFotoFail continue the flow from there.
                this.mainBitmap = MyOpenCv.removeShadow(this.mainBitmap);
                MyOpenCv.AlgImage(WhiteningLongActivity.this, namefile, imgtest, this);
            }


            runOnUiThread(() -> {
                dialog[0].dismiss();
            });
        } catch (Exception ignored) {
        }


        if (IsRTL()) {
            img_bk.setRotation(0);
        }


        // Photos already stored in the Singleton plus the current one; with two stored photos the
        // label ends in #3.
        int num_of_f = Singleton.getInstance().getFilePaths().size() + 1;
        name_analisys.setText(getString(R.string.anlzd_photo) + "#" + num_of_f);


    }



    //добавить фото

    @OnClick(R.id.add_photo)
    public void add_photo() {
        // In fast mode the dialog gets Visible(false) before it is shown.
        DialogChooseFoto dialogChooseFoto = new DialogChooseFoto(WhiteningLongActivity.this,
                WhiteningLongActivity.this);
        if (Singleton.getInstance().getWhatIDO().isFast()) {
            dialogChooseFoto.Visible(false);
        }

        dialogChooseFoto.show();
    }


    @Override
    public void camera() {
        // The current photo's results are stored before the camera replaces it. Without this,
        // moving to the next photo would drop them.
        saveAnaliseToSinglton();

        opCamera();
    }

    @Override
    public void galery() {
        // Same as camera: keep the current photo's results before the gallery replaces it.
        saveAnaliseToSinglton();

        opGallery();
    }

    public void saveAnaliseToSinglton() {
        // A photo is stored only after the server returned exactly 26 reference colors. The five
        // lists are appended together, so index i in each refers to the same photo.
        // medium_testcolor must already have been set by Finish_Move.
        // The current photo is stored once, until a new photo is chosen or CanRslt undoes it.
        if ((list_colors.size() == 26) && !savedToSinglton) {
            Singleton.getInstance().addWhit_list_color_test(medium_testcolor[0]);
            Singleton.getInstance().addRedColoRlIST(medium_testcolor[1]);
            Singleton.getInstance().AddToFilePaths(namefile);
            Singleton.getInstance().AddToRotations(angle);
            // A new list is stored because Finish_Move clears realCooZone on the next sample. The
            // int[] entries themselves are shared.
            List<int[]> poks = new ArrayList<>();
            poks.addAll(realCooZone);
            Singleton.getInstance().addZoneCoordinates(poks);
            savedToSinglton = true;

        }


    }

    /**
     * Toggles the same three controls as LockButRotate, but touches views directly, so callers run
     * it on the UI thread.
     */
    public void initBut(boolean b) {

        rte_.setEnabled(b);
        rte_.setClickable(b);

        rte2.setEnabled(b);
        rte2.setClickable(b);

        new_analisis.setEnabled(b);
        new_analisis.setClickable(b);


    }


    /**
     * Shows mainBitmap and, after the next layout, records the displayed image edges. y_crop_start
     * is taken from the bottom edge and truncated to an int; a_crop_start is the top edge.
     */
    public void UpdateMainFoto(Bitmap bmColor) {
        runOnUiThread(() -> {
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(mainBitmap);
            //координаты картинки

            imgtest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    x_crop_start = imgtest.getDisplayRect().left;
                    y_crop_start = (int) imgtest.getDisplayRect().bottom;

                    z_crop_start = imgtest.getDisplayRect().right;
                    a_crop_start = imgtest.getDisplayRect().top;

                    imgtest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        });
    }

    /**
     * Uploads one image file for color master detection and then re-samples the zone. Buttons stay
     * locked and the wait panel stays visible until one of the two callbacks runs.
     */
    public void FindColorMasetQuery(String tempFile) {
        //Архивируем перед отправкой на сервер
        ArchiveSend.sendFotoArchive(this, tempFile);
        // The file is decoded again here, separately from mainBitmap, to size the upload.
        Bitmap bitmapColor = BitmapFactory.decodeFile(tempFile);

        runOnUiThread(() -> initBut(false));

        //получаем коэффициент ресайза
        int max_p1 = bitmapColor.getWidth() / 1200;
        int max_p2 = bitmapColor.getHeight() / 1200;
        if (max_p2 > max_p1) {
            max_p1 = max_p2;
        }

        // Example: a 4000x3000 file gives 3 and 2, so Ko1 is 3 and a 1333x1000 copy is saved and
        // uploaded. When both sides are under 1200, Ko1 is 0 and the file is sent as it is.
        Ko1 = max_p1;

        if (Ko1 != 0) {
            bitmapColor = Bitmap.createScaledBitmap(bitmapColor, bitmapColor.getWidth() / Ko1,
                    bitmapColor.getHeight() / Ko1, false);
            String savedFile = BitmapUtil.onBtnSavePng(this, bitmapColor);

            // When the shrunk copy cannot be saved, the full-size file is uploaded, so the factor
            // goes back to 1.
            if (savedFile == null) {
                Ko1 = 1;
            } else {
                tempFile = savedFile;
            }
        }

        LockButRotate(false);
        wait_lin_master.setVisibility(View.VISIBLE);

        // The unmarked image is shown while the reply is awaited, which removes the markings from
        // an earlier reply.
        if (mainBitmap != null) {
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(mainBitmap);
        }


        // A final copy so the callback can hand the bitmap to UpdateMainFoto.
        Bitmap finalLastBM1 = bitmapColor;
        // The file is sent as stored, without the on-screen rotation; the rotation travels as
        // angle.
        com.alvatra.toothcolor.net.ColorMaster.find(this, tempFile, angle, new ColorMaster.ColorMasterCallback() {
            @Override
            public void onSucess(Call call, Response response) {
                runOnUiThread(() -> {
                    initBut(true);
                });
                LockButRotate(true);
                // A null response only hides the wait panel.
                if (response != null) {
                    try {
                        if (response.body() != null) {//случай если ответ не пустой
                            String result = response.body().string();
                            clrMaster = new Gson().fromJson(result, ClrMaster.class);
                            list_colors = clrMaster.getData().getColorMaster();
                            // A reply with a different count shows the error dialog. list_colors
                            // keeps the wrong-size list, so later size checks refuse to sample or
                            // analyse.
                            if (list_colors.size() != 26) {
                                ErrorClDialog();
                            } else {

                                runOnUiThread(() -> {
                                    // Ko1 is 0 when no shrinking happened; DrawColorMaster gets 1
                                    // in that case.
                                    if ((Ko1 <= 0)) {
                                        Ko1 = 1;
                                    }
                                    // Drawing happens on a mutable copy, so mainBitmap stays
                                    // unmarked for rotation and later uploads.
                                    Bitmap bitmap = BitmapUtil.
                                            DrawColorMaster(mainBitmap.copy(Bitmap.Config.ARGB_8888, true),
                                                    clrMaster, Ko1);
                                    imgtest.setImageBitmap(null);
                                    imgtest.setImageBitmap(bitmap);
                                    // The zone goes back to its default place, then Finish_Move
                                    // samples it now that 26 colors are known.
                                    testZone.setMARGIN(100, 100);
                                    testZone.setSIZE(400, 150);
                                    Finish_Move();
                                    // The Singleton gets its own copy, independent of the
                                    // list_colors field.
                                    Singleton.getInstance().addColorMaster(new ArrayList<>(list_colors));
                                });

                            }
                        }
                    } catch (Exception ignored) {
                        // A parse or drawing error restores the plain image and shows the error
                        // dialog.
                        UpdateMainFoto(finalLastBM1);
                        ErrorClDialog();
                    }
                }

                // Reached on every success path, so the wait panel is always hidden.
                runOnUiThread(() -> wait_lin_master.setVisibility(View.GONE));
            }

            @Override
            public void onFailure(String errorValue) {
                runOnUiThread(() -> wait_lin_master.setVisibility(View.GONE));
                LockButRotate(true);
                runOnUiThread(() -> {
                    initBut(true);
                });
                // With the list emptied, new_analiss shows the error dialog instead of analysing.
                list_colors.clear(); //очистка списка
                runOnUiThread(() -> new Dialog_Error(WhiteningLongActivity.this, errorValue).show());
            }
        });
    }


    //Установка доступности или недоступности кнопок
    public void LockButRotate(boolean a) {
        // Posts itself to the UI thread, so the network callbacks can call it directly.
        runOnUiThread(() -> {
            rte_.setEnabled(a);
            rte_.setClickable(a);
            rte2.setEnabled(a);
            rte2.setClickable(a);
            new_analisis.setEnabled(a);
            new_analisis.setClickable(a);
        });

    }

    //Дополнить анализ - один из основных методов
    @Override
    public void Finish_Move() {
        // Samples the color under the zone. It maps the zone into bitmap coordinates for storage,
        // screenshots the window, crops the zone area, and filters it against the 26 reference
        // colors. The preview swatch shows the merge of stored colors plus this one.
        runOnUiThread(() -> {
            testZone.setVisibility(View.GONE);
            //обьявляем переменную координаты зоны
            int[] imgZoneXY = new int[2];
            try {
                //берем данные о коорданатх зоны
                testZone.getLocationOnScreen(imgZoneXY);
                int x_zonescr = imgZoneXY[0];
                int y_zonescr = imgZoneXY[1];
                realCooZone.clear();//Удаляем все
                if (mainBitmap != null) {
                    try {

                        testZone.setVisibility(View.VISIBLE);
                        // Zero means UpdateMainFoto has not yet recorded the displayed edges, and
                        // a different BtmUtil mapping is used.
                        if (x_crop_start == 0) {
                            realCooZone.add(BtmUtil.rawZoneBitmapWH_xy(mainBitmap, imgtest, testZone,
                                    x_crop_start, y_crop_start));
                        } else {
                            realCooZone.add(BtmUtil.rawZoneBitmapHW_xy(mainBitmap, imgtest, testZone,
                                    x_crop_start, y_crop_start));
                        }



                    } catch (Exception ignored) {

                    }
                }//Получаем позицию зоны для обрезки



                //берем экран снимаем обрезаем теперь зону и получаем цвет
                View vw = getWindow().getDecorView().getRootView();
                // The drawing cache is copied before it is switched off, since switching it off
                // releases the cached bitmap.
                vw.setDrawingCacheEnabled(true);
                Bitmap epic_bitmap = Bitmap.createBitmap(vw.getDrawingCache());
                vw.setDrawingCacheEnabled(false);
                testZone.setVisibility(View.VISIBLE);
                // The crop starts 5 px inside the zone and is 5 px shorter each way. A zone at
                // 100,300 sized 400x150 gives a 395x145 crop starting at 105,305. Each check
                // requires a value above 1 before cropping.
                int z5 = 5;
                if ((x_zonescr + z5) > 1) {
                    int y55 = y_zonescr + z5;
                    if ((y55) > 1) {
                        if ((testZone.getWidth() - z5) > 1) {
                            if (((testZone.getHeight() - z5)) > 1) {
                                epic_bitmap = Bitmap.createBitmap(epic_bitmap, x_zonescr + z5,
                                        (y_zonescr + z5),
                                        (testZone.getWidth() - z5),
                                        (testZone.getHeight() - z5));
                                //средний цвет главного теста
                                if (list_colors.size() == 26) {

                                    // The first element of the result becomes medium_testcolor[0];
                                    // saveAnaliseToSinglton stores it later.
                                    int[] medn = AlgWhitening.filteringColorWhite(epic_bitmap, list_colors);
                                    medium_testcolor = medn;
                                    // A 0 first element counts as a rejected zone, here and in
                                    // GoAnalie.
                                    if (medn[0] == 0) {
                                        DesignerToast.Warning(WhiteningLongActivity.this,
                                                "Wrong zone analise!", Gravity.BOTTOM, Toast.LENGTH_SHORT);
                                    } else {
                                        // The preview merges all stored whitening colors with the
                                        // current, not yet stored, sample. With two stored photos,
                                        // three colors go into medium_sort_colorWHITE.
                                        List<Integer> one = new ArrayList<>();
                                        one.addAll(Singleton.getInstance().getWhit_list_color_test());
                                        one.add(medn[0]);
                                        int finalmedn = BitmapUtil.medium_sort_colorWHITE(one);
                                        runOnUiThread(() -> {
                                            med_color.setBackgroundColor(finalmedn);
                                            double[] finalTest = new double[3];
                                            ColorUtils.colorToLAB(finalmedn, finalTest);
                                        });


                                    }

                                }

                            }
                        }
                    }
                }


                testZone.setVisibility(View.VISIBLE);
                // The editor overlay is refreshed after each sample so it follows the zone.
                zoneViewSZWH.update();
            } catch (Exception ignored) {
                // Any error in sampling puts the zone back to its default place and size.
                testZone.setMARGIN(100, 100);
                testZone.setSIZE(400, 150);
                testZone.setVisibility(View.VISIBLE);
                zoneViewSZWH.update();
            }

        });

    }

    //Установка ссылки на текущую зону
    @Override
    public void StartEditView(int id_view) {
        // The editor is always given the single testZone, whatever id_view is.
        if (zoneViewSZWH != null) {
            if (testZone != null) {
                zoneViewSZWH.setZoneView(testZone);
            }
        }
    }

    @Override
    public void RetEditView(int id_view) {

    }

    @Override
    public void updateChList(int choose_list) {

    }


    //Отработка request
    @Override
    public void retChooseFoto(Uri imgUri) {


        try {
            // The calling thread waits 2000 ms before the chosen image is handled.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        //сбрасываем угол
        angle = 0;
        //обновляем имя
        int num_of_f = Singleton.getInstance().getFilePaths().size() + 1;
        name_analisys.setText(getString(R.string.anlzd_photo) + "#" + num_of_f);

        if (imgUri != null) {
            // A new photo has not been stored yet, so saveAnaliseToSinglton may store it once
            // again.
            savedToSinglton = false;

            try {
                // The URI is turned into a file path. Processing continues asynchronously through
                // AfterAlgFoto or AfterAlgFotoFail.
                namefile = PathUtil.getPath(this, imgUri);
                this.mainBitmap = BitmapFactory.decodeFile(namefile);
                if (mainBitmap != null) {
                    this.mainBitmap = MyOpenCv.removeShadow(this.mainBitmap);
                    MyOpenCv.AlgImage(WhiteningLongActivity.this, namefile, imgtest, this);
                }
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }


        }

    }


    @OnClick(R.id.rte_)
    public void rte_() {
        if (mainBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // The rotated copy replaces mainBitmap, so later rotations build on it.
            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(),
                    mainBitmap.getHeight(), matrix, true);

            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(mainBitmap);

            angle = angle + 90;//угол


            // Turning right from 270 gives 360, which wraps to 0.
            if (angle >= 360) {
                angle = 0;
            }
            if (angle <= -360) {
                angle = 0;
            }

            if (namefile != null) {
                // The color master search is repeated with the new angle, and the reply replaces
                // list_colors and resamples the zone.
                FindColorMasetQuery(namefile);
            }
        }
    }


    @OnClick(R.id.rte2)
    public void rte2() {
        if (mainBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(),
                    mainBitmap.getHeight(), matrix, true);
            imgtest.setImageBitmap(null);
            imgtest.setImageBitmap(mainBitmap);
            angle = angle - 90;//угол
            // Turning left from 0 gives -90, stored as 270. From 90 the result is 0, and from 180
            // it is 90.
            if (angle == -90) {
                angle = 270;
            }

            if (namefile != null) {
                FindColorMasetQuery(namefile);
            }
        }
    }


    @OnClick(R.id.lback)

    public void lback() {
        onBackPressed();
    }


    @OnClick(R.id.img_bk)

    public void img_bk() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Instead of finishing, back always starts NewAnaliseActivity.
        startActivity(new Intent(WhiteningLongActivity.this,
                NewAnaliseActivity.class));
    }

    @OnClick(R.id.new_analisis)
    public void new_analiss() {
        // Analysis needs a complete set of 26 reference colors for the current photo.
        if (list_colors.size() != 26) {
            ErrorClDialog();
        } else {
            GoAnalie();
        }

    }


    /**
     * A new dialog is created only when none exists or the previous one is no longer showing, so
     * repeated errors do not stack dialogs.
     */
    public void ErrorClDialog() {
        runOnUiThread(() -> {
            if (dialogAnotherFoto == null) {
                dialogAnotherFoto = new DialogAnotherFoto(WhiteningLongActivity.this);
                dialogAnotherFoto.Ans(true);
                dialogAnotherFoto.show();
            } else {
                if ((dialogAnotherFoto != null) && (!dialogAnotherFoto.isShowing())) {
                    dialogAnotherFoto = new DialogAnotherFoto(WhiteningLongActivity.this);
                    dialogAnotherFoto.Ans(true);
                    dialogAnotherFoto.show();
                }
            }
        });
    }

    public void GoAnalie() {
        // Refused only when nothing is stored yet and the current sample is missing or rejected;
        // with at least one stored photo it proceeds.
        if ((Singleton.getInstance().getWhit_list_color_test().size() <= 0) &&
                ((medium_testcolor == null) || (medium_testcolor[0] == 0))) {
            DesignerToast.Error(WhiteningLongActivity.this, "Need minimum one correct whitening zone!",
                    Gravity.BOTTOM, Toast.LENGTH_LONG);
        } else {
            // The current photo is added before merging, unless it is already stored or lacks 26
            // reference colors.
            saveAnaliseToSinglton();


            // All stored whitening colors are merged into the single value sent to the server.
            int color_test = BitmapUtil.medium_sort_colorWHITE(Singleton.getInstance().getWhit_list_color_test());

            // -16777216 is 0xFF000000, opaque black; it is rejected like 0.
            if ((color_test == 0) || (color_test == -16777216)) {
                DesignerToast.Error(WhiteningLongActivity.this, "Choose correct whitening zone!",
                        Gravity.BOTTOM, Toast.LENGTH_SHORT);
            } else {

                // The express endpoint is used only when express calibration is on and a pattern
                // exists; otherwise the regular endpoint is used.
                if (Singleton.getInstance().isExpressClbrt()) {
                    if (Singleton.getInstance().getWhatIDO().getPatternExprs() == null) {
                        GoAnalise(color_test);
                    } else {
                        GoAnaliseExpress2(color_test);
                    }
                } else {
                    GoAnalise(color_test);
                }
            }
        }
    }


    /**
     * Prepares a result handed back from DialogWhResukt and opens ResWhiteningActivity. Results
     * are made absolute and each entry's zones are sorted ascending. For example, -3, 1 and 2
     * become 3, 1, 2 and then 1, 2, 3.
     */
    @Override
    public void getResult(Result data) {
        //сортируем результаты


        for (int i = 0; i < data.getData().size(); i++) {
            for (int j = 0; j < data.getData().get(i).getZones().size(); j++) {
                data.getData().get(i).getZones().get(j).setResult(Math.abs(data.getData().get(i).getZones().
                        get(j).getResult()));

            }
            List<ZoneResult> list = data.getData().get(i).getZones();


            Collections.sort(list, Comparator.comparing(ZoneResult::getResult));





            data.getData().get(i).setZones(list);




        }
        if (data != null) {
            this.result = data;
        }

        // Получаю текущее время
        Date time = new Date();
        // Преобразую его в удобный человекочитаемый вариант
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd MM yyyy");
        // The date text is day, month and year separated by spaces.
        String dateString = simpleDate.format(time);
        if (result != null) {
            Singleton.getInstance().setRes_finish(result);
            // The result itself travels through the Singleton; both id extras carry the same
            // Singleton id.
            Intent intent = new Intent(WhiteningLongActivity.this, ResWhiteningActivity.class)
                    .putExtra("id_analise", Singleton.getInstance().getIdWhAnls() + "")
                    .putExtra("id_result", Singleton.getInstance().getIdWhAnls() + "")
                    .putExtra("date", dateString)
                    .putExtra("img_analise", namefile);

            startActivity(intent);
        }


    }


    @Override
    public void updateResult(int position, List<ZoneResult> zoneResultList) {

        // Called by the result dialog; result must already be set and position must be a valid
        // index into its data.
        result.getData().get(position).setZones(zoneResultList);

    }

    @Override
    public void CanRslt() {

        // Calls one Singleton removal per list appended by saveAnaliseToSinglton, then clears
        // savedToSinglton so the photo can be stored again.
        Singleton.getInstance().removeLastWh();
        Singleton.getInstance().delPath();
        Singleton.getInstance().removeLastRedColoRlIST();
        Singleton.getInstance().delRotations();
        Singleton.getInstance().rmLastZoneCoordinates();
        savedToSinglton = false;
    }

    //Express анализ проба
    public void GoAnaliseExpress2(int color_test) {
        // Sends the merged color together with the express calibration colors and the shade-guide
        // pattern.
        ProgressDlg progressDlg = new ProgressDlg(WhiteningLongActivity.this, "");
        progressDlg.show();

        List<Integer> list_c = Singleton.getInstance().getWhatIDO().getList_colorsExpress();
        Pattern pattern = Singleton.getInstance().getWhatIDO().getPatternExprs();

        // The server base address comes from a string resource.
        String vall = getString(R.string.query_main);
        String url = String.format(String.format("%s/algorithm/express-analyses/whitening", vall));

        JSONObject jsonObject = new JSONObject();
        try {


            jsonObject.put("zoneColor", color_test);

            JSONArray jsonArray = new JSONArray();

            // The color master values stored in the Singleton are sent as a plain JSON array.
            for (int i = 0; i < Singleton.getInstance().getMediumColorMaster().size(); i++) {
                jsonArray.put(Singleton.getInstance().getMediumColorMaster().get(i));
            }
            jsonObject.put("colorMasterColors", jsonArray);


            //цвета шаблона

            JSONArray jsonArrayLColors = new JSONArray();


            // Each express color is converted to LAB and named from the pattern's color list at
            // the same index. That list must therefore be at least as long as list_c.
            for (int i = 0; i < list_c.size(); i++) {
                JSONObject lEasuary = new JSONObject();
                //находим lab
                double[] finalTest = new double[3];
                ColorUtils.RGBToLAB(Color.red(list_c.get(i)),
                        Color.green(list_c.get(i)),
                        Color.blue(list_c.get(i)), finalTest);

                lEasuary.put("name", pattern.getLincolors().get(i).getName());
                lEasuary.put("idNumber", i);
                lEasuary.put("l", finalTest[0]);
                lEasuary.put("a", finalTest[1]);
                lEasuary.put("b", finalTest[2]);

                jsonArrayLColors.put(lEasuary);
            }


            jsonObject.put("colorMasterZones", jsonArrayLColors);

            jsonObject.put("shadeGuideName", pattern.getName());

            JSONArray zonesDemos = new JSONArray();
            //json массив шаблона
            for (int i = 0; i < pattern.getZones().size(); i++) {
                JSONObject obbi = new JSONObject();
                obbi.put("name", pattern.getZones().get(i).getName());
                obbi.put("calibrate", true);
                obbi.put("l", pattern.getZones().get(i).getL());
                obbi.put("a", pattern.getZones().get(i).getA());
                obbi.put("b", pattern.getZones().get(i).getB());

                zonesDemos.put(obbi);

            }

            jsonObject.put("zones", zonesDemos);


        } catch (JSONException ignored) {
        }

        // On JSONException the request still goes out, with only the fields put so far.
        AsyncPost asyncPost = new AsyncPost(url, this);
        asyncPost.addBodyString(jsonObject.toString());
        asyncPost.setView(R.id.new_analisis);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String information, int code) {

                runOnUiThread(() -> {
                    progressDlg.dismiss();
                });

                // Any other code only dismisses the progress dialog; no message is shown.
                if (code == 200) {//запрос отработал


                    result = new Gson().fromJson(information, Result.class);
                    if (result.getData().size() > 0) {
                        for (int i = 0; i < result.getData().size(); i++) {
                           // zones_doc is rebuilt as independent copies of each zone. Later
                           // changes to zones do not show in it. This reply is passed on without
                           // the absolute values and sorting that GoAnalise applies.
                           result.getData().get(i).getZones_doc().clear();
                            for (int j = 0; j < result.getData().get(i).getZones().size(); j++) {
                                ZoneResult zoneDoc = new ZoneResult();
                                zoneDoc.setResult(result.getData().get(i).getZones().get(j).getResult());
                                Zone__1 zoneDoc2 = new Zone__1();
                                zoneDoc2.setName(result.getData().get(i).getZones().get(j).getZone().getName());
                                zoneDoc2.setId(result.getData().get(i).getZones().get(j).getZone().getId());
                                zoneDoc2.setA(result.getData().get(i).getZones().get(j).getZone().getA());
                                zoneDoc2.setB(result.getData().get(i).getZones().get(j).getZone().getB());
                                zoneDoc2.setL(result.getData().get(i).getZones().get(j).getZone().getL());
                                zoneDoc2.setCalibrate(result.getData().get(i).getZones().get(j).getZone().getCalibrate());

                                zoneDoc.setZone(zoneDoc2);
                                result.getData().get(i).getZones_doc().add(zoneDoc);
                            }
                        }


                        runOnUiThread(() -> {
                            // The dialog gets the merged color and this activity, which receives
                            // updateResult, CanRslt and getResult.
                            new DialogWhResukt(WhiteningLongActivity.this,
                                    result, color_test, WhiteningLongActivity.this).show();
                        });

                    } else {
                        // An empty data list means no shade matched, and only a message is shown.
                        runOnUiThread(() -> {
                            DesignerToast.Error(WhiteningLongActivity.this,
                                    getString(R.string.empty_sh_gd), Gravity.BOTTOM, Toast.LENGTH_LONG);
                        });
                    }


                }

            }

            @Override
            public void onFailure(String information) {
                runOnUiThread(() -> {
                    DesignerToast.Error(WhiteningLongActivity.this, "Error:" + information, Gravity.BOTTOM, Toast.LENGTH_LONG);
                });
                runOnUiThread(() -> {
                    progressDlg.dismiss();
                });
            }
        });
    }

    /**
     * Regular analysis sends only the merged color and the stored color master values.
     */
    public void GoAnalise(int color_test) {
        ProgressDlg progressDlg = new ProgressDlg(this, "");
        progressDlg.show();

        String vall = getString(R.string.query_main);
        String url = String.format(String.format("%s/algorithm/analyses/whitening", vall));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zoneColor", color_test);

            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < Singleton.getInstance().getMediumColorMaster().size(); i++) {
                jsonArray.put(Singleton.getInstance().getMediumColorMaster().get(i));
            }
            jsonObject.put("recognizedColorMaster", jsonArray);

        } catch (JSONException ignored) {
        }


        AsyncPost asyncPost = new AsyncPost(url, this);
        asyncPost.addBodyString(jsonObject.toString());
        asyncPost.setView(R.id.new_analisis);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String information, int code) {

                runOnUiThread(() -> {
                    progressDlg.dismiss();
                });

                if (code == 200) {//запрос отработал


                    result = new Gson().fromJson(information, Result.class);

                    // Same preparation as getResult: each zone result is made absolute and sorted
                    // ascending before the copies are built.
                    if (result.getData().size() > 0) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            for (int j = 0; j < result.getData().get(i).getZones().size(); j++) {
                                result.getData().get(i).getZones().get(j).setResult(
                                        Math.abs(result.getData().get(i).getZones().get(j).getResult()));

                            }
                            List<ZoneResult> list = result.getData().get(i).getZones();
                            Collections.sort(list, Comparator.comparing(ZoneResult::getResult));
                            result.getData().get(i).setZones(list);
                        }


                        // As in the express flow, zones_doc receives independent copies of the
                        // sorted zones.
                        for (int i = 0; i < result.getData().size(); i++) {
                            result.getData().get(i).getZones_doc().clear();
                            for (int j = 0; j < result.getData().get(i).getZones().size(); j++) {
                                ZoneResult zoneDoc = new ZoneResult();
                                zoneDoc.setResult(result.getData().get(i).getZones().get(j).getResult());
                                Zone__1 zoneDoc2 = new Zone__1();
                                zoneDoc2.setName(result.getData().get(i).getZones().get(j).getZone().getName());
                                zoneDoc2.setId(result.getData().get(i).getZones().get(j).getZone().getId());
                                zoneDoc2.setA(result.getData().get(i).getZones().get(j).getZone().getA());
                                zoneDoc2.setB(result.getData().get(i).getZones().get(j).getZone().getB());
                                zoneDoc2.setL(result.getData().get(i).getZones().get(j).getZone().getL());
                                zoneDoc2.setCalibrate(result.getData().get(i).getZones().get(j).getZone().getCalibrate());

                                zoneDoc.setZone(zoneDoc2);
                                result.getData().get(i).getZones_doc().add(zoneDoc);
                            }
                        }


                        runOnUiThread(() -> {
                            new DialogWhResukt(WhiteningLongActivity.this,
                                    result, color_test, WhiteningLongActivity.this).show();
                        });

                    } else {
                        runOnUiThread(() -> {
                            DesignerToast.Error(WhiteningLongActivity.this, getString(R.string.empty_sh_gd),
                                    Gravity.BOTTOM, Toast.LENGTH_LONG);
                        });
                    }


                }

            }

            @Override
            public void onFailure(String information) {
                runOnUiThread(() -> {
                    DesignerToast.Error(WhiteningLongActivity.this,
                            "Error:" + information, Gravity.BOTTOM, Toast.LENGTH_LONG);
                });
                runOnUiThread(() -> {
                    progressDlg.dismiss();
                });
            }
        });
    }

    @Override
    public void AfterAlgFoto(String cashefile) {
        runOnUiThread(() -> {
            // The processed file becomes the current image and is what gets uploaded, replacing
            // the shadow-corrected bitmap from earlier.
            namefile = cashefile;
            mainBitmap = BitmapFactory.decodeFile(cashefile);
            if (mainBitmap != null) {
                imgtest.setImageBitmap(null);
                imgtest.setImageBitmap(mainBitmap);
                FindColorMasetQuery(cashefile);
            }
        });

    }

    @Override
    public void AfterAlgFotoFail(String error) {
        runOnUiThread(() -> {
            //в случае неудачи Ну главное его показать
            mainBitmap = BitmapFactory.decodeFile(namefile);
            if (mainBitmap != null) {
                imgtest.setImageBitmap(null);
                imgtest.setImageBitmap(mainBitmap);
                FindColorMasetQuery(namefile);
            }

        });
    }

    @Override
    public void ProthAnalise() {

    }
}
