/*
 * Collects the recipient's name, phone and shipping address for an order held in Singleton's
 * WhatIBUY, checks the fields, asks the server for a delivery price, and then opens CheckActivity.
 * onCreate copies the saved order, fills the fields from it, and sets both country pickers. The
 * next button marks short fields red, validates them with IfOk, writes them back into WhatIBUY and
 * the Singleton, and calls getPrice. On a 200 reply, getPrice stores the price on the same order
 * before moving on, while onBackPressed picks the screen to return to from flags on that order.
 */
package com.alvatra.toothcolor.activity.license;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.alvatra.toothcolor.activity.his_pay.HistoryPayActivity;
import com.alvatra.toothcolor.activity.liclist.LicenseListActivity;
import com.alvatra.toothcolor.activity.shop_menu.MenuShop;
import com.alvatra.toothcolor.db.bd_class.Error_Resp;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.google.gson.Gson;
import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

import org.json.JSONException;
import org.json.JSONObject;

public class DeveloreAdressActivity extends BaseActivity {
    int count_colorMaster = 0;
    int count_add = 0;
    /**
     * Holds the latest validity result reported by the phone picker's listener.
     */
    boolean islidNumber= false;
    boolean isRepeatPAY = false;

    boolean only_clr_master = false;
    /**
     * Replaced in onCreate by the order from Singleton, and written back there before and after
     * the price request.
     */
    WhatIBUY whatIBUY = new WhatIBUY();
    MyCurrentInfos myInfos;


