/*
 * Phone-and-password login screen. It wipes the stored tokens, takes the number through a country
 * picker, and on a valid submit hands the credentials to LoginPresenter. The presenter calls
 * GoLogin on success, which saves credentials and tokens, fetches the user's info, stores it in
 * the database, settings and Singleton, then starts whichever activity StackStartIntent picks. The
 * islidNumber flag, set by the picker's validity listener, is the gate OnLogin checks before
 * sending anything. At startup it may show DialogBatterySaver, whose confirmation lands in
 * OkBatterySaver.
 */
package com.alvatra.toothcolor.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.StackStartIntent;
import com.alvatra.toothcolor.activity.login.clas.Token;
import com.alvatra.toothcolor.activity.registry.RegistryActivity;
import com.alvatra.toothcolor.activity.restore_pass.RestorePassActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.dialog.DialogBatterySaver;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.UpdatePattternDB;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

@SuppressWarnings("ALL")
public class LoginActivity extends BaseActivity implements DialogBatterySaver.BatterySaver {


    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.logbut)
    Button logbut;
    LoginPresenter presenter;
    @BindView(R.id.login)
    EditText login;
    @BindView(R.id.pass_open)
    ImageView pass_open;

    @BindView(R.id.tel_hint)
    TextView tel_hint;


    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    /**
     * Last validity reported by the picker; false until the listener first reports a valid number.
     */
    boolean  islidNumber = false;
    /**
     * Length of the number text the last time it was valid, used to trim input typed past a valid
     * number.
     */
    int smax = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Overwrites both stored tokens with "-" each time this screen is created, so no earlier
        // session's tokens remain while logging in.
        Settings.saveAUTH(this, "token", "-");
        Settings.saveAUTH(this, "refresh_token", "-");

        setContentView(R.layout.activity_login);
        // The presenter only stores these references, so creating it before ButterKnife.bind is
        // harmless; setStyle must come after bind because it uses the bound views.
        presenter = new LoginPresenter(LoginActivity.this, this);
        ButterKnife.bind(this);
        pass.setTransformationMethod(new PasswordTransformationMethod());
        setStyle();
        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);


           // On Huawei devices the prompt depends only on power-save mode; on others it appears
           // whenever the app is not exempt from battery optimisation.
           if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
                if (powerManager.isPowerSaveMode()) {
                    new DialogBatterySaver(this, this).show();
                }
            } else {
                if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                    new DialogBatterySaver(this, this).show();
                }
            }

    }

    @OnClick(R.id.forgot)
    public void forgot() {
        Intent intApp = new Intent(this, RestorePassActivity.class);
        startActivity(intApp);
    }


    public void setStyle() {
        IsRTL();

        // Links the picker to the login field so the typed digits are read as the number under the
        // selected country code.
        ccp.registerCarrierNumberEditText(login);

        String phone2 = Settings.openAUTH(this, "phone");
        // A stored phone that is blank or the literal text null is skipped, leaving the picker's
        // own default.
        if (phone2 != null && !phone2.trim().equals("") && !phone2.trim().equals("null")) {
            ccp.setFullNumber(phone2);
        }


        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString().trim();
                // Any typed character restores the normal background, undoing the error style
                // OnLogin sets; emptying the field again does not bring the error style back.
                if (str.length() >= 1) {
                    pass.setBackgroundResource(R.drawable.editext);
                }

            }
        });

        // Runs on each validity change; the work is posted to the UI thread because it edits the
        // field.
        ccp.setPhoneNumberValidityChangeListener(isValidNumber -> runOnUiThread(() -> {
            islidNumber = isValidNumber;
            if (isValidNumber) {
                smax=login.getText().toString().length();
                login.setBackgroundResource(R.drawable.editext);
            }


            // Past four characters an invalid number is trimmed. With smax at 10 from an earlier
            // valid entry, an eleventh digit makes the number invalid; length 11 is not below 10,
            // so the last digit is dropped and the cursor moved to the end. If the text is shorter
            // than smax it is set back unchanged.
            if (login.getText().toString().length() > 4) {
                if (!islidNumber) {
                    String st = "";
                    if (login.getText().toString().length() < smax) {
                        st = login.getText().toString().substring(0, login.getText().toString().length());
                    } else {
                        st = login.getText().toString().substring(0, login.getText().toString().length() - 1);
                    }

                    login.setText(st);
                    login.setSelection(login.getText().toString().length());
                    login.setBackgroundResource(R.drawable.editext);
                }
            }
        }));


        ViewUtil.EdTxt_VisRightHint(login, this);
        ViewUtil.EdTxt_VisRightHint(pass, this);


        getWindow().setNavigationBarColor(getResources().getColor(R.color.lin_bottom));
    }

    @OnClick(R.id.pass_open)
    public void pass_open() {
        // A non-null transformation means the password is masked; toggling swaps the masking and
        // the eye icon together and puts the cursor back at the end of the text.
        if (this.pass.getTransformationMethod() != null) {
            this.pass.setTransformationMethod(null);
            this.pass.setSelection(this.pass.getText().length());
            this.pass_open.setBackgroundResource(R.drawable.pass_visible);
        } else {
            this.pass.setTransformationMethod(new PasswordTransformationMethod());
            this.pass.setSelection(this.pass.getText().length());
            this.pass_open.setBackgroundResource(R.drawable.pass_open);
        }
    }

    @OnClick(R.id.logbut)
    public void OnLogin(View v) {
        // Saves the selected calling code as an int on every tap, even when the input is then
        // rejected.
        Settings.saveSetting(this,"country",Integer.parseInt(ccp.getSelectedCountryCode()));

        // Both fields are checked separately so each bad one gets the error style; if either
        // fails, one dialog with the tel_no_correct text appears, even when only the password is
        // empty.
        if (!islidNumber) {
            ViewUtil.ViewErrorEdtxt(this.login);
        }

        if (this.pass.getText().toString().trim().equals("")) {
            ViewUtil.ViewErrorEdtxt(this.pass);
        }
        if (islidNumber && !pass.getText().toString().trim().equals("")) {
            // Sends the full number with its leading plus, the untrimmed password, the stored
            // device token and the MAC address; the presenter keeps logbut disabled until the
            // request answers.
            this.presenter.Login(ccp.getFullNumberWithPlus()
                    , this.pass.getText().toString(), this.logbut,
                    Settings.openAUTH(this, "deviceToken"), getMacAddress());

        } else {
            runOnUiThread(() -> new Dialog_Error(this, getString(R.string.tel_no_correct), true).show());
        }
    }

    /**
     * Called by LoginPresenter on the UI thread after a 200 response. Phone, password and both
     * tokens are written to settings, and phone and password to the Singleton, before the info
     * request is made.
     */
    public void GoLogin(Token t,String tel,String pass) {

        Settings.saveAUTH(this, "password", pass);
        Settings.saveAUTH(this, "phone", tel);
        Settings.saveAUTH(this, "token", t.getData().getAccessToken());
        Settings.saveAUTH(this, "refresh_token", t.getData().getRefreshToken());

        Singleton.getInstance().setPass(pass);
        Singleton.getInstance().setTel(tel);


        try {
            // Blocks the calling thread, which is the UI thread here, for 300 ms before the info
            // request.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        GetMyInfo my = new GetMyInfo(this, R.id.logbut);
        my.get(new GetMyInfo.CustomCallback() {
            @Override
            public void onSucess(final String value) {
                if (value != null) {
                    // A response containing this authentication message starts a token refresh
                    // instead of being parsed; nothing else happens in that case.
                    if(value.indexOf("Full authentication is required to access this resource")!=-1){
                        RefreshTokenQuery.get(LoginActivity.this);
                    }else {
                        try {

                            // Records when the info was last fetched, in epoch milliseconds.
                            Settings.saveINT(LoginActivity.this, "time_info_update",System.currentTimeMillis());

                            Gson gson = new Gson();
                            MyInfo info = gson.fromJson(value, MyInfo.class);
                            MyCurrentInfos data = info.getData();

                            // nukeTable is called first, then the freshly parsed record is
                            // inserted and also cached in the Singleton.
                            AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                            AppDB.getInstance().getDatabase().myInfoDAO().insert(data);
                            Singleton.getInstance().setMyInstanceInfo(data);


                            WhatIBuySetter.set(data, true, true, 0, 1);
                            UpdatePattternDB.query(LoginActivity.this);


                            // intValue truncates toward zero, so a price of 12.9 is stored as 12.
                            // A missing value makes these calls throw, and the catch below then
                            // shows an error dialog and skips navigation.
                            int price = data.getData().getColorMasterPrice().intValue();
                            int no_price = data.getData().getColorMasterUnitsNumber().intValue();
                            int priceLic = data.getData().getLicensePrice().intValue();
                            int discr = data.getData().getDiscountPercent().intValue();

                            Settings.saveINT(LoginActivity.this, "colorMasterPrice", price);
                            Settings.saveINT(LoginActivity.this, "colorMasterUnitsNumber", no_price);
                            Settings.saveINT(LoginActivity.this, "licensePrice", priceLic);
                            Settings.saveINT(LoginActivity.this, "discountPercent", discr);

                            // The unit count is passed as text into the incl_pieces resource
                            // format, and the result is saved under the incl_pieces key.
                            String incl_pieces = String.format(getString(R.string.incl_pieces), no_price+"");

                            Settings.saveStrSetting(LoginActivity.this,"incl_pieces",incl_pieces);

                            Singleton.getInstance().setPrice(price);
                            Singleton.getInstance().setPriceLic(priceLic);

                            // Waits one second on the callback's thread before the next screen is
                            // started.
                            Thread.sleep(1000);
                            // StackStartIntent decides which activity follows a successful login.
                            Intent i = StackStartIntent.whoIsStart(LoginActivity.this);
                            startActivity(i);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure in parsing, storing or sleeping reaches the user only as
                            // the exception's text in a dialog.
                            runOnUiThread(() -> new Dialog_Error(LoginActivity.this, e.toString()).show());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String ErrorValue) {


            }
        });


    }

    @OnClick(R.id.sign_up_text)
    public void OnReg(View v) {
        Intent intApp = new Intent(this, RegistryActivity.class);
        startActivity(intApp);
    }

    /**
     * Empty override: super is not called, so back never closes the login screen.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    public void OkBatterySaver() {
        // Below API 23 there is no battery-optimisation exemption to request, so nothing happens.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent();
            String packageName = this.getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (pm != null) {
                // If the app is not yet exempt, opens the system request for this package; if it
                // is exempt, or PowerManager is unavailable, opens the general optimisation
                // settings list.
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + packageName));
                } else {
                    intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                }
            } else {
                intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            }

            startActivity(intent);
        }
    }
}
