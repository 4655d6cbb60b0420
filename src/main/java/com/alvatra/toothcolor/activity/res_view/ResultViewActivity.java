/*
 * Shows a tooth shade analysis result and lets the user save, edit, share it as a PDF, or delete
 * it. onCreate chooses between two modes. When the Singleton holds a loaded Content, a stored
 * analysis is shown read-only. Otherwise the freshly finished Result from the Singleton is shown
 * with editable procedure, diagnosis and notes fields. saveResult posts a new analysis as a
 * multipart form, keeps the server's id in id_return for later edits and deletion, and sends edits
 * through PutResult. Network callbacks arrive on OkHttp background threads, so every UI change
 * they make goes through runOnUiThread.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.share_.ShareActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.db.bd_class.ResSave;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogExit;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.dialog.DialogResNotSaved;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.net.query.PutResult;
import com.alvatra.toothcolor.tooth_class.NumChooser;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.resultload.Content;
import com.alvatra.toothcolor.tooth_class.resultload.Zone;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.view.NonscrollRecylerview;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vdx.designertoast.DesignerToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * Acts as the listener for its dialogs. DialogExit calls exit or reanalise, Result_Dialog calls
 * finish, DialogResNotSaved calls exit2, DialogMenu calls edit_ or delete_, and DialogDelete calls
 * delete or cancel_delete.
 */
public class ResultViewActivity extends BaseActivity implements DialogExit.isExit, Result_Dialog.ListenerPDF, DialogResNotSaved.isExit2, DialogMenu.Chooser, DialogDelete.isDelete {

