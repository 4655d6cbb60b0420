/*
 * Shows the signed-in account's profile and routes each tap to the screen that edits that part of
 * it. onCreate fills the views from getMyiNfo's result, then UpdateInfo asks the server again; a
 * reply with data is saved to the database and the Singleton and drawn by setData. The field
 * myInfos is the state shared by all of this: the reply replaces it, and the click handlers read
 * its type to pick a screen. The type string "PERSONAL", "CLINIC" or any other value decides which
 * rows are visible. Logging out goes through LogOutDialog, which calls back into go().
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.liclist.LicenseListActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.Dialog_Error_Lstr;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Implements LogOutDialog.LogOut so that the dialog built in Exit(), which gets this activity as
 * its listener, can call go() once the user confirms.
 */
public class ProfileActivity extends BaseActivity implements LogOutDialog.LogOut {
    @BindView(R.id.exit)
    LinearLayout exit;

    @BindView(R.id.first_name)
    EditText first_name;

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.license)
    TextView license;
    @BindView(R.id.copy_lin)
    LinearLayout copy_lin;
    @BindView(R.id.copytext)
    TextView copytext;
    @BindView(R.id.license_copy)
    ImageView license_copy;
    @BindView(R.id.back)
    LinearLayout back;


    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.num_lic)
    TextView num_lic;
    @BindView(R.id.first_name_hint)
    TextView first_name_hint;
    @BindView(R.id.num_license)
    FrameLayout num_license;
    @BindView(R.id.day_last)
    TextView day_last;
    @BindView(R.id.dayslin)
    LinearLayout dayslin;
    @BindView(R.id.lic_frame)
    FrameLayout lic_frame;
    @BindView(R.id.clinic_name_lin)
    FrameLayout clinic_name_lin;
    @BindView(R.id.clinic_email)
    FrameLayout clinic_email;
    @BindView(R.id.email_linn)
    FrameLayout email_linn;
    @BindView(R.id.clinic_name_txt)
    TextView clinic_name_txt;
    @BindView(R.id.clinic_email_txt)
    TextView clinic_email_txt;
    @BindView(R.id.clinic_email_edit)
    ImageView clinic_email_edit;

    /**
     * Starts as getMyiNfo's result and is replaced when UpdateInfo's reply carries data, so
     * handlers tapped after the reply see the server's type and values.
     */
    MyCurrentInfos myInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
        setStyle();
        // The first result is drawn at once so the screen isn't empty while UpdateInfo waits;
        // setData runs again if the server answers with data.
        myInfos = getMyiNfo();
        setData(myInfos);
        UpdateInfo();

        WhatIBUY what = new WhatIBUY();
        Singleton.getInstance().setWhatIBUY(what);

        // PERSONAL hides the licence count and the own email row and shows the clinic rows. CLINIC
        // relabels the name as a clinic name and hides the licence frame. Any other type looks
        // like PERSONAL but gets an arrow icon on license_copy (its tap opens EmplLicActivity) and
        // no clinic-email edit button.
        if (myInfos.getType().equals("PERSONAL")) {
            first_name_hint.setText(getString(R.string.full_name));
            num_license.setVisibility(View.GONE);
            email_linn.setVisibility(View.GONE);
            clinic_name_lin.setVisibility(View.VISIBLE);
            clinic_email.setVisibility(View.VISIBLE);
            clinic_name_txt.setText(myInfos.getClinicName());
            clinic_email_txt.setText(myInfos.getClinicEmail());
        } else if (myInfos.getType().equals("CLINIC")) {
            first_name_hint.setText(getString(R.string.clinic_name));
            lic_frame.setVisibility(View.GONE);
        } else {
            first_name_hint.setText(getString(R.string.full_name));
            num_license.setVisibility(View.GONE);
            license_copy.setBackgroundResource(R.drawable.ic_arrow);
            clinic_name_lin.setVisibility(View.VISIBLE);
            email_linn.setVisibility(View.GONE);
            clinic_name_txt.setText(myInfos.getClinicName());
            clinic_email_txt.setText(myInfos.getClinicEmail());
            clinic_email.setVisibility(View.VISIBLE);
            clinic_email_edit.setVisibility(View.GONE);
        }

        email.setText(myInfos.getClinicEmail());

        // Any exception while setting the count is ignored, so the view keeps its layout text.
        try {
            num_lic.setText(myInfos.getNumberOfEmployeeLicences());
        } catch (Exception e) {

        }
        try {

            if (myInfos.getCurrentLicense() != null) {
                // The three parts are joined as year-month-day and parsed with single-letter M and
                // d, which also accept two-digit months and days; the parsed time is midnight of
                // that day in the device's zone.
                String data = myInfos.getCurrentLicense().getNextPaymentDate().get(0) + "-" + myInfos.getCurrentLicense().getNextPaymentDate().get(1) + "-" + myInfos.getCurrentLicense().getNextPaymentDate().get(2);
                // milliseconds left until the next payment date
                long dd = new SimpleDateFormat("yyyy-M-d").parse(data).getTime() - System.currentTimeMillis();
                // A past date hides the row, but the text below is still set with a negative
                // count.
                if (dd < 0) {
                    dayslin.setVisibility(View.GONE);
                }
                // Integer division rounds toward zero: 2.5 days left is 216000000 ms, shown as 2;
                // -0.5 day gives 0.
                day_last.setText(" " + getString(R.string.dayss, dd / 86400000));
                // The row is shown only for 0 to 30 whole days left: with 40 days it is hidden.
                if ((dd / 86400000) > 30)
                    dayslin.setVisibility(View.GONE);
            } else {
                // Without a current licence there is neither a licence number nor a renewal date
                // to show.
                lic_frame.setVisibility(View.GONE);
                dayslin.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            // An unparsable date only hides the countdown; the rest of the screen stays as set
            // above.
            dayslin.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.clinic_email_edit)
    public void clinic_email_edit() {
        startActivity(new Intent(ProfileActivity.this, EditClinicActivity.class));
    }

    @OnClick(R.id.num_lic)
    public void num_lic() {
        startActivity(new Intent(ProfileActivity.this, LicenseListActivity.class));
    }

    /**
     * Name and phone can't be typed into here; Fr_Edit and PutTel open separate screens for them.
     */
    public void setStyle() {
        first_name.setFocusable(false);
        first_name.setEnabled(false);
        phone.setFocusable(false);
        phone.setEnabled(false);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
    }

    /**
     * Clinic accounts edit their email together with the other clinic details; other types get a
     * screen for the email alone.
     */
    @OnClick(R.id.email_edit)
    public void email_edit() {

        if (myInfos.getType().equals("CLINIC")) {
            startActivity(new Intent(this, EditClinicActivity.class));
        } else {
            startActivity(new Intent(this, EditEmailActivity.class));
        }
    }

    @OnClick(R.id.exit)
    public void Exit() {
        new LogOutDialog(this, this).show();
    }

    @OnClick(R.id.chpass_edit)
    public void ch_pass() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * The argument 0 is passed to GetMyInfo as it stands. On success the JSON is parsed into
     * MyInfo; any exception in parsing, saving or drawing is dropped, and failures do nothing, so
     * the screen keeps what it already shows.
     */
    public void UpdateInfo() {
        GetMyInfo getMyInfo = new GetMyInfo(ProfileActivity.this, 0);
        getMyInfo.get(new GetMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo myInfoz = new Gson().fromJson(value, com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo.class);
                    // A refused request carries no profile: the cached one stays.
                    if (myInfoz.getData() == null) return;
                    myInfos = myInfoz.getData();
                    // The table is emptied before the insert, so the new profile is written into a
                    // cleared table rather than added to old rows.
                    AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                    AppDB.getInstance().getDatabase().myInfoDAO().insert(myInfos);
                    Singleton.getInstance().setMyInstanceInfo(myInfos);
                    setData(myInfos);
                    // A blank or missing stored address skips the check; only a non-blank address
                    // different from this device's getMacAddress() shows the dialog.
                    if (myInfos.getMacAddress() != null && !myInfos.getMacAddress().trim().equals("") && !myInfos.getMacAddress().equals(getMacAddress()))
                        runOnUiThread(() -> {
                            Dialog_Error_Lstr dialog_error_lstr = new Dialog_Error_Lstr(ProfileActivity.this, "Signed in on another device!", ProfileActivity.this);
                            dialog_error_lstr.show();
                        });
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    /**
     * Every view update is posted with runOnUiThread because UpdateInfo's callback also calls
     * this. Accounts with a first name show first and last name joined by a space; the others show
     * the clinic name.
     */
    public void setData(MyCurrentInfos myInfos) {
        runOnUiThread(() -> {
            if (myInfos.getFirstName() != null) {
                first_name.setText(myInfos.getFirstName() + " " + myInfos.getLastName());
            } else {
                first_name.setText(myInfos.getClinicName());
            }
            phone.setText(myInfos.getPhone());
            // Cleared first so a number from earlier data does not stay when the new profile has
            // no licence or no number.
            license.setText("");
            if (myInfos.getCurrentLicense() != null) {
                if (myInfos.getCurrentLicense().getLicenseNumber() != null)
                    license.setText(myInfos.getCurrentLicense().getLicenseNumber());
            }
            email.setText(myInfos.getClinicEmail());
            clinic_name_txt.setText(myInfos.getClinicName());
            clinic_email_txt.setText(myInfos.getClinicEmail());
        });

    }

    /**
     * Clinic accounts edit their name on the clinic screen; other types go through PutInfo to the
     * full-name screen.
     */
    @OnClick(R.id.fr_edit)
    public void Fr_Edit() {
        if (myInfos.getType().equals("CLINIC")) {
            startActivity(new Intent(this, EditClinicActivity.class));
        } else {
            PutInfo();
        }
    }

    public void PutInfo() {
        Intent intent = new Intent(ProfileActivity.this, EditFullNameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tel_edit)
    public void PutTel() {
        Intent intent = new Intent(ProfileActivity.this, EditTelActivity.class);
        startActivity(intent);
    }

    /**
     * Taps on the licence number do nothing for clinic accounts.
     */
    @OnClick(R.id.license)
    public void licensecl() {
        if (!myInfos.getType().equals("CLINIC"))
            startActivity(new Intent(ProfileActivity.this, EmplLicActivity.class));
    }

    /**
     * An empty licence only shows a warning. PERSONAL and CLINIC accounts copy the number and
     * switch the row to its copied look; any other type opens EmplLicActivity instead, matching
     * the arrow icon set in onCreate.
     */
    @SuppressWarnings("deprecation")
    @OnClick(R.id.license_copy)
    public void license_copy() {
        if (license.getText().toString().trim().equals("")) {
            DesignerToast.Warning(this, "Copied is empty", Gravity.BOTTOM, Toast.LENGTH_SHORT);
        } else {
            if (myInfos.getType().equals("PERSONAL") || myInfos.getType().equals("CLINIC")) {
                copy_lin.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                copytext.setVisibility(View.VISIBLE);
                license_copy.setBackgroundResource(R.drawable.ic_copy_success);
                // Below API 11 only the older android.text clipboard exists; newer systems take a
                // ClipData labelled with the copy_text string.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(license.getText().toString());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.copy_text), license.getText().toString());
                    clipboard.setPrimaryClip(clip);
                }
            } else {
                startActivity(new Intent(ProfileActivity.this, EmplLicActivity.class));
            }
        }
    }

    @OnClick(R.id.back)
    public void onback() {
        startActivity(new Intent(ProfileActivity.this, TypeAnaliseActivity.class));
    }

    @OnClick(R.id.img_bk)
    public void onimg_bk() {
        startActivity(new Intent(ProfileActivity.this, TypeAnaliseActivity.class));
    }

    /**
     * super is not called, so back does not finish this screen; it opens TypeAnaliseActivity on
     * top, just as the two back buttons do.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ProfileActivity.this, TypeAnaliseActivity.class));
    }

    /**
     * The password is saved as empty and both tokens as "-". finish() then takes the profile off
     * the stack behind the login screen.
     */
    @Override
    public void go() {
        Settings.saveAUTH(this, "password", "");
        Settings.saveAUTH(this, "token", "-");
        Settings.saveAUTH(this, "refresh_token", "-");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
