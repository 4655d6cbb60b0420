/*
 * Shows a full-width logout confirmation anchored at the bottom of the screen. Closing dismisses
 * it. Confirming sets the Singleton's tel to "-" and then calls the LogOut callback given by the
 * creator, which decides what logging out does. The dialog does not dismiss itself on logout.
 */
package com.alvatra.toothcolor.activity.profile;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.dialog.DialogA;

public class LogOutDialog extends DialogA {
    Context ctx;
    LogOut logOut;

    public LogOutDialog(Context ctx, LogOut logOut) {
        super(ctx, R.style.FullWidth_Dialog);
        this.ctx=ctx;
        this.logOut = logOut;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout);
        // Binding needs the content view, so it follows setContentView.
        ButterKnife.bind(this);
        setStyle();
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            // The flag is OR-ed into the existing flags so the others stay set.
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            uiOptions |= 0x00002000;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);  // make navbar icons dark
        }
    }

    @OnClick(R.id.close)
    public void Onok_button(View v) {
        dismiss();
    }

    @OnClick(R.id.logout)
    public void setLogOut(View v) {
        Singleton.getInstance().setTel("-");
        Singleton.getInstance().setTel("-");
        logOut.go();

    }


/**
 * Implemented by whoever opens the dialog; go runs on each logout click.
 */
interface LogOut{
        void go();
}
}
