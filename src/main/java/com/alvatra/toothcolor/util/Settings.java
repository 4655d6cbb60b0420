package com.alvatra.toothcolor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in one SharedPreferences file. Every key is written and read
 * through one pair of methods only.
 */
public class Settings {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the string "null", which callers test for.
     */
    public static String openAUTH(Context ctx, String key) {
        return prefs(ctx).getString(key, "null");
    }

    public static void saveAUTH(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as "-1", meaning unset.
     */
    public static String openAUTH2(Context ctx, String key) {
        return prefs(ctx).getString(key, "-1");
    }

    public static void saveAUTH2(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    /**
     * Holds a DecimalFormat pattern; a missing key reads as "#" (whole numbers).
     */
    public static String openSTR(Context ctx, String key) {
        return prefs(ctx).getString(key, "#");
    }

    public static void saveSTR(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static String openSettingStr(Context ctx, String key) {
        return prefs(ctx).getString(key, "");
    }

    public static void saveStrSetting(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static boolean openSettingBoolean(Context ctx, String key) {
        return prefs(ctx).getBoolean(key, false);
    }

    public static void saveSettingB(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static int openSettingInt(Context ctx, String key, int def) {
        return prefs(ctx).getInt(key, def);
    }

    public static void saveSetting(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static long opINT(Context ctx, String key) {
        return prefs(ctx).getLong(key, 0);
    }

    public static void saveINT(Context ctx, String key, long value) {
        prefs(ctx).edit().putLong(key, value).apply();
    }
}
