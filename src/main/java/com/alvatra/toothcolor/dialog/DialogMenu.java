/*
 * Shows a bottom action sheet with edit and delete options and reports the chosen one through
 * Chooser. The caller can hide either option with IsedIT or IsDelete, but only before the sheet is
 * created, because onCreate applies the flags once after binding. Each option closes the sheet
 * first and then calls back.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogMenu extends DialogA {

    Context ctx;
    /**
     * Receives edit_ or delete_, one call per button press, and nothing on an outside touch.
     */
    Chooser chooser;
    /**
     * Both default to true, so both options are visible unless the caller clears them.
     */
    boolean isEdit = true, isDelete = true;
    @BindView(R.id.edit)
    FrameLayout edit;
    @BindView(R.id.delete)
    Button delete;

    public DialogMenu(Context context, Chooser ch) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.chooser = ch;
    }

    public interface Chooser {
        void edit_();

        void delete_();
    }

    /**
     * Must be called before show. Calling it afterwards changes the flag but not the view.
     */
    public void IsedIT(boolean istrue) {
        this.isEdit = istrue;
    }

    /**
     * Same rule as IsedIT: it only affects a sheet that has not been created yet.
     */
    public void IsDelete(boolean isdelete) {
        this.isDelete = isdelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
        // Must run before the visibility checks, because edit and delete are null until bound.
        ButterKnife.bind(this);
        setStyle();
        this.setCanceledOnTouchOutside(true);
        // Passing false to both hides both options, leaving neither on the sheet.
        if (!isEdit) edit.setVisibility(View.GONE);
        if (!isDelete) delete.setVisibility(View.GONE);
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
     * The sheet closes, then edit_ is called.
     */
    @OnClick(R.id.edit)
    public void edit() {
        dismiss();
        chooser.edit_();
    }

    /**
     * The sheet closes, then delete_ is called.
     */
    @OnClick(R.id.delete)
    public void delete() {
        dismiss();
        chooser.delete_();
    }

}
