/*
 * Bottom-anchored, full-width dialog that offers to calibrate one pattern; ChsPatternActivity
 * shows it for the first active pattern that has an uncalibrated zone. Both buttons first store
 * the checkbox state under is_dialog_clbrt and then report to the LogOut listener with the
 * pattern: close calls cancelCalibrate and logout calls go. Close calls the listener before
 * dismissing, while logout dismisses first.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.util.Settings;

public class DialogFirstCalibrate extends DialogA {
    Context ctx;
    @BindView(R.id.txtcalbrt)
    TextView txtcalbrt;
    @BindView(R.id.nexttime)
    CheckBox nexttime;
    @BindView(R.id.txtxt)
    TextView txtxt;

    /**
     * Receives the user's choice, together with the pattern passed to the constructor.
     */
    LogOut LogOut;
    Pattern pattern;

    public DialogFirstCalibrate(Context context, LogOut logout, Pattern pattern) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        LogOut = logout;
        this.pattern=pattern;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_frcal);
        ButterKnife.bind(this);
        setStyle();
        this.setCanceledOnTouchOutside(true);



        // Shows a fixed message and hides the second text view.
        String ss=ctx.getString(R.string.sh_sc_dialog_first2);
        txtcalbrt.setText(ss);
        txtxt.setVisibility(View.GONE);



    }

    /**
     * Callback for the two buttons; ChsPatternActivity implements it.
     */
    public interface LogOut {

        public void cancelCalibrate(Pattern brt);

        public void go(Pattern brt);


    }

    public void setStyle() {
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();


        // Anchors the dialog to the bottom, and the layout below stretches it to full width with
        // content height.
        wlp.gravity = Gravity.BOTTOM;


        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so it is OR-ed in only
        // there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }

    }
    @OnClick(R.id.close)
    public void Onok_button(View view) {
        // Saved before the listener runs, so it is stored whichever button is pressed.
        Settings.saveSettingB(ctx, "is_dialog_clbrt", nexttime.isChecked());
        this.LogOut.cancelCalibrate(pattern);
        dismiss();


    }
    @OnClick(R.id.logout)
    public void setLogOut(View view) {

        Settings.saveSettingB(ctx, "is_dialog_clbrt", nexttime.isChecked());
        dismiss();
        this.LogOut.go(pattern);



    }
}
