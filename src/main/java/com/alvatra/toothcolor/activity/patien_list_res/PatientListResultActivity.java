/*
 * Shows one patient's past analyses. The patient is read from the local database by the id held in
 * the shared Singleton, then two server requests run one after the other: first the general
 * analyses, then the whitening ones. query_return counts finished requests, and when it reaches 2
 * both result lists are merged into one RecyclerView, with whitening items first. When
 * isChooseType is set, a successful whitening request shows that list alone. Menu and dialog
 * callbacks edit the patient or delete it on the server, and every back action opens the patient
 * list instead of finishing.
 */
package com.alvatra.toothcolor.activity.patien_list_res;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.ProcedureMainInfo;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.activity.newanalise.InpDtActivity;
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
import com.alvatra.toothcolor.activity.patient.NewPatientActivity;
import com.alvatra.toothcolor.activity.res_view.ResultViewActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity2;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.FullWHResultActivity;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.net.GetWhAnalisis;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.query.GetPatAnalysis;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.tooth_class.res_wh.result.WhResult;
import com.alvatra.toothcolor.tooth_class.resultload.Content;
import com.alvatra.toothcolor.tooth_class.resultload.ResLoad;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the listener for the calibration, menu and delete-confirmation dialogs, so those dialogs
 * call back into the methods below.
 */
