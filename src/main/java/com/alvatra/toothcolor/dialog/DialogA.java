/*
 * Base dialog that applies the app's chosen language before inflating its layout, plus helpers for
 * width and background. setContentView reads a language name from the stored info when at least
 * one record exists and maps it to a language code. It then sets that locale on the context's
 * resources and as the JVM default, and only then inflates, so the layout's strings resolve in
 * that language. Subclasses call setContentView from onCreate.
 */
package com.alvatra.toothcolor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;

import java.util.Locale;

public class DialogA extends Dialog {
    Context context;
    /**
     * Language name last used; setContentView resets it to ENGLISH each time before reading the
     * stored value.
     */
    String lang_main = "ENGLISH";

    public DialogA(Context context) {
        super(context);
       this.context = context;

    }

    public DialogA(Context context, int themeResId) {
        super(context, themeResId);
       this.context = context;

    }

    /**
     * Writes the locale into the resources' configuration and applies it with updateConfiguration,
     * so later string lookups through this context use it.
     */
    public static void changeLocale(Context context, String lang) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, res.getDisplayMetrics());

    }

    @Override
    public void setContentView(int layoutResID) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyCurrentInfos mcurin = null;
        // getMyiNfo is asked only when the info table has at least one row. Otherwise mcurin stays
        // null and English is used.
        if (AppDB.getInstance().getDatabase().myInfoDAO().getAll().size() > 0) {
            mcurin = BaseActivity.getMyiNfo();
        }
        lang_main = "ENGLISH";
        if (mcurin != null && mcurin.getLanguage() != null) {
            lang_main= mcurin.getLanguage();
        }

        String language = "en";
        // Names not listed leave language at en. For example, DEUTCH maps to de, and HEBREW maps
        // to iw, Java's older code for Hebrew.
        switch (lang_main) {
            case "ENGLISH":
                language = "en";
                break;
            case "DEUTCH":
                language = "de";
                break;
            case "UKRAINE":
                language = "uk";
                break;
            case "RUSSIAN":
                language = "ru";
                break;
            case "ARABIC":
                language = "ar";
                break;
            case "HEBREW":
                language = "iw";
                break;

        }
        if (language.equals("_")) {
            language =  Resources.getSystem().getConfiguration().locale.getLanguage();

        }
        changeLocale(context, language);
        Resources resources = context.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(new Locale(language));
        resources.updateConfiguration(conf, dm);

        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so formatting that calls
        // Locale.getDefault() elsewhere changes too.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        super.setContentView(layoutResID);
    }

    /**
     * Call only once the window exists. For example, sizeproc 90 on a 720-pixel-wide display gives
     * 720*90/100 = 648 pixels, centred, with the height fitted to the content.
     */
    public void onStartSize(int sizeproc) {
        Window window = getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        window.setLayout((width * sizeproc / 100), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Color is handed to setBackgroundResource, so the caller must pass a drawable or color
     * resource id, not an ARGB value.
     */
    public void setBackGroundColor(View v, int Color) {
        v.setBackgroundResource(Color);
    }
}
