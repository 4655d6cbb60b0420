/*
 * Full-width dialog anchored at the bottom, with two buttons that report the user's choice through
 * Listener. Each button dismisses the dialog first and then calls okopset for the logout view or
 * cancelopset for the exit view. A tap outside dismisses the dialog without calling the listener.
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

public class DialogActivatePattern extends DialogA {
    @BindView(R.id.maintext)
    TextView maintext;
    @BindView(R.id.txtxt)
    TextView txtxt;
    Context ctx;
    /**
     * Receives the button result. It must not be null, because the click handlers call it
     * directly.
     */
    DialogActivatePattern.Listener isDelete;

    public DialogActivatePattern(Context context, DialogActivatePattern.Listener isD) {
        super(context, R.style.FullWidth_Dialog);
        ctx = context;
        isDelete = isD;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hvnt_pattrn);
        // ButterKnife.bind must follow setContentView, because the views it looks up exist only
        // once the layout is inflated.
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Bottom gravity is written into the attributes and applied with setAttributes. The light
     * status bar flag is added only from API 23, the level where it exists.
     */
    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    @OnClick(R.id.exit)
    public void Onok_button(View v) {
        this.dismiss();
        isDelete.cancelopset();
    }

    @OnClick(R.id.logout)
    public void setLogOut(View view) {
        this.dismiss();
        isDelete.okopset();
    }



    public interface Listener {
        void okopset();
        void cancelopset();
    }
}