    @BindView(R.id.tel_hint)
    TextView tel_hint;
    @BindView(R.id.login)
    EditText login;
    @BindView(R.id.img3)
    ImageView img3;

    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.fullname)
    EditText fullname;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.zip)
    EditText zip;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.address_line1)
    EditText address_line1;
    @BindView(R.id.address_line2)
    EditText address_line2;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.ccp2)
    CountryCodePicker ccp2;
    @BindView(R.id.next)
    Button next;

    /**
     * Length of the phone text the last time the number was valid; it stays 4 until a valid number
     * is seen.
     */
    int smax = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develore_adress);
        ButterKnife.bind(this);
        // Reads the order built on earlier screens; its flags and saved address drive the rest of
        // onCreate.
        whatIBUY = Singleton.getInstance().getWhatIBUY();
        Settings.saveINT(DeveloreAdressActivity.this,"time_info_update",System.currentTimeMillis());
        isRepeatPAY= whatIBUY.isRepeatPAY();
        count_add = whatIBUY.getBuy_add_license();
        count_colorMaster = whatIBUY.getBuy_colormasters();
        only_clr_master = !whatIBUY.isBuy_license();
        myInfos = getMyiNfo();
        // Links the phone field to ccp so the picker judges the digits against the selected
        // dialing code.
        ccp.registerCarrierNumberEditText(login);
        // Each validity change is recorded; a valid number also stores its length in smax and
        // clears the error background.
        ccp.setPhoneNumberValidityChangeListener((isValidNumber)-> {
            islidNumber = isValidNumber;
            if (islidNumber) {
                smax = login.getText().toString().length();
                login.setBackgroundResource(R.drawable.editext);
            } else {
                ViewUtil.ViewErrorEdtxt(login);
            }

            // Past four characters and invalid, text at or beyond smax loses its last character,
            // while shorter text is set back unchanged. Example: with smax 10, an invalid
            // 11-character entry becomes 10 characters and a 10-character one becomes 9, while a
            // 7-character one stays 7.
            if (    login.getText().toString().length() > 4  && !islidNumber) {
                String newStr = login.getText().toString();
                if (login.getText().toString().length() < smax) newStr = login.getText().toString().substring(0, login.getText().toString().length());
                else  newStr = login.getText().toString().substring(0, login.getText().toString().length() - 1);
                login.setText(newStr);
                // setText puts the cursor at the start, so it is moved back to the end for further
                // typing.
                login.setSelection(login.getText().toString().length());
                login.setBackgroundResource(R.drawable.editext);

            }

        });
        ViewUtil.EdTxt_VisRightHint(login, this);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.lin_bottom));
        setDAta();
        // Keeps the country label in step with ccp2, which picks the shipping country apart from
        // the phone's dialing code in ccp.
        ccp2.setOnCountryChangeListener(() -> country.setText(ccp2.getSelectedCountryName()));
        country.setText(ccp2.getSelectedCountryName());

        // Restores the saved phone so ccp can take its dialing code from the number.
        ccp.setFullNumber(whatIBUY.getPhone());
        // A saved country name that is not blank replaces the picker's default label.
        if(!whatIBUY.getCountry().trim().equals("")){
            country.setText(whatIBUY.getCountry());
        }
        // Drops the '+' and the dialing code to leave the local digits; for example '+4912345'
        // with code '49' gives '12345'. A phone shorter than its code throws here, and the
        // exception is ignored.
        try {
            login.setText(whatIBUY.getPhone().replace("+","").substring(ccp.getSelectedCountryCode().length()) );;
        }catch (Exception x){

        }
        // Called after setDAta has filled the fields, so the watchers react only to later edits.
        InitViewError();
        // In right-to-left layouts the arrow image's rotation is set to 0.
        if(IsRTL()){
            img3.setRotation(0);
        }

        // With no saved code, the picker's current default becomes the order's code; otherwise the
        // saved code selects the shipping country.
        if (whatIBUY.getCountry_code().equals("")){
            whatIBUY.setCountry_code( ccp2.getSelectedCountryNameCode());
        }else{
            ccp2.setCountryForNameCode(whatIBUY.getCountry_code());
        }

        // Selects in ccp2 any country whose name equals the saved country; this runs after the
        // code step above, so a matching name wins when both are saved.
        for (CCPCountry item:CCPCountry.getLibraryMasterCountryList(this, ccp2.getLanguageToApply())) {
            if (item.getName().equals(whatIBUY.getCountry())){
                ccp2.setCountryForNameCode(item.getNameCode());
            }

        }

    }


    public void  InitViewError(){
        DeveloreAdressActivity.IfOkEdit(fullname,2);
        DeveloreAdressActivity.IfOkEdit(zip,2);
        DeveloreAdressActivity.IfOkEdit(state,2);
        DeveloreAdressActivity.IfOkEdit(city,2);
        DeveloreAdressActivity.IfOkEdit(address_line1,2);

    }


    /**
     * Checks the fields in a fixed order and shows a dialog only for the first one shorter than 2
     * characters, returning false; it returns true only when all five pass.
     */
    public boolean IfOk()    {
        if (fullname.getText().length() < 2) {
            runOnUiThread(() -> new Dialog_Error(DeveloreAdressActivity.this, getString(R.string.full_name) + " " + getString(R.string.not_correct)).show());
            return false;
        }
        if (zip.getText().length() < 2) {
            runOnUiThread(() -> new Dialog_Error(DeveloreAdressActivity.this, "Zip " +getString(R.string.not_correct)).show());
            return false;
        }
        if (state.getText().length() < 2) {
            runOnUiThread(() -> new Dialog_Error(DeveloreAdressActivity.this, "State " +" " + getString(R.string.not_correct)).show());
            return false;
        }    if (city.getText().length() < 2) {
            runOnUiThread(() -> new Dialog_Error(DeveloreAdressActivity.this, "City " + getString(R.string.not_correct)).show());
            return false;
        }

            if (address_line1.getText().length() < 2) {
                runOnUiThread(() -> new Dialog_Error(DeveloreAdressActivity.this, "Adress line 1 " + getString(R.string.not_correct)).show());

        return false;
    }





        return true;
    }

    /**
     * Only restores the normal background once the text reaches len; the error state itself is set
     * in BuyOrder.
     */
    public static void IfOkEdit(EditText editText,int len){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >=len){
                    editText.setBackgroundResource(R.drawable.editext);
                }

            }
        });
    }
    /**
     * Fills the text fields from the saved order; the phone and country are set separately in
     * onCreate.
     */
    public void setDAta(){
        city.setText(whatIBUY.getCity());
        address_line1.setText(whatIBUY.getAdress1());
        address_line2.setText(whatIBUY.getAdress2());
        state.setText(whatIBUY.getState());
        zip.setText(whatIBUY.getZip());
        fullname.setText(whatIBUY.getName_full());
    }


    /**
     * Marks every short field red first so all problems show at once, while IfOk then names only
     * the first one in a dialog.
     */
    @OnClick(R.id.next)
    public void BuyOrder(){


        if (fullname.getText().length()< 2 ) {
            runOnUiThread(() -> ViewUtil.ViewErrorEdtxt(fullname));
        }

        if (zip.getText().length()< 2 ) {
            runOnUiThread(() -> ViewUtil.ViewErrorEdtxt(zip));
        }
        if (state.getText().length()< 2 ) {
            runOnUiThread(() -> ViewUtil.ViewErrorEdtxt(state));

        }
        if (city.getText().length()< 2 ) {
            runOnUiThread((() -> ViewUtil.ViewErrorEdtxt(city)));
        }
        if (address_line1.getText().length()< 2 ) {
            runOnUiThread((() -> ViewUtil.ViewErrorEdtxt(address_line1)));
        }




        if (IfOk()) {
            whatIBUY.setName_full(fullname.getText().toString());

            // Stores the phone with '+' and ccp's dialing code, while the country code below comes
            // from ccp2, so the two can belong to different countries.
            whatIBUY.setPhone(ccp.getFullNumberWithPlus());
                        whatIBUY.setCountry(country.getText().toString());
            whatIBUY.setState(state.getText().toString());
            whatIBUY.setZip(zip.getText().toString());
            whatIBUY.setCity(city.getText().toString());
            whatIBUY.setAdress1(address_line1.getText().toString());
            whatIBUY.setAdress2(address_line2.getText().toString());
            whatIBUY.setCountry_code(ccp2.getSelectedCountryNameCode());
            // Saved before the request, so the entered address is kept in the Singleton whatever
            // the price reply.
            Singleton.getInstance().setWhatIBUY(whatIBUY);


            getPrice();

            //api is  /order/delivery-price


        }


    }
    @OnClick(R.id.backlin)
    public void backlin(){
        onBackPressed();
    }


    @Override
    public void onBackPressed() {

        // Checks the order's flags in a fixed priority: a start from the menu comes first, then a
        // single renewal, then paying for all licenses, then buying more, then a repeat payment.
        // With none of these set it opens LicensePayActivity; super.onBackPressed is not called,
        // so the chosen screen is started on top.
        if (whatIBUY.isFromMenu()) {
            startActivity(new Intent(this, MenuShop.class));
        }else  if (whatIBUY.isOneRenew()) {
            startActivity(new Intent(this, LicenseListActivity.class));
        }else if (whatIBUY.isIspayAllLicenses()) {
            startActivity(new Intent(this, LicenseListActivity.class));
        } else   if ( whatIBUY.isBuyMore()  ){
            startActivity(new Intent(this, LicensePayActivity.class));
        }else if  (isRepeatPAY)
            startActivity(new Intent(this, HistoryPayActivity.class));
        else
        startActivity(new Intent(this, LicensePayActivity.class));

    }



    /**
     * Posts the order's phone, recipient and shipping address as JSON to the delivery-price
     * endpoint, built by joining the base URL resource with the path.
     */
    public void getPrice() {
        String url_main = getString(R.string.query_main);
        String query = "/order/delivery-price";
        String server = String.format(String.format("%s%s", url_main, query));
        JSONObject jsonObject = new JSONObject();

        try {

            // Values come from the order as BuyOrder saved it, so this must run after those
            // setters.
            jsonObject.put("phone", whatIBUY.getPhone());
            jsonObject.put("recipientFullName", whatIBUY.getName_full());
            jsonObject.put("shippingAddressLine1", whatIBUY.getAdress1());
            jsonObject.put("shippingAddressCity", whatIBUY.getCity());
            jsonObject.put("shippingAddressLine1", whatIBUY.getAdress1());
            jsonObject.put("shippingAddressLine2", whatIBUY.getAdress2());
            jsonObject.put("shippingAddressState", whatIBUY.getState());
            jsonObject.put("shippingAddressZipCode", whatIBUY.getZip());
            jsonObject.put("recipientFullName", whatIBUY.getName_full());
            jsonObject.put("shippingCountryCode", whatIBUY.getCountry_code());



        } catch (JSONException e) {
            e.printStackTrace();

        }

        AsyncPost asyncPost = new AsyncPost(server, this);
        asyncPost.addBodyString(jsonObject.toString());
        asyncPost.NoTpken(false);

        asyncPost.setView(R.id.next);
        asyncPost.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String responce, int code) {


                // Only status 200 counts as success; the price is read from data.price and
                // defaults to 0 when absent, so a reply of {"data":{"price":4.5}} stores 4.5.
                if (code == 200) {
                    runOnUiThread(() -> {
                        try {

                            JSONObject jsonObject = new JSONObject(responce);
                            JSONObject data = jsonObject.getJSONObject("data");
                            Double price = data.optDouble("price",0);

                            whatIBUY.setPrice_sipping(price);

                            // Saved again so CheckActivity can read the shipping price from the
                            // Singleton.
                            Singleton.getInstance().setWhatIBUY(whatIBUY);
                            startActivity(new Intent(DeveloreAdressActivity.this, CheckActivity.class));

                        } catch (JSONException e) {

                            // Shows the parse error in a dialog and then rethrows it unchecked on
                            // the UI thread.
                            new Dialog_Error(DeveloreAdressActivity.this, e.getMessage()).show();

                            throw new RuntimeException(e);
                        }


                    });

                } else {

                    // Any other status is parsed as an Error_Resp; underscores in its message
                    // become spaces and '!' is added, so 'ZIP_INVALID' shows as 'ZIP INVALID!'. A
                    // body that fails to parse shows the exception's message instead.
                    runOnUiThread(() -> {
                        try {

                            Gson gson = new Gson();
                            Error_Resp error_resp = gson.fromJson(responce, Error_Resp.class);

                            new Dialog_Error(DeveloreAdressActivity.this, error_resp.getErrorMessage().replace("_", " ") + "!").show();
                        } catch (Exception x) {
                            new Dialog_Error(DeveloreAdressActivity.this, x.getMessage()).show();

                        }
                    });
                }

            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });


    }
}
