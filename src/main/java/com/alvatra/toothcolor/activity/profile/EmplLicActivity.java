/*
 * Shows the current license number and next payment date from the cached profile info and lets the
 * user copy the number. For personal accounts it also starts a license renewal payment. onCreate
 * uses the account type to keep either textView28 or the save button visible. save fills the
 * purchase data in the Singleton and opens LicensePayActivity, and back always returns to
 * ProfileActivity.
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;

public class EmplLicActivity extends BaseActivity {
    @BindView(R.id.clinic_lic)
    EditText clinic_lic;
    @BindView(R.id.validaty)
    EditText validaty;
    @BindView(R.id.copytext)
    TextView copytext;
    @BindView(R.id.license_copy)
    ImageView license_copy;
    @BindView(R.id.textView28)
    TextView textView28;
    @BindView(R.id.save)
    Button save;
    MyCurrentInfos myCurrentInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empl_lic);
        ButterKnife.bind(this);
        myCurrentInfos = getMyiNfo();

        // getType must be non-null or equals throws. PERSONAL accounts keep the save button and
        // lose textView28; every other type keeps textView28 and loses the button.
        if (myCurrentInfos.getType().equals("PERSONAL")) {
            textView28.setVisibility(View.GONE);
        } else {
            save.setVisibility(View.GONE);

        }

        // getCurrentLicense must be non-null. The date list is shown in reverse order and printed
        // without zero padding; fewer than three elements show "-".
        clinic_lic.setText(myCurrentInfos.getCurrentLicense().getLicenseNumber());

        // Shown as elements 2.1.0 of the next payment date
        if (myCurrentInfos.getCurrentLicense().getNextPaymentDate().size() > 2) {
            // Example: a list of 10, 20, 30 is shown as 30.20.10.
            validaty.setText(String.valueOf(myCurrentInfos.getCurrentLicense().getNextPaymentDate().get(2))
                    + "." + String.valueOf(myCurrentInfos.getCurrentLicense().getNextPaymentDate().get(1))
                    + "." + String.valueOf(myCurrentInfos.getCurrentLicense().getNextPaymentDate().get(0)));
        } else {
            validaty.setText("-");
        }

    }

    @OnClick(R.id.save)
    public void save() {

        // Both flags are set on the Singleton's purchase data before LicensePayActivity is
        // started.
        WhatIBuySetter.set(myCurrentInfos, true, true, 0, 1);
        Singleton.getInstance().getWhatIBUY().setRepeatFromListLic(false);
        Singleton.getInstance().getWhatIBUY().setRepeatLic(true);
        startActivity(new Intent(EmplLicActivity.this, LicensePayActivity.class));

    }

    @OnClick(R.id.license_copy)
    public void license_copy() {
        // The confirmation text and success icon are shown before the copy and stay shown.
        copytext.setVisibility(View.VISIBLE);
        license_copy.setBackgroundResource(R.drawable.ic_copy_success);
        // Below API 11 the older text clipboard is used; from 11 on, the number goes in as
        // plain-text ClipData labelled with the copy_text string.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(clinic_lic.getText().toString());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.copy_text), clinic_lic.getText().toString());
            clipboard.setPrimaryClip(clip);
        }
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(EmplLicActivity.this, ProfileActivity.class));
    }
}
