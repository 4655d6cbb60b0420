/*
 * Shows a bottom-anchored, full-width message dialog whose body is the error string given to the
 * constructor. onCreate inflates dialog_err, binds views through ButterKnife, applies the window
 * style and then fills the text. The title switches to the warning string only when the
 * three-argument constructor was passed true. Both an outside tap and the OK button only dismiss
 * the dialog; nothing is reported back to the caller.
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

public class Dialog_Error extends DialogA {

    String error;
    Context ctx;
    /**
     * Defaults to false, so the two-argument constructor keeps the title the layout already shows.
     */
    boolean isWarning=false;

    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.maintxt)
    TextView maintxt;

    public Dialog_Error(Context context, String error) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.error = error;
    }
    public Dialog_Error(Context context, String error, boolean isWarning) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.error = error;
        this.isWarning = isWarning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_err);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout; the setText calls below would otherwise hit null fields.
        ButterKnife.bind(this);
        setStyle();
        textView29.setText(error);
        setCanceledOnTouchOutside(true);
        if(isWarning){
            maintxt.setText(ctx.getString(R.string.warning));
        }
    }

    /**
     * Changes the window's current attributes instead of replacing them: gravity moves to the
     * bottom, the width fills the screen and the height wraps the content. From API 23 the light
     * status-bar flag is OR-ed in, so any visibility flags already set are kept.
     */
    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }


    @OnClick(R.id.ok_button)
    public void Onok_button(View view){
        dismiss();
    }

}
