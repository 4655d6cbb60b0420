/*
 * Bottom-sheet style dialog that offers taking a photo or choosing one from the gallery and
 * reports the choice through the ChosetFoto callback. The caller passes the callback in the
 * constructor and may hide the gallery option with Visible. onCreate then inflates the layout,
 * binds the views, styles the window and applies that visibility. Each option closes the dialog
 * first and then calls its callback method.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.DialogA;

public class DialogChooseFoto extends DialogA {


    @BindView(R.id.lin_gallery_choose)
    FrameLayout lin_gallery_choose;

    WindowManager.LayoutParams wlp;
    Context ctx;
    ChosetFoto chosetFoto;

    /**
     * Defaults to true, so the gallery option is shown unless Visible(false) is called before
     * onCreate runs; it is read only in onCreate, so a later call has no effect on a dialog
     * already created.
     */
    boolean isOpenGalery = true;

    public DialogChooseFoto(Context context, ChosetFoto chosetFoto) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.chosetFoto = chosetFoto;
    }


    public void Visible(boolean isVisible) {
        this.isOpenGalery = isVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_foto);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setStyle();

        if (!isOpenGalery) {
            lin_gallery_choose.setVisibility(View.GONE);
        }

    }

    /**
     * Pins the window to the bottom of the screen at full width with height fitted to content, and
     * colours the navigation bar with main_bckg.
     */
    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(layoutParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            // The light-status-bar flag exists from API 23; it is ORed into the current flags so
            // any flags already set are kept.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @OnClick(R.id.take_foto)
    public void take_foto() {
        // Dismissing before the callback closes the dialog before the caller starts the camera or
        // gallery flow.
        dismiss();
        chosetFoto.camera();
    }

    @OnClick(R.id.lin_gallery_choose)
    public void lin_gallery_choose() {
        dismiss();
        chosetFoto.galery();
    }

    /**
     * Implemented by the caller; exactly one of its methods is called, once per tap on an option.
     */
    public interface ChosetFoto {

        void camera();

        void galery();

    }
}
