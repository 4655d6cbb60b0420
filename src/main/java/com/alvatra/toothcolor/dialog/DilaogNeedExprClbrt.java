/*
 * Asks the user to choose between two outcomes, reported through isExit2. The logout button calls
 * need_clbrt and the exit button calls cancel_clbrt. The dialog sits at the bottom at full width,
 * and an outside tap closes it without calling either method. The two handlers order their steps
 * differently, so each callback sees the dialog in a different state.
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

public class DilaogNeedExprClbrt extends DialogA {

    Context ctx;
    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    isExit2 exintr;

    public DilaogNeedExprClbrt(Context context, isExit2 exintr) {
        super(context,  R.style.FullWidth_Dialog);
        this.ctx = context;
        this.exintr = exintr;
    }


    public interface  isExit2{
        void need_clbrt();
        void cancel_clbrt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_need_clbrt);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(true);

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


    @OnClick(R.id.logout)
    public void Onok_button(View view){
        // Dismisses first and then calls need_clbrt, so the callback runs while the dialog is
        // closing.
        dismiss();
        exintr.need_clbrt();
    }

    @OnClick(R.id.exit)
    public void exitt(View view){
        // Here the callback runs before dismiss, so cancel_clbrt executes while the dialog is
        // still showing.
        exintr.cancel_clbrt();
        dismiss();
    }


}
