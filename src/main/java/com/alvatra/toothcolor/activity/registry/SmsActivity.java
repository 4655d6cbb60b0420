/*
 * Verifies a phone number by SMS with Firebase phone auth, then either registers, restores or
 * changes the phone, and finally logs in against the app's auth endpoint. onCreate reads the form
 * data from the intent extras and starts verification. Typed or auto-filled digits form a
 * credential for signInWithPhoneAuthCredential. Sign-in success leads either to Reg_Query
 * (register or restore through RegPresenter) or, when editing, to PutMyPhone. AnswerRegQuery,
 * DialogPassword.ok, isSucReg and AutoLogin then chain through the shared fields passsword, ttl
 * and ttpss. AutoLogin saves tokens, reloads the user's info into the local database and the
 * Singleton, then starts the next screen. onCodeSent1 updates the verification id and resend token
 * that later code and resend requests use.
 */
package com.alvatra.toothcolor.activity.registry;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.StackStartIntent;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.db.bd_class.Error_Resp;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.dialog.DialogPassword;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.PutMyPhone;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.view.TextErrors;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vdx.designertoast.DesignerToast;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsActivity extends BaseActivity implements Singleton.ListenerVerf, DialogPassword.Listener {
    @BindView(R.id.imggif)
    ImageView imggif;
    @BindView(R.id.number_1)
    EditText number_1;
    @BindView(R.id.number_2)
    EditText number_2;
    @BindView(R.id.number_3)
    EditText number_3;
    @BindView(R.id.number_4)
    EditText number_4;
    @BindView(R.id.number_5)
    EditText number_5;
    @BindView(R.id.number_6)
    EditText number_6;
    @BindView(R.id.sms_send)
    Button sms_send;
    @BindView(R.id.sms_linear)
    LinearLayout sms_linear;
    SmsViewInit smsViewInit;
    RegPresenter presenter;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Starts empty, is replaced by the intent extra in onCreate, and is replaced again by each
     * onCodeSent1. onsms_send always uses the latest value.
     */
    String phoneVerificationID = "";
    String last_name;
    String first_name;
    String email;
    String tel;
    String pass;
    /**
     * Parsed from a string extra; a missing extra becomes -1.
     */
    int phoneCode;
    String clinic_name;
    String cpp_code;
    String countryName;
    String referaltoken;
    int type_user = 0;
    /**
     * Resend token from onCodeSent1. It stays null until a code has been sent, and onReseFnt picks
     * its branch on that.
     */
    PhoneAuthProvider.ForceResendingToken token;
    boolean isRestore = false;
    boolean editing = false;
    @BindView(R.id.textView49)
    TextView textView49;
    @BindView(R.id.textView26)
    TextView textView26;
    @BindView(R.id.tel_text)
    TextView tel_text;
    @BindView(R.id.bott_line)
    LinearLayout bott_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        // Binding must come before setStyle and the intent handling below, because both use the
        // bound views.
        ButterKnife.bind(this);
        setStyle();
        Settings.saveINT(this, "time_info_update", System.currentTimeMillis());


        presenter = new RegPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        isRestore = bundle.getBoolean("isRestore", false);
        editing = bundle.getBoolean("editing", false);
        phoneVerificationID = bundle.getString("phoneVerificationID");
        first_name = bundle.getString("first_name");
        last_name = bundle.getString("last_name");
        countryName = bundle.getString("countryName");
        // Reads the code as a string and parses it, so "380" becomes 380. A non-numeric string
        // throws NumberFormatException here.
        phoneCode = Integer.parseInt(bundle.getString("phoneCode", "-1"));
        cpp_code = bundle.getString("cpp_code");
        email = bundle.getString("email");
        tel = bundle.getString("tel");
        // Strips parentheses and hyphens but not spaces or plus signs: "+7(999)123-45-67" becomes
        // "+79991234567". Restore and editing flows strip the number later, in Reg_Query and the
        // sign-in handler.
        if (first_name == null && !isRestore) {
            tel = tel.replace(")", "").replace("(", "");
            tel = tel.replace("-", "");
        }
        clinic_name = bundle.getString("clinic_name");
        type_user = bundle.getInt("type_user");
        tel_text.setText(tel);

        pass = bundle.getString("pass");

        if (first_name == null && !isRestore) {
            sms_send.setText(getString(R.string.save));
        }

        // Registers this activity with the Singleton as its verification listener. The callbacks
        // given to verifyPhoneNumber are also read from the Singleton.
        Singleton.getInstance().setListenerVerf(this);
        if (Singleton.getInstance().getVerificationCallbacks() == null)
            Singleton.getInstance().setVerificationCallbacks(verificationCallbacks);

        // Hides the resend row for 30 seconds and shows the remaining seconds once a second. For
        // example, 12400 ms left shows 12 through integer division. onFinish brings the resend row
        // back.
        new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                textView49.setVisibility(View.VISIBLE);
                String v = (millisUntilFinished / 1000) + "";
                textView49.setText(getString(R.string.code_recent, v));
                bott_line.setVisibility(View.GONE);
            }

            public void onFinish() {
                textView49.setVisibility(View.INVISIBLE);
                bott_line.setVisibility(View.VISIBLE);
            }
        }.start();

        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                        .setActivity(this)                 // Activity (for callback binding)
                        .setPhoneNumber(tel)       // Phone number to verify
                        .setTimeout(10L, TimeUnit.SECONDS) // Timeout and unit
                        .setCallbacks(Singleton.getInstance().getVerificationCallbacks())          // OnVerificationStateChangedCallbacks
                        .build();
        // Sends the first SMS as soon as the screen opens, using whatever number tel holds after
        // the stripping above.
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.lin_bottom));

        Glide.with(this)
                .load(R.raw.bell)
                .centerCrop()
                .into(imggif);

        // Hands the six digit fields and their container to SmsViewInit, which handles input
        // across them and marks empty ones (NumNotNull).
        smsViewInit = new SmsViewInit(this, sms_linear, number_1, number_2, number_3, number_4, number_5, number_6);
        smsViewInit.init();
    }


    @OnClick(R.id.sms_send)
    public void onsms_send() {
        // Disables the button before checking, so repeated taps cannot start a second sign-in.
        // Every path below turns it back on.
        findViewById(R.id.sms_send).setClickable(false);
        findViewById(R.id.sms_send).setEnabled(false);

        // All six boxes must hold something; one empty box stops the attempt and re-enables the
        // button.
        if (number_1.getText().length() <= 0 ||
                number_2.getText().length() <= 0 ||
                number_3.getText().length() <= 0 ||
                number_4.getText().length() <= 0 ||
                number_5.getText().length() <= 0
                || number_6.getText().length() <= 0
        ) {
            smsViewInit.NumNotNull();
            runOnUiThread(() -> {
                findViewById(R.id.sms_send).setClickable(true);
                findViewById(R.id.sms_send).setEnabled(true);
            });

        } else {
            // Joins the digits in box order, so boxes 1 to 6 holding 1,2,3,4,5,6 give the code
            // "123456". It is checked against the current phoneVerificationID.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(
                    phoneVerificationID,
                    number_1.getText().toString() +
                            number_2.getText().toString() +
                            number_3.getText().toString() +
                            number_4.getText().toString() +
                            number_5.getText().toString() +
                            number_6.getText().toString());
            signInWithPhoneAuthCredential(credential);
        }
    }

    public void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Runs when Firebase finishes the sign-in. The button is re-enabled on success and on
        // failure alike, after the branch below.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Registration and restore go through Reg_Query with the Firebase user id. Editing
                // instead saves the stripped number with PutMyPhone and logs in with it.
                if (!editing)
                    Reg_Query(task.getResult().getUser().getUid());
                else {
                    String fin_tel = tel.replace(")", "");
                    fin_tel = fin_tel.replace("(", "");
                    fin_tel = fin_tel.replace("-", "");
                    String finalTtl = fin_tel;
                    new PutMyPhone(this,fin_tel,R.id.sms_send).get(new PutMyPhone.CustomCallback(){
                        @Override
                        public void onSucess(String value) {
                            AutoLogin(finalTtl);
                        }

                        @Override
                        public void onFailure(String ErrorValue) {

                        }
                    });
                }
            } else {
                // Only invalid-credential errors, such as a wrong code, produce a toast; other
                // failures just re-enable the button.
                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                    DesignerToast.Warning(this, task.getException().getMessage(), Gravity.BOTTOM, Toast.LENGTH_SHORT);
                }
            }
            runOnUiThread(() -> {
                findViewById(R.id.sms_send).setClickable(true);
                findViewById(R.id.sms_send).setEnabled(true);
            });
        });
    }


    /**
     * Holds the six-digit SMS code set by Reg_Query. DialogPassword receives it, and AutoLogin
     * sends it as the password when not editing.
     */
    String passsword = "";
    /**
     * Stripped phone number set by AnswerRegQuery and later passed on by ok().
     */
    String ttl = "";

    public void Reg_Query(String uid) {
        // Sends the SMS code itself as the password argument to the presenter.
        String password = number_1.getText().toString() +
                number_2.getText().toString() +
                number_3.getText().toString() +
                number_4.getText().toString() +
                number_5.getText().toString() +
                number_6.getText().toString();
        passsword = password;
        if (!isRestore)
            presenter.Reg_Query(uid, first_name, last_name, tel, password, email, clinic_name, referaltoken, type_user, countryName, phoneCode, cpp_code);
        else {
            // Restore strips the number, writes it back to tel, and sends it with the stored
            // device token and getMacAddress().
            String fin_tel = tel.replace(")", "");
            fin_tel = fin_tel.replace("(", "");
            fin_tel = fin_tel.replace("-", "");
            tel = fin_tel;
            presenter.Restore_Query(uid, fin_tel, passsword, Settings.openAUTH(this, "deviceToken"), getMacAddress());
        }
    }

    /**
     * Raw response body from the last AnswerRegQuery, forwarded by ok() as isSucReg's second
     * argument.
     */
    String ttpss = "";

    /**
     * Receives a response body and HTTP code. It records both the body and the stripped phone
     * before branching, because ok() reads them later.
     */
    public void AnswerRegQuery(String value, int code) {
        ttpss = value;
        ttl = tel.replace(")", "");
        ttl = ttl.replace("(", "");
        ttl = ttl.replace("-", "");
        if (code != 200) {
            runOnUiThread(() -> {
                try {
                    // Non-200 bodies are parsed as Error_Resp and mapped through TextErrors. If
                    // parsing fails, the exception message is shown instead.
                    Error_Resp err = new Gson().fromJson(value, Error_Resp.class);
                    new Dialog_Error(SmsActivity.this, TextErrors.getString(err.getErrorMessage()) + "!").show();
                } catch (Exception e) {
                    new Dialog_Error(SmsActivity.this, e.getMessage()).show();
                }
            });

        } else {
            // On 200 the password dialog opens with the SMS code; its ok() callback continues the
            // flow.
            runOnUiThread(() -> new DialogPassword(SmsActivity.this, this, passsword).show());
        }
    }

    @Override
    public void ok(String value) {
        // Passes the dialog's value as isSucReg's third parameter, so it is saved under
        // "password", while ttpss fills the second parameter.
        isSucReg(ttl, ttpss, value);
    }

    public void isSucReg(String ttl, String value, String passsword) {
        Settings.saveAUTH(this, "password", passsword);
        Settings.saveAUTH(this, "phone", ttl);

        // Waits one second on the main thread before logging in with the saved phone.
        runOnUiThread(() ->
                new Handler().postDelayed(() -> {
                    AutoLogin(ttl);
                }, 1000)
        );

    }

    public void AutoLogin(String ttl) {
        // Builds the login URL from the query_main string resource plus "/auth".
        String URL = String.format(String.format("%s/auth", this.getString(R.string.query_main)));
        JSONObject object = new JSONObject();
        try {
            // Editing logs in with the stored password; other flows use the SMS code kept in
            // passsword. A JSON error only prints the stack trace, and the request is sent anyway.
            if (editing)
                object.put("password", Settings.openAUTH(this, "password"));
            else
                object.put("password", passsword);
            object.put("phone", ttl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncPost asyncPost = new AsyncPost(URL, this);
        asyncPost.addBodyString(object.toString());
        // Sets NoTpken(true) on this request before sending it.
        asyncPost.NoTpken(true);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                // Tokens are read and saved once the code is 200. Any parse failure shows the
                // raw body in the error dialog.
                try {
                    // The body is parsed before the code is checked. A non-JSON 401 or 404 body
                    // therefore ends in the error dialog instead of opening LoginActivity.
                    AppActivity.QueryLog1 QueryLog = new Gson().fromJson(value, AppActivity.QueryLog1.class);
                    if (code == 200) {
                    Settings.saveAUTH(SmsActivity.this, "token", QueryLog.getData().getAccessToken());
                    Settings.saveAUTH(SmsActivity.this, "refresh_token", QueryLog.getData().getRefreshToken());
                    Settings.saveSettingB(SmsActivity.this, "is_chose_first_pattern", false);
                    Settings.saveSettingB(SmsActivity.this, "is_chose_first_pattern", false);
                        // The launcher signs in again with the phone that signed in last.
                        Settings.saveAUTH(SmsActivity.this, "phone", ttl);
                        new GetMyInfo(SmsActivity.this, R.id.sms_send).get(new GetMyInfo.CustomCallback() {
                            @Override
                            public void onSucess(String value) {
                                MyInfo user = new Gson().fromJson(value, MyInfo.class);
                                // Empties the myInfo table before inserting, so it holds only the
                                // freshly fetched user.
                                AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                                AppDB.getInstance().getDatabase().myInfoDAO().insert(user.getData());
                                Singleton.getInstance().setMyInstanceInfo(user.getData());
                                Singleton.getInstance().setMyInstanceInfo(user.getData());
                                WhatIBuySetter.set(user.getData(), true, true, 0, 1);
                                LoadPattern();
                                // Starts whichever activity StackStartIntent.whoIsStart returns,
                                // after LoadPattern has been called.
                                startActivity(StackStartIntent.whoIsStart(SmsActivity.this));
                            }

                            @Override
                            public void onFailure(String ErrorValue) {

                            }
                        });
                    } else {
                        // Only 401 and 404 open the login screen; any other non-200 code does
                        // nothing here.
                        if (code == 401 || code == 404) {
                            startActivity(new Intent(SmsActivity.this, LoginActivity.class));
                        }
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(SmsActivity.this, "Error:" + value).show());
                }
            }

            @Override
            public void onFailure(final String value) {
                runOnUiThread(() -> new Dialog_Error(SmsActivity.this, "Error:" + value).show());
            }
        });
    }


    @OnClick(R.id.textView26)
    public void onReseFnt() {
        // Without a resend token (no onCodeSent1 yet), this repeats the plain request and leaves
        // the countdown alone.
        if (token == null) {
            PhoneAuthOptions options =
                    PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                            .setActivity(this)                 // Activity (for callback binding)
                            .setPhoneNumber(tel)       // Phone number to verify
                            .setTimeout(10L, TimeUnit.SECONDS) // Timeout and unit
                            .setCallbacks(Singleton.getInstance().getVerificationCallbacks())          // OnVerificationStateChangedCallbacks
                            .build();
            PhoneAuthProvider.verifyPhoneNumber(options);
        } else {
            // With a token, forces a new SMS and restarts the same 30-second countdown that
            // onCreate shows.
            PhoneAuthOptions options =
                    PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                            .setActivity(this)                 // Activity (for callback binding)
                            .setPhoneNumber(tel)       // Phone number to verify
                            .setTimeout(10L, TimeUnit.SECONDS) // Timeout and unit
                            .setCallbacks(Singleton.getInstance().getVerificationCallbacks())          // OnVerificationStateChangedCallbacks
                            .setForceResendingToken(token)
                            .build();

            PhoneAuthProvider.verifyPhoneNumber(options);
            new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    textView49.setVisibility(View.VISIBLE);
                    String v = (millisUntilFinished / 1000) + "";
                    textView49.setText(getString(R.string.code_recent, v));
                    bott_line.setVisibility(View.GONE);
                }

                public void onFinish() {
                    textView49.setVisibility(View.INVISIBLE);
                    bott_line.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }

    @Override
    public void onVerificationCompleted1(PhoneAuthCredential phoneAuthCredential) {
        // Returns early when the credential has no SMS code. Otherwise the code must have at least
        // six characters, spread one per box.
        if (phoneAuthCredential.getSmsCode() == null) return;
        runOnUiThread(() -> {
            number_1.setText("" + phoneAuthCredential.getSmsCode().charAt(0));
            number_2.setText("" + phoneAuthCredential.getSmsCode().charAt(1));
            number_3.setText("" + phoneAuthCredential.getSmsCode().charAt(2));
            number_4.setText("" + phoneAuthCredential.getSmsCode().charAt(3));
            number_5.setText("" + phoneAuthCredential.getSmsCode().charAt(4));
            number_6.setText("" + phoneAuthCredential.getSmsCode().charAt(5));
        });
    }

    @Override
    public void onVerificationFailed1(FirebaseException e) {
        // Invalid-number and quota errors get fixed messages. Others show the exception text only
        // while the activity is still running, and any exception from showing the dialog is
        // swallowed.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            new Dialog_Error(SmsActivity.this, getString(R.string.inv_tel_format)).show();
        } else if (e instanceof FirebaseTooManyRequestsException) {
            // The SMS quota for the project has been exceeded
            new Dialog_Error(SmsActivity.this, getString(R.string.too_many_req)).show();
        } else {
            try {
                if (!isFinishing())
                    new Dialog_Error(SmsActivity.this, e.getMessage()).show();
            } catch (Exception b) {
            }
        }
    }

    @Override
    public void onCodeSent1(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // Saves both values together, so a later onsms_send and onReseFnt use the latest code
        // request.
        token = forceResendingToken;
        phoneVerificationID = s;
    }

    /**
     * Gson model for a JSON object with accessToken and refreshToken keys; each field is read and
     * written through its getter and setter.
     */
    class Data {

        @SerializedName("accessToken")
        @Expose
        private String accessToken;

        @SerializedName("refreshToken")
        @Expose
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }
}
