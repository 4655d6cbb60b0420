/*
 * Offers a bottom sheet with two choices and reports the choice through Select_Chooser after
 * dismissing. The edit button calls create_new_one and the delete button calls
 * choose_presents_pattern. The edit button is shown only when the account type from
 * BaseActivity.getMyiNfo() is CLINIC or PERSONAL, and hidden for any other type.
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

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;

public class Dialog_select_sgguide extends DialogA {

    Context ctx;
    Select_Chooser chooser;

    public Dialog_select_sgguide(Context context,Select_Chooser chooser) {
        super(context,  R.style.FullWidth_Dialog);
        this.ctx = context;
        this.chooser = chooser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slst_shg);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(true);
        // getType() is the receiver of equals, so a null type throws NullPointerException. Any
        // value other than the two listed, including a different letter case, hides the edit
        // button.
        if(BaseActivity.getMyiNfo().getType().equals("CLINIC") || BaseActivity.getMyiNfo().getType().equals("PERSONAL")) {
            findViewById(R.id.edit).setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE frees the button's space, so the wrapped-height sheet
            // shrinks to the remaining option.
            findViewById(R.id.edit).setVisibility(View.GONE);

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


    /**
     * Takes no View parameter; the binding class calls it without an argument.
     */
    @OnClick(R.id.edit)
    public void edit(){
        dismiss();
        // Dismiss comes before the callback, so the dialog is already closing when create_new_one
        // runs.
        chooser.create_new_one();
    }

    @OnClick(R.id.delete)
    public void delete(){
        dismiss();
        // The delete id leads to choose_presents_pattern here; nothing in this class removes
        // anything.
        chooser.choose_presents_pattern();
    }

    public  interface Select_Chooser{
        void choose_presents_pattern();
        void create_new_one();
    }


}
