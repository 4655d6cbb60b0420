/*
 * Shows one stored whitening result taken from the Singleton and lets the user edit its text, save
 * it, build a PDF report, share that report or delete the result on the server. onCreate fills
 * three lists: photos with a computed shade per test, patterns grouped by shade guide across all
 * tests, and a third list built from the whole result. The share button has two modes, chosen by
 * whether the procedure-name field is enabled. When the field is enabled, the button saves to the
 * server; when it is locked, the button checks storage permission and opens the PDF dialog. Mode
 * flags in the Singleton (fast, choose-type) decide which controls are shown and where back
 * navigation leads.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.alvatra.toothcolor.activity.share_.ShareActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.activity.white_analise.ResultWhPdf;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters.AdapterFoto;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters.AdapterResWhText;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters.AdaptersRed;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.net.query.PutWHResult;
import com.alvatra.toothcolor.tooth_class.parserhelp_wh.PatternsRESULT;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.util.Settings;
import com.vdx.designertoast.DesignerToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives callbacks from the PDF dialog (finish), the menu dialog (edit_, delete_) and the delete
 * confirmation (delete, cancel_delete).
 */
public class FullWHResultActivity extends BaseActivity  implements ResultWhPdf.ListenerPDF, DialogMenu.Chooser , DialogDelete.isDelete {
    @BindView(R.id.id_text_anls)
    TextView id_text_anls;
    @BindView(R.id.diagnosis)
    EditText diagnosis;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.name_procedure)
    EditText name_procedure;

    @BindView(R.id.fotoviewlist)
    RecyclerView fotoviewlist;
    @BindView(R.id.res_list_text)
    RecyclerView res_list_text;
    @BindView(R.id.gum_list_text)
    RecyclerView gum_list_text;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.share)
    Button share;

    @BindView(R.id.img_bk)
    ImageView img_bk;
    @BindView(R.id.add_analise)
    Button add_analise;

    Datum datum;
    /**
     * Holds one entry per distinct shade guide id, in first-seen order, and isHavePattern searches
     * it by that id.
     */
    List<PatternsRESULT> patternsRESULTList = new ArrayList<PatternsRESULT>();
    ResultWhPdf resultWhPdf;
    /**
     * Holds the progress dialog opened by EditREtoServer2, so that each of its completion branches
     * can dismiss it.
     */
    ProgressDialog[] pd = new ProgressDialog[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_whresult);
        ButterKnife.bind(this);

        datum= Singleton.getInstance().getWhResult();
        if (datum == null) {
            // With no result there is nothing to show, so the screen leaves through the inherited
            // back handling rather than this class's override, which would only start another
            // screen.
            super.onBackPressed();
        } else {
        name_procedure.setText(datum.getProcedureName());
        diagnosis.setText(datum.getDiagnosis());
        notes.setText(datum.getNote());


        // Express mode prefixes the title with the express label.
        if (Singleton.getInstance().getWhatIDO().isFast())
            id_text_anls.setText(getString(R.string.express)+" "+ id_text_anls.getText().toString());
        //RECYCLER FULL
        List<Integer> shades_full = new ArrayList<Integer>();
        double[] LabDouble = new double[3];
        int maxL = 0;
        for (int i =0; i < datum.getTests().size();i++){
            //CONV COLOR TO LAB
            LabDouble = new double[3];
            ColorUtils.colorToLAB(datum.getTests().get(i).getMediumColor(), LabDouble);
            // The shade is the absolute value of a weighted sum of the Lab components, truncated
            // to int. For L=80, a=2, b=10 it gives 40.88 - 4.648 - 11 = 25.232, so 25. maxL keeps
            // the largest shade, starting from 0, and goes to the photo adapter with the list.
            int shade = (int) Math.abs((LabDouble[0] * 0.511 - LabDouble[1]*2.324 - LabDouble[2]*1.1));
            if (shade > maxL)maxL = shade;
            shades_full.add(shade);
        }
        AdapterFoto adapterfoto = new AdapterFoto(this,datum,shades_full,maxL);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fotoviewlist.setLayoutManager(layoutManager);
        fotoviewlist.setAdapter(adapterfoto);

        int id;
        for (int i =0; i < datum.getTests().size();i++){

            for (int j =0; j < datum.getTests().get(i).getPatterns().size();j++) {

                // Patterns are grouped across all tests by shade guide id, compared as a string.
                // For example, tests with guides 5 and 7, then 5 again, give two groups: "5" with
                // two patterns and "7" with one.
                id = isHavePattern(""+datum.getTests().get(i).getPatterns().get(j).getShadeGuideId());
                if (id==-1) {
                    // first time this shade guide appears: start a new group
                    PatternsRESULT patternRESULT = new PatternsRESULT();
                    patternRESULT.setName(datum.getTests().get(i).getPatterns().get(j).getShadeGuideName());
                    patternRESULT.setId_pattern(""+datum.getTests().get(i).getPatterns().get(j).getShadeGuideId());
                    patternRESULT.addPattern(datum.getTests().get(i).getPatterns().get(j));
                    // Doctor patterns are paired by index j. When a test has fewer doctor patterns
                    // than patterns, null is added instead, so each group's pattern and
                    // doctor-pattern lists stay the same length.
                    if (datum.getTests().get(i).getDoctorPatterns().size() > j)
                        patternRESULT.addDocPattern( datum.getTests().get(i).getDoctorPatterns().get(j));
                    else
                        patternRESULT.addDocPattern(null);
                    patternsRESULTList.add(patternRESULT);
                } else {
                    patternsRESULTList.get(id).addPattern(datum.getTests().get(i).getPatterns().get(j));
                    if (datum.getTests().get(i).getDoctorPatterns().size() > j)
                        patternsRESULTList.get(id).addDocPattern( datum.getTests().get(i).getDoctorPatterns().get(j));
                    else
                         patternsRESULTList.get(id).addDocPattern(null);
                }

            }
        }
        AdapterResWhText adapterResWhText = new AdapterResWhText(this,patternsRESULTList, true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        res_list_text.setLayoutManager(layoutManager);
        res_list_text.setAdapter(adapterResWhText);

        // The third list gets the whole result rather than the grouped patterns.
        AdaptersRed adaptersred = new AdaptersRed(this, datum);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        gum_list_text.setLayoutManager(layoutManager);
        gum_list_text.setAdapter(adaptersred);

        Patient patient_do = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        // The edit/delete menu needs a local patient and is hidden in choose-type mode, and sharee
        // shows it again under the opposite condition.
        if (patient_do == null||Singleton.getInstance().getWhatIDO().isChooseType()) menu.setVisibility(View.GONE);
        if ( Singleton.getInstance().getWhatIDO().isFast()){
            share.setText(getString(R.string.cr_report));
            // Disabling the name field sends share taps straight to the PDF path, and an express
            // result cannot add another analysis.
            name_procedure.setEnabled(false);
            add_analise.setVisibility(View.GONE);
        }
        }


        // In right-to-left layouts the back arrow's rotation is reset to 0.
        if(IsRTL()){
            img_bk.setRotation(0);
        }
    }

    @OnClick(R.id.add_analise)
    public void add_analise(){
        // This result's id and the mode flags reach NewAnaliseActivity only through the Singleton,
        // so they are set before it starts: a whitening follow-up, not express.
        Singleton.getInstance().setIdWhAnls(datum.getId());
        Singleton.getInstance().getWhatIDO().setWhAnalise(true);
        Singleton.getInstance().getWhatIDO().setFast(false);
        startActivity(new Intent(this, NewAnaliseActivity.class));
    }

    public int isHavePattern(String name_p){

        // A linear search that returns the index of the group with this id, or -1, which onCreate
        // treats as the signal to start a new group.
        for (int k =0; k < patternsRESULTList.size();k++)
            if (patternsRESULTList.get(k).getId_pattern().equals(name_p)){

                return k;
            }
        return -1;
    }
    @OnClick(R.id.share)
    public void sharee(){
        if (AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient()) != null
                && !Singleton.getInstance().getWhatIDO().isChooseType())
            menu.setVisibility(View.VISIBLE);
        // A tap is ignored while a PDF dialog is already showing.
        if(resultWhPdf == null ||!resultWhPdf.isShowing()) {
            // An enabled name field means edit mode, set by edit_, so the tap saves; otherwise it
            // builds the report.
            if(name_procedure.isEnabled())
                EditREtoServer2();
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // From API 33 only the media-images permission is requested. From Q through 32
                    // only the first entry, read storage, is checked, while older versions check
                    // both entries.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                    }
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        GeneratePdf();
                    } else {
                        // Request code 222 is matched in onRequestPermissionsResult, which builds
                        // the PDF once the first requested permission is granted.
                        ActivityCompat.requestPermissions(this, permissions, 222);
                    }
                } else {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                        GeneratePdf();
                    } else {
                        ActivityCompat.requestPermissions(this, permissions, 222);
                    }
                }
            }
        }
    }
    public void EditREtoServer2() {
        // The dialog is not cancelable, so the user waits until one of the branches below
        // dismisses it.
        pd[0] = new ProgressDialog(this);
        pd[0].setMessage("Wait save procedure");
        pd[0].setCancelable(false);
        pd[0].show();
        Patient patient_do = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        // Every branch ends the same way: fields locked, the label back to report, add-analysis
        // shown and the dialog dismissed, and only a failure adds an error toast. Without a local
        // patient, nothing is sent.
        if (patient_do != null) {
            // Sends the edited texts, the patient and result ids, and the share button's id.
            PutWHResult v = new PutWHResult(this,diagnosis.getText().toString(),notes.getText().toString(),name_procedure.getText().toString(),patient_do.getId(),datum.getId(),R.id.share);
            v.get(new PutWHResult.CustomCallback() {
                @Override
                public void onSucess(String value) {
                    runOnUiThread(() -> {
                        // Returning to locked mode means the next share tap builds the report
                        // instead of saving.
                        share.setText(getString(R.string.cr_report));
                        name_procedure.setEnabled(false);
                        name_procedure.setClickable(false);
                        diagnosis.setEnabled(false);
                        diagnosis.setClickable(false);
                        notes.setEnabled(false);
                        notes.setClickable(false);
                        add_analise.setVisibility(View.VISIBLE);
                        pd[0].dismiss();
                    });
                }

                @Override
                public void onFailure(String message) {
                    runOnUiThread(() -> {
                        share.setText(getString(R.string.cr_report));
                        name_procedure.setEnabled(false);
                        name_procedure.setClickable(false);
                        diagnosis.setEnabled(false);
                        diagnosis.setClickable(false);
                        notes.setEnabled(false);
                        notes.setClickable(false);
                        add_analise.setVisibility(View.VISIBLE);
                        pd[0].dismiss();
                        DesignerToast.Error(FullWHResultActivity.this, "! " +  message, Gravity.BOTTOM, Toast.LENGTH_SHORT);
                    });
                }

            });
        }else
        {
            runOnUiThread(() -> {
                share.setText(getString(R.string.cr_report));
                name_procedure.setEnabled(false);
                name_procedure.setClickable(false);
                diagnosis.setEnabled(false);
                diagnosis.setClickable(false);
                notes.setEnabled(false);
                notes.setClickable(false);
                add_analise.setVisibility(View.VISIBLE);
                pd[0].dismiss();
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            // Only the first result is checked, so the first permission in the request decides
            // whether the PDF is built.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeneratePdf();
            }
        }
    }
    public void GeneratePdf() {
        // Copies the current field text into the result first, so the report carries what the
        // fields show now.
        datum.setDiagnosis(diagnosis.getText().toString());
        datum.setProcedureName(name_procedure.getText().toString());
        datum.setNote(notes.getText().toString());
        // Passes this activity as the listener, and its finish callback opens the share screen.
        resultWhPdf = new ResultWhPdf(this,datum,this);
        resultWhPdf.show();
    }
    @OnClick(R.id.img_bk)
    public void img_bk() {
        onBackPressed();
    }

    @OnClick(R.id.id_text_anls)
    public void id_text_anls() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
    // Does not call super, so this screen is not finished here. It starts the choose-type screen
    // in choose-type mode and the patient result list otherwise.
    if (Singleton.getInstance().getWhatIDO().isChooseType())
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    else startActivity(new Intent(this, PatientListResultActivity.class));
    }

    @Override
    public void finish(String share_file, String i_analise1, String diagnosis, String patient_name, String i_analise) {
        // Only the file path and the first id are passed on, with from_ set to 1, and the other
        // callback arguments go unused.
        startActivity(new Intent(this, ShareActivity.class)
                .putExtra("file_share",share_file).putExtra("from_",1).putExtra("id_analise",""+i_analise1));
    }


    @OnClick(R.id.menu)
    public void menu() {
        DialogMenu menu_d = new DialogMenu(this, this);
        if ( Singleton.getInstance().getWhatIDO().isFast())
            menu_d.IsDelete(false);
        menu_d.show();
    }

    @Override
    public void edit_() {
        // Enters edit mode: enabling the name field is what makes the next share tap save instead
        // of building a PDF. The menu and add-analysis stay hidden until the save ends.
        menu.setVisibility(View.GONE);
        share.setText(getString(R.string.save));
        name_procedure.setEnabled(true);
        name_procedure.setClickable(true);
        diagnosis.setEnabled(true);
        diagnosis.setClickable(true);
        notes.setEnabled(true);
        notes.setClickable(true);
        add_analise.setVisibility(View.GONE);
    }

    @Override
    public void delete_() {
        new DialogDelete(this, this,"Warning!","\u0421urrent analysis will be deleted").show();
    }

    /**
     * Needs the patient in the local database. It sends an HTTP DELETE and opens the patient list
     * only on a successful response.
     */
    @Override
    public void delete() {
        Patient patient_do = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The endpoint is the base address from the query_main string plus the patient and result
        // ids, for example base/patient/12/analysis/whitening/34.
        String querys =  String.format("%s/patient/"+patient_do.getId()+"/analysis/whitening/"+datum.getId(), getString(R.string.query_main));
        Request request = new Request.Builder()
                .url(querys)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(this, "token"))
                .delete()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            public void onResponse(final Call call, final Response response) throws IOException  {
                // The body is closed at once, and only the status code is used afterwards.
                response.close();
                // An error status, an auth refusal included, means nothing was deleted.
                if (!response.isSuccessful()) {
                    runOnUiThread(() -> DesignerToast.Error(FullWHResultActivity.this, "! Delete problem", Gravity.BOTTOM, Toast.LENGTH_SHORT));
                    return;
                }
                startActivity(new Intent(FullWHResultActivity.this, PatientListResultActivity.class));
            }
            public void onFailure(Call call, IOException e) {
                // A network failure shows the exception message in the error toast.
                runOnUiThread(() -> DesignerToast.Error(FullWHResultActivity.this, "! " + e.getMessage(), Gravity.BOTTOM, Toast.LENGTH_SHORT));
            }
        });
    }

    @Override
    public void cancel_delete() {

    }
}
