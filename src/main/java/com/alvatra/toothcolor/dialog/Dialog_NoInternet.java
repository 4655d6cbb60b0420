/*
 * Shows a full-screen blocking dialog with the activity_internet layout and no buttons. Unlike the
 * other dialogs, it sets both width and height to MATCH_PARENT. It also turns off both outside-tap
 * and back-key cancelling, so it closes only when code holding the instance calls dismiss.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatra.toothcolor.R;

public class Dialog_NoInternet extends DialogA {

    Context ctx;

    public Dialog_NoInternet(Context context) {
        super(context,  R.style.FullWidth_Dialog);
        this.ctx = context;
    }

    @BindView(R.id.imageView34)
    ImageView imageView34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(false);
        // Without this line the back key would still cancel the dialog, because
        // setCanceledOnTouchOutside covers only taps outside the window.
        setCancelable(false);

    }

    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Because the height fills the screen, the bottom gravity set above has no visible effect.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

}