public class PatientListResultActivity extends BaseActivity implements DialogFirstCalibrate.LogOut, DialogMenu.Chooser, DialogDelete.isDelete {
    @BindView(R.id.pat_name)
    TextView pat_name;
    @BindView(R.id.img_bk)
    ImageView img_bk;
    @BindView(R.id.res_list)
    RecyclerView res_list;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.lin_no_patient)
    FrameLayout lin_no_patient;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.imggif)
    ImageView imggif;
    @BindView(R.id.new_analisis)
    Button new_analisis;
    /**
     * resLoad stays null if the general request fails or its body cannot be parsed, and the click
     * handlers read items from it by position.
     */
    ResLoad resLoad;
    WhResult whResult;
    /**
     * Both lists start empty rather than null, so SetAllAdapter can add their sizes even after a
     * failed request; a successful response replaces the whole list.
     */
    List<Datum> datumList = new ArrayList<>();
    List<Content> contentList = new ArrayList<>();
    Patient patient;
    // Number of finished analysis requests; the combined list is shown once both have returned
    int query_return = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_list_result);
        ButterKnife.bind(this);
        SetStyle();
        // Looks up the patient synchronously, using the id another screen stored in Singleton; no
        // matching row means there is nothing to show.
        patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        if (patient == null) {
            // Calls the base implementation directly, because this class overrides onBackPressed
            // to open MainPatientActivity instead of leaving.
            super.onBackPressed();
        } else {
            pat_name.setText(patient.getFirstName() + " " + patient.getLastName());
            runOnUiThread(() -> {
                // The empty-state panel and the list are both hidden while the requests are
                // pending, and SetAllAdapter or setWhAdapter later reveals one of them.
                lin_no_patient.setVisibility(View.GONE);
                scroller.setVisibility(View.GONE);
            });
            // Only the first request starts here; its callback starts the whitening request.
            GetAllAnl();
            MyCurrentInfos myCurrentInfos = getMyiNfo();
            if (!myCurrentInfos.getType().equals("CLINIC")) {
                if (!myCurrentInfos.getType().equals("PERSONAL")) {
                    new_analisis.setVisibility(View.VISIBLE);
                }
            }
            // The license check sets the final state of the button: no license, or any status
            // other than ACTIVE, hides it, and ACTIVE shows it.
            if (myCurrentInfos.getCurrentLicense() == null) {
                new_analisis.setVisibility(View.GONE);

            } else {
                if (myCurrentInfos.getCurrentLicense().getStatus().equals("ACTIVE")) {
                    new_analisis.setVisibility(View.VISIBLE);
                } else {
                    new_analisis.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Called only after ButterKnife.bind, because imggif and img_bk are null until binding.
     */
    public void SetStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        Glide.with(this).load(R.raw.analise).centerCrop().into(imggif);
        // In right-to-left layouts the back arrow's rotation is reset to 0.
        if (IsRTL()) {
            img_bk.setRotation(0);
        }
    }


    /**
     * Every back-style control opens MainPatientActivity as a new screen rather than finishing
     * this one.
     */
    @OnClick(R.id.img_bk)
    public void onimg_bk() {
        startActivity(new Intent(this, MainPatientActivity.class));
    }

    @OnClick(R.id.back)
    public void back() {
        startActivity(new Intent(this, MainPatientActivity.class));
    }

    @OnClick(R.id.img_bk2)
    public void img_bk2() {
        startActivity(new Intent(this, MainPatientActivity.class));
    }

    @OnClick(R.id.pat_name)
    public void onBack() {
        startActivity(new Intent(this, MainPatientActivity.class));
    }

    /**
     * The system back key takes the same route.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainPatientActivity.class));
    }

    @Override
    public void cancelCalibrate(Pattern pattern) {

    }

    @Override
    public void edit_() {
        // The patient id is written into Singleton before the edit screen starts.
        Singleton.getInstance().getWhatIDO().setId_patient(patient.getId());
        startActivity(new Intent(this, NewPatientActivity.class));
    }

    @Override
    public void delete_() {
        // Only asks for confirmation; the server call happens in delete() once the user confirms.
        new DialogDelete(this, this, getString(R.string.delete), getString(R.string.want_del_patient) + " \n" + getString(R.string.this_action)).show();
    }

    @OnClick(R.id.menu)
    public void menu() {
        new DialogMenu(this, this).show();
    }

    /**
     * Shows the general analyses alone. resLoad must be loaded first, because both the empty check
     * and the click handler read it directly.
     */
    public void setAdapter() {
        runOnUiThread(() -> {
            if (resLoad.getData().getContent().size() > 0) {
                lin_no_patient.setVisibility(View.GONE);
                scroller.setVisibility(View.VISIBLE);
            } else {
                lin_no_patient.setVisibility(View.VISIBLE);
                scroller.setVisibility(View.GONE);
            }
        });
        AdapterPatList list = new AdapterPatList(this, contentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        res_list.setLayoutManager(linearLayoutManager);
        res_list.setAdapter(list);
        list.setOnItemClickListener(pos -> {
            Singleton.getInstance().setcontent(resLoad.getData().getContent().get(pos));
            // Both ids are sent as strings: for analysis 15 and patient 3, the extras are "15" and
            // "3".
            startActivity(new Intent(this, ResultViewActivity.class).putExtra("id_analise", "" + resLoad.getData().getContent().get(pos).getId()).putExtra("id_patient", "" + patient.getId()));

        });
    }


    @OnClick(R.id.new_analisis)
    public void OnNnew_analisis() {
        // When isChooseType is set, a new ProcedureMainInfo replaces whatever the Singleton held
        // from an earlier procedure; otherwise the user first picks an analysis type.
        if (Singleton.getInstance().getWhatIDO().isChooseType()) {
            Singleton.getInstance().setProcedureMainInfo(new ProcedureMainInfo());
            startActivity(new Intent(this, InpDtActivity.class));
        } else {
            startActivity(new Intent(this, TypeAnaliseActivity2.class));
        }
    }

    @Override
    public void delete() {
        onDelete(patient.getId());
    }

    @Override
    public void cancel_delete() {

    }

    /**
     * Sends an HTTP DELETE for the patient, with the stored bearer token. On success it opens the
     * patient list; a failure or a reply outside 2xx leaves the screen as it is.
     */
    public void onDelete(int id_patient) {

        OkHttpClient client = OkClient.getClient().build();

        // The id is appended to the format string, so for id 42 the path ends in /patient/42 after
        // the base taken from query_main.
        String url = String.format("%s/patient/" + id_patient, getString(com.alvatra.toothcolor.R.string.query_main));
        Request request = new Request.Builder().url(url).header("Accept", "application/json").header("AppVersion", "2.944").header("Authorization", "Bearer " + Settings.openAUTH(this, "token")).delete().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is read before close, which releases the connection; the body is
                // never read.
                boolean ok = response.isSuccessful();
                response.close();
                if (ok) {
                    startActivity(new Intent(PatientListResultActivity.this, MainPatientActivity.class));
                }
            }
        });
    }


    @Override
    public void go(Pattern pattern) {
        Intent intent = new Intent(this, ChsPatternActivity.class);
        // Records 2 through setBaccek before opening pattern selection.
        Singleton.getInstance().setBaccek(2);
        startActivity(intent);
    }

    /**
     * Shows only the whitening results. It must run on the UI thread, which getAllAnaliseWH
     * ensures with runOnUiThread.
     */
    public void setWhAdapter() {
        if (datumList.size() > 0) {
            lin_no_patient.setVisibility(View.GONE);
            scroller.setVisibility(View.VISIBLE);
        } else {
            lin_no_patient.setVisibility(View.VISIBLE);
            scroller.setVisibility(View.GONE);
        }
        AdapterWhList adapter = new AdapterWhList(this, datumList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        res_list.setLayoutManager(linearLayoutManager);
        res_list.setAdapter(adapter);
        // A click stores the chosen result and the patient id in Singleton for the full-result
        // screen.
        adapter.setOnItemClickListener(datum -> {
            Singleton.getInstance().setWhResult(datum);
            Singleton.getInstance().getWhatIDO().setId_patient(patient.getId());
            startActivity(new Intent(PatientListResultActivity.this, FullWHResultActivity.class));
        });
    }

    /**
     * This is the second request, started only from GetAllAnl's callbacks, so the two requests
     * never overlap and each raises query_return in turn.
     */
    public void getAllAnaliseWH() {
        GetWhAnalisis get = new GetWhAnalisis(this, patient.getId());
        get.get(new GetPatAnalysis.CustomCallback() {
            @Override
            public void onSucess(String value) {
                query_return++;
                whResult = new Gson().fromJson(value, WhResult.class);
                if (whResult != null && whResult.getData() != null) {
                    datumList = whResult.getData();
                }
                // With isChooseType set, only the whitening list is shown, even if the first
                // request returned data. The failure path below still goes to SetAllAdapter in
                // either mode.
                if (Singleton.getInstance().getWhatIDO().isChooseType()) {
                    runOnUiThread(() -> setWhAdapter());
                } else {
                    if (query_return == 2) {
                        SetAllAdapter();
                    }
                }

            }

            @Override
            public void onFailure(String ErrorValue) {
                // A failure still counts as a return, so the screen is not left blank;
                // SetAllAdapter then shows whatever the lists already hold.
                query_return++;
                if (query_return == 2) {
                    SetAllAdapter();
                }

            }
        });
    }

    /**
     * This is the first request. Both outcomes count toward query_return and then chain into
     * getAllAnaliseWH.
     */
    public void GetAllAnl() {
        GetPatAnalysis get = new GetPatAnalysis(this, patient.getId());
        get.get(new GetPatAnalysis.CustomCallback() {
            @Override
            public void onSucess(String value) {
                query_return++;
                resLoad = new Gson().fromJson(value, ResLoad.class);
                // Each level is checked, so a missing data or content part leaves contentList as
                // it was.
                if (resLoad != null && resLoad.getData() != null && resLoad.getData().getContent() != null) {
                    contentList = resLoad.getData().getContent();
                }
                // From a fresh start the counter is 1 here, so the merged list is normally built
                // by the whitening callback instead.
                if (query_return == 2) {
                    SetAllAdapter();
                }
                getAllAnaliseWH();
            }

            @Override
            public void onFailure(String ErrorValue) {
                query_return++;
                if (query_return == 2) {
                    SetAllAdapter();
                }
                getAllAnaliseWH();
            }
        });
    }

    public void SetAllAdapter() {
        // The work is posted to the UI thread because the callers are network callbacks.
        runOnUiThread(() -> {
            // The empty state appears only when both lists are empty; for example, 0 general and 2
            // whitening results still show the list.
            if (contentList.size() + datumList.size() > 0) {
                lin_no_patient.setVisibility(View.GONE);
                scroller.setVisibility(View.VISIBLE);
            } else {
                lin_no_patient.setVisibility(View.VISIBLE);
                scroller.setVisibility(View.GONE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            AdapterWhList adapter = new AdapterWhList(this, datumList);
            adapter.setOnItemClickListener(datum -> {
                Singleton.getInstance().setWhResult(datum);
                Singleton.getInstance().getWhatIDO().setId_patient(patient.getId());
                startActivity(new Intent(PatientListResultActivity.this, FullWHResultActivity.class));
            });

            AdapterPatList list = new AdapterPatList(this, contentList);
            // pos is the row index inside this adapter. It indexes resLoad's content, which is the
            // same list as contentList when the first request succeeded.
            list.setOnItemClickListener(pos -> {
                Singleton.getInstance().setcontent(resLoad.getData().getContent().get(pos));
                startActivity(new Intent(this, ResultViewActivity.class).putExtra("id_analise", "" + resLoad.getData().getContent().get(pos).getId()).putExtra("id_patient", "" + patient.getId()));

            });
            // Whitening rows come first, then general analyses; each child adapter keeps its own
            // positions.
            ConcatAdapter concatAdapter = new ConcatAdapter(adapter, list);
            res_list.setLayoutManager(linearLayoutManager);
            res_list.setAdapter(concatAdapter);
        });
    }


}