    @BindView(R.id.list_res)
    RecyclerView list_res;
    @BindView(R.id.img_list)
    NonscrollRecylerview img_list;
    @BindView(R.id.name_diagnosis)
    EditText name_diagnosis;
    @BindView(R.id.name_procedure)
    EditText name_procedure;
    @BindView(R.id.img_result)
    PhotoView img_result;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.tott)
    TextView tott;
    @BindView(R.id.datetext)
    TextView datetext;
    @BindView(R.id.id_text_anls)
    TextView id_text_anls;
    @BindView(R.id.edit)
    Button edit;
    @BindView(R.id.editframe)
    FrameLayout editframe;
    @BindView(R.id.editframe2)
    FrameLayout editframe2;
    @BindView(R.id.reslint)
    LinearLayout reslint;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.share)
    Button share;
    @BindView(R.id.share2)
    Button share2;
    @BindView(R.id.edit_save)
    Button edit_save;
    @BindView(R.id.buttons1)
    LinearLayout buttons1;
    @BindView(R.id.buttons2)
    LinearLayout buttons2;
    @BindView(R.id.menu)
    ImageView menu;

    @BindView(R.id.img_bk)
    ImageView img_bk;


    /**
     * Read from the intent. When true and no Content is loaded, the screen opens already in the
     * saved state and nothing is uploaded.
     */
    boolean from_analise;
    /**
     * Non-null means a stored analysis is being viewed. It takes precedence over the intent id and
     * selects the read-only branch of onCreate, the PUT path in saveResult and the Content form of
     * the PDF dialog.
     */
    Content content;
    String shadeRes;
    /**
     * Replaced in onCreate by the Singleton's list, which may be null.
     */
    ArrayList<NumChooser> numChoosers = new ArrayList<>();
    /**
     * Stays -1 until the first successful POST returns an id. saveResult then switches to
     * EditREtoServer2, and delete uses this id. It is written from an OkHttp callback thread.
     */
    int id_return = -1;
    boolean ifEdit = false;
    /**
     * Whether the fresh result counts as saved. It decides whether back asks for confirmation and
     * whether img_bk is shown, and onSaveFailed resets it to false.
     */
    boolean isSave = false;
    /**
     * Analysis id from the intent extra "id_analise". It is cleared when Content is loaded, and
     * delete fills it from Content or id_return before building the URL.
     */
    String id_;
    ResSave resSave;
    /**
     * Date text shown in datetext and handed to both image adapters.
     */
    String dattttt = "";
    /**
     * The finished Result from the Singleton. Its data feeds the shade list, the PDF and the
     * upload in fresh mode.
     */
    Result res_finish;

    /**
     * Dismisses the PDF dialog when the activity leaves the foreground, so the dialog is not left
     * attached to a window that is going away.
     */
    @Override
    public void onPause() {

        if (result_dialog != null)
            if (result_dialog.isShowing())
                result_dialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_view);
        ButterKnife.bind(this);
        SetStyle();
        // For right-to-left layouts the back image's rotation is set to zero, overriding any
        // rotation given in the layout.
        if (IsRTL()) {
            img_bk.setRotation(0);
        }
        Intent intent = getIntent();
        id_ = intent.getStringExtra("id_analise");
        from_analise = intent.getBooleanExtra("from_analise", false);
        content = Singleton.getInstance().getcontent();
        res_finish = Singleton.getInstance().getRes_finish();
        // A loaded Content wins over the intent id. Clearing id_ sends the header setup below into
        // the Content branch.
        if (content != null) {
            id_ = null;
        }

        String expr = "";
        // Express analyses get the "Express " prefix in the header text.
        if (Singleton.getInstance().getWhatIDO().isFast()) {
            expr = "Express ";
        }
        // With an id, the header uses it, the matching ResSave is loaded from the local database,
        // and today's date is shown as day-month-year. Without one, the id and creation date come
        // from Content.
        if (id_ != null) {
            id_text_anls.setText(expr + getString(R.string.analisis) + " #" + id_);

            resSave = AppDB.getInstance().getDatabase().saveRes().getById(Long.parseLong(id_));
            String dd = (new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            datetext.setText(dd);
            dattttt = dd;
        } else {
            id_text_anls.setText(expr + getString(R.string.analisis) + " #" + content.getId());
            datetext.setText(content.getCreatingDate());
            dattttt = content.getCreatingDate();
        }
        // These values come from the Singleton's shared state. name_proc, name_diag and ntes only
        // prefill the fields in fresh mode.
        numChoosers = Singleton.getInstance().getNumChoosers();
        name_proc = Singleton.getInstance().getProcedureMainInfo().getProcedure();
        name_diag = Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
        ntes = Singleton.getInstance().getProcedureMainInfo().getNotes();
        if (Singleton.getInstance().getWhatIDO().isFast()) {
            save.setText(getString(R.string.next));
        }

        // Fresh-result mode hides buttons1, editframe2, share and the menu, and unlocks and
        // prefills the three text fields.
        if (this.content == null) {
            buttons1.setVisibility(View.GONE);

            editframe2.setVisibility(View.GONE);
            share.setVisibility(View.GONE);

            menu.setVisibility(View.GONE);

            name_procedure.setEnabled(true);
            name_diagnosis.setEnabled(true);
            notes.setEnabled(true);

            name_procedure.setClickable(true);
            name_diagnosis.setClickable(true);
            notes.setClickable(true);

            name_procedure.setText(this.name_proc);
            name_diagnosis.setText(this.name_diag);
            notes.setText(this.ntes);

            // Coming straight from the analysis, this reproduces the saved view state of
            // saveResult without sending anything, and the menu stays hidden.
            if (from_analise) {
                isSave = true;
                img_bk.setVisibility(View.VISIBLE);
                editframe2.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);


                name_procedure.setEnabled(false);
                name_diagnosis.setEnabled(false);
                notes.setEnabled(false);

                name_procedure.setClickable(false);
                name_diagnosis.setClickable(false);
                notes.setClickable(false);
            }

            shadeRes = "";
            // dental notation name followed by the selected teeth
            String teeth = getMyiNfo().getDentalNotation().getName();
            // Each chosen tooth appends a line of numeric_id, a dot, the name and a semicolon. For
            // example, notation name N with tooth 11 named X gives "N\n11.X;". An empty list
            // clears the text, and a null list leaves tott untouched.
            if (numChoosers != null) {
                for (int a = 0; a < numChoosers.size(); a++) {
                    if (numChoosers.get(a).ischose) {
                        teeth = teeth + "\n" + numChoosers.get(a).numeric_id + "." + numChoosers.get(a).getName() + ";";
                    }
                }
                tott.setText(teeth);
                if (numChoosers.size() == 0) {
                    tott.setText("");
                }
            }

            // Every Datum of res_finish is added, then those marked as doctor's choice are added a
            // second time. Three data with one doctor choice give four entries.
            List<Datum> data = new ArrayList<>();
            data.addAll(res_finish.getData());
            for (int a = 0; a < res_finish.getData().size(); a++) {
                if (res_finish.getData().get(a).isIs_doc_choice()) {
                    data.add(res_finish.getData().get(a));
                }
            }

            AdapterResShade adapterShade = new AdapterResShade(ResultViewActivity.this, res_finish, data);
            LinearLayoutManager linearLayoutManagerHorizontal1 = new LinearLayoutManager(this);
            linearLayoutManagerHorizontal1.setOrientation(LinearLayoutManager.VERTICAL);
            list_res.setLayoutManager(linearLayoutManagerHorizontal1);
            list_res.setAdapter(adapterShade);

            // The image list shows the Singleton's captured file paths together with the date
            // label.
            AdapterImage adapterImage = new AdapterImage(ResultViewActivity.this, Singleton.getInstance().getFilePaths(), dattttt);
            LinearLayoutManager linearLayoutManagerHorizontal2 = new LinearLayoutManager(this);
            linearLayoutManagerHorizontal2.setOrientation(LinearLayoutManager.VERTICAL);
            img_list.setLayoutManager(linearLayoutManagerHorizontal2);
            img_list.setAdapter(adapterImage);

            // The back image only appears once the result is saved.
            if (!isSave) {
                img_bk.setVisibility(View.GONE);
            }
        } else {

            // Stored-analysis mode fills the fields from Content, locks them, and shows the edit
            // and share2 controls instead of the save buttons.
            ifEdit = true;
            buttons2.setVisibility(View.GONE);
            name_procedure.setText(this.content.getProcedureName());
            name_diagnosis.setText(this.content.getDiagnosis());
            notes.setText(this.content.getNotes());
            tott.setText(this.content.getAnalyzedTeeth());

            name_procedure.setEnabled(false);
            name_diagnosis.setEnabled(false);
            notes.setEnabled(false);

            name_procedure.setClickable(false);
            name_diagnosis.setClickable(false);
            notes.setClickable(false);

            edit_save.setVisibility(View.GONE);
            editframe.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
            share2.setVisibility(View.VISIBLE);

            // The first adapter lists Content's measured zones with false as its last argument.
            // The second starts empty with true.
            AdapterResShadLoad adapterRes = new AdapterResShadLoad(ResultViewActivity.this, this.content.getZones(), this.content.getZones().size(), false);
            LinearLayoutManager linearLayoutManagerHorizontal1 = new LinearLayoutManager(this);
            linearLayoutManagerHorizontal1.setOrientation(LinearLayoutManager.VERTICAL);
            list_res.setLayoutManager(linearLayoutManagerHorizontal1);

            AdapterResShadLoad adapterRes2 = new AdapterResShadLoad(ResultViewActivity.this, new ArrayList<>(), new ArrayList<>().size(), true);

            // The loop walks Content's zones by index and reads the doctor zone at the same index,
            // so it expects getDoctorZones() to be at least as long as getZones(). Only doctor
            // zones whose name differs are kept. Zones A1,B2 with doctor zones A1,C3 keep C3
            // alone.
            if (this.content.getDoctorZones() != null && this.content.getDoctorZones().size() > 0) {
                List<Zone> zones = new ArrayList<>();
                for (int a = 0; a < this.content.getZones().size(); a++) {
                    if (!this.content.getZones().get(a).getZoneName().equals(this.content.getDoctorZones().get(a).getZoneName())) {
                        zones.add(this.content.getDoctorZones().get(a));
                    }
                }
                adapterRes2 = new AdapterResShadLoad(ResultViewActivity.this, zones, zones.size(), true);
            }


            // ConcatAdapter shows the measured zones and then the differing doctor zones one after
            // the other in the single list_res list.
            ConcatAdapter concatAdapter = new ConcatAdapter(adapterRes, adapterRes2);
            list_res.setAdapter(concatAdapter);


            AdapterImage2 adapterImage;
            // Stored mode takes its images from Content rather than from the Singleton's file
            // paths.
            adapterImage = new AdapterImage2(ResultViewActivity.this, content, dattttt);
            LinearLayoutManager linearLayoutManagerHorizontal2 = new LinearLayoutManager(this);
            linearLayoutManagerHorizontal2.setOrientation(LinearLayoutManager.VERTICAL);
            img_list.setLayoutManager(linearLayoutManagerHorizontal2);
            img_list.setAdapter(adapterImage);

        }

    }

    /**
     * Colors the system navigation bar with the app's main background color.
     */
    public void SetStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));


    }

    /**
     * The three back controls all route through onBackPressed, so they share its save check.
     */
    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.img_bk)
    public void onimg_bk() {
        onBackPressed();
    }

    @OnClick(R.id.backl)
    public void backl() {
        onBackPressed();
    }

    /**
     * The single PDF dialog instance. Share checks it to avoid opening a second dialog, and
     * onPause dismisses it.
     */
    Result_Dialog result_dialog;
    /**
     * Procedure, diagnosis and notes copied from the Singleton in onCreate to prefill fresh mode.
     */
    String name_proc, name_diag, ntes;

    /**
     * Unlocks the three fields of a stored analysis and swaps the edit and share2 controls for
     * edit_save. edit_save reverses this.
     */
    @OnClick(R.id.edit)
    public void Edit() {
        name_procedure.setEnabled(true);
        name_diagnosis.setEnabled(true);
        notes.setEnabled(true);

        name_procedure.setClickable(true);
        name_diagnosis.setClickable(true);
        notes.setClickable(true);

        edit_save.setVisibility(View.VISIBLE);
        editframe.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
        share2.setVisibility(View.GONE);
    }
    /**
     * Confirms through DialogExit, whose exit and reanalise callbacks open TypeAnaliseActivity or
     * ProfileActivity.
     */
    @OnClick(R.id.edit2)
    public void Edit2() {
        DialogExit dialog2 = new DialogExit(this, this);
        dialog2.show();
    }
    /**
     * Relocks the fields and restores the edit and share2 controls, then calls saveResult, which
     * for loaded Content sends the edited texts through EditREtoServer.
     */
    @OnClick(R.id.edit_save)
    public void edit_save() {
        name_procedure.setEnabled(false);
        name_diagnosis.setEnabled(false);
        notes.setEnabled(false);

        name_procedure.setClickable(false);
        name_diagnosis.setClickable(false);
        notes.setClickable(false);

        edit_save.setVisibility(View.GONE);
        editframe.setVisibility(View.VISIBLE);
        edit.setVisibility(View.VISIBLE);
        share2.setVisibility(View.VISIBLE);

        saveResult();
    }

    /**
     * super is not called, so back never finishes this activity by itself. An unsaved fresh result
     * asks through DialogResNotSaved, a saved one opens TypeAnaliseActivity, and a stored analysis
     * returns to the patient list.
     */
    @Override
    public void onBackPressed() {
        if (this.content == null) {
            if (!isSave) {
                DialogResNotSaved dialog2 = new DialogResNotSaved(ResultViewActivity.this, this);
                dialog2.show();
            } else {
                startActivity(new Intent(ResultViewActivity.this, TypeAnaliseActivity.class));
            }
        } else {
            startActivity(new Intent(ResultViewActivity.this, PatientListResultActivity.class));
        }
    }

    /**
     * The saved view state is applied before any network call. onSaveFailed restores the editable
     * layout if the POST later fails.
     */
    @OnClick(R.id.save)
    public void saveResult() {
        isSave = true;
        img_bk.setVisibility(View.VISIBLE);
        editframe2.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        save.setVisibility(View.GONE);
        name_procedure.setEnabled(false);
        name_diagnosis.setEnabled(false);
        notes.setEnabled(false);

        name_procedure.setClickable(false);
        name_diagnosis.setClickable(false);
        notes.setClickable(false);

        menu.setVisibility(View.VISIBLE);
        // Express analyses only change the view, and nothing is sent to the server.
        if (!Singleton.getInstance().getWhatIDO().isFast()) {
            Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());

            // Loaded Content is updated by its own id. A fresh result is posted once while
            // id_return is -1, and after that it is updated by the server's id.
            if (this.content != null) {

                EditREtoServer(content);
            } else {
                if (id_return == -1) {
                    // Exceptions thrown while building or enqueuing the upload are caught here and
                    // reported with the error dialog.
                    try {
                        saveREtoServer(patient.getId());
                    } catch (Exception e) {
                        runOnUiThread(() -> {
                            new Dialog_Error(ResultViewActivity.this, "Save problem!").show();
                        });
                    }

                } else {
                    EditREtoServer2(id_return);
                }
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.share2)
    public void Share2() {
        Share();
    }

    /**
     * Does nothing while the PDF dialog is showing. On API 33+ only READ_MEDIA_IMAGES is checked.
     * On 29–32 only the first entry, read storage, is checked, though both are requested. Below 29
     * both read and write must be granted. Request code 222 links the request to
     * onRequestPermissionsResult.
     */
    @OnClick(R.id.share)
    public void Share() {
        if (result_dialog == null || !result_dialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= 29) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }
                if (ContextCompat.checkSelfPermission(ResultViewActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    GeneratePdf();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 222);
                }

            } else {

                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // Below API 29 the calling thread's StrictMode policy is relaxed to permit
                // everything.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                if (ContextCompat.checkSelfPermission(ResultViewActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(ResultViewActivity.this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                    GeneratePdf();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 222);
                }
            }
        }
    }

    /**
     * Only the first grant result is checked. A grant opens the PDF dialog, and a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeneratePdf();
            }
        }
    }

    /**
     * Fresh mode passes res_finish, the field texts and id_, with several texts repeated across
     * parameters. Stored mode first writes the current field texts into Content so the PDF shows
     * any edits, then flags express analyses.
     */
    public void GeneratePdf() {
        if (this.content == null) {
            result_dialog = new Result_Dialog(ResultViewActivity.this,
                    res_finish, name_procedure.getText().toString(), name_diagnosis.getText().toString(),
                    notes.getText().toString(), tott.getText().toString(), notes.getText().toString(), id_, name_procedure.getText().toString(), name_diagnosis.getText().toString(), notes.getText().toString(), this);
            result_dialog.show();
        } else {
            content.setDiagnosis(name_diagnosis.getText().toString());
            content.setProcedureName(name_procedure.getText().toString());
            content.setNotes(notes.getText().toString());
            result_dialog = new Result_Dialog(ResultViewActivity.this,
                    content, this
            );

            result_dialog.isFastAnalise(Singleton.getInstance().getWhatIDO().isFast());
            result_dialog.show();
        }
    }


    /**
     * Builds a multipart POST to query_main followed by /patient/{id}/analysis/doctor. With
     * query_main Q and id 7 that is Q/patient/7/analysis/doctor. The list fields are sent as
     * comma-joined strings.
     */
    public void saveREtoServer(int id) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String url = String.format("%s/patient/" + id + "/analysis/doctor", this.getString(R.string.query_main));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("analyzedTeeth", tott.getText().toString());
        builder.addFormDataPart("diagnosis", name_diagnosis.getText().toString());
        for (int a = 0; a < Singleton.getInstance().getFilePaths().size(); a++) {
            File myImg = new File(Singleton.getInstance().getFilePaths().get(a));
            RequestBody requestFile = RequestBody.create(myImg, MediaType.parse("image/*"));
            builder.addFormDataPart(
                    "images",
                    myImg.getName(),
                    requestFile
            );
        }
        String stringText = "";
        // Each zone coordinate is turned into JSON by Gson with its own commas replaced by "|" so
        // that "," can separate zones. An object whose JSON is {"a":1,"b":2} is sent as
        // {"a":1|"b":2}.
        for (int a = 0; a < Singleton.getInstance().getZoneCoordinates().size(); a++) {
            stringText = stringText + new Gson().toJson(Singleton.getInstance().getZoneCoordinates().get(a)).replace(",", "|");
            if (a != Singleton.getInstance().getZoneCoordinates().size() - 1) {
                stringText = stringText + ",";
            }
        }
        builder.addFormDataPart("imageZones", stringText);
        builder.addFormDataPart("notes", notes.getText().toString());
        builder.addFormDataPart("patientId", Integer.toString(id));
        builder.addFormDataPart("procedureName", name_procedure.getText().toString());
        stringText = "";
        // Uses the first zone of every Datum, so each Datum needs at least one zone. Ids 4 and 9
        // give "4,9".
        for (int a = 0; a < res_finish.getData().size(); a++) {
            stringText = stringText + res_finish.getData().get(a).getZones().get(0).getZone().getId();
            if (a != res_finish.getData().size() - 1) {
                stringText = stringText + ",";
            }
        }
        builder.addFormDataPart("zoneIds", stringText);

        stringText = "";
        // Uses the first doctor zone of every Datum, so here each Datum needs a non-empty
        // getZones_doc list.
        for (int a = 0; a < res_finish.getData().size(); a++) {
            stringText = stringText + res_finish.getData().get(a).getZones_doc().get(0).getZone().getId();
            if (a != res_finish.getData().size() - 1) {
                stringText = stringText + ",";
            }
        }
        builder.addFormDataPart("doctorZoneIds", stringText);

        stringText = "";
        // Sends the result of each Datum's first zone, in the same order as zoneIds.
        for (int a = 0; a < res_finish.getData().size(); a++) {
            stringText = stringText + res_finish.getData().get(a).getZones().get(0).getResult();
            if (a != res_finish.getData().size() - 1) {
                stringText = stringText + ",";
            }
        }
        builder.addFormDataPart("colorDifferences", stringText);

        stringText = "";
        // Data whose doctor-zone list is null or empty are skipped. A comma follows each included
        // value unless it came from the last Datum.
        for (int a = 0; a < res_finish.getData().size(); a++) {
            if (res_finish.getData().get(a).getZones_doc() != null) {
                if (res_finish.getData().get(a).getZones_doc().size() > 0) {
                    stringText = stringText + res_finish.getData().get(a).getZones_doc().get(0).getResult();
                    if (a != res_finish.getData().size() - 1) {
                        stringText = stringText + ",";
                    }
                }
            }
        }
        builder.addFormDataPart("doctorColorDifferences", stringText);

        stringText = "";
        // All rotations go into one "angles[]" part as a comma-joined string.
        for (int a = 0; a < Singleton.getInstance().getRotations().size(); a++) {
            stringText = stringText + Singleton.getInstance().getRotations().get(a);
            if (a != Singleton.getInstance().getRotations().size() - 1) {
                stringText = stringText + ",";
            }
        }
        builder.addFormDataPart("angles[]", stringText);


        RequestBody requestBody = builder.build();

        // Authenticates with the bearer token stored under "token" and sends an AppVersion header.
        Request request = new Request.Builder()
                .url(url)
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                .post(requestBody)
                .build();

        // Sent asynchronously on a new client, so saveResult returns before the outcome is known.
        new OkHttpClient.Builder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and rolls the screen back through
                // onSaveFailed.
                if (!response.isSuccessful()) {
                    response.close();
                    onSaveFailed();
                    return;
                }
                // The success toast is shown for any successful HTTP response, before the body is read.
                runOnUiThread(() -> {
                    DesignerToast.Success(ResultViewActivity.this, getString(R.string.save_suc), Gravity.BOTTOM, Toast.LENGTH_LONG);
                });
                if (response != null) {
                    if (response.body() != null) {
                        // The returned data becomes id_return, so the next save uses PUT and
                        // delete targets this id. A parse error or a missing data value is
                        // swallowed, and id_return stays -1, so a later save posts again.
                        String respo = response.body().string();
                        try {
                            QueryDave queryDave = new Gson().fromJson(respo, QueryDave.class);
                            id_return = queryDave.getData();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onSaveFailed();
            }
        });
    }

    /**
     * Runs on the UI thread. It marks the result unsaved and reuses edit_ to restore the editable
     * layout so the user can retry.
     */
    private void onSaveFailed() {
        runOnUiThread(() -> {
            isSave = false;
            edit_();
            new Dialog_Error(ResultViewActivity.this, "Save problem!").show();
        });
    }


    /**
     * Sends the three field texts, the current patient's id and the loaded analysis id through
     * PutResult. It needs a patient row for the Singleton's patient id.
     */
    public void EditREtoServer(Content content2) {

        Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());

        new PutResult(ResultViewActivity.this, name_diagnosis.getText().toString(), notes.getText().toString(),
                name_procedure.getText().toString(), patient.getId(), content2.getId(), R.id.save).get(new PutResult.CustomCallback() {
            @Override
            public void onFailure(String ErrorValue) {

            }

            @Override
            public void onSucess(String value) {
            }
        });
    }

    /**
     * Same update as EditREtoServer, but by the id the server returned from the first POST.
     */
    public void EditREtoServer2(int id) {
        Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());

        new PutResult(ResultViewActivity.this, name_diagnosis.getText().toString(), notes.getText().toString(),
                name_procedure.getText().toString(), patient.getId(), id, R.id.save).get(new PutResult.CustomCallback() {
            @Override
            public void onFailure(String ErrorValue) {

            }

            @Override
            public void onSucess(String value) {
            }
        });
    }

    /**
     * DialogExit callback that opens TypeAnaliseActivity.
     */
    @Override
    public void exit() {
        startActivity(new Intent(ResultViewActivity.this, TypeAnaliseActivity.class));
    }

    /**
     * DialogExit callback that opens ProfileActivity.
     */
    @Override
    public void reanalise() {
        startActivity(new Intent(ResultViewActivity.this, ProfileActivity.class));
    }

    /**
     * Result_Dialog callback that opens ShareActivity with the PDF file, a from_ value of 2 and
     * the result id.
     */
    @Override
    public void finish(String file_share, String id_result, String name_procedure, String name_diagnosis, String notes) {
        startActivity(new Intent(ResultViewActivity.this, ShareActivity.class).putExtra("file_share", file_share).putExtra("from_", 2).putExtra("id_analise", "" + id_result));
    }

    /**
     * DialogResNotSaved callback for leaving an unsaved result. It opens TypeAnaliseActivity.
     */
    @Override
    public void exit2() {
        startActivity(new Intent(ResultViewActivity.this, TypeAnaliseActivity.class));
    }




    /**
     * Gson target for the POST response. Only data is read, and it holds the new analysis id.
     */
    public class QueryDave {

        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private Integer data;

        public QueryDave() {
        }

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

        public Integer getData() {
            return data;
        }

        public void setData(Integer data) {
            this.data = data;
        }
    }

    /**
     * Called by DialogMenu and by onSaveFailed. For a fresh result it restores the unsaved layout
     * with editable fields and the save button. With loaded Content it changes nothing.
     */
    @Override
    public void edit_() {
        if (content == null) {

            menu.setVisibility(View.GONE);
            buttons1.setVisibility(View.GONE);

            editframe2.setVisibility(View.GONE);
            share.setVisibility(View.GONE);

            buttons2.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            name_procedure.setEnabled(true);
            name_diagnosis.setEnabled(true);
            notes.setEnabled(true);

            name_procedure.setClickable(true);
            name_diagnosis.setClickable(true);
            notes.setClickable(true);
        }
    }

    /**
     * Opens the delete confirmation, and DialogDelete answers through delete or cancel_delete.
     */
    @Override
    public void delete_() {
        String warn = "Warning!";

        DialogDelete dialogDelete = new DialogDelete(this, this, warn,
                "\u0421urrent analysis will be deleted");
        dialogDelete.show();
    }

    /**
     * Nothing is sent when no patient row matches. The id is taken from the intent, else from
     * Content, and id_return overrides both. A fresh result saved as 42 deletes .../analysis/42.
     */
    @Override
    public void delete() {
        Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());

        if (patient != null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpClient client = builder.build(); // create client

            if (id_ == null) {
                id_ = String.valueOf(this.content.getId());
            }
            // A fresh result saved here goes by the id the server gave it, not the local count.
            if (id_return != -1) {
                id_ = String.valueOf(id_return);
            }
            String url = String
                    .format(
                            "%s/patient/" + patient.getId() + "/analysis/" + id_,
                            this.getString(R.string.query_main));
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(url).header("Accept", "application/json")
                    .header("AppVersion", "2.944")
                    .header("Authorization", "Bearer " + Settings.openAUTH(this, "token")).delete()
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body is read before the status check so that the auth message can be
                    // matched even on an error status.
                    String respo = response.body().string();

                    if (respo != null) {
                        // An auth-required message triggers a token refresh and the user is told the
                        // delete did not happen. Any other successful response counts as done and opens the patient list.
                        if (respo.indexOf("Full authentication is required to access this resource") != -1) {
                            RefreshTokenQuery.get(ResultViewActivity.this);
                            showDeleteError();
                            return;
                        } else if (!response.isSuccessful()) {
                            showDeleteError();
                            return;
                        } else {
                            startActivity(new Intent(ResultViewActivity.this, PatientListResultActivity.class));
                            return;
                        }

                    }
                }


                @Override
                public void onFailure(Call call, IOException e) {
                    showDeleteError();
                }
            });

        }


    }

    /**
     * Declining the delete leaves the screen as it is.
     */
    @Override
    public void cancel_delete() {

    }

    /**
     * Error dialogs from network callbacks must be shown on the UI thread.
     */
    private void showDeleteError() {
        runOnUiThread(() -> new Dialog_Error(ResultViewActivity.this, "Delete problem!").show());
    }

    /**
     * Calls IsedIT(false) for stored Content, and IsDelete(false) for express fresh results,
     * before showing the menu.
     */
    @OnClick(R.id.menu)
    public void menu() {
        DialogMenu menu = new DialogMenu(this, this);
        if (content != null) {
            menu.IsedIT(false);
        } else {
            if (Singleton.getInstance().getWhatIDO().isFast()) {
                menu.IsDelete(false);
            }
        }
        menu.show();

    }
}
