/*
 * Base for activities shown as dialogs: each layout set through it keeps the screen on and sizes
 * the window to 80 percent of the display width, with the height fitted to the content.
 */
package com.alvatra.toothcolor.dialog;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvatra.toothcolor.BaseActivity;

public abstract class ActivityDialog extends BaseActivity {

    private int windowMinWidthMajor(int persent) {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        return  dm1.widthPixels* persent/100;
    }

    @Override
    public void setContentView(int layoutResID) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         super.setContentView(layoutResID);
        // On a 1080-pixel-wide display, windowMinWidthMajor(80) gives 1080*80/100 = 864 pixels.
        // Multiplying before dividing keeps the integer result exact to the pixel.
        window.setLayout(windowMinWidthMajor(80), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
