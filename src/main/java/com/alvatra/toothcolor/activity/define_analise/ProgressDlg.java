/*
 * Shows the dialog_prgs layout in a full-width dialog centered on screen that touching outside
 * cannot close. It uses the same navigation bar color and light status bar as DialogListResult.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.DialogA;

public class ProgressDlg extends DialogA {




    Context ctx;

    public ProgressDlg(Context context,String txt) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prgs);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);



        setStyle();


    }



    /**
     * Same window setup as DialogListResult.setStyle, except that gravity is CENTER rather than
     * BOTTOM; the light status bar flag needs API 23.
     */
    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = getWindow().getDecorView().getSystemUiVisibility(); // get current flag
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;   // add LIGHT_STATUS_BAR to flag
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

    }









}
