/*
 * Shows an information-only bottom sheet whose single OK button just closes it; nothing is
 * reported back to the caller. onCreate inflates the layout, binds the OK handler and applies the
 * shared bottom full-width style.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogInfoNotation extends DialogA {

    /**
     * Used only by setStyle to read the navigation bar colour.
     */
    Context ctx;

    public DialogInfoNotation(Context context) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notation);
        // Registers the OK click handler; this class has no bound fields.
        ButterKnife.bind(this);
        setStyle();
        // A touch outside has the same effect as pressing OK.
        this.setCanceledOnTouchOutside(true);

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
     * Only dismisses the sheet; no listener is involved.
     */
    @OnClick(R.id.ok)
    public void Onok_button(View view) {
        dismiss();
    }

}
