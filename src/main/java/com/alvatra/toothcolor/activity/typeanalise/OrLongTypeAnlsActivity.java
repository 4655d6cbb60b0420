/*
 * Checks a number typed by the user with a remote lookup and, if it is accepted, saves it and
 * moves on to the next screen of an analysis. onCreate clears the private imageDir folder and
 * resets shared Singleton state. It also fills the field and checkbox from Settings, while the
 * radio group listener keeps chooser in step with the selection. Pressing next runs
 * CheckColorMaster. Its callback parses the reply, then on the UI thread writes the number to the
 * database, Singleton and Settings. It then either shows DilaogNeedExprClbrt (checkbox ticked) or
 * starts a patient or new-analysis screen chosen by chooser, and the dialog answers through
 * need_clbrt or cancel_clbrt.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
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
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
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

/**
 * Implements DilaogNeedExprClbrt.isExit2 so the dialog shown after a successful check can call
 * need_clbrt or cancel_clbrt on this activity.
 */
public class OrLongTypeAnlsActivity extends BaseActivity  implements DilaogNeedExprClbrt.isExit2 {
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.expr_clbrt)
    CheckBox expr_clbrt;
    /**
     * Child index of the checked radio button inside radio_type; it stays 0 until the user picks
     * one, so with no choice the index-0 branches (not fast) are taken.
     */
    int chooser=0;
    @BindView(R.id.radio_type)
    RadioGroup radio_type;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.next)
    Button next;
    MyCurrentInfos myInfos;
    /**
     * Starts false and becomes true when the dialog reports cancel_clbrt.
     */
    boolean need_clbrt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_or_long_type_anls);
        ButterKnife.bind(this);
        try {
            // getDir creates imageDir in the app's private storage if it does not exist, and the
            // folder is then passed to deleteRecursive on every creation; any exception is ignored
            // so the screen still opens.
            File cont = new ContextWrapper(this).getDir("imageDir", Context.MODE_PRIVATE);
            deleteRecursive(cont);
        } catch (Exception ex) {
        }
        // The checkbox shows the last saved choice, but the Singleton flag is reset to false and
        // only becomes true again in need_clbrt.
        expr_clbrt.setChecked(Settings.openSettingBoolean(this,"expr_clbrt"));
        Singleton.getInstance().setExpressClbrt(false);
        String number_color_maasss = Settings.openAUTH2(this,"color_nameeee");
        // A saved value of "-1" is shown as an empty field; any other saved number, e.g. 12345,
        // fills the input as is.
        if(number_color_maasss.equals("-1"))
            number_color_maasss="";
        number.setText(number_color_maasss);
        // Clears any result left in the shared Singleton by an earlier run before a new analysis
        // starts.
        Singleton.getInstance().setWhResult(null);
        radio_type.setOnCheckedChangeListener((group, checkedId) -> {

            // indexOfChild counts every child of the group, so 0 and 2 are positions in the
            // layout, not view ids; index 0 unchecks radio2 and index 2 unchecks radio1, so the
            // two buttons exclude each other.
            chooser = radio_type.indexOfChild(findViewById(checkedId));
            if (chooser == 0) {
                radio2.setChecked(false);
            }
            if (chooser == 2) {
                radio1.setChecked(false);
            }
        });
        // Only right-to-left layouts reset img3's rotation to 0; otherwise it is left as it is.
        if (IsRTL())
            img3.setRotation(0);
    }


    /**
     * Does nothing unless the myInfoDAO table holds at least one row. It then loads myInfos
     * through getMyiNfo so the callback can update and reinsert it. The lookup is asynchronous, so
     * all later work runs in the callback, and UI work goes through runOnUiThread.
     */
    public void CheckColorMaster() {
        List<MyCurrentInfos> myiNfos = AppDB.getInstance().getDatabase().myInfoDAO().getAll();
        if (myiNfos.size() > 0) {
            myInfos = getMyiNfo();
            if (!number.getText().toString().trim().equals("")) {
                // Sends the trimmed text and the next button's id to GetColorMasterName.
                new GetColorMasterName(this, number.getText().toString().trim(),R.id.next).get(new GetColorMasterName.CustomCallback() {
                    @Override
                    public void onSucess(String value) {
                        if (value != null) {
                            // A reply that contains this authentication text only triggers a token
                            // refresh; the check is not repeated, so the user must press next
                            // again.
                            if (value.indexOf("Full authentication is required to access this resource") != -1) {
                                RefreshTokenQuery.get(OrLongTypeAnlsActivity.this);
                            } else {
                                try {
                                    InfoAnswer list = null;
                                    Gson gson = new Gson();
                                    // getData() on the parsed InfoAnswer decides the outcome: true
                                    // saves and navigates, false shows the clr_not_crr error.
                                    // Exceptions thrown while parsing are caught below and
                                    // dropped.
                                    list = gson.fromJson(value, InfoAnswer.class);
                                    if (list.getData()) {
                                        runOnUiThread(() -> {
                                            // The database row and Singleton get the trimmed
                                            // number, while Settings gets the raw field text; e.g.
                                            // " 123 " is stored as "123" in myInfos but as " 123 "
                                            // under color_nameeee.
                                            myInfos.setLic_number_colorm(number.getText().toString().trim());
                                            AppDB.getInstance().getDatabase().myInfoDAO().insert(myInfos);
                                            Singleton.getInstance().setMyInstanceInfo(myInfos);
                                            String number_color_maass = number.getText().toString();
                                            Settings.saveAUTH2(OrLongTypeAnlsActivity.this,"color_nameeee",number_color_maass);
                                            // With the box ticked, the fast flag is set before the
                                            // dialog opens, so need_clbrt finds it ready: chooser
                                            // 0 means not fast, and any other index resets the
                                            // patient id to -1 and starts a fresh
                                            // ProcedureMainInfo.
                                            if (expr_clbrt.isChecked()) {
                                                if(chooser==0)
                                                    Singleton.getInstance().getWhatIDO().setFast(false);
                                                else {
                                                    Singleton.getInstance().getWhatIDO().setId_patient(-1);
                                                    Singleton.getInstance().getWhatIDO().setFast(true);
                                                    Singleton.getInstance().setProcedureMainInfo(new ProcedureMainInfo());
                                                }
                                                Settings.saveSettingB(OrLongTypeAnlsActivity.this,"expr_clbrt",true);
                                                new DilaogNeedExprClbrt(OrLongTypeAnlsActivity.this, OrLongTypeAnlsActivity.this).show();
                                                Singleton.getInstance().setIdWhAnls(-1);
                                            } else {
                                                Settings.saveSettingB(OrLongTypeAnlsActivity.this,"expr_clbrt",false);
                                                Singleton.getInstance().setIdWhAnls(-1);
                                                if(chooser==0)
                                                {
                                                    Singleton.getInstance().getWhatIDO().setFast(false);
                                                    startActivity(new Intent(OrLongTypeAnlsActivity.this, MainPatientActivity.class));
                                                }
                                                else {
                                                    Singleton.getInstance().getWhatIDO().setId_patient(-1);
                                                    Singleton.getInstance().getWhatIDO().setFast(true);
                                                    Singleton.getInstance().setProcedureMainInfo(new ProcedureMainInfo());
                                                    startActivity(new Intent(OrLongTypeAnlsActivity.this, NewAnaliseActivity.class));
                                                }
                                            }
                                        });
                                    } else {
                                        runOnUiThread(() -> new Dialog_Error(OrLongTypeAnlsActivity.this, getString(R.string.clr_not_crr)).show());
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        }
                    }

                    // A failed request shows nothing and changes no state.
                    @Override
                    public void onFailure(String ErrorValue) {

                    }
                });
            } else {
                // An empty or whitespace-only number shows this error without contacting the
                // server.
                runOnUiThread(() -> new Dialog_Error(OrLongTypeAnlsActivity.this, "ColorMaster number is empty!").show());
            }
        }
    }

    @OnClick(R.id.next)
    public void next() {
        CheckColorMaster();
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    /**
     * Back starts a new TypeAnaliseActivity instead of finishing this one, and backlin uses the
     * same path.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    /**
     * Called from the dialog; copies the checkbox state into Singleton, then opens
     * ExpressCalbrtActivity.
     */
    @Override
    public void need_clbrt() {
        Singleton.getInstance().setExpressClbrt( expr_clbrt.isChecked()); //Экспресс калибровка
        startActivity(new Intent(this, ExpressCalbrtActivity.class));
    }

    @Override
    public void cancel_clbrt() {
        need_clbrt = true;
    }
}
