/*
 * Drives the sign-up screen. The user picks an account type from a horizontal list, the form shows
 * the fields for that type, and the submit button validates them and starts SmsActivity with the
 * entered data as intent extras. For types 0 and 1 the phone number is first sent to the server's
 * check-by-phone endpoint, and SmsActivity opens only if the reply says the number is not
 * registered; type 2 skips that request. type_user is shared state: the list click sets it,
 * initTypeView shows fields from it, and OnLogin chooses its checks and phone picker from it.
 * Firebase phone-auth callbacks store any sent verification id, which is passed on as an extra.
 */
package com.alvatra.toothcolor.activity.registry;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.registry.adapters.AdaptersPesType;
import com.alvatra.toothcolor.activity.support_info.classes.Datum;
import com.alvatra.toothcolor.activity.support_info.classes.Steps;
import com.alvatra.toothcolor.dialog.DialogWebview;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.GetAllStepsInf;
import com.alvatra.toothcolor.util.Settings;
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
import com.vdx.designertoast.DesignerToast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class RegistryActivity extends BaseActivity {


    @BindView(R.id.first_name)
    EditText first_name;

    @BindView(R.id.first_name_hint)
    TextView first_name_hint;

    @BindView(R.id.last_name)
    EditText last_name;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    @BindView(R.id.ccp2)
    CountryCodePicker ccp2;

    @BindView(R.id.ccp2_lin)
    LinearLayout ccp2_lin;

    @BindView(R.id.ccp_lin)
    LinearLayout ccp_lin;

    @BindView(R.id.lin_clinic)
    FrameLayout lin_clinic;

    @BindView(R.id.lin_first_name)
    FrameLayout lin_first_name;

    @BindView(R.id.lin_last_name)
    FrameLayout lin_last_name;

    @BindView(R.id.lin_email_name)
    FrameLayout lin_email_name;

    @BindView(R.id.textView66)
    TextView textView66;

    @BindView(R.id.textView67)
    TextView textView67;

    @BindView(R.id.last_name_hint)
    TextView last_name_hint;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.email_hint)
    TextView email_hint;


    @BindView(R.id.clinic_name)
    EditText clinic_name;

    @BindView(R.id.clinic_hint)
    TextView clinic_hint;

    @BindView(R.id.tel)
    EditText tel;

    @BindView(R.id.tel_hint)
    TextView tel_hint;

    @BindView(R.id.tel2)
    EditText tel2;

    @BindView(R.id.tel2_hint)
    TextView tel2_hint;

    @BindView(R.id.list_type_person)
    RecyclerView list_type_person;

    @BindView(R.id.politic)
    CheckBox politic;

    @BindView(R.id.text_politic)
    TextView text_politic;

    /**
     * Set only by onCodeSent; until then it is null and is passed to SmsActivity as null.
     */
    String phoneVerificationID;

    /**
     * Selected account type, 0 to 2; it starts at 0 to match initTypeView(0) in onCreate.
     */
    int type_user = 0;

    RegViewInit regViewInit;

    /**
     * Last validity reported by either phone picker; both listeners write this same field.
     */
    boolean islidNumber = false;
    /**
     * Length of the phone text the last time a picker reported a valid number. Both pickers share
     * it, it starts at 4, and the invalid-number trimming in SetStyle compares against it.
     */
    int smax = 4;


    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    @BindView(R.id.login_text)
    TextView login_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registry);
        ButterKnife.bind(this);
        Settings.saveINT(this, "time_info_update", System.currentTimeMillis());
        // SetStyle and initTypeView use the ButterKnife-bound views, so they must run after bind.
        SetStyle();
        initTypeView(0);
        // Clears any callbacks held by the Singleton before this screen creates its own set.
        Singleton.getInstance().setVerificationCallbacks(null);
        verificationCallbacks =
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {

                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {

                        // Only invalid-format and too-many-requests failures show a dialog; any
                        // other FirebaseException is ignored.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            new Dialog_Error(RegistryActivity.this, getString(R.string.inv_tel_format)).show();

                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            new Dialog_Error(RegistryActivity.this, getString(R.string.too_many_req)).show();

                        }


                    }

                    @Override
                    public void onCodeSent(String verificationId,
                                           PhoneAuthProvider.ForceResendingToken token) {

                        phoneVerificationID = verificationId;


                    }
                };

        // The terms text is rendered from HTML with the terms2 and terms4 strings underlined and
        // bold. Tapping it runs textp through the OnClick binding.
        text_politic.setText(Html.fromHtml("<p color=\"#343434\">" + getString(R.string.terms1) + " <u><b>" + getString(R.string.terms2) + " & " + getString(R.string.terms4) + " </b></u>"));
        text_politic.setMovementMethod(LinkMovementMethod.getInstance());

        // The adapter is built with the type list's width, which is known only after the first
        // layout pass. The listener removes itself after its first call, so the adapter and layout
        // manager are set up once.
        list_type_person.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RegistryActivity.this.runOnUiThread(() -> {
                    AdaptersPesType adaptersPesType = new AdaptersPesType(RegistryActivity.this, list_type_person.getWidth());
                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(RegistryActivity.this);
                    horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
                    list_type_person.setLayoutManager(horizontalLayoutManagaer);
                    list_type_person.setAdapter(adaptersPesType);
                    // Picking an item stores the chosen type and re-runs initTypeView so the
                    // visible fields match it.
                    adaptersPesType.setOnItemClickListener(type_user -> {
                        RegistryActivity.this.type_user = type_user;
                        initTypeView(RegistryActivity.this.type_user);
                    });
                });
                list_type_person.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }


    /**
     * Switches which input groups are visible for a type. Type 0 shows the names, email, clinic
     * and first-picker groups. Type 1 hides the names and shows the second picker together with
     * textView66 and textView67. Type 2 keeps only the first picker's group visible among those
     * handled here. Other values leave visibility unchanged. The work is posted with
     * runOnUiThread, so callers on any thread can use it.
     */
    public void initTypeView(int type) {
        runOnUiThread(() -> {

            switch (type) {

                case 0:
                    lin_first_name.setVisibility(View.VISIBLE);
                    lin_last_name.setVisibility(View.VISIBLE);
                    lin_email_name.setVisibility(View.VISIBLE);
                    lin_clinic.setVisibility(View.VISIBLE);
                    ccp2_lin.setVisibility(View.GONE);
                    ccp_lin.setVisibility(View.VISIBLE);
                    textView67.setVisibility(View.GONE);
                    textView66.setVisibility(View.GONE);
                    break;

                case 1:
                    lin_first_name.setVisibility(View.GONE);
                    lin_last_name.setVisibility(View.GONE);
                    lin_email_name.setVisibility(View.VISIBLE);
                    lin_clinic.setVisibility(View.VISIBLE);
                    ccp2_lin.setVisibility(View.VISIBLE);
                    ccp_lin.setVisibility(View.GONE);
                    textView67.setVisibility(View.VISIBLE);
                    textView66.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    lin_first_name.setVisibility(View.GONE);
                    lin_last_name.setVisibility(View.GONE);
                    lin_email_name.setVisibility(View.GONE);
                    lin_clinic.setVisibility(View.GONE);
                    ccp2_lin.setVisibility(View.GONE);
                    ccp_lin.setVisibility(View.VISIBLE);
                    textView67.setVisibility(View.GONE);
                    textView66.setVisibility(View.GONE);
                    break;
            }
        });
    }

    @OnClick(R.id.text_politic)
    public void textp() {

        // The first Datum's text is shown in a web view. A failed load or a reply without one
        // does nothing.
        new GetAllStepsInf(RegistryActivity.this, 36).get(new GetAllStepsInf.CustomCallback() {
            @Override
            public void onSucess(String value) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gson returns null for an empty reply, and the check below treats that
                        // like a reply without data.
                        Steps steps = new Gson().fromJson(value, Steps.class);
                        if (steps == null || steps.getData() == null || steps.getData().isEmpty()) {
                            return;
                        }
                        new DialogWebview(RegistryActivity.this, ((Datum) steps.getData().get(0)).getText()).show();

                    }
                });
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    /**
     * Builds RegViewInit with the fields passed by position, so the clinic name fills its pass
     * slot and the email fills its license slot. EditNotNull therefore flags a clinic name under 2
     * characters and an email under 3, and init applies the pass and license setup to them. The
     * method also binds each phone field to its country picker.
     */
    public void SetStyle() {

        getWindow().setNavigationBarColor(getResources().getColor(R.color.lin_bottom));

        regViewInit = new RegViewInit(this,
                clinic_name,
                tel,
                email,
                first_name,
                last_name,
                clinic_hint,
                tel_hint,
                email_hint,
                first_name_hint,
                last_name_hint,
                tel2,
                tel2_hint
        );
        regViewInit.init();


        // Linking tel to ccp lets the picker read the typed number and report validity changes to
        // the listener below.
        ccp.registerCarrierNumberEditText(tel);
        // A valid number records its length in smax. An invalid number longer than 4 characters
        // loses its last character unless it is shorter than smax, in which case its text is set
        // back unchanged; either way the cursor moves to the end. Example: a number valid at 10
        // characters sets smax to 10, and an 11th character that makes it invalid is cut back to
        // 10. Before any valid number smax is 4, so any invalid text over 4 characters loses its
        // last character.
        ccp.setPhoneNumberValidityChangeListener(isValidNumber1 -> {
            islidNumber = isValidNumber1;
            if (isValidNumber1) {
                smax = tel.getText().toString().length();
                tel.setBackgroundResource(R.drawable.editext);
            }
            if (tel.getText().toString().length() > 4 && !isValidNumber1) {
                tel.getText().toString();
                if (tel.getText().toString().length() < smax) {
                    String substring = tel.getText().toString().substring(0, tel.getText().toString().length());
                    tel.setText(substring);
                } else {
                    String substring = tel.getText().toString().substring(0, tel.getText().toString().length() - 1);
                    tel.setText(substring);
                }


                tel.setSelection(tel.getText().toString().length());
                tel.setBackgroundResource(R.drawable.editext);


            }
        });

        ccp2.registerCarrierNumberEditText(tel2);
        // Same trimming as for tel, but for tel2 with ccp2. smax and islidNumber are shared with
        // the first listener, so a valid number in one field sets the limit used for the other.
        ccp2.setPhoneNumberValidityChangeListener(isValidNumber1 -> {
            islidNumber = isValidNumber1;

            if (isValidNumber1) {
                smax = tel2.getText().toString().length();
                tel2.setBackgroundResource(R.drawable.editext);

            }
            if (tel2.getText().toString().length() > 4 && !isValidNumber1) {
                tel2.getText().toString();
                if (tel2.getText().toString().length() < smax) {
                    String substring = tel2.getText().toString().substring(0, tel2.getText().toString().length());
                    tel2.setText(substring);
                } else {
                    String substring = tel2.getText().toString().substring(0, tel2.getText().toString().length() - 1);

                    tel2.setText(substring);
                }
                tel2.setSelection(tel2.getText().toString().length());
                tel2.setBackgroundResource(R.drawable.editext);


            }


        });

    }

    @OnClick(R.id.login_text)
    public void Onlogin_text() {
        // Opens the login screen without finishing this one, so going back returns here.
        startActivity(new Intent(this, LoginActivity.class));

    }

    /**
     * Submit handler. With the terms checkbox unticked it only shows a warning toast. Otherwise
     * every check below runs even after one fails, so several error dialogs can open at once, and
     * canGo records whether all of them passed.
     */
    @OnClick(R.id.logbut)
    public void OnLogin(View view) {
        if (politic.isChecked()) {

            regViewInit.UnFocusAllFocus();
            // EditNotNull only marks short fields; the checks below decide whether to continue.
            regViewInit.EditNotNull();
            boolean canGo = true;
            // Names are trimmed here, unlike in EditNotNull, and are required only for type 0.
            if (first_name.getText().toString().trim().length() < 2 && type_user == 0) {
                canGo = false;
                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, getString(R.string.first_name) + " " + getString(R.string.not_correct)).show());
            }
            if (last_name.getText().toString().trim().length() < 2 && type_user == 0) {
                canGo = false;
                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, getString(R.string.last_name) + " " + getString(R.string.not_correct)).show());
            }


            // For type 1, an email under 3 characters fails this check and may also fail the
            // format check below, giving two dialogs.
            if (email.getText().toString().trim().length() < 3 && type_user == 1) {
                canGo = false;
                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, getString(R.string.email) + " " + getString(R.string.not_correct)).show());
            }

            if (!ViewUtil.isValidEmail(email.getText().toString()) && type_user == 1) {
                canGo = false;
                ViewUtil.ViewErrorEdtxt(email);
                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, getString(R.string.email) + " " + getString(R.string.not_correct)).show());
            }

            // This checks the picker shown for the current type and marks both phone fields,
            // whichever is shown.
            if (!(type_user == 1 ? ccp2.isValidFullNumber() : ccp.isValidFullNumber())) {
                canGo = false;
                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, getString(R.string.phone) + " " + getString(R.string.not_correct)).show());
                ViewUtil.ViewErrorEdtxt(tel2);
                ViewUtil.ViewErrorEdtxt(tel);
            }

            // A clinic name is required only for type 1, and type 2 is checked for the phone
            // number alone.
            if (clinic_name.getText().toString().trim().length() < 1 && type_user == 1) {
                canGo = false;
                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, "Clinic name is empty!").show());
            }

            // Type 0 does not require email or clinic name, so their backgrounds are set back to
            // editext after EditNotNull may have marked them through its license and pass slots.
            if (type_user == 0) {
                email.setBackgroundResource(R.drawable.editext);
                clinic_name.setBackgroundResource(R.drawable.editext);
            }

            // Types 0 and 1 go through the server phone check. Type 2 opens SmsActivity straight
            // away when canGo is true.
            if (type_user != 2) {
                if (canGo) {
                    // The calling thread's policy is set to permit all operations before the
                    // request is built; the request itself is sent with enqueue, off this thread.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);


                    // The phone is sent as a multipart form field taken from the picker that
                    // matches the type: ccp2 for type 1, ccp otherwise.
                    String queryAddress = String.format("%s/user/check-by-phone", (getString(R.string.query_main)));

                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);

                    if (type_user == 1) {
                        builder.addFormDataPart("phone", ccp2.getFullNumberWithPlus());
                    } else {
                        builder.addFormDataPart("phone", ccp.getFullNumberWithPlus());
                    }
                    Request request = new Request.Builder()
                            .url(queryAddress)
                            .header("AppVersion", "2.944")
                            .post(builder.build())
                            .build();

                    // OkHttp runs enqueue callbacks on a background thread, so dialogs are posted
                    // with runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // String.valueOf turns a null exception message into the text "null"
                            // for the dialog.
                            runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, String.valueOf(e.getMessage())).show());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {


                            // The response body can be read only once, so it is kept in a string
                            // before parsing.
                            String responseMyResponseQ = response.body().string();
                            try {
                                Gson gson = new Gson();
                                Isnum isnum = gson.fromJson(responseMyResponseQ, Isnum.class);
                                // data true means the number is already registered. An unparsable
                                // reply makes parsing throw. An empty reply or one without data
                                // makes the unboxing of getData throw. In each case the catch
                                // below shows the exception message.
                                if (isnum.getData()) {
                                    runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, TextErrors.getString("PHONE_ALREADY_EXISTS") + "!").show());
                                } else {
                                    Intent intent = new Intent(RegistryActivity.this, SmsActivity.class);
                                    intent.putExtra("phoneVerificationID", phoneVerificationID);
                                    intent.putExtra("first_name", first_name.getText().toString().trim());
                                    intent.putExtra("last_name", last_name.getText().toString().trim());
                                    intent.putExtra("email", email.getText().toString().trim());
                                    // The phone extras come from the picker whose group is shown.
                                    // initTypeView makes that ccp2 only for type 1, which matches
                                    // the number that was checked.
                                    if (ccp2_lin.getVisibility() == View.VISIBLE) {
                                        intent.putExtra("tel", ccp2.getFullNumberWithPlus());
                                        intent.putExtra("phoneCode", ccp2.getSelectedCountryCode());
                                        intent.putExtra("cpp_code", ccp2.getSelectedCountryNameCode());
                                        intent.putExtra("countryName", ccp2.getSelectedCountryName());
                                    } else {
                                        intent.putExtra("tel", ccp.getFullNumberWithPlus());
                                        intent.putExtra("phoneCode", ccp.getSelectedCountryCode());
                                        intent.putExtra("cpp_code", ccp.getSelectedCountryNameCode());
                                        intent.putExtra("countryName", ccp.getSelectedCountryName());

                                    }

                                    intent.putExtra("clinic_name", clinic_name.getText().toString().trim());


                                    // SmsActivity receives every field with its current text,
                                    // including fields hidden for the chosen type.
                                    intent.putExtra("type_user", type_user);


                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                runOnUiThread(() -> new Dialog_Error(RegistryActivity.this, e.getMessage()).show());
                            }
                        }
                    });


                }
            } else if (canGo) {
                // Type 2 path, reached without the server phone check.
                Intent intent = new Intent(RegistryActivity.this, SmsActivity.class);
                intent.putExtra("phoneVerificationID", phoneVerificationID);
                intent.putExtra("first_name", first_name.getText().toString().trim());
                intent.putExtra("last_name", last_name.getText().toString().trim());
                intent.putExtra("email", email.getText().toString().trim());
                intent.putExtra("tel", ccp.getFullNumberWithPlus());
                // After initTypeView(2) ccp2_lin is hidden, so tel stays the ccp number;
                // phoneCode, cpp_code and countryName in this branch always come from ccp.
                if (ccp2_lin.getVisibility() == View.VISIBLE) {
                    intent.putExtra("tel", ccp2.getFullNumberWithPlus());

                }
                intent.putExtra("clinic_name", clinic_name.getText().toString().trim());
                intent.putExtra("type_user", type_user);
                intent.putExtra("phoneCode", ccp.getSelectedCountryCode());
                intent.putExtra("cpp_code", ccp.getSelectedCountryNameCode());
                intent.putExtra("countryName", ccp.getSelectedCountryName());
                RegistryActivity.this.startActivity(intent);
            }
        } else {
            DesignerToast.Warning(this, getString(R.string.link_terms), Gravity.BOTTOM, Toast.LENGTH_LONG);

        }
    }


    /**
     * Gson model of the check-by-phone reply; OnLogin reads only data. Its fields are boxed
     * Booleans, so a missing key leaves null rather than false.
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

        public Boolean getData() {
            return data;
        }

        public void setData(Boolean data) {
            this.data = data;
        }

    }
}
