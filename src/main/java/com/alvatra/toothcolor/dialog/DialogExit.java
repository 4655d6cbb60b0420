/*
 * Shows a bottom sheet with two outcomes, re-analysing or exiting, and reports the chosen one to
 * an isExit listener after the sheet closes. The texts come from the layout: txtxt and maintext
 * are bound, but this class never changes them. onCreate binds the views before applying the
 * window style, and each button first dismisses the sheet, then calls back.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogExit extends DialogA {

    Context ctx;
    /**
     * Gets exactly one callback per button press and none when the sheet is closed by touching
     * outside it.
     */
    isExit exintr;
    @BindView(R.id.txtxt)
    TextView txtxt;
    @BindView(R.id.maintext)
    TextView maintext;

    public DialogExit(Context context, isExit exintr) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.exintr = exintr;

    }

    public interface isExit {
        void reanalise();
        void exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Assigns txtxt and maintext and registers the two click handlers below.
        ButterKnife.bind(this);
        setStyle();
        // A touch outside closes the sheet without calling reanalise or exit.
        this.setCanceledOnTouchOutside(true);

    }

    /**
     * Places the sheet at the bottom at full width with content height, and tints the navigation
     * bar with main_bckg.
     */
    public void setStyle() {

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        // On API 23 and later, adds the light status bar flag to the flags the decor view already
        // has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * The logout view leads to reanalise, called after the sheet is closed.
     */
    @OnClick(R.id.logout)
    public void Onok_button(View view) {
        dismiss();
        exintr.reanalise();
    }

    /**
     * The exit view leads to exit, also called after the sheet is closed.
     */
    @OnClick(R.id.exit)
    public void exitt(View view) {
        dismiss();
        exintr.exit();
    }
}
