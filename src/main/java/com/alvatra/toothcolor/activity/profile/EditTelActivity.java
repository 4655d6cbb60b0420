/*
 * Changes the user's phone number in two stages: a server check that the number is free, then
 * Firebase phone verification that hands off to SmsActivity. The CountryCodePicker is tied to the
 * login field, and its validity listener colors the field and trims invalid input. Pressing save
 * posts the full number to the check-by-phone endpoint. The reply leads to an error dialog, a
 * token refresh or verifyPhoneNumber, whose onCodeSent passes the verification id and resend token
 * on to SmsActivity.
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.registry.SmsActivity;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.ViewUtil;
import com.alvatra.toothcolor.view.TextErrors;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class EditTelActivity extends BaseActivity {

    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.login)
    EditText login;
    /**
     * Created in onCreate and handed to verifyPhoneNumber in CheckPhone.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    String phoneVerificationID;

    boolean islidNumber = false;
    /**
     * Length of the text when the number was last valid; it starts at 4 and limits how long an
     * invalid entry may grow before its last character is cut.
     */
    int smax = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tel);
        ButterKnife.bind(this);
        setStyle();

        MyCurrentInfos myInfos = getMyiNfo();
        // setStyle must run first because it registers login with the picker; setFullNumber then
        // sets the country and puts the remaining digits into login.
        ccp.setFullNumber(myInfos.getPhone());

        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {

                // Only these two failure types show a dialog; any other failure leaves the screen
                // as it is.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    new Dialog_Error(EditTelActivity.this, getString(R.string.inv_tel_format)).show();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    new Dialog_Error(EditTelActivity.this, getString(R.string.too_many_req)).show();
                }

            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {

                phoneVerificationID = verificationId;
                Intent intent = new Intent(EditTelActivity.this, SmsActivity.class);
                // The resend token goes through the Singleton rather than the intent; the extras
                // carry the id, the number with its plus sign, and editing=true.
                Singleton.getInstance().setToken(token);
                intent.putExtra("phoneVerificationID", phoneVerificationID);
                intent.putExtra("tel", ccp.getFullNumberWithPlus());
                intent.putExtra("editing", true);
                startActivity(intent);

            }
        };
    }

    public void setStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        ccp.registerCarrierNumberEditText(login);
        ccp.setPhoneNumberValidityChangeListener(isValidNumber -> runOnUiThread(() -> {
                    this.islidNumber = isValidNumber;
                    if (isValidNumber) {
                        // For example, a valid 10-digit entry sets smax to 10.
                        smax = login.getText().toString().length();
                        login.setBackgroundResource(R.drawable.editext);
                    } else ViewUtil.ViewErrorEdtxt(login);

                    // Only an invalid entry longer than 4 characters is touched: if its length has
                    // reached smax the last character is dropped, otherwise the same text is set
                    // back. Example: with smax 10, an 11th digit that makes the number invalid is
                    // cut, giving 10 again; 7 invalid characters with smax 10 stay as they are.
                    if (login.getText().toString().length() > 4 && !islidNumber) {

                        String s = login.getText().toString();
                        String ss;
                        if (login.getText().toString().length() < smax) {
                            ss = login.getText().toString().substring(0, login.getText().toString().length());
                        } else ss = login.getText().toString().substring(0, login.getText().toString().length() - 1);

                        login.setText(ss);
                        // Setting the text moves the cursor, so it is put back at the end.
                        login.setSelection(login.getText().toString().length());
                        login.setBackgroundResource(R.drawable.editext);

                    }
                }
        ));
    }


    @OnClick(R.id.save)
    public void PutInfo() {
        CheckPhone();
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        startActivity(new Intent(EditTelActivity.this, ProfileActivity.class));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(EditTelActivity.this, ProfileActivity.class));
    }


    public void CheckPhone() {

        // Replaces this thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String QUERY = String.format("%s/user/check-by-phone", getString(R.string.query_main));
        MultipartBody.Builder mutilBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The number is sent with its country code and leading plus.
        mutilBody.addFormDataPart("phone", ccp.getFullNumberWithPlus());

        Request request = new Request.Builder()
                .url(QUERY)
                .header("AppVersion", "2.944")
                .post(mutilBody.build())
                .build();
        // enqueue runs the call on OkHttp's own threads, so every dialog shown from these
        // callbacks is posted with runOnUiThread.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> new Dialog_Error(EditTelActivity.this, String.valueOf(e.getMessage())).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read fully into a string; an OkHttp body can be consumed
                        // only once.
                        String responce = response.body().string();
                        if (responce != null) {
                            // A reply containing this text is treated as an expired session: the
                            // token is refreshed and this code does not repeat the phone check.
                            if (responce.indexOf("Full authentication is required to access this resource") != -1)
                                RefreshTokenQuery.get(EditTelActivity.this);
                            else {
                                Isnum phone = new Gson().fromJson(responce, Isnum.class); //PHONE_ALREADY_EXISTS
                                // data null means the server gave no answer, so its errorMessage
                                // is shown; true means the number is already taken; false starts
                                // verification.
                                if (phone.getData() == null)
                                    runOnUiThread(() -> new Dialog_Error(EditTelActivity.this, String.valueOf(phone.getErrorMessage())).show());
                                else if (phone.getData())
                                    runOnUiThread(() -> new Dialog_Error(EditTelActivity.this, TextErrors.getString("PHONE_ALREADY_EXISTS") + "!").show());
                                else {
                                    // Verification times out after 120 seconds, and its results go
                                    // to verificationCallbacks on this activity.
                                    PhoneAuthProvider.getInstance().verifyPhoneNumber(ccp.getFullNumberWithPlus(), 120, TimeUnit.SECONDS, EditTelActivity.this, verificationCallbacks);

                                }

                            }
                        }
                    }
                });
    }

    /**
     * Gson target for the check-by-phone reply: an error flag, an error message of any JSON type,
     * and the boolean answer in data.
     */
    public class Isnum {
        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private Boolean data;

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

        /**
         * The value is boxed and is null if the reply has no data field.
         */
        public Boolean getData() {
            return data;
        }

        public void setData(Boolean data) {
            this.data = data;
        }

    }
}
