/*
 * Centred, full-width dialog with one confirm button. The button dismisses the dialog and then
 * calls OkBatterySaver on the BatterySaver passed to the constructor. A tap outside dismisses the
 * dialog without the callback.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogBatterySaver extends DialogA  {
    @BindView(R.id.maintext)
    TextView maintext;
    @BindView(R.id.txtxt)
    TextView txtxt;
     Context ctx;
    BatterySaver batterySaver;





    public DialogBatterySaver(Context context  ,BatterySaver batterySave) {
        super(context, R.style.FullWidth_Dialog);
        ctx = context;
        batterySaver = batterySave;


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_saver);
        // Binding follows setContentView so the text views and the logout button already exist.
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(true);
    }

    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Gravity is CENTER, so the window sits mid-screen while still spanning the full width.
        wlp.gravity = Gravity.CENTER;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @OnClick(R.id.logout)
    public void Onok_button(View v) {
        // The dialog is dismissed before the callback runs. batterySaver must be non-null, since
        // it is called without a check.
        this.dismiss();
        batterySaver.OkBatterySaver();
    }

     public  interface BatterySaver{
        void OkBatterySaver();
    }
}
