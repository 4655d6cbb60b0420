/*
 * Shows a full-width confirmation sheet at the bottom of the screen with two texts from the
 * caller, and passes the user's choice to an isDelete listener. The constructor only stores the
 * texts and the listener. onCreate inflates the layout, binds the views through ButterKnife and
 * only then writes the texts into them. Each button closes the sheet before it calls back.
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

public class DialogDelete extends DialogA {

    /**
     * Kept so that setStyle can read the colour resource.
     */
    Context ctx;
    isDelete isDelete;
    @BindView(R.id.txtxt)
    TextView txtxt;
    @BindView(R.id.maintext)
    TextView maintext;
    /**
     * The constructor always overwrites these empty defaults, so a null from the caller reaches
     * setText unchanged.
     */
    String mainTxt = "";
    String secondTxt = "";

    public DialogDelete(Context context, isDelete  isDelete,String mainTxt,String secondTxt) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.isDelete = isDelete;
        this.mainTxt = mainTxt;
        this.secondTxt = secondTxt;

    }

    /**
     * Each button press fires exactly one of these methods; closing the sheet by touching outside
     * fires neither.
     */
    public interface isDelete {
        void cancel_delete();
        void delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // Must run before the setText calls below, because maintext and txtxt stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        setStyle();
        // A touch outside closes the sheet without calling either listener method.
        this.setCanceledOnTouchOutside(true);
        maintext.setText(mainTxt);
        txtxt.setText(secondTxt);
    }

    /**
     * Anchors the window to the bottom edge, stretches it to the screen width and lets the content
     * decide its height. It then tints the navigation bar with main_bckg.
     */
    public void setStyle() {

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        // The light status bar flag exists only from API 23 (M). OR-ing it in keeps any flags the
        // decor view already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * The logout view leads to the cancel path: the sheet closes, then cancel_delete is called.
     */
    @OnClick(R.id.logout)
    public void Onok_button(View view) {
        dismiss();
        isDelete.cancel_delete();
    }

    /**
     * The close view leads to the delete path: the sheet closes, then delete is called.
     */
    @OnClick(R.id.close)
    public void setLogOut(View view) {
        dismiss();
        isDelete.delete();
    }
}
