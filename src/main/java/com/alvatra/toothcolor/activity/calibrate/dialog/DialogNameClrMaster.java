/*
 * Dialog that asks for a colour master name, checks it with the server, and on a positive answer
 * saves it and calls TryColorMaster.Next. The field is prefilled from the value saved under
 * "color_nameeee", with "-1" read as nothing saved. The check runs through GetColorMasterName; its
 * callback parses the reply with Gson into InfoAnswer and posts UI work with runOnUiThread, so the
 * Context passed in must be an Activity.
 */
package com.alvatra.toothcolor.activity.calibrate.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.InfoAnswer;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.GetColorMasterName;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DialogNameClrMaster extends DialogA {
    Context ctx;
    @BindView(R.id.number)
    EditText number;

    TryColorMaster tryColorMaster;

    List<Zone> zones = new ArrayList<>();
    EditZoneDialog.Update update;

    int id_zone;
    Zone zone;

    Pattern pattern;

    public DialogNameClrMaster(Context context, TryColorMaster tryColorMaster1) {
        super(context);
        ctx = context;
        tryColorMaster = tryColorMaster1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clr_master);
        ButterKnife.bind(this);

        onStartSize(100);

        String token = Settings.openAUTH2(ctx, "color_nameeee");
        if (token.equals("-1")) {
            token = "";
        }
        number.setText(token);


    }


    @OnClick(R.id.next)
    public void Ingnore(View view) {
        // A blank or whitespace-only name sends no request; it shows an error and closes the
        // dialog.
        if (!number.getText().toString().trim().equals("")) {
            GetColorMasterName getColorMasterName = new GetColorMasterName(ctx, number.getText().toString().trim(), R.id.next);
            getColorMasterName.get(new GetColorMasterName.CustomCallback() {
                @Override
                public void onSucess(String data) {
                    if (data != null) {
                        // A reply containing this text means the token was refused; only a token
                        // refresh is started, the dialog stays open and nothing here repeats the
                        // check.
                        if (data.indexOf("Full authentication is required to access this resource") != -1) {
                            RefreshTokenQuery.get(ctx);
                        } else {
                            Gson gson = new Gson();
                            InfoAnswer answer = gson.fromJson(data, InfoAnswer.class);
                            // When getData is true the untrimmed field text is saved, so it
                            // appears again the next time the dialog opens.
                            if (answer.getData()) {
                                ((Activity) ctx).runOnUiThread(() -> {
                                    String name = number.getText().toString();
                                    Settings.saveAUTH2(ctx, "color_nameeee", name);
                                    tryColorMaster.Next();
                                });

                            } else {
                                ((Activity) ctx).runOnUiThread(() -> new Dialog_Error(ctx, ctx.getString(R.string.master_not_correct)).show());
                            }
                            // Closes after any parsed reply, accepted or not; a null reply leaves
                            // the dialog open.
                            dismiss();
                        }
                    }

                }

                @Override
                public void onFailure(String ErrorValue) {

                }
            });
        } else {
            ((Activity) ctx).runOnUiThread(() -> {
                new Dialog_Error(ctx, ctx.getString(R.string.master_not_correct2)).show();
                dismiss();
            });

        }
    }

    /**
     * Called once the name has been accepted and saved.
     */
    public interface TryColorMaster {
        void Next();
    }

}
