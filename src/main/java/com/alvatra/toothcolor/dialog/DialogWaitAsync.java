/*
 * Shows a centred progress dialog, not closable by an outside touch, whose textstep label reports
 * how far an operation of 255 steps has got. Callers show the dialog and then call updateDialog
 * with each step count. updateDialog relies on the views bound in onCreate.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatra.toothcolor.R;

public class DialogWaitAsync extends DialogA {

    public DialogWaitAsync(Context context) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.async_dialog);

        ButterKnife.bind(this);
        setStyle();

        setCanceledOnTouchOutside(false);
    }

    Context ctx;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.textstep)
    TextView textstep;

    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // This dialog sits in the centre of the screen, where the others in this package sit at
        // the bottom.
        wlp.gravity = Gravity.CENTER;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,  WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    // текущий шаг из 255 переводится в проценты
    public void updateDialog(int current_step) {

        // The multiplication and division are done in int arithmetic before widening to double.
        // For example, step 128 gives 12800/255 = 50 and the label shows "50.0%", and step 255
        // shows "100.0%".
        double a = current_step*100/255;
        textstep.setText(a+"%");
    }
}
