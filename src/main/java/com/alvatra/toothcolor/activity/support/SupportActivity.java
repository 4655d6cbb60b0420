/*
 * Shows support phone numbers and email addresses fetched through GetSupport, and turns a tap on
 * one of them into a phone call or an email. The fetched JSON is parsed with Gson into Answer, and
 * its first Datum is copied into five TextViews. The click handlers read those views' text, so a
 * tap acts on whatever the view shows at that moment. Phone taps go through Caller, which stores
 * the number in a field shared with onRequestPermissionsResult so the call can be placed once
 * CALL_PHONE is granted. Both back paths open TypeAnaliseActivity.
 */
package com.alvatra.toothcolor.activity.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.net.GetSupport;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportActivity extends BaseActivity {



    @BindView(R.id.first_service)
    TextView first_service;
    @BindView(R.id.second_service)
    TextView second_service;
    @BindView(R.id.third_service)
    TextView third_service;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.email2)
    TextView email2;
    @BindView(R.id.img_bk)
    ImageView img_bk;

    /**
     * Set by Caller and rebuilt by onRequestPermissionsResult.
     */
    Intent mIntent;
    /**
     * Last tapped phone text. Each phone handler sets it before calling Caller, and
     * onRequestPermissionsResult reads it after the permission prompt.
     */
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        ButterKnife.bind(this);
        // The request runs only after binding, because setData writes into the bound views.
        getSupport();
        if(IsRTL()){
            img_bk.setRotation(0);
        }
    }

    public void getSupport() {

        // On success the body is parsed into Answer. A parse exception leaves the views with their
        // layout text, and onFailure does nothing.
        new GetSupport(this).get(new GetSupport.CustomCallback() {
            @Override
            public void onSucess(String value) {

                try {

                    Answer answerInf = new Gson().fromJson(value, Answer.class);
                    setData(answerInf);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });

    }

    public void setData(Answer answerInf) {

        // The callback may arrive off the UI thread, so the views are updated through
        // runOnUiThread. Only the first data entry is used; without one the views keep their
        // layout text.
        if (answerInf == null || answerInf.data == null || answerInf.data.isEmpty()) {
            return;
        }
        runOnUiThread(() -> {

            first_service.setText(answerInf.data.get(0).phone1);
            second_service.setText(answerInf.data.get(0).phone2);
            third_service.setText(answerInf.data.get(0).phone3);
            email.setText(answerInf.data.get(0).email1);
            email2.setText(answerInf.data.get(0).email2);
        });

    }

    @OnClick(R.id.first_service)
    public void first_service_call() {


        // Takes the number from the view's current text.
        number = first_service.getText().toString();
        Caller(this);

    }

    @OnClick(R.id.second_service)
    public void first_second_call() {

        number = second_service.getText().toString();
        Caller(this);

    }

    @OnClick(R.id.third_service)
    public void third_service() {


        number = third_service.getText().toString();
        Caller(this);
    }


    @OnClick(R.id.email)
    public void email_call() {


        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses,
        // and the subject is filled in as Support.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.getText().toString()));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
        startActivity(Intent.createChooser(intent, "Chooser Title"));


    }

    @OnClick(R.id.email2)
    public void email_call2() {

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email2.getText().toString()));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
        startActivity(Intent.createChooser(intent, "Chooser Title"));

    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();

    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));

    }


    /**
     * The plus sign is removed before the number goes into the tel URI, so +44123 becomes
     * tel:44123. Without CALL_PHONE no call is placed here: the permission is requested under code
     * 746, and onRequestPermissionsResult places the call.
     */
    public void Caller(Context ctx) {
        mIntent = new Intent(Intent.ACTION_CALL);
        mIntent.setData(Uri.parse("tel:" + number.replace("+", "")));

        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.CALL_PHONE}, 746);
        } else {
            try {
                startActivity(mIntent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 746:
                // Only the first grant result is checked because one permission was requested. A
                // denial, or an empty result such as when the prompt is dismissed, places no call.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    mIntent = new Intent(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + number.replace("+", "")));
                    startActivity(mIntent);
                }
                break;

            default:
                break;
        }
    }
    /**
     * Gson target for the GetSupport response; the SerializedName keys map the JSON fields error,
     * errorMessage and data.
     */
    class Answer {

        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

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

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

    }
    /**
     * One contact entry. setData reads only its phone and email fields, and the JSON keys use
     * underscores, such as phone_1.
     */
    public class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("phone_1")
        @Expose
        private String phone1;
        @SerializedName("phone_2")
        @Expose
        private String phone2;
        @SerializedName("phone_3")
        @Expose
        private String phone3;
        @SerializedName("email_1")
        @Expose
        private String email1;
        @SerializedName("email_2")
        @Expose
        private String email2;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public String getPhone3() {
            return phone3;
        }

        public void setPhone3(String phone3) {
            this.phone3 = phone3;
        }

        public String getEmail1() {
            return email1;
        }

        public void setEmail1(String email1) {
            this.email1 = email1;
        }

        public String getEmail2() {
            return email2;
        }

        public void setEmail2(String email2) {
            this.email2 = email2;
        }

    }
}
