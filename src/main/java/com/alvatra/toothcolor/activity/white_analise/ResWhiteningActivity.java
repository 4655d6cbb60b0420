/*
 * Shows the result of a tooth-whitening shade analysis that is already held in the shared
 * Singleton, and records it as one test of a whitening procedure. onCreate reads the Singleton,
 * makes every zone result absolute, sorts the zones, and fills the photo pager and the shade list.
 * It then branches on whether the patient is in the local AppDB. If not, the result buttons add a
 * Test to the in-memory whitening record. If so, NewFullAnalise creates or reuses a server-side
 * analysis id, and SaveReslutWHQuery uploads the photos and shade data with a multipart PUT. That
 * upload sets id_full_analise, id_save_anls and locked_add, which result3 and add_new_analise read
 * later; the three buttons stay disabled while a request runs.
 */
package com.alvatra.toothcolor.activity.white_analise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.FullWHResultActivity;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.GetWhAnalisis;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.query.GetPatAnalysis;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Image;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Pattern;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Test;
import com.alvatra.toothcolor.tooth_class.res_wh.result.WhResult;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.view.WrapContentHeightViewPager;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both result paths and implements DialogWhFinish1.Update, so the finish dialog can call
 * toMain and NewTest back on this activity.
 */
public class ResWhiteningActivity extends BaseActivity implements DialogWhFinish1.Update {
    @BindView(R.id.img_bk)
    ImageView img_bk;
    @BindView(R.id.id_text_anls)
    TextView id_text_anls;

    @BindView(R.id.contine)
    Button contine;

    @BindView(R.id.add_new_analise)
    FrameLayout add_new_analise;

    @BindView(R.id.list_res)
    RecyclerView list_res;


