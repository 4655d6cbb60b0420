/*
 * Asks what to do about unsaved results in a bottom-pinned dialog with two actions. The logout
 * button dismisses and then calls exit2 on the supplied isExit2 callback, while the exit button
 * only dismisses. Touching outside also closes it without a callback. onCreate inflates, binds and
 * then styles the window, in that order.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogResNotSaved extends DialogA {

    isExit2 exintr;
    public DialogResNotSaved(Context context, isExit2 exit2) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.exintr = exit2;
    }




    Context ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_not_saved);
        ButterKnife.bind(this);
        // раскладка всего окна
        setStyle();

        // разрешить закрытие по нажатию вне диалога
        setCanceledOnTouchOutside(true);
    }

    public void setStyle() {
        // раскладка всего окна
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    /**
     * Bound to the logout view. Dismissing first means the dialog is already closing when exit2
     * runs.
     */
    @OnClick(R.id.logout)
    public void Onok_button(View view) {

        dismiss();
        exintr.exit2();
    }


    /**
     * Closes the dialog without invoking exit2, so the caller gets no callback for this choice.
     */
    @OnClick(R.id.exit)
    public void exitt(View view) {

        dismiss();


    }



    public interface isExit2{
        void exit2();
    }
}
