/*
 * Second variant of the same number check on the same layout: the typed number is checked remotely
 * and, if accepted, saved to the database, Singleton and Settings before moving on. onCreate
 * resets Singleton state, restores the checkbox and number from Settings and clears imageDir. It
 * also keeps chooser in step with the radio group. CheckColorMaster runs on next and chooses
 * between showing DilaogNeedExprClbrt and starting NewAnaliseActivity. Unlike
 * OrLongTypeAnlsActivity, both unticked branches open NewAnaliseActivity, and back navigation goes
 * to TypeAnaliseActivity2.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.ProcedureMainInfo;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.xpress_clbrt.ExpressCalbrtActivity;
import com.alvatra.toothcolor.db.bd_class.InfoAnswer;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.dialog.DilaogNeedExprClbrt;
import com.alvatra.toothcolor.net.GetColorMasterName;
import com.alvatra.toothcolor.net.RefreshTokenQuery;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class OrLongTypeAnlsActivity2 extends BaseActivity implements DilaogNeedExprClbrt.isExit2 {
    /**
     * Child index of the checked radio button; with no selection it stays 0, which selects the
     * not-fast branches below.
     */
    int chooser = 0;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.expr_clbrt)
    CheckBox expr_clbrt;
    @BindView(R.id.radio_type)
    RadioGroup radio_type;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    MyCurrentInfos myInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_or_long_type_anls);
        ButterKnife.bind(this);
        // The shared flag is cleared on every creation, while the checkbox restores the saved
        // setting; only need_clbrt sets the flag again.
        Singleton.getInstance().setExpressClbrt(false);
        expr_clbrt.setChecked(Settings.openSettingBoolean(this,"expr_clbrt"));
        try {
            // Creates imageDir in private storage if needed and passes it to deleteRecursive;
            // failures are ignored so setup continues.
            File cont = new ContextWrapper(this).getDir("imageDir", Context.MODE_PRIVATE);
            deleteRecursive(cont);
        } catch (Exception ex) {
        }

        Singleton.getInstance().setWhResult(null);
        radio_type.setOnCheckedChangeListener((group, checkedId) -> {

            // Indices count every child of radio_type: index 0 unchecks radio2 and index 2
            // unchecks radio1, so the pair stays exclusive.
            chooser = radio_type.indexOfChild(findViewById(checkedId));
            if (chooser == 0) {
                radio2.setChecked(false);
            }
            if (chooser == 2) {
                radio1.setChecked(false);
            }
        });
        // Rotation of img3 is reset to 0 only for right-to-left layouts.
        if (IsRTL())
            img3.setRotation(0);
        String number_color = Settings.openAUTH2(this,"color_nameeee");
        // A saved "-1" shows an empty field; any other saved number is placed in the input
        // unchanged.
        if(number_color.equals("-1"))
            number_color="";
        number.setText(number_color);

    }

    /**
     * Runs only when myInfoDAO holds at least one row; the reply arrives later in the callback,
     * which switches to the UI thread before touching views or starting screens.
     */
    public void CheckColorMaster() {
        List<MyCurrentInfos> myiNfos = AppDB.getInstance().getDatabase().myInfoDAO().getAll();
        if (myiNfos.size() > 0) {
            myInfos = getMyiNfo();
            if (!number.getText().toString().trim().equals("")) {
                new GetColorMasterName(this, number.getText().toString().trim(), R.id.next).get(new GetColorMasterName.CustomCallback() {
                    @Override
                    public void onSucess(String value) {
                        if (value != null) {
                            // On this authentication message the token is refreshed and nothing
                            // else happens; the user must press next again to repeat the check.
                            if (value.indexOf("Full authentication is required to access this resource") != -1) {
                                RefreshTokenQuery.get(OrLongTypeAnlsActivity2.this);
                            } else {
                                InfoAnswer list = null;
                                Gson gson = new Gson();
                                list = gson.fromJson(value, InfoAnswer.class);
                                // Acceptance depends on getData() of the parsed InfoAnswer; false
                                // shows the clr_not_crr error dialog.
                                if (list.getData()) {
                                    runOnUiThread(() -> {
                                        // myInfos and the database get the trimmed number, while
                                        // Settings keeps the raw text, so surrounding spaces
                                        // survive only in color_nameeee.
                                        myInfos.setLic_number_colorm(number.getText().toString().trim());
                                        AppDB.getInstance().getDatabase().myInfoDAO().insert(myInfos);
                                        Singleton.getInstance().setMyInstanceInfo(myInfos);
                                        String number_cl= number.getText().toString();
                                        Settings.saveAUTH2(OrLongTypeAnlsActivity2.this,"color_nameeee",number_cl);
                                        // Ticked box: the setting is saved first, then any
                                        // non-zero chooser marks the run fast with a fresh
                                        // ProcedureMainInfo. The patient id and the id set by
                                        // setIdWhAnls are left untouched before the dialog opens.
                                        if (expr_clbrt.isChecked()) {
                                            Settings.saveSettingB(OrLongTypeAnlsActivity2.this,"expr_clbrt",true);
                                            if(chooser==0)
                                                Singleton.getInstance().getWhatIDO().setFast(false);
                                            else {
                                                Singleton.getInstance().getWhatIDO().setFast(true);
                                                Singleton.getInstance().setProcedureMainInfo(new ProcedureMainInfo());
                                            }
                                            new DilaogNeedExprClbrt(OrLongTypeAnlsActivity2.this, OrLongTypeAnlsActivity2.this).show();
                                        } else {
                                            // Unticked box: both branches start
                                            // NewAnaliseActivity. Only a non-zero chooser resets
                                            // the patient id to -1 and starts a fresh
                                            // ProcedureMainInfo, while chooser 0 only marks the
                                            // run not fast.
                                            Settings.saveSettingB(OrLongTypeAnlsActivity2.this,"expr_clbrt",false);
                                            Singleton.getInstance().setIdWhAnls(-1);
                                            if(chooser==0)
                                            {
                                                Singleton.getInstance().getWhatIDO().setFast(false);
                                                startActivity(new Intent(OrLongTypeAnlsActivity2.this, NewAnaliseActivity.class));
                                            }
                                            else {
                                                Singleton.getInstance().getWhatIDO().setId_patient(-1);
                                                Singleton.getInstance().getWhatIDO().setFast(true);
                                                Singleton.getInstance().setProcedureMainInfo(new ProcedureMainInfo());
                                                startActivity(new Intent(OrLongTypeAnlsActivity2.this, NewAnaliseActivity.class));
                                            }
                                        }
                                    });

                                } else {
                                    runOnUiThread(() -> new Dialog_Error(OrLongTypeAnlsActivity2.this, getString(R.string.clr_not_crr)).show());
                                }
                            }
                        }
                    }

                    // A failed request shows nothing and leaves all state as it was.
                    @Override
                    public void onFailure(String ErrorValue) {

                    }
                });
            } else {
                // A blank or whitespace-only number is rejected here without a network call.
                runOnUiThread(() -> new Dialog_Error(OrLongTypeAnlsActivity2.this, "ColorMaster number is empty!").show());
            }
        }
    }

    @OnClick(R.id.next)
    public void next() {
        CheckColorMaster();
    }

    /**
     * Opens TypeAnaliseActivity2 on top; the system back key keeps its default behaviour because
     * onBackPressed is not overridden.
     */
    @OnClick(R.id.backlin)
    public void backlin() {
        startActivity(new Intent(this, TypeAnaliseActivity2.class));
    }

    @Override
    public void need_clbrt() {
        Singleton.getInstance().setExpressClbrt( expr_clbrt.isChecked()); //Экспресс калибровка
        startActivity(new Intent(this, ExpressCalbrtActivity.class));
    }

    @Override
    public void cancel_clbrt() {

    }
}
