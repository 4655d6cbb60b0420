/*
 * Shows the same bottom error dialog as Dialog_Error, but confirming it forces a sign-out. The OK
 * button and the back key both go through Onok_button. That method overwrites the stored password,
 * token and refresh token with empty strings, dismisses the dialog and then calls the listener's
 * exitToLogin. The caller must pass a non-null Listener, because it is invoked without a check.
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
import com.alvatra.toothcolor.util.Settings;

public class Dialog_Error_Lstr extends DialogA {

    String error;
    String textsecond;
    Listener listener;
    Context ctx;
    boolean isWarning=false;

    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.maintxt)
    TextView maintxt;

    public Dialog_Error_Lstr(Context context, String error,Listener listener) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.error = error;
        this.listener = listener;
    }
    public void setSecondText(String text){
        this.textsecond=text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_err);
        ButterKnife.bind(this);
        setStyle();
        textView29.setText(error);
        // Outside taps are ignored; the back key signs out as OK does.
        setCanceledOnTouchOutside(false);
        // A cancel passes a null view to Onok_button. That method never reads its argument, so the
        // null has no effect on the sign-out path.
        setOnCancelListener(dialog -> Onok_button(null));
        if(isWarning){
            maintxt.setText(ctx.getString(R.string.warning));
        }
    }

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
        // The credentials are cleared before dismissing and before the listener runs, so they are
        // already empty when exitToLogin executes.
        Settings.saveAUTH(ctx, "password", "");
        Settings.saveAUTH(ctx, "token", "");
        Settings.saveAUTH(ctx, "refresh_token", "");
        dismiss();
        // This is the last step, after dismiss. A null listener would throw here, after the stored
        // values have already been overwritten.
        listener.exitToLogin();
    }

    /**
     * Callback supplied by the host. It runs once per OK press or cancel, after the stored
     * credentials are emptied and the dialog is dismissed.
     */
    public interface  Listener{
        void exitToLogin();
    }

}