    @BindView(R.id.cur_count)
    FrameLayout cur_count;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.result3)
    Button result3;

    @BindView(R.id.fotopager)
    WrapContentHeightViewPager fotopager;

    /**
     * The shade-match result taken from Singleton.getRes_finish(); onCreate rewrites its zone
     * lists in place, so everything read later sees absolute, ascending zone results.
     */
    Result result;
    String img_analise;

    String name_procedure = "";
    String name_diagnosis = "";
    String notes = "";
    /**
     * Server id of the whitening analysis this test belongs to; stays -1 until SaveReslutWHQuery
     * runs, and while it is -1 result3 does nothing for a locally stored patient.
     */
    int id_full_analise = -1;
    /**
     * Blocks add_new_analise from opening NewAnaliseActivity. onCreate clears it for a patient
     * absent from the local database; otherwise only the upload callback clears it, whether the
     * upload failed or succeeded.
     */
    boolean locked_add = true;
    /**
     * Analysis id that add_new_analise hands back to the Singleton before a new test is started;
     * set together with id_full_analise.
     */
    int id_save_anls = -1;
    /**
     * Progress dialogs for the two requests: pd covers creating the analysis, pd1 covers the
     * upload. Each is created inside runOnUiThread and dismissed from that request's callbacks.
     */
    ProgressDialog pd1;
    ProgressDialog pd;
    /**
     * Gson model for the reply to the analysis-creation POST. As a nested class it hides
     * java.lang.Error everywhere inside this activity, so the plain name Error means this class
     * here.
     */
    public class Error
    {
        @SerializedName("error")
        @Expose
        private Boolean error;

        public Boolean getError() {
            return error;
        }

        public void setError(Boolean error) {
            this.error = error;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;



        @SerializedName("data")
        @Expose
        private Integer data;

        public Integer getData() {
            return data;
        }

        public void setData(Integer data) {
            this.data = data;
        }

    }
    @BindView(R.id.textred)
    TextView textred;
    /**
     * Builds the screen entirely from Singleton state; the only value read from the intent is
     * img_analise. If no finished result is present, it leaves through super.onBackPressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_whitening);
        ButterKnife.bind(this);
        id_text_anls.setText(getString(R.string.wh_analises));

        Intent intent = getIntent();
        // Procedure name, diagnosis and notes are kept in fields because both the local record and
        // the server POST send them.
        name_procedure = Singleton.getInstance().getProcedureMainInfo().getProcedure();
        name_diagnosis = Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
        notes = Singleton.getInstance().getProcedureMainInfo().getNotes();
        // The gum colour is the value BitmapUtil.medium_sort_colorWHITE computes from the sampled
        // colours. It is shown in CIELAB, and color_Red keeps its default 0 when no samples exist,
        // so the upload then sends gumColor as "0".
        List<Integer> red_list =new ArrayList<>();
        red_list.addAll(Singleton.getInstance().getRedColoRlIST());
        if (red_list.size()>0) {
            color_Red = BitmapUtil.medium_sort_colorWHITE(red_list);
            double[] doubles = new double[3];
            // ColorUtils.RGBToLAB fills doubles with L (0 to 100), a and b, in that order; each
            // value is formatted with the DecimalFormat pattern stored under "acc_str".
            ColorUtils.RGBToLAB(Color.red(color_Red), Color.green(color_Red), Color.blue(color_Red), doubles);

            String acc_str =Settings.openSTR(this, "acc_str");
            textred.setText(getString(R.string.gum_color) + " l=" + new DecimalFormat(acc_str).format(doubles[0])

                    + " a=" + new DecimalFormat(acc_str).format(doubles[1])

                    + " b=" + new DecimalFormat(acc_str).format(doubles[2]));
            textred.setTextColor(color_Red);
        }
        else textred.setVisibility(View.GONE);

        // The result3 button starts visible only when a whitening analysis id is already known;
        // the local-patient branch below can still show it.
        if (Singleton.getInstance().getIdWhAnls()==-1)
            result3.setVisibility(View.GONE);
        else
            result3.setVisibility(View.VISIBLE);
        img_analise = intent.getStringExtra("img_analise");
        // The date label uses the device's default locale for the month name, such as "05 Mar
        // 2024", and is stamped on the pager pages for the photos in getFilePaths.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = Calendar.getInstance().getTime();
        String date_stp = dateFormat.format(date);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(this, Singleton.getInstance().getFilePaths(), date_stp);
        fotopager.setAdapter(mViewPagerAdapter);

        result = Singleton.getInstance().getRes_finish();
        if (result==null)
        {
            // This calls the base back handling directly, bypassing the override at the end of the
            // class that would open TypeAnaliseActivity; the rest of onCreate still runs
            // afterwards.
            super.onBackPressed();
        }
        else {
            //сортируем список для 0
            for (int i = 0; i < result.getData().size(); i++)
            {
                for (int y = 0; y < result.getData().get(i).getZones().size(); y++)
                {
                    // Sign is dropped before sorting, so a zone with result -0.7 ranks as 0.7 and
                    // ascending order puts the smallest distance first, whatever its original
                    // sign.
                    result.getData().get(i).getZones().get(y).setResult(Math.abs(result.getData().get(i).getZones().get(y).getResult()));
                }
                List<ZoneResult> pat = result.getData().get(i).getZones();
                Collections.sort(pat , Comparator.comparing(ZoneResult::getResult));
                result.getData().get(i).setZones(pat);
            }
            // The adapter list holds every datum once, in server order, and then each
            // doctor-chosen datum a second time at the end. For example, [A, B*, C] with B chosen
            // becomes [A, B, C, B].
            List<Datum> st = new ArrayList<>();
            st.addAll(result.getData());
            for (int i = 0; i < result.getData().size(); i++)
            {
                if (result.getData().get(i).isIs_doc_choice())
                    st.add(result.getData().get(i));
            }
            AdapterResWhShade recycleAdapter = new AdapterResWhShade(this,  result, st);
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
            mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            list_res.setLayoutManager(mLayoutManager1);
            recycleAdapter.setWhiteBackGround(true);
            list_res.setAdapter(recycleAdapter);

            SetStyle();

            // A patient missing from the local database has nothing to upload against, so the
            // result is kept only in the in-memory record and the buttons are unlocked at once.
            if (AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient())==null)
            {
                locked_add=false;
                if (Singleton.getInstance().getWhResult()!=null)
                {
                    if (Singleton.getInstance().getWhResult().getTests().size()>0)
                    {
                        result3.setVisibility(View.VISIBLE);
                        // The label names the test about to be added: with 2 stored tests it reads
                        // "#3". If a record exists with zero tests, the label is left as the
                        // layout sets it.
                        int st1 = Singleton.getInstance().getWhResult().getTests().size()+1;
                        text.setText(getString(R.string.procedure)+" #"+st1);
                    }
                }
                else {
                    text.setText(getString(R.string.procedure)+" #1");
                }
            }
            else
            {
                // Counter stays hidden until getStep gets a reply; if that request fails it never
                // reappears.
                cur_count.setVisibility(View.GONE);
                NewFullAnalise();
                getStep();
            }

        }
        if(Singleton.getInstance().getWhatIDO().isFast())
        {
            contine.setText("Continue");
        }

        // The back arrow is rotated to 0 only under right-to-left layouts; otherwise it keeps its
        // layout rotation.
        if (IsRTL())
            img_bk.setRotation(0);

    }

    /**
     * Back-arrow handler bound by a raw resource id; fast mode returns to analysis-type selection,
     * otherwise to the patient result list.
     */
    @OnClick(2131296447)
    public void backl()
    {
        if(Singleton.getInstance().getWhatIDO().isFast())
        {
            startActivity(new Intent(this, TypeAnaliseActivity.class));
        }
        else
        {
            startActivity(new Intent(this, PatientListResultActivity.class));
        }

    }



    /**
     * Only the navigation bar is tinted, with main_bckg.
     */
    public void SetStyle() {

        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
    }


    /**
     * For a patient absent from the local database, appends this result as a new Test to the
     * Singleton's whitening record and opens it. For a stored patient, it loads the saved analysis
     * from the server instead, once an id exists.
     */
    @OnClick(R.id.result3)
    public void result3()
    {
        if (AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient())==null)
        {
            // The existing record is reused when present, so repeated taps keep adding tests to
            // one record; its id is forced to 0 for the local copy.
            com.alvatra.toothcolor.tooth_class.res_wh.result.Datum res = new com.alvatra.toothcolor.tooth_class.res_wh.result.Datum();
            if (Singleton.getInstance().getWhResult()!=null)
            {
                res = Singleton.getInstance().getWhResult();
            }
            res.setId(0);
            res.setDiagnosis(name_diagnosis);
            res.setNote(notes);
            res.setProcedureName(name_procedure);

            // When the record already has tests, st_test is that same list, so the add below grows
            // the record's own list.
            List<Test> st_test = new ArrayList<>();
            if (res.getTests()!=null)
                st_test=res.getTests();

            Test test = new Test();
            // Test and Pattern ids are the count before appending, which makes them 0-based: the
            // third test gets id 2.
            test.setId(st_test.size());
            String signature = "";
            // Timestamps use ISO-style local time with a numeric zone offset, formatted with
            // Locale.UK so digits and separators do not depend on the device locale.
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.UK);
            signature = date.format(new Date());
            test.setCreationDate(signature);

            // Medium tooth colour comes from the whitening colour samples, not from the gum
            // samples used in onCreate.
            List<Integer> red_list =new ArrayList<>();
            red_list.addAll(Singleton.getInstance().getWhit_list_color_test());
            test.setMediumColor(BitmapUtil.medium_sort_colorWHITE(red_list));

            List<Pattern> pat = new ArrayList<>();
            Pattern pt1 = new Pattern();
            pt1.setId(st_test.size());
            // Only the first shade guide is stored in the local pattern, together with its nearest
            // zone.
            pt1.setShadeGuideName(result.getData().get(0).getName());
            String zone_name= "";
            for (int i = 0; i <result.getData().get(0).getZones().size(); i++)
            {
                // onCreate made every result absolute and sorted them, so the zone the server
                // marked negative (the nearest) is the first one.
                if (result.getData().get(0).getZones().get(i).getResult()>=0) {
                    zone_name = result.getData().get(0).getZones().get(i).getZone().getName();
                    break;
                }
            }
            pt1.setZoneName(zone_name);
            pat.add(pt1);
            test.setPatterns(pat);

            // Each photo path serves as both name and URL; getRotations must have at least as many
            // entries as getFilePaths, since it is read at the same index.
            List<Image> st_images = new ArrayList<>();

            for (int i =0; i < Singleton.getInstance().getFilePaths().size(); i++)
            {
                Image img = new Image();
                img.setName(Singleton.getInstance().getFilePaths().get(i));
                img.setUrl(Singleton.getInstance().getFilePaths().get(i));
                img.setRotation(Singleton.getInstance().getRotations().get(i));
                st_images.add(img);
            }
            test.setImages(st_images);

            st_test.add(test);
            res.setTests(st_test);
            Singleton.getInstance().setWhResult(res);
            startActivity(new Intent(this, FullWHResultActivity.class));
        } else if (id_full_analise!=-1)
        {
            getAllAnaliseWH();
        }


    }

    /**
     * Fetches all whitening analyses of the patient and opens FullWHResultActivity for the one
     * whose id equals id_full_analise. The button is disabled while the request runs and
     * re-enabled on either outcome.
     */
    public void getAllAnaliseWH()
    {
        runOnUiThread(() -> {
            findViewById(R.id.result3).setEnabled(false);
            findViewById(R.id.result3).setClickable(false);
        });
        GetWhAnalisis get_analis = new GetWhAnalisis(this, Singleton.getInstance().getWhatIDO().getId_patient());
        get_analis.get(new GetPatAnalysis.CustomCallback() {
            @Override
            public void onSucess(String value) {
                runOnUiThread(() -> {
                    findViewById(R.id.result3).setEnabled(true);
                    findViewById(R.id.result3).setClickable(true);
                });
                // The Gson parse runs in the callback; lookup and navigation run on the UI thread.
                // If no analysis matches, nothing happens beyond re-enabling the button.
                WhResult main_res = new Gson().fromJson(value, WhResult.class);
                runOnUiThread(() -> {
                    if (main_res!=null) {
                        if (main_res.getData() != null) {
                            if (main_res.getData().size() > 0) {
                                for (int i1 = 0; i1 < main_res.getData().size(); i1++) {
                                    com.alvatra.toothcolor.tooth_class.res_wh.result.Datum res = main_res.getData().get(i1);
                                    // The id comparison uses equals, so the int field is boxed and
                                    // compared by value with the stored Integer.
                                    if (res.getId().equals(id_full_analise)) {
                                        Singleton.getInstance().setWhResult(res);
                                        startActivity(new Intent(ResWhiteningActivity.this, FullWHResultActivity.class));
                                    }
                                }
                            }
                        }

                    }
                });



            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> {
                    findViewById(R.id.result3).setEnabled(true);
                    findViewById(R.id.result3).setClickable(true);
                });
            }
        });
    }


    /**
     * Sets the procedure counter for a stored patient: it first shows "#1", then "#n+1" when the
     * current analysis is found with n tests. Both updates are posted to the UI thread in that
     * order, so the later one wins.
     */
    public void getStep()
    {
        GetWhAnalisis get_analis = new GetWhAnalisis(this, Singleton.getInstance().getWhatIDO().getId_patient());
        get_analis.get(new GetPatAnalysis.CustomCallback() {
            @Override
            public void onSucess(String value) {
                WhResult main_res = new Gson().fromJson(value, WhResult.class);

                runOnUiThread(() -> {
                    cur_count.setVisibility(View.VISIBLE);
                    int st1 = 1;
                    text.setText(getString(R.string.procedure)+" #"+st1);
                });

                if (main_res!=null) {
                    if (main_res.getData() != null) {
                        if (main_res.getData().size() > 0) {
                            for (int i1 = 0; i1 < main_res.getData().size(); i1++) {
                                com.alvatra.toothcolor.tooth_class.res_wh.result.Datum res = main_res.getData().get(i1);
                                if (res.getId().equals(id_full_analise)) {
                                    runOnUiThread(() -> {
                                        cur_count.setVisibility(View.VISIBLE);
                                        int st1 = res.getTests().size()+1;
                                        text.setText(getString(R.string.procedure)+" #"+st1);
                                    });
                                }
                            }
                        }
                    }
                }
            }

            // A failed lookup leaves the counter hidden, as onCreate set it.
            @Override
            public void onFailure(String ErrorValue) {

            }
        });

    }



    /**
     * Continue simply goes to analysis-type selection through toMain.
     */
    @OnClick(R.id.contine)
    public void contine()
    {
        toMain();
    }


    /**
     * Starts another test. The local-record block opens FullWHResultActivity. The locked_add check
     * is separate, so for a patient absent from the local database both activities are started,
     * NewAnaliseActivity last.
     */
    @OnClick(R.id.add_new_analise)
    public void add_new_analise()
    {
        if (AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient())==null)
        {
            com.alvatra.toothcolor.tooth_class.res_wh.result.Datum res = new com.alvatra.toothcolor.tooth_class.res_wh.result.Datum();
            if (Singleton.getInstance().getWhResult()!=null)
            {
                res = Singleton.getInstance().getWhResult();
            }
            res.setId(0);
            res.setDiagnosis(name_diagnosis);
            res.setNote(notes);
            res.setProcedureName(name_procedure);

            List<Test> st_test = new ArrayList<>();
            if (res.getTests()!=null)
                st_test=res.getTests();

            Test test = new Test();
            test.setId(st_test.size());
            String signature = "";
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.UK);
            signature = date.format(new Date());
            test.setCreationDate(signature);
            List<Integer> red_list =new ArrayList<>();
            red_list.addAll(Singleton.getInstance().getWhit_list_color_test());
            test.setMediumColor(BitmapUtil.medium_sort_colorWHITE(red_list));

            List<Pattern> pat = new ArrayList<>();
            Pattern pt1 = new Pattern();
            pt1.setId(st_test.size());
            pt1.setShadeGuideName(result.getData().get(0).getName());
            String zone_name= "";
            for (int i = 0; i <result.getData().get(0).getZones().size(); i++)
            {
                if (result.getData().get(0).getZones().get(i).getResult()>=0) {
                    zone_name = result.getData().get(0).getZones().get(i).getZone().getName();
                    break;
                }
            }
            pt1.setZoneName(zone_name);
            pat.add(pt1);
            test.setPatterns(pat);

            List<Image> st_images = new ArrayList<>();

            for (int i =0; i < Singleton.getInstance().getFilePaths().size(); i++)
            {
                Image img = new Image();
                img.setName(Singleton.getInstance().getFilePaths().get(i));
                img.setUrl(Singleton.getInstance().getFilePaths().get(i));
                img.setRotation(Singleton.getInstance().getRotations().get(i));
                st_images.add(img);
            }
            test.setImages(st_images);

            st_test.add(test);
            res.setTests(st_test);
            Singleton.getInstance().setWhResult(res);

            startActivity(new Intent(this, FullWHResultActivity.class));
        }
        // For a stored patient, locked_add is cleared only after SaveReslutWHQuery's request
        // finishes, so the saved analysis id is what NewAnaliseActivity receives through the
        // Singleton.
        if (!locked_add) {
            Singleton.getInstance().setIdWhAnls(id_save_anls);
            startActivity(new Intent(this, NewAnaliseActivity.class));
        }
    }


    /**
     * Called by DialogWhFinish1 and by the Continue button.
     */
    @Override
    public void toMain() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    /**
     * Packed ARGB gum colour computed in onCreate; also sent as gumColor in the upload.
     */
    int color_Red;
    @Override
    public void NewTest() {
        startActivity(new Intent(this, NewAnaliseActivity.class));
    }

    /**
     * Ensures a server-side whitening analysis exists, then uploads this result into it. With no
     * id in the Singleton (-1), it first POSTs the procedure details and uses the id from the
     * reply; otherwise it uploads straight to the known id.
     */
    public void NewFullAnalise()
    {
        Patient patient_prof = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        if (Singleton.getInstance().getIdWhAnls()==-1)
        {
            // Called from onCreate on the UI thread, so runOnUiThread runs this block at once and
            // pd exists before any callback can dismiss it.
            runOnUiThread(() -> {
                findViewById(R.id.result3).setEnabled(false);
                findViewById(R.id.result3).setClickable(false);
                findViewById(R.id.result3).setAlpha(0.4f);
                findViewById(R.id.contine).setEnabled(false);
                findViewById(R.id.contine).setClickable(false);
                findViewById(R.id.contine).setAlpha(0.4f);
                findViewById(R.id.add_new_analise).setEnabled(false);
                findViewById(R.id.add_new_analise).setClickable(false);
                findViewById(R.id.add_new_analise).setAlpha(0.4f);
                pd = new ProgressDialog(this);
                pd.setMessage("Waiting save to server");
                pd.setCancelable(false);
                pd.show();
            });
            // The endpoint is query_main followed by /patient/{local patient
            // id}/analysis/whitening; the body is a JSON object with diagnosis, note and
            // procedureName.
            String URL_ADD_FULL = String.format(String.format("%s/patient/" + patient_prof.getId() + "/analysis/whitening", getString(R.string.query_main)));
            JSONObject body_par1 = new JSONObject();
            try {
                body_par1.put("diagnosis", name_diagnosis);
                body_par1.put("note", notes);
                body_par1.put("procedureName", name_procedure);
            } catch (JSONException e) {
            }

            AsyncPost addAnal1 = new AsyncPost(URL_ADD_FULL, this);
            addAnal1.addBodyString(body_par1.toString());
            addAnal1.NoTpken(false);
            addAnal1.doRequest(new AsyncPost.CustomCallback() {
                @Override
                public void onSucess(String value, int code) {
                    // The controls are unlocked before the reply is checked, and SaveReslutWHQuery
                    // disables them again right away with its own dialog.
                    runOnUiThread(() -> {
                        findViewById(R.id.result3).setEnabled(true);
                        findViewById(R.id.result3).setClickable(true);
                        findViewById(R.id.result3).setAlpha(1f);
                        findViewById(R.id.contine).setEnabled(true);
                        findViewById(R.id.contine).setClickable(true);
                        findViewById(R.id.contine).setAlpha(1f);
                        findViewById(R.id.add_new_analise).setEnabled(true);
                        findViewById(R.id.add_new_analise).setClickable(true);
                        findViewById(R.id.add_new_analise).setAlpha(1f);
                        pd.dismiss();
                    });
                    // The reply is read as {error, errorMessage, data}, where data is the id of
                    // the new whitening analysis. A reply without a data value uploads nothing
                    // and is shown as an error.
                    Error res_analise = new Gson().fromJson(value, Error.class);
                    if (res_analise == null || res_analise.getData() == null) {
                        runOnUiThread(() -> new Dialog_Error(ResWhiteningActivity.this, "Error:" + value).show());
                        return;
                    }
                    // The upload is started from the UI thread, so its own runOnUiThread block
                    // likewise runs synchronously and creates pd1 before the request is queued.
                    runOnUiThread(() -> {
                        try {
                            SaveReslutWHQuery(res_analise.getData());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }

                // On failure no upload happens and locked_add stays true, so add_new_analise will
                // not open NewAnaliseActivity.
                @Override
                public void onFailure(final String value) {
                    runOnUiThread(() -> {
                        Dialog_Error st = new Dialog_Error(ResWhiteningActivity.this, "Error:"+value);
                        st.show();
                    });

                    runOnUiThread(() -> {
                        findViewById(R.id.result3).setEnabled(true);
                        findViewById(R.id.result3).setClickable(true);
                        findViewById(R.id.result3).setAlpha(1f);
                        findViewById(R.id.contine).setEnabled(true);
                        findViewById(R.id.contine).setClickable(true);
                        findViewById(R.id.contine).setAlpha(1f);
                        findViewById(R.id.add_new_analise).setEnabled(true);
                        findViewById(R.id.add_new_analise).setClickable(true);
                        findViewById(R.id.add_new_analise).setAlpha(1f);
                        pd.dismiss();
                    });

                }
            });
        } else {
            // Checked exceptions from SaveReslutWHQuery are rethrown unchecked rather than handled
            // here.
            try {
                SaveReslutWHQuery(Singleton.getInstance().getIdWhAnls());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Uploads this test to an existing whitening analysis with a multipart PUT. The id is stored
     * first in three places, so the click handlers can use it even before the reply arrives.
     */
    public void SaveReslutWHQuery(int id_full_analise_st) throws JSONException, IOException {
        runOnUiThread(() -> {
            findViewById(R.id.result3).setEnabled(false);
            findViewById(R.id.result3).setClickable(false);
            findViewById(R.id.result3).setAlpha(0.4f);
            findViewById(R.id.contine).setEnabled(false);
            findViewById(R.id.contine).setClickable(false);
            findViewById(R.id.contine).setAlpha(0.4f);
            findViewById(R.id.add_new_analise).setEnabled(false);
            findViewById(R.id.add_new_analise).setClickable(false);
            findViewById(R.id.add_new_analise).setAlpha(0.4f);
            pd1 = new ProgressDialog(this);
            pd1.setMessage("Saving to server in process");
            pd1.setCancelable(false);
            pd1.show();
        });

        id_save_anls = id_full_analise_st;
        Singleton.getInstance().setIdWhAnls(id_full_analise_st);
        this.id_full_analise = id_full_analise_st;
        Patient patient_prof = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        // No request is built for a patient who is not in the local database.
        if (patient_prof != null) {
            // permitAll turns off StrictMode detection for this thread, so disk or network work
            // done on it is not penalised.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Endpoint: query_main plus /patient/{patient id}/analysis/whitening/doctor/{analysis
            // id}.
            String URL_UPDATE_FULL = String.format("%s/patient/" + patient_prof.getId() + "/analysis/whitening/doctor/" + id_full_analise_st, getString(R.string.query_main));


            final MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.UK);
            requestBody.addFormDataPart("creationDate", date1.format(new Date()));
            List<Integer> red_list = new ArrayList<>();
            red_list.addAll(Singleton.getInstance().getWhit_list_color_test());
            // mediumColor is sent as the signed decimal form of the packed colour int.
            requestBody.addFormDataPart("mediumColor", String.valueOf(BitmapUtil.medium_sort_colorWHITE(red_list)));

            for (int i = 0; i < Singleton.getInstance().getFilePaths().size(); i++) {
                File file = new File(Singleton.getInstance().getFilePaths().get(i));
                requestBody.addFormDataPart("images", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
            }
            // Each zone-coordinate object is serialised to JSON with its commas replaced by '|',
            // so that ',' can separate the objects. For example, {"a":1,"b":2} and {"c":3} become
            // {"a":1|"b":2},{"c":3}.
            String coord = "";
            for (int i = 0; i < Singleton.getInstance().getZoneCoordinates().size(); i++) {
                coord = coord + new Gson().toJson(Singleton.getInstance().getZoneCoordinates().get(i)).replace(",", "|");
                if (i != Singleton.getInstance().getZoneCoordinates().size() - 1)
                    coord = coord + ",";
            }
            requestBody.addFormDataPart("imageZones", coord);
            requestBody.addFormDataPart("WhiteNingAnalysisId", String.valueOf(id_full_analise_st));

            // zoneNames[], doctorZoneNames[], shadeGuideNames[] and shadeGuideIds[] are each one
            // comma-joined string built in the same datum order, so entries line up by index.
            // Every datum needs at least one zone here and one doctor zone below, since element 0
            // is read.
            String name_zontes = "";
            for (int i = 0; i < result.getData().size(); i++) {
                // After onCreate's sort, element 0 is the zone with the smallest absolute result.
                name_zontes = name_zontes + result.getData().get(i).getZones().get(0).getZone().getName();
                if (i != result.getData().size() - 1)
                    name_zontes = name_zontes + ",";
            }
            requestBody.addFormDataPart("zoneNames[]", name_zontes);

            String name_zontes_enam = "";
            for (int i = 0; i < result.getData().size(); i++) {
                // Doctor zones were not re-sorted in onCreate, so their own first entry is sent.
                name_zontes_enam = name_zontes_enam + result.getData().get(i).getZones_doc().get(0).getZone().getName();
                if (i != result.getData().size() - 1)
                    name_zontes_enam = name_zontes_enam + ",";
            }
            requestBody.addFormDataPart("doctorZoneNames[]", name_zontes_enam);

            String shadeGuideNames = "";
            for (int i = 0; i < result.getData().size(); i++) {
                shadeGuideNames = shadeGuideNames + result.getData().get(i).getName();
                if (i != result.getData().size() - 1)
                    shadeGuideNames = shadeGuideNames + ",";
            }
            requestBody.addFormDataPart("shadeGuideNames[]", shadeGuideNames);

            // If reading the rotations throws, the angles[] part is left out and the upload
            // continues without it.
            String angles = "";
            try {
                for (int i = 0; i < Singleton.getInstance().getRotations().size(); i++) {
                    angles = angles + String.valueOf(Singleton.getInstance().getRotations().get(i));
                    if (i != Singleton.getInstance().getRotations().size() - 1)
                        angles = angles + ",";
                }
                requestBody.addFormDataPart("angles[]", angles);
            } catch (Exception e) {

            }
            requestBody.addFormDataPart("gumColor", String.valueOf(color_Red));

            String shadeGuideIds = "";
            for (int i = 0; i < result.getData().size(); i++) {
                shadeGuideIds = shadeGuideIds + result.getData().get(i).getId();
                if (i != result.getData().size() - 1)
                    shadeGuideIds = shadeGuideIds + ",";
            }
            requestBody.addFormDataPart("shadeGuideIds[]", shadeGuideIds);

            RequestBody res = requestBody.build();

            // The client is built per call; Authorization carries the bearer token stored in
            // Settings under "token".
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            Request request = new Request.Builder()
                    .url(URL_UPDATE_FULL)
                    .header("AppVersion", "2.944")
                    .header("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                    .put(res)
                    .build();
            // OkHttp delivers these callbacks on a background thread, so every view change goes
            // through runOnUiThread; locked_add is written directly from that thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> {
                        findViewById(R.id.result3).setEnabled(true);
                        findViewById(R.id.result3).setClickable(true);
                        findViewById(R.id.result3).setAlpha(1f);
                        findViewById(R.id.contine).setEnabled(true);
                        findViewById(R.id.contine).setClickable(true);
                        findViewById(R.id.contine).setAlpha(1f);
                        findViewById(R.id.add_new_analise).setEnabled(true);
                        findViewById(R.id.add_new_analise).setClickable(true);
                        findViewById(R.id.add_new_analise).setAlpha(1f);
                        pd1.dismiss();
                    });
                    // A failed upload still unlocks add_new_analise, using the id already stored
                    // at the start of the method.
                    locked_add = false;
                }
                @Override
                public void onResponse(Call call, Response response) {
                    runOnUiThread(() -> {
                        pd1.dismiss();
                        findViewById(R.id.result3).setEnabled(true);
                        findViewById(R.id.result3).setClickable(true);
                        findViewById(R.id.result3).setAlpha(1f);
                        findViewById(R.id.contine).setEnabled(true);
                        findViewById(R.id.contine).setClickable(true);
                        findViewById(R.id.contine).setAlpha(1f);
                        findViewById(R.id.add_new_analise).setEnabled(true);
                        findViewById(R.id.add_new_analise).setClickable(true);
                        findViewById(R.id.add_new_analise).setAlpha(1f);
                    });
                    // Any response with a body, whatever its status code, re-stores the analysis
                    // id; the response is closed to release the connection.
                    if (response != null) {
                        if (response.body() != null) {
                            Singleton.getInstance().setIdWhAnls(id_full_analise_st);
                        }
                        response.close();
                    }
                    locked_add = false;
                }
            });
        }
    }

    @OnClick(R.id.img_bk)
    public void img_bk()
    {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }


    /**
     * Back always opens analysis-type selection instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }
}
