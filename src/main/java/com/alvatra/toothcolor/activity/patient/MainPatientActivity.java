/*
 * Shows the patient list from the local database, refreshes it from the server, filters it through
 * a search box and deletes one or several patients. LoadPaients fetches the server list, replaces
 * the local table with it and rebuilds the adapter through setAdapter, which runs on the UI thread
 * and clears any selection. Row callbacks from AdapterPacient switch the toolbar between search
 * mode and trash mode. The menu and confirmation dialogs call back into edit_, delete_, delete and
 * cancel_delete. Deletions send HTTP DELETE requests and reload the list after the server answers.
 */
package com.alvatra.toothcolor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.newanalise.InpDtActivity;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.net.query.GetShScaleQuery;
import com.alvatra.toothcolor.net.query.QueryGetAllPatient;
import com.alvatra.toothcolor.tooth_class.patiens_parse.DatumPatients;
import com.alvatra.toothcolor.tooth_class.patiens_parse.PatiensParse;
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

public class MainPatientActivity extends BaseActivity implements DialogDelete.isDelete, DialogMenu.Chooser {
    @BindView(R.id.pac_list)
    RecyclerView pac_list;
    @BindView(R.id.lin_no_patient)
    FrameLayout lin_no_patient;
    @BindView(R.id.lin_patient)
    FrameLayout lin_patient;
    @BindView(R.id.results)
    TextView results;
    @BindView(R.id.findlinear)
    FrameLayout findlinear;
    @BindView(R.id.find_edit)
    EditText find_edit;
    @BindView(R.id.closefind)
    FrameLayout closefind;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.trash)
    ImageView trash;
    @BindView(R.id.find)
    ImageView find;
    @BindView(R.id.img_add_button)
    ImageView img_add_button;
    @BindView(R.id.imggif)
    ImageView imggif;
    @BindView(R.id.backimg)
    ImageView backimg;
    List<Patient> patients;
    /**
     * Selection count after the last row callback. A tap opens the results screen only when this
     * was 0 before the tap.
     */
    int prev_selected=0;
    /**
     * Latest flag list reported by the adapter; delete() reads it for a bulk delete.
     */
    ArrayList<AdapterPacient.SelectedItem> selected = new ArrayList<>();
    /**
     * Tells delete() whether the confirmation is for the single DEL_patient or for every selected
     * row.
     */
    boolean one_delete=false;
    Patient DEL_patient;
    /**
     * Patient whose row menu was opened; edit_ and delete_ act on it.
     */
    Patient patient_;
    /**
     * Number of bulk DELETE requests still pending. It is changed only inside blocks synchronized
     * on the activity, because the callbacks run on OkHttp threads.
     */
    int k_thread=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_patient);
        ButterKnife.bind(this);
        SetStyle();
        // Each time this screen is created, clears the shared procedure text fields and the
        // verification callbacks held in the Singleton.
        Singleton.getInstance().getProcedureMainInfo().setProcedure("");
        Singleton.getInstance().getProcedureMainInfo().setDiagnosis("");
        Singleton.getInstance().getProcedureMainInfo().setNotes("");
        Singleton.getInstance().setVerificationCallbacks(null);
        // The local rows are shown first, and LoadPaients replaces them with the server list when
        // it answers.
        patients = AppDB.getInstance().getDatabase().patientDAO().getAll();
        if (patients.size() == 0) {
            find.setVisibility(View.GONE);
        } else {
            find.setVisibility(View.VISIBLE);
        }
        find.setVisibility(View.VISIBLE);
        // Resets the patient id kept in the Singleton to -1. Row taps and edit_ later set it to a
        // real id.
        Singleton.getInstance().getWhatIDO().setId_patient(-1);
        LoadPaients();
        find_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-queries the database with spaces removed and % added at both ends,
                // so typing "Ann Lee" searches for "%AnnLee%". setAdapter then drops any
                // selection.
                patients = AppDB.getInstance().getDatabase().patientDAO().find("%" + s.toString().replace(" ", "") + "%");
                setAdapter();
            }
        });
    }

    /**
     * Puts the toolbar in its default state (search shown, trash hidden, plain title), colours the
     * navigation bar and loads the raw resource client into imggif with Glide.
     */
    public void SetStyle() {
        trash.setVisibility(View.GONE);
        find.setVisibility(View.VISIBLE);
        textView31.setText(getString(R.string.patients));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        Glide.with(this).load(R.raw.client).centerCrop().into(imggif);
        // In right-to-left layouts the back arrow's rotation is reset to 0.
        if (IsRTL())
            backimg.setRotation(0);
    }

    /**
     * Both the sms_send view and the add button open NewPatientActivity.
     */
    @OnClick(R.id.sms_send)
    public void Onsms_send() {
        startActivity(new Intent(this, NewPatientActivity.class));
    }

    @OnClick(R.id.img_add_button)
    public void Onimg_add_button() {
        startActivity(new Intent(this, NewPatientActivity.class));
    }

    /**
     * A fresh adapter is built, so each call starts with no selection and with flags sized to the
     * current patients list. The state fields and the toolbar are reset to match.
     */
    public void setAdapter() {

        runOnUiThread(() -> {
            prev_selected = 0;
            selected = new ArrayList<>();
            trash.setVisibility(View.GONE);
            textView31.setText(getString(R.string.patients));
            AdapterPacient adapterNamePattrn = new AdapterPacient(this, patients);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainPatientActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            pac_list.setLayoutManager(linearLayoutManager);
            pac_list.setAdapter(adapterNamePattrn);
            adapterNamePattrn.setOnItemClickListener(new AdapterPacient.OnItemClickListener() {
                @Override
                public void onItemClick(final int position, ArrayList<AdapterPacient.SelectedItem> selectedPACIENT) {
                    // In choose mode a tap always opens InpDtActivity for that patient, even while
                    // rows are selected.
                    if (Singleton.getInstance().getWhatIDO().isChooseType()) {
                        Singleton.getInstance().getWhatIDO().setId_patient(patients.get(position).getId());
                        Intent idS = new Intent(MainPatientActivity.this, InpDtActivity.class);
                        startActivity(idS);
                    } else {
                        // prev_selected still holds the count from before this tap, while the
                        // adapter has already toggled the row. So only a tap made with nothing
                        // selected opens the results screen, and a tap that deselects the last row
                        // does not.
                        if (prev_selected == 0) {
                            Singleton.getInstance().getWhatIDO().setId_patient(patients.get(position).getId());
                            Intent idS = new Intent(MainPatientActivity.this, PatientListResultActivity.class);
                            startActivity(idS);
                        }
                    }
                    selected = selectedPACIENT;
                    // Stored after the navigation check, so the next tap is compared against the
                    // state this tap leaves.
                    prev_selected = adapterNamePattrn.getSelSize();
                    if (adapterNamePattrn.getSelSize() == 0) {
                        trash.setVisibility(View.GONE);
                        find.setVisibility(View.VISIBLE);
                        textView31.setText(getString(R.string.patients));
                    } else {
                        // With flags set, the toolbar swaps search for trash and the title shows
                        // the selected string followed by the count.
                        trash.setVisibility(View.VISIBLE);
                        find.setVisibility(View.GONE);
                        textView31.setText(getString(R.string.selected) + " " + adapterNamePattrn.getSelSize());
                    }
                }

                @Override
                public void onEdit(Patient patient) {
                    patient_ = patient;
                    new DialogMenu(MainPatientActivity.this, MainPatientActivity.this).show();
                }

                @Override
                public void onDelete(Patient patient) {
                    // Stores the patient and marks a single delete before asking for confirmation,
                    // which comes back through delete().
                    DEL_patient = patient;
                    one_delete = true;
                    String title = getString(R.string.delete);
                    String desc = getString(R.string.want_del_patient) + " \n" + getString(R.string.this_action);
                    new DialogDelete(MainPatientActivity.this, MainPatientActivity.this, title, desc).show();
                }

                @Override
                public void onItemLongClick(ArrayList<AdapterPacient.SelectedItem> selectedPACIENT) {
                    // Same toolbar update as for a tap, but with no navigation.
                    selected = selectedPACIENT;
                    prev_selected = adapterNamePattrn.getSelSize();
                    if (adapterNamePattrn.getSelSize() == 0) {
                        trash.setVisibility(View.GONE);
                        find.setVisibility(View.VISIBLE);
                        textView31.setText(getString(R.string.patients));
                    } else {
                        trash.setVisibility(View.VISIBLE);
                        find.setVisibility(View.GONE);
                        textView31.setText(getString(R.string.selected) + " " + adapterNamePattrn.getSelSize());
                    }
                }
            });
        });
    }

    @Override
    public void edit_() {
        // Called from DialogMenu. It stores the chosen patient's id in the Singleton and then
        // opens NewPatientActivity.
        Singleton.getInstance().getWhatIDO().setId_patient(patient_.getId());
        startActivity(new Intent(this, NewPatientActivity.class));
    }

    @Override
    public void delete_() {
        // Called from DialogMenu. It prepares a single-patient delete for the patient whose menu
        // was opened, and the confirmation comes back through delete().
        DEL_patient = patient_;
        one_delete = true;
        String title = getString(R.string.delete);
        String desc = getString(R.string.want_del_patient) + " \n" + getString(R.string.this_action);
        new DialogDelete(MainPatientActivity.this, MainPatientActivity.this, title, desc).show();
    }

    @OnClick(R.id.trash)
    public void trash() {
        // Setting one_delete to false makes delete() work through the selection list.
        one_delete = false;
        new DialogDelete(this, this, getString(R.string.want_del_sel_patient), getString(R.string.want_del_patients) + "\n" + getString(R.string.this_action)).show();
    }

    /**
     * Sends one DELETE for a server patient id during a bulk delete. Both outcomes decrement
     * k_thread and restore the search toolbar. Only a response that brings the count to 0 reloads
     * the list, so a batch of three requests reloads once, after the third answer.
     */
    public void onDelete(final int id) {
        OkHttpClient client  = new OkHttpClient.Builder().build();
        // The server base comes from the query_main string resource, and the id is appended as the
        // last path segment.
        String api = String.format("%s/patient/"+id,getString(R.string.query_main));
        // The bearer token is read from Settings under the key "token".
        Request r = new Request.Builder().url(api).header("Accept","application/json").header("AppVersion","2.944")
                .header("Authorization","Bearer "+ Settings.openAUTH(MainPatientActivity.this,"token")).delete().build();
        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (MainPatientActivity.this) {
                    k_thread--;
                }
                runOnUiThread(() ->
                {
                    trash.setVisibility(View.GONE);
                    find.setVisibility(View.VISIBLE);
                    textView31.setText(getString(R.string.patients));
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is not read, so the response is closed at once to release its
                // connection.
                response.close();
                final boolean last;
                synchronized (MainPatientActivity.this) {
                    // The decrement and the test happen under one lock, so two callbacks cannot
                    // read the same count.
                    last = --k_thread == 0;
                }
                // UI changes are posted to the main thread because OkHttp calls back on a
                // background thread.
                runOnUiThread(() ->
                {
                    trash.setVisibility(View.GONE);
                    find.setVisibility(View.VISIBLE);
                    textView31.setText(getString(R.string.patients));
                });
                if(last)
                LoadPaients();
            }
        });
    }

    /**
     * Bound to a view by numeric id; it delegates to onBackPressed.
     */
    @OnClick(2131297008)
    public void Back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back navigation opens TypeAnaliseActivity instead of calling super, so this screen is
        // not finished here.
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    /**
     * Fetches all patients through QueryGetAllPatient and makes the local table a copy of that
     * list, then draws the UI from the table. If parsing or saving throws, the screen is drawn
     * from whatever the table holds. If the request itself fails, the screen is drawn from the
     * patients already in memory.
     */
    public void LoadPaients() {
        QueryGetAllPatient queryGetAllPatient = new QueryGetAllPatient(MainPatientActivity.this);
        GetShScaleQuery.CustomCallback customCallback = new GetShScaleQuery.CustomCallback() {
            @Override
            public void onSucess(String responseValue) {
                try {
                    Gson gson = new Gson();
                    PatiensParse userNoDataParse = gson.fromJson(responseValue, PatiensParse.class);
                    List<Patient> parsed = new ArrayList<>();
                    // Each server record is copied field by field into a Patient entity, keeping
                    // the server id.
                    for (DatumPatients datum : userNoDataParse.getData()) {
                        Patient p = new Patient();
                        p.setId(datum.getId());
                        p.setLastName(datum.getLastName());
                        p.setFirstName(datum.getFirstName());
                        p.setPhone(datum.getPhone());
                        p.setBirthday(datum.getBirthday());
                        p.setInsuranceId(datum.getInsuranceId());
                        p.setEmail(datum.getEmail());
                        p.setNumber(datum.getNumber());
                        p.setInsuranceName(datum.getInsuranceName());
                        parsed.add(p);
                    }
                    // Snapshot of the current rows. If an insert fails part-way, the table is
                    // wiped and refilled from it, so a failed refresh does not leave a half-filled
                    // table.
                    List<Patient> old = AppDB.getInstance().getDatabase().patientDAO().getAll();
                    AppDB.getInstance().getDatabase().patientDAO().nukeTable();
                    try {
                        for (Patient p : parsed) {
                            AppDB.getInstance().getDatabase().patientDAO().insert(p);
                        }
                    } catch (Exception e) {
                        AppDB.getInstance().getDatabase().patientDAO().nukeTable();
                        for (Patient p : old) {
                            AppDB.getInstance().getDatabase().patientDAO().insert(p);
                        }
                        // Rethrown so the outer catch redraws from the restored rows.
                        throw e;
                    }
                    runOnUiThread(() -> {
                        // An empty server list leaves an empty table, which brings up the
                        // no-patients panel.
                        if (AppDB.getInstance().getDatabase().patientDAO().getAll().size() > 0) {
                            lin_no_patient.setVisibility(View.GONE);
                            lin_patient.setVisibility(View.VISIBLE);
                            patients = AppDB.getInstance().getDatabase().patientDAO().getAll();
                            if (patients.size() == 0) {
                                find.setVisibility(View.GONE);
                            } else {
                                find.setVisibility(View.VISIBLE);
                            }
                            setAdapter();
                        } else {
                            find.setVisibility(View.GONE);
                            lin_no_patient.setVisibility(View.VISIBLE);
                            lin_patient.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    // Parsing or saving failed, so this runs the same drawing step as on success,
                    // using the table as it now stands.
                    runOnUiThread(() -> {
                        if (AppDB.getInstance().getDatabase().patientDAO().getAll().size() > 0) {
                            lin_no_patient.setVisibility(View.GONE);
                            lin_patient.setVisibility(View.VISIBLE);
                            patients = AppDB.getInstance().getDatabase().patientDAO().getAll();
                            if (patients.size() == 0) {
                                find.setVisibility(View.GONE);
                            } else {
                                find.setVisibility(View.VISIBLE);
                            }
                            setAdapter();
                        } else {
                            find.setVisibility(View.GONE);
                            lin_no_patient.setVisibility(View.VISIBLE);
                            lin_patient.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> {
                    // Network failure: the list is redrawn from the patients field already in
                    // memory, not re-read from the table, and the search icon stays hidden.
                    if (AppDB.getInstance().getDatabase().patientDAO().getAll().size() > 0) {
                        find.setVisibility(View.GONE);
                        lin_no_patient.setVisibility(View.GONE);
                        lin_patient.setVisibility(View.VISIBLE);
                        setAdapter();
                    } else {
                        lin_no_patient.setVisibility(View.VISIBLE);
                        lin_patient.setVisibility(View.GONE);
                    }
                });
            }
        };
        queryGetAllPatient.get(customCallback);
    }

    /**
     * Single-patient delete: the same request as onDelete, but without the counter. The list
     * reloads after any server response, and a network failure changes nothing on screen.
     */
    public void DelPatient(final int id) {
        OkHttpClient client  = new OkHttpClient.Builder().build();
        String api = String.format("%s/patient/"+id,getString(R.string.query_main));
        Request r = new Request.Builder().url(api).header("Accept","application/json").header("AppVersion","2.944")
                .header("Authorization","Bearer "+ Settings.openAUTH(MainPatientActivity.this,"token")).delete().build();
        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                response.close();
                LoadPaients();
            }
        });
    }

    @OnClick(R.id.find)
    public void find() {
        // Opens the search bar, focuses the search field and requests the soft keyboard.
        find.setVisibility(View.GONE);
        findlinear.setVisibility(View.VISIBLE);
        results.setVisibility(View.VISIBLE);
        find_edit.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(find_edit,InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.closefind)
    public void closefind() {
        // Leaving search reloads the full list from the table, which also clears any selection,
        // and then hides the bar and the keyboard.
        patients = AppDB.getInstance().getDatabase().patientDAO().getAll();
         setAdapter();
        find.setVisibility(View.VISIBLE);
        findlinear.setVisibility(View.GONE);
        results.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(find_edit.getWindowToken(),0);
    }

    @Override
    public void delete() {
        // Confirmation callback from DialogDelete. A single delete goes only to the server, and
        // the list follows after its response. A bulk delete sends one request per selected row,
        // removes each row locally at once and reloads without waiting.
        if (one_delete) {
            DelPatient(DEL_patient.getId());
        } else {
            // selection ids index the list currently shown, which may be a search result
            List<Patient> tempList = patients;
            for (AdapterPacient.SelectedItem item : selected
            ) {
                if (item.isSelect) {
                    synchronized (this) {
                        // The counter is raised before each request is sent, so that request's
                        // callback finds a value that includes it.
                        k_thread++;
                    }
                    onDelete(tempList.get(item.getId()).getId());
                    AppDB.getInstance().getDatabase().patientDAO().delete(tempList.get(item.getId()));
                }
            }
            // Reloads from the server straight away; the request callbacks reload again when the
            // last one answers.
            this.LoadPaients();

        }
    }

    /**
     * Dismissing the confirmation keeps the current selection and toolbar as they are.
     */
    @Override
    public void cancel_delete() {
    }

    @OnClick(R.id.backimg)
    public void backimg() {
        // Toolbar back arrow: the same destination as onBackPressed.
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }
}
