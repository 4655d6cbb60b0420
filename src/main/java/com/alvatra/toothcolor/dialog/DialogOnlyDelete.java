/*
 * Shows a full-width sheet pinned to the bottom of the screen with edit, delete and cancel
 * actions, and reports the chosen action to a Chooser supplied by the caller. The constructor
 * stores the context and the Chooser. onCreate inflates the layout, binds the click handlers
 * through ButterKnife and then styles the window. Edit and delete each dismiss the sheet before
 * calling the matching Chooser method, while cancel only dismisses.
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

public class DialogOnlyDelete extends DialogA {

    Chooser chooser;
    /**
     * The context is kept in ctx because setStyle reads a colour resource from it once the window
     * exists.
     */
    public DialogOnlyDelete(Context context, Chooser chooser) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.chooser = chooser;
    }


    Context ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_menu_delete);
        ButterKnife.bind(this);
        // раскладка всего окна
        setStyle();

        // разрешить закрытие по нажатию вне диалога
        setCanceledOnTouchOutside(true);
    }

    /**
     * Must run after setContentView. It pins the window to the bottom edge at full width and
     * content height and tints the navigation bar. On API 23 and up it ORs in the light status bar
     * flag, so the system UI flags already set are kept.
     */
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
     * Overrides Dialog.cancel(). Back presses and outside touches, which the framework routes
     * through cancel(), also end here and simply dismiss without notifying the Chooser.
     */
    @Override
    @OnClick(R.id.cancel)
    public void cancel() {

        dismiss();
    }

    @OnClick(R.id.delete)
    public void delete() {
        // Dismissing before the callback means the sheet is already closing if the Chooser opens
        // another screen or dialog.
        dismiss();
        chooser.delete_();
    }
    @OnClick(R.id.edit)
    public void edit() {
        dismiss();
        chooser.edit_();
    }

    public interface Chooser{
        void edit_();
        void delete_();
    }
}
