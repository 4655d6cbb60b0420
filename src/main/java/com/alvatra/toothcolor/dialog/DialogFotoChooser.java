/*
 * Shows a bottom sheet where the user picks the camera or the gallery as the photo source, and
 * reports the choice through ChTypeOpen. The caller can hide the gallery option by calling
 * Invisible before the sheet is created, because onCreate reads the flag only once. Unlike the
 * delete and exit sheets, each button calls back first and dismisses afterwards.
 */
package com.alvatra.toothcolor.dialog;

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

public class DialogFotoChooser extends DialogA {

    Context ctx;
    ChTypeOpen chTypeOpen;
    /**
     * Defaults to true, so the gallery option is shown unless Invisible(false) is called.
     */
    boolean isOpenGalery = true;
    @BindView(R.id.lin_gallery_choose)
    FrameLayout lin_gallery_choose;

    public DialogFotoChooser(Context context, ChTypeOpen chTypeOpen) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.chTypeOpen = chTypeOpen;
    }

    public interface ChTypeOpen {
        void openCamera();

        void openGallery();
    }

    /**
     * Only takes effect if called before the first show. Once onCreate has run, changing the flag
     * does not show or hide the gallery view again.
     */
    public void Invisible(boolean isOpenGalery) {
        this.isOpenGalery = isOpenGalery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ch_photo);
        // Must precede the visibility check, because lin_gallery_choose is null until it is bound.
        ButterKnife.bind(this);
        // GONE also removes the view's space, so the sheet shrinks to the camera option alone.
        if (!isOpenGalery)
            lin_gallery_choose.setVisibility(View.GONE);
        setStyle();
        // A touch outside closes the sheet without any callback.
        this.setCanceledOnTouchOutside(true);

    }

    /**
     * Bottom gravity, full width, content height and a main_bckg navigation bar. The light status
     * bar flag is added on API 23 and later.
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
     * openGallery runs while the sheet is still showing, and dismiss follows it in the same click.
     */
    @OnClick(R.id.lin_gallery_choose)
    public void Onlin_gallery_choose(View view) {
        chTypeOpen.openGallery();
        dismiss();
    }

    /**
     * Same order for the camera: openCamera runs first, then the sheet closes.
     */
    @OnClick(R.id.cam_photo)
    public void Oncam_photo(View view) {
        chTypeOpen.openCamera();
        dismiss();

    }
}
