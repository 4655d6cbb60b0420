/*
 * Shows a bottom confirmation dialog with a headline and a second line supplied by the caller. It
 * has two buttons, and each one dismisses the dialog before reporting the choice. The logout
 * button calls cancel_delete and the close button calls delete on a DialogDelete.isDelete
 * callback, so what each button does follows its id, not the method names. An outside tap closes
 * the dialog without calling either method.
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

public class Dialog_Exit extends DialogA {

    Context ctx;
    /**
     * Typed by DialogDelete's nested interface, not by the isDelete interface declared below. It
     * must be non-null, because both click handlers call it without a check.
     */
    DialogDelete.isDelete isDelete;
    String mainTxt="";
    String secondTxt="";

    public Dialog_Exit(Context context, DialogDelete.isDelete isDelete,String maintxt,String secondTxt) {
        super(context,  R.style.FullWidth_Dialog);
        this.ctx = context;
        this.isDelete = isDelete;
        this.mainTxt = maintxt;
        this.secondTxt = secondTxt;
    }


    public interface  isDelete{
        void exit();
        void repeat_analise();
    }

    @BindView(R.id.txtxt)
    TextView txtxt;
    @BindView(R.id.maintext)
    TextView maintext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(true);

        // The text is applied only after binding and styling, since the TextView fields are null
        // until ButterKnife.bind runs.
        maintext.setText(mainTxt);
        txtxt.setText(secondTxt);

    }
    /**
     * Anchors the window to the bottom at full width with its height wrapping the content. It also
     * colours the navigation bar and, from API 23, adds the light status-bar flag to the existing
     * visibility flags.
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


    @OnClick(R.id.logout)
    public void Onok_button(View view){
        // Dismisses before notifying, so the callback runs while the dialog is already closing.
        dismiss();
        isDelete.cancel_delete();
    }

    @OnClick(R.id.close)
    public void setLogOut(View view){
        dismiss();
        // Same order as the other button: dismiss first, then delete.
        isDelete.delete();
    }


}
