/*
 * Form screen that creates or edits a partner, with first name, last name, email and an
 * international phone number. onCreate looks up the partner by the "id_partner" extra in the local
 * database; a found partner fills the form and switches to edit mode, otherwise the phone country
 * comes from the saved "country" setting. A validity listener on the country picker keeps
 * islidNumber current and trims the phone text while it is invalid. On save, the fields are
 * checked in order and then either POSTed as a new partner or PUT to the partner's own URL, and a
 * successful reply opens PartnersActivity.
 */
package com.alvatra.toothcolor.activity.partners;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.query.PutMyInfo;
import com.alvatra.toothcolor.tooth_class.partenrs.Partner;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.hbb20.CountryCodePicker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPartnerActivity extends BaseActivity {

    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.cvmal)
    EditText cvmal;
    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.img3)
    ImageView imageView6;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.tel)
    EditText tel;
    /**
     * Kept in step by the picker's validity listener; Onsave refuses to submit while it is false.
     */
    boolean islidNumber=false;
    /**
     * Length of the last valid phone text; invalid text at or beyond this length loses its last
     * character.
     */
    int smax=4;
    Partner partner;
    PartresNewPatientViewInit partresNewPatientViewInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_partner);
        ButterKnife.bind(this);
        SetStyle();
        // -1 when the extra is absent; the lookup result alone decides between add mode (null) and
        // edit mode.
        Integer ids=getIntent().getIntExtra("id_partner",-1);
        partner=    AppDB.getInstance().getDatabase().partnerDAO().getById(ids);
        if (partner!=null)
        {
            brandName.setText(getString(R.string.edit_partner));
            first_name.setText(partner.getFirstName());
            last_name.setText(partner.getLastName());
            cvmal.setText(partner.getEmail());

            // A blank phone or the literal text "null" is not loaded into the picker, which then
            // keeps its default country.
            if (partner.getPhone()!=null && !partner.getPhone().trim().equals("") && !partner.getPhone().trim().equals("null"))
             ccp.setFullNumber(partner.getPhone());
        }else
            ccp.setCountryForPhoneCode(Settings.openSettingInt(this,"country",ccp.getDefaultCountryCodeAsInt()));

    }

     public void SetStyle()
    {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
       if (partner!=null)ccp.setNumberAutoFormattingEnabled(true);
        ccp.registerCarrierNumberEditText(tel);
        ccp.detectLocaleCountry(false);
        partresNewPatientViewInit=new PartresNewPatientViewInit(this,first_name,last_name,cvmal);
        partresNewPatientViewInit.init();
        if (IsRTL())imageView6.setRotation(0);
        // Example: a valid 10-character number sets smax to 10; an 11th character makes it
        // invalid, and since 11 is not below 10 the text is cut back to 10. While smax is still 4,
        // any invalid text of five or more characters is likewise cut by one character.
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                 islidNumber=isValidNumber;
                if (isValidNumber) {
                    smax= NewPartnerActivity.this.tel.getText().toString().length();

                    NewPartnerActivity.this.tel.setBackgroundResource(R.drawable.editext);}
                if (NewPartnerActivity.this.tel.getText().toString().length()>4 && !islidNumber )
                {
                    NewPartnerActivity.this.tel.getText().toString();
                    String s= "";
                    // substring over the full length keeps the text unchanged, so only text at or
                    // beyond smax is shortened.
                    if (NewPartnerActivity.this.tel.getText().toString().length()<smax)
                        s= NewPartnerActivity.this.tel.getText().toString().substring(0, NewPartnerActivity.this.tel.getText().toString().length());
                        else     s=  NewPartnerActivity.this.tel.getText().toString().substring(0, NewPartnerActivity.this.tel.getText().toString().length()-1);
                    // Setting the text moves the cursor to the start, so the next line puts it
                    // back at the end.
                    NewPartnerActivity.this.tel.setText(s);
                    NewPartnerActivity.this.tel.setSelection(NewPartnerActivity.this.tel.getText().toString().length());
                    NewPartnerActivity.this.tel.setBackgroundResource(R.drawable.editext);}

            }
        });

    }
    @OnClick(R.id.save)
    public void Onsave()
    {
        boolean ok=true;
        partresNewPatientViewInit.UnFocusAllFocus();
        partresNewPatientViewInit.EditNotNull();

        if(first_name.getText().toString().trim().length()<2)
        {
            runOnUiThread(() ->new Dialog_Error(this,getString(R.string.first_name)+" "+getString(R.string.not_correct)).show() );
            ok=false;
        }
        // Each later check shows its dialog only if ok is still true, so at most one error dialog
        // appears, for the first failing field in form order.
        if( last_name.getText().toString().trim().length()<2 && ok)
        {
            runOnUiThread(() ->new Dialog_Error(this,getString(R.string.last_name)+" "+getString(R.string.not_correct)).show() );
            ok=false;
        }
        // The email needs more than three non-space characters and must pass
        // ViewUtil.isValidEmail.
        if( cvmal.getText().toString().trim().length()<=3 || !ViewUtil.isValidEmail(cvmal.getText().toString()))
        {
            if (ok)
            runOnUiThread(() ->new Dialog_Error(this,getString(R.string.email)+" "+getString(R.string.not_correct)).show() );
            ok=false;
        }
        if( !islidNumber && ok)
        {
            runOnUiThread(() ->new Dialog_Error(this,getString(R.string.phone)+" "+getString(R.string.not_correct)).show() );
            ok=false;
        }
        // The phone field is marked as wrong whenever the number is invalid, even if an earlier
        // field's error is the one shown in the dialog.
        if (!islidNumber)
            runOnUiThread(() ->ViewUtil.ViewErrorEdtxt(tel) );

        // Choice of request follows the mode fixed in onCreate: no partner means POST a new one,
        // otherwise PUT the loaded one.
        if (ok) {
            if (partner==null)
        AddPartner();
            else
                EditPartner();
        }

    }
    @OnClick(R.id.backlin)
    public void backlin()
    {
        super.onBackPressed();
    }

   public void AddPartner()
   {
       String querypart = String.format(String.format("%s/partner", getString(R.string.query_main)));
       // Same four fields as EditPartner; the phone goes out with its leading plus sign and
       // country code.
       JSONObject jsonObject=new JSONObject();
       try {
           jsonObject.put("firstName", first_name.getText().toString());
           jsonObject.put("lastName", last_name.getText().toString());
           jsonObject.put("email", cvmal.getText().toString());
           jsonObject.put("phone", ccp.getFullNumberWithPlus());
       } catch (JSONException e) {
           e.printStackTrace();
       }

       AsyncPost asyncPost=new AsyncPost(querypart,this);
       asyncPost.addBodyString(jsonObject.toString());
       asyncPost.setView(R.id.save);
       asyncPost.doRequest(new AsyncPost.CustomCallback() {
           @Override
           public void onSucess(String json, int code) {
               startActivity(new Intent(NewPartnerActivity.this,PartnersActivity.class));
           }
           @Override
           public void onFailure(String message) {
           }
       });


   }

    public void EditPartner()
    {
        OkHttpClient.Builder client= new OkHttpClient.Builder();

        // The partner's id is appended to the path, so the PUT targets that single partner.
        String querypart = String.format("%s/partner/"+partner.getId(), getString(R.string.query_main));
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("firstName", first_name.getText().toString());
            jsonObject.put("lastName", last_name.getText().toString());
            jsonObject.put("email", cvmal.getText().toString());
            jsonObject.put("phone", ccp.getFullNumberWithPlus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody put_body = RequestBody.Companion.create(jsonObject.toString(), PutMyInfo.JSON);
        Request request = new Request.Builder()
                    .url(querypart)
                    .header("Accept", "application/json")
                    .header("AppVersion", "2.944")
                    .header("Authorization","Bearer "+ Settings.openAUTH(this,"token") )
                    .put(put_body)
                    .build();
       // OkHttp runs the callback on a background thread. A successful status opens the partner
       // list; a failure or error status shows an error dialog.
       client.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> new Dialog_Error(NewPartnerActivity.this, String.valueOf(e.getMessage())).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status and message are read before close() releases the response, and only they
                // are used afterwards.
                boolean success = response.isSuccessful();
                String msg = response.code() + " " + response.message();
                response.close();
                if (success)
                    startActivity(new Intent(NewPartnerActivity.this,PartnersActivity.class));
                else
                    runOnUiThread(() -> new Dialog_Error(NewPartnerActivity.this, msg).show());
            }
        });


    }



}
