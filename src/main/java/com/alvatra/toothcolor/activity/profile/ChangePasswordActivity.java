/*
 * Lets a user change their password using three masked fields: current, new and repeated. Each
 * field has an eye image that toggles its text between shown and masked. Saving checks that every
 * field is exactly six characters after trimming and that the new and repeated values match. It
 * marks each failing field but shows a toast only for the first failure. When every check passes,
 * putPassword sends a PUT to the change-password endpoint with the save button disabled. A 200
 * reply stores the new password and the returned token, then opens DialogPassword, whose ok
 * callback returns to ProfileActivity; any other code opens an error dialog.
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.login.clas.Token;
import com.alvatra.toothcolor.db.bd_class.Error_Resp;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogPassword;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.ViewUtil;
import com.alvatra.toothcolor.view.TextErrors;
import com.google.gson.Gson;
import com.vdx.designertoast.DesignerToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements DialogPassword.Listener{

    @BindView(R.id.pass_open)
    ImageView pass_open;
    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.pass_new)
    EditText pass_new;
    @BindView(R.id.pass_new_open)
    ImageView pass_new_open;
    @BindView(R.id.pass_repeat)
    EditText pass_repeat;
    @BindView(R.id.pass_repeat_open)
    ImageView pass_repeat_open;

    @BindView(R.id.save)
    Button save;

    /**
     * Serves both as "every check so far passed" and as "no toast shown yet", so only the first
     * failing check in save produces a toast; save resets it to true on each press.
     */
    boolean log=true;
    /**
     * Cached profile read once in onCreate; putPassword sends its phone number as the account key.
     */
    MyCurrentInfos myInfos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        myInfos=getMyiNfo();
        // Masking starts on; the toggle methods treat a non-null transformation method as
        // "masked", so this initial state is what their first click flips.
        pass.setTransformationMethod(new PasswordTransformationMethod());
        pass_new.setTransformationMethod(new PasswordTransformationMethod());
        pass_repeat.setTransformationMethod(new PasswordTransformationMethod());

        listenerEdit(pass);
        listenerEdit(pass_new);
        listenerEdit(pass_repeat);

    }
    @OnClick(R.id.pass_open)
    public void pass_open()
    {
        // Masked becomes visible and the icon swaps. The selection is set back to the end because
        // replacing the transformation moves the cursor.
        if(pass.getTransformationMethod()!=null)
        {
            pass.setTransformationMethod(null);
            pass.setSelection(pass.getText().length());
            pass_open.setBackgroundResource(R.drawable.pass_visible);
        }
        else
        {
            pass.setTransformationMethod(new PasswordTransformationMethod());
            pass.setSelection(pass.getText().length());
            pass_open.setBackgroundResource(R.drawable.pass_open);
        }
    }
    @OnClick(R.id.pass_new_open)
    public void pass_new_open()
    {
        // Same show/mask toggle as pass_open, applied to the new-password field and its own icon.
        if(pass_new.getTransformationMethod()!=null)
        {
            pass_new.setTransformationMethod(null);
            pass_new.setSelection(pass_new.getText().length());
            pass_new_open.setBackgroundResource(R.drawable.pass_visible);
        }
        else
        {
            pass_new.setTransformationMethod(new PasswordTransformationMethod());
            pass_new.setSelection(pass_new.getText().length());
            pass_new_open.setBackgroundResource(R.drawable.pass_open);
        }
    }
    @OnClick(R.id.pass_repeat_open)
    public void pass_repeat_open()
    {
        // Same toggle again, for the repeated-password field.
        if(pass_repeat.getTransformationMethod()!=null)
        {
            pass_repeat.setTransformationMethod(null);
            pass_repeat.setSelection(pass_repeat.getText().length());
            pass_repeat_open.setBackgroundResource(R.drawable.pass_visible);
        }
        else
        {
            pass_repeat.setTransformationMethod(new PasswordTransformationMethod());
            pass_repeat.setSelection(pass_repeat.getText().length());
            pass_repeat_open.setBackgroundResource(R.drawable.pass_open);
        }
    }
    @OnClick(R.id.save)
    public void save()
    {
        log=true;
        // The length test uses the trimmed text: "12345 " trims to 5 and fails, "123456" passes.
        // putPassword sends the untrimmed text.
        if (pass.getText().toString().trim().length()!=6)
        {
            // Only this first message is a literal string; the other checks take their text from
            // string resources.
            if(log){DesignerToast.Error(this, "Password must be 6 symbol", Gravity.BOTTOM, Toast.LENGTH_SHORT);}
            log=false;
            ViewUtil.ViewErrorEdtxt(pass);
        }
        else
        {
            // A field that passes loses any error background left by an earlier press.
            pass.setBackgroundResource(R.drawable.editext);
        }

        if (pass_new.getText().toString().trim().length()!=6)
        {
            if(log){DesignerToast.Error(this, getString(R.string.pass6), Gravity.BOTTOM, Toast.LENGTH_SHORT);}
            log=false;
            ViewUtil.ViewErrorEdtxt(pass_new);
        }
        else
        {
            pass_new.setBackgroundResource(R.drawable.editext);
        }
        if (pass_repeat.getText().toString().trim().length()!=6)
        {
            if(log){DesignerToast.Error(this, getString(R.string.pass6), Gravity.BOTTOM, Toast.LENGTH_SHORT);}
            log=false;
            ViewUtil.ViewErrorEdtxt(pass_repeat);
        }
        else
        {
            pass_repeat.setBackgroundResource(R.drawable.editext);
        }

        // Compares untrimmed text, so "123456" and "123456 " fail here even though both pass the
        // length checks. Only the repeat field is marked.
        if (!pass_new.getText().toString().equals(pass_repeat.getText().toString()))
        {
            if(log){DesignerToast.Error(this, getString(R.string.pass0), Gravity.BOTTOM, Toast.LENGTH_SHORT);}
            log=false;
            ViewUtil.ViewErrorEdtxt(pass_repeat);
        }
        // Reached with log still true only when no check above failed.
        if(log)
        {
            putPassword();
        }
    }
    public void putPassword()
    {
        // The button is disabled before the request; both callbacks enable it again, so every
        // outcome restores it.
        save.setEnabled(false);
        save.setClickable(false);
        // The URL is the query_main base followed by "/change-password".
        String url = String.format(  String.format("%s/change-password",getString(R.string.query_main)));
        JSONObject json = new JSONObject();
        try {

            json.put("phone", myInfos.getPhone());
            // newPassword is taken from pass_repeat; after save's checks it equals pass_new.
            json.put("newPassword", pass_repeat.getText().toString());
            json.put("oldPassword", pass.getText().toString());
            json.put("deviceToken", Settings.openAUTH(this,"deviceToken"));
            json.put("macAddress", getMacAddress());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text, and setPut switches the request to PUT.
        AsyncPost query=new AsyncPost(url, this);
        query.addBodyString(json.toString());
        query.setPut(true);
        query.setView(R.id.save);
        query.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                // Every view change in the callbacks is posted with runOnUiThread. The re-enable
                // is posted before the status branch, so the button is usable again whether or not
                // the reply succeeded.
                runOnUiThread(() -> {
                    save.setEnabled(true);
                    save.setClickable(true);
                });
                if (code!=200)
                {
                    // On a non-200 code the current-password field is marked and Error_Resp is
                    // parsed from the body. If parsing or the TextErrors lookup throws, the
                    // exception's message is shown instead.
                    runOnUiThread(()->
                    {
                        ViewUtil.ViewErrorEdtxt(pass);
                        try {
                            Error_Resp err=new Gson().fromJson(value,Error_Resp.class);
                            new Dialog_Error(ChangePasswordActivity.this,TextErrors.getString(err.getErrorMessage())+"!").show();
                        }
                        catch (Exception e)
                        {
                            new Dialog_Error(ChangePasswordActivity.this,e.getMessage()).show();
                        }
                    });
                }
                else
                {
                    runOnUiThread(()->{
                        // On 200 the reply is read as a Token. The repeated password and the new
                        // access token are then saved under "password" and "token" before the
                        // dialog opens.
                        Token token=new Gson().fromJson(value, Token.class);
                        Settings.saveAUTH(ChangePasswordActivity.this,"password",pass_repeat.getText().toString());
                        Settings.saveAUTH(ChangePasswordActivity.this,"token",token.getData().getAccessToken());
                        String newPass=pass_repeat.getText().toString();
                        // This activity is passed as the dialog's listener, so its ok below
                        // decides where the user goes next.
                        new DialogPassword(ChangePasswordActivity.this,ChangePasswordActivity.this,newPass).show();

                    });
                }
            }

            @Override
            public void onFailure(String ErrorValue) {
                // A failed request only re-enables the button; no message is shown.
                runOnUiThread(() -> {
                    save.setEnabled(true);
                    save.setClickable(true);
                });
            }
        });
    }
    @OnClick(R.id.backlin)
    public void backlin()
    {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ChangePasswordActivity.this, ProfileActivity.class));
        finish();
    }

    /**
     * Clears a field's error background as soon as its trimmed text reaches exactly six
     * characters. Other lengths leave the background unchanged, so error marks are set only by
     * save.
     */
    public void listenerEdit(EditText editText)
    {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()==6)
                {
                    editText.setBackgroundResource(R.drawable.editext);
                }
            }
        });
    }

    @Override
    public void ok(String pass) {
        onBackPressed();
    }
}
