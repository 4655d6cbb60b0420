/*
 * Shows a bottom sheet offering two continuations, go and goPattern, reported through LogOut. Both
 * buttons first save the checkbox state under is_dialog_nowhsh, then call back, then dismiss. A
 * constructor flag decides whether the layout's message is replaced by an alternative string.
 */
package com.alvatra.toothcolor.dialog;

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
import com.alvatra.toothcolor.util.Settings;

public class DialogNoWHSH extends DialogA {

    Context ctx;
    /**
     * Receives go or goPattern once per button press. An outside touch calls neither and saves
     * nothing.
     */
    LogOut logOut;
    Pattern pattern;
    @BindView(R.id.nexttime)
    CheckBox nexttime;
    @BindView(R.id.txtcalbrt)
    TextView txtcalbrt;
    /**
     * When true, onCreate swaps txtcalbrt's text for noshwhtxt2. When false, the layout's own text
     * stays.
     */
    boolean ishavnt_wh_pat = false;

    public DialogNoWHSH(Context context, LogOut logOut, boolean ishavnt_wh_pat) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.logOut = logOut;
        this.pattern = pattern;
        this.ishavnt_wh_pat = ishavnt_wh_pat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_whsh);
        // Must precede the text swap, because txtcalbrt is null until bound.
        ButterKnife.bind(this);
        setStyle();
        // A touch outside closes the sheet without saving the checkbox or calling LogOut.
        this.setCanceledOnTouchOutside(true);
        if(ishavnt_wh_pat) txtcalbrt.setText(ctx.getString(R.string.noshwhtxt2));

    }

    /**
     * Bottom gravity, full width, content height and a main_bckg navigation bar, plus the light
     * status bar flag on API 23 and later.
     */
    public void setStyle() {

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * The close view saves the checkbox state, calls go and then dismisses.
     */
    @OnClick(R.id.close)
    public void Onok_button(View view) {
        // The value is read at click time, so toggling the checkbox without pressing a button
        // stores nothing.
        Settings.saveSettingB(ctx,"is_dialog_nowhsh",nexttime.isChecked());
        logOut.go();
        dismiss();
    }

    /**
     * The logout view saves the same key, then calls goPattern and dismisses.
     */
    @OnClick(R.id.logout)
    public void setLogOut(View view) {
        Settings.saveSettingB(ctx,"is_dialog_nowhsh",nexttime.isChecked());
        logOut.goPattern();
        dismiss();
    }

    public interface LogOut {

        void go();

        void goPattern();
    }
}
