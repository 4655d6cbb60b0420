/*
 * Starts password recovery from a phone number. A country-code picker validates the number as it
 * is typed, and the send button posts it to the server's check-by-phone endpoint. The validity
 * listener keeps islidNumber current and trims input that grows past its last valid length, and
 * send only issues the request while that flag is true. If the server reports the number as
 * registered, the SMS screen opens in restore mode. Other replies show an error dialog, and an
 * authentication-required reply triggers a token refresh.
 */
package com.alvatra.toothcolor.activity.restore_pass;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.registry.SmsActivity;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hbb20.CountryCodePicker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class RestorePassActivity extends BaseActivity {

    @BindView(R.id.login)
    EditText login;
    @BindView(R.id.tel_hint)
    TextView tel_hint;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.imggif)
    ImageView imggif;

    /**
     * Last validity reported by the picker; it starts false, so send refuses until the picker has
     * reported a valid number.
     */
    boolean islidNumber = false;
    /**
     * Length of the text when it last became valid, used to decide whether an invalid number loses
     * its last character.
     */
    int smax = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_pass);
        // Binding must come before setStyle, which uses login, ccp and imggif.
        ButterKnife.bind(this);
        setStyle();
    }

    public void setStyle() {

        Glide.with(this)
                .load(R.raw.ph_animate)
                .centerCrop()
                .into(imggif);

        ccp.registerCarrierNumberEditText(login);
        ccp.setPhoneNumberValidityChangeListener(islidNumber -> {
            this.islidNumber = islidNumber;
            if (islidNumber) {
                smax = login.getText().toString().length();
                login.setBackgroundResource(R.drawable.editext);
            } else {
                ViewUtil.ViewErrorEdtxt(login);
            }

            // Drop the last typed digit once the number stops being valid past its valid length
            if (login.getText().toString().length() > 4 && !islidNumber) {
                String s1 = login.getText().toString();
                // Only text at least as long as smax is shortened. Example: a number that became
                // valid at 10 characters sets smax to 10. Typing an 11th makes it invalid, and
                // since 11 >= 10 it is cut back to 10. Deleting to 9 while invalid keeps all 9,
                // since 9 < 10.
                if ((login.getText().toString().length() < smax)) {
                    s1 = login.getText().toString().substring(0, login.getText().toString().length());
                } else {
                    s1 = login.getText().toString().substring(0, login.getText().toString().length() - 1);
                }

                login.setText(s1);
                // setText moves the cursor, so it is put back at the end and typing continues
                // after the last character.
                login.setSelection(login.getText().toString().length());
                login.setBackgroundResource(R.drawable.editext);

            }
        });

        ViewUtil.EdTxt_VisRightHint(login, RestorePassActivity.this);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.lin_bottom));

    }

    @OnClick(R.id.send)
    public void send() {
       if (islidNumber) {
           IsHaveThisNumber();
        } else {
            // The message is the phone and not_correct strings joined by a space.
            runOnUiThread(() -> new Dialog_Error(this, getString(R.string.phone)+" " +getString(R.string.not_correct)).show());
        }
    }

    @OnClick(R.id.sign_up_text)
    public void sign_up_text() {
        startActivity(new Intent(RestorePassActivity.this, LoginActivity.class));
    }

    public void IsHaveThisNumber() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String urls = String.format("%s/user/check-by-phone", getString(R.string.query_main));
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Sends the number with its plus-prefixed country code as the only form field.
        requestBody.addFormDataPart("phone", ccp.getFullNumberWithPlus());

        Request request = new Request.Builder().url(urls)
                .header("AppVersion", "2.944").post(requestBody.build()).build();
        // enqueue runs the call off the main thread and delivers these callbacks on a background
        // thread, which is why dialogs are posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> new Dialog_Error(RestorePassActivity.this, e.getMessage()).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String qwe = response.body().string();

                if (qwe != null) {
                    // A reply containing this message means the request was not authorized, so the
                    // token is refreshed and the check is not retried here.
                    if (qwe.indexOf("Full authentication is required to access this resource") != -1) {
                        RefreshTokenQuery.get(RestorePassActivity.this);
                    } else {
                        try {
                            Isnum isnum = new Gson().fromJson(qwe, Isnum.class);

                            // A missing data field is null here and unboxing it throws, which the
                            // catch below shows as an error dialog.
                            if (!isnum.getData()){
                                runOnUiThread(() -> new Dialog_Error(RestorePassActivity.this, "Telephone not registered!").show());
                            }else {

                                Intent intent = new Intent(RestorePassActivity.this, SmsActivity.class);
                                // The SMS screen receives the restore flag, the picker's country
                                // name code and the full number.
                                intent.putExtra("isRestore", true);
                                intent.putExtra("cpp_code", ccp.getSelectedCountryNameCode());
                                intent.putExtra("tel", ccp.getFullNumberWithPlus());
                                startActivity(intent);
                            }


                        } catch (Exception e) {
                            runOnUiThread(() -> new Dialog_Error(RestorePassActivity.this, e.getMessage()).show());
                        }
                    }
                }
            }
        });
    }

    /**
     * Gson model for the check-by-phone reply; only data is read, true when the number is
     * registered.
     */
    public class Isnum {

        @SerializedName("data")
        @Expose
        private Boolean data;

        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;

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

        public Boolean getData() {
            return data;
        }

        public void setData(Boolean data) {
            this.data = data;
        }
    }
}
