/*
 * Shows a form for creating a new patient or editing an existing one, and sends the result to the
 * server. onCreate reads the patient id from the Singleton's WhatIDO object: -1 means a new
 * patient, and any other id loads that Patient from the local database to fill the form. Onsave
 * checks both names and the phone validity recorded by the CountryCodePicker listener, then calls
 * AddPacient or EditPacient. A successful add in choose-type mode stores the returned id, reloads
 * every patient into the local table through LoadPaients and opens InpDtActivity; other successful
 * saves open MainPatientActivity. The datePickerDialog field tracks whether a birth date dialog is
 * open.
 */
package com.alvatra.toothcolor.activity.patient;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.ProcedureMainInfo;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.newanalise.InpDtActivity;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.query.GetShScaleQuery;
import com.alvatra.toothcolor.net.query.PutEditInfo;
import com.alvatra.toothcolor.net.query.PutMyInfo;
import com.alvatra.toothcolor.net.query.QueryGetAllPatient;
import com.alvatra.toothcolor.tooth_class.patiens_parse.DatumPatients;
import com.alvatra.toothcolor.tooth_class.patiens_parse.PatiensParse;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPatientActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{
    @BindView(R.id.backlin)
    LinearLayout backlin;
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.img3)
    ImageView imageView6;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.first_name_hint)
    TextView first_name_hint;
    @BindView(R.id.last_name_hint)
    TextView last_name_hint;
    @BindView(R.id.tel_hint)
    TextView tel_hint;
    MainPatientViewInit mainPatientViewInit;
    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.idd)
    EditText idd;
    @BindView(R.id.idd_insurance)
    EditText idd_insurance;
    @BindView(R.id.idd_insurance_hint)
    TextView idd_insurance_hint;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.email_hint)
    TextView email_hint;
    @BindView(R.id.idd_hint)
    TextView idd_hint;
    @BindView(R.id.birth)
    EditText birth;
    @BindView(R.id.birth_hint)
    ImageView birth_hint;
    /**
     * Stays null when creating a patient; birth_hint tests it before reading a stored birthday.
     */
    Patient patient;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.ins_company)
    EditText ins_company;
    @BindView(R.id.ins_company_hint)
    TextView ins_company_hint;

    /**
     * -1 selects create mode; any other value is the id of the patient being edited.
     */
    int id_patient=-1;
    /**
     * Non-null while a date dialog is open. It is set back to null on date set, on cancel and in
     * onPause, so the next touch on birth can open a new dialog.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Length of the phone text the last time the picker reported it valid; it starts at 4 and
     * bounds the trimming in the validity listener.
     */
    int smax=4;
    /**
     * Latest validity reported by the picker; Onsave refuses to save while it is false.
     */
    boolean islidNumber = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_patient);
        // Binding must come before SetStyle, which hands the bound views to MainPatientViewInit.
        ButterKnife.bind(this);
        SetStyle();

        id_patient = Singleton.getInstance().getWhatIDO().getId_patient();
        if (id_patient!=-1){
            brandName.setText(getString(R.string.edit_patient));
            patient= AppDB.getInstance().getDatabase().patientDAO().getById(id_patient);
            first_name.setText(patient.getFirstName());
            last_name.setText(patient.getLastName());
            // setFullNumber takes the stored number with its country code and fills both the
            // picker and tel.
            ccp.setFullNumber(patient.getPhone());
            ins_company.setText(patient.getInsuranceName());
            // Concatenating with an empty string hands setText the number as text.
            idd.setText("" + patient.getNumber());
            idd_insurance.setText(patient.getInsuranceId());

            email.setText(patient.getEmail());
            birth.setText(patient.getBirthday());



        }else {
            // For a new patient the country comes from the "country" setting, falling back to the
            // picker's default code.
            ccp.setCountryForPhoneCode(Settings.openSettingInt(this,"country",ccp.getDefaultCountryCodeAsInt()));
        }
    }


    public void SetStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));

        // Built after binding so every argument is a bound view; Onsave later uses this same
        // instance.
        mainPatientViewInit = new MainPatientViewInit(this,
                tel,
                first_name,
                last_name,
                tel_hint,
                first_name_hint,
                last_name_hint,

                idd,
                idd_insurance,
                email,
                idd_hint,
                idd_insurance_hint,
                email_hint,
                birth, ins_company, ins_company_hint);
        mainPatientViewInit.init();


        // Registering tel makes the picker check what is typed there against the chosen country
        // and report each change to the listener below.
        ccp.registerCarrierNumberEditText(tel);
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                islidNumber = isValidNumber;
                if (isValidNumber ) {
                    smax = tel.getText().toString().length();
                    tel.setBackgroundResource(R.drawable.editext);
                }
                if (tel.getText().toString().length() > 4 && ! isValidNumber) {

                    String str = tel.getText().toString();


                    // Example: a valid 10-digit number sets smax to 10. Typing an 11th digit makes
                    // the number invalid with length 11, which is not below 10, so the last digit
                    // is dropped. An invalid 7-character text is below 10 and is set back
                    // unchanged.
                    if (tel.getText().toString().length()<smax){
                        str = tel.getText().toString().substring(0, tel.getText().toString().length());
                    } else {
                        str = tel.getText().toString().substring(0, (tel.getText().toString().length()) - 1);
                    }


                    tel.setText(str);
                    // setText moves the caret to the start, so it is put back at the end.
                    tel.setSelection(tel.getText().toString().length());
                    tel.setBackgroundResource(R.drawable.editext);
                }

            }
        });

        if (IsRTL()) {
            imageView6.setRotation(0);
        }
    }

    @OnClick(R.id.save)
    public void Onsave(){
        // Focus is cleared first because the focus listeners reset backgrounds; running
        // EditNotNull afterwards keeps its marks visible.
        mainPatientViewInit.UnFocusAllFocus();
        mainPatientViewInit.EditNotNull();
        boolean isok = true;
        // These checks trim, so "  a" passes EditNotNull's untrimmed check but still fails here
        // with a dialog.
        if (first_name.getText().toString().trim().length() < 2) {
            // Each failed check shows its own dialog, so two bad names give two dialogs.
            runOnUiThread(() -> new Dialog_Error(this,
                    getString(R.string.first_name) + " " + getString(R.string.not_correct)).show());
            isok = false;
        }
        if (last_name.getText().toString().trim().length() < 2) {
            runOnUiThread(() -> new Dialog_Error(this,
                    getString(R.string.last_name) + " " + getString(R.string.not_correct)).show());
            isok = false;

        }

        // An invalid phone blocks saving whatever the names hold; with a valid phone, saving
        // happens only if both name checks passed.
        if (!islidNumber) {

            runOnUiThread(() -> {
                new Dialog_Error(this,
                        getString(R.string.phone) + " " + getString(R.string.not_correct)).show();
                ViewUtil.ViewErrorEdtxt(tel);

            });

        }else {
            if (isok==true){
                if (id_patient==-1){
                    AddPacient();

                }else{
                    EditPacient();
                }

            }
        }
    }
    /**
     * Sends every form field with the patient's id through PutEditInfo. On success the patient
     * list opens; a failure does nothing here.
     */
    public void EditPacient(){
        new PutEditInfo(this,id_patient,first_name.getText().toString(),last_name.getText().toString(),
                ccp.getFullNumberWithPlus(),idd.getText().toString(),idd_insurance.getText().toString()
                ,email.getText().toString(),birth.getText().toString(),ins_company.getText().toString(),R.id.save)
                .get(new PutMyInfo.CustomCallback() {
                    @Override
                    public void onSucess(String value) {
                       startActivity(new Intent(NewPatientActivity.this,MainPatientActivity.class));
                    }@Override
                    public void onFailure(String ErrorValue) {

                    }
                });



    }
    /**
     * Dropping the reference lets the birth field open a fresh dialog after the activity resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        datePickerDialog=null;
    }
    /**
     * A touch handler runs for each touch event, such as down and up; the null check keeps one
     * gesture from opening several dialogs.
     */
    @OnTouch(R.id.birth)
    public void birth(){
        if (datePickerDialog==null){
            birth_hint();
        }
    }

    /**
     * Chooses the dialog's starting date: the current birth text if it is not blank, otherwise the
     * stored patient's birthday, otherwise 11 December 1980, since DatePickerDialog months count
     * from 0.
     */
    @OnClick(R.id.birth_hint)
    public void birth_hint(){
        String dateString="";
        Date date = null;
        if (birth.getText().toString().trim().equals("")) {
            if (patient!=null && patient.getBirthday()!=null){
                dateString = patient.getBirthday();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    date = sdf.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar c = Calendar.getInstance();
                c.setTime(date); // yourdate is an object of type Date

                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                int year = c.get(Calendar.YEAR);
                System.out.println(month + day + year);

                datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth, this,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));

                // Cancelling clears the field so the next touch can reopen the dialog.
                datePickerDialog.setOnCancelListener(di -> datePickerDialog = null);
                datePickerDialog.show();

            }else {

                datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth, this, 1980, 11, 11);

                datePickerDialog.setOnCancelListener(di -> datePickerDialog = null);
                datePickerDialog.show();
            }
        } else {
            dateString = birth.getText().toString();

            // "yyyy-MM-dd" also reads the unpadded text that onDateSet writes, so "1990-3-7" opens
            // the dialog on 7 March 1990.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date); // yourdate is an object of type Date

            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            int year = c.get(Calendar.YEAR);
            System.out.println(month + day + year);

            datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth, this,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOnCancelListener(di -> datePickerDialog = null);

            datePickerDialog.show();

        }
    }
    /**
     * Builds the patient JSON from the form and posts it to the query_main address followed by
     * "/patient", passing R.id.save to AsyncPost.setView.
     */
    public void AddPacient(){
        String url = String.format(String.format("%s/patient", getString(R.string.query_main)));
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put("firstName",first_name.getText().toString());
            jsonObject.put("lastName",last_name.getText().toString());
            jsonObject.put("phone",ccp.getFullNumberWithPlus());
            jsonObject.put("number",idd.getText().toString());
            jsonObject.put("insuranceId",idd_insurance.getText().toString());
            jsonObject.put("email",email.getText().toString());
            jsonObject.put("insuranceName",ins_company.getText().toString());
            // A blank birth date is left out of the body rather than sent as an empty string.
            if (!birth.getText().toString().trim().equals("")) {
                jsonObject.put("birthday", birth.getText().toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncPost asyncPost = new AsyncPost(url,this);
        asyncPost.addBodyString(jsonObject.toString());
        asyncPost.setView( R.id.save);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int response_code) {

                // Outside choose-type mode the new patient simply appears on the list. In
                // choose-type mode the new id is taken from the reply and the flow continues to an
                // analysis.
                if (!Singleton.getInstance().getWhatIDO().isChooseType()){
                    // simple add on patients list
                    startActivity(new Intent(NewPatientActivity.this,MainPatientActivity.class));
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        // optInt yields -1 when "data" is missing or not a number, which is also
                        // the create-mode marker for id_patient.
                        int id = jsonObject.optInt("data",-1);
                        Singleton.getInstance().getWhatIDO().setId_patient(id);
                        LoadPaients();


                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }




            }

            @Override
            public void onFailure(String value) {

            }

        });


    }
    /**
     * Fetches all patients, replaces the local patient table with them, then starts InpDtActivity
     * with a fresh ProcedureMainInfo.
     */
    public void LoadPaients(){

        new QueryGetAllPatient(this)
                .get(new GetShScaleQuery.CustomCallback() {
                    @Override
                    public void onSucess(String value) {
                        try {

                            Gson gson = new Gson();

                            final PatiensParse main = gson.fromJson(value, PatiensParse.class);
                            // A reply without a list must not wipe the stored patients.
                            if (main == null || main.getData() == null) return;

                            // The whole table is cleared and then refilled with one insert per
                            // server entry, so the local list matches the reply.
                            AppDB.getInstance().getDatabase().patientDAO().nukeTable();

                            for (DatumPatients data : main.getData()) {
                                Patient patient = new Patient();
                                patient.setId(data.getId());
                                patient.setLastName(data.getLastName());
                                patient.setFirstName(data.getFirstName());
                                patient.setPhone(data.getPhone());
                                patient.setBirthday(data.getBirthday());
                                patient.setInsuranceId(data.getInsuranceId());
                                patient.setEmail(data.getEmail());
                                patient.setNumber(data.getNumber());
                                patient.setInsuranceName(data.getInsuranceName());
                                AppDB.getInstance().getDatabase().patientDAO().insert(patient);
                            }

                            // A new ProcedureMainInfo means the analysis starts without data left
                            // from an earlier procedure.
                            Singleton.getInstance().setProcedureMainInfo(new ProcedureMainInfo());
                            startActivity(new Intent(NewPatientActivity.this, InpDtActivity.class));


                        } catch (Exception error) {

                        }
                    }

                    @Override
                    public void onFailure(String value) {

                    }
                });
    }

    /**
     * Back opens MainPatientActivity with a new Intent instead of calling the default handler.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainPatientActivity.class));
    }

    @OnClick(R.id.backlin)
    public void Back() {
        onBackPressed();
    }

    /**
     * month is 0-based, so it is shifted by one, and no padding is added: 7 March 1990 becomes
     * "1990-3-7". Setting a date also resets birth's background and releases the dialog reference.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        birth.setBackgroundResource(R.drawable.editext);
        birth.setText((year + "-" + (month + 1) + "-" + dayOfMonth));
        datePickerDialog=null;
    }
}
