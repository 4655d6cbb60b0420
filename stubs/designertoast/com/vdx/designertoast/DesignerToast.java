// Stand-in for the DesignerToast library: success, warning and error messages shown as plain Toasts.
package com.vdx.designertoast;

import android.content.Context;
import android.widget.Toast;

/**
 * All three kinds look alike here, unlike the library's coloured, icon-bearing toasts.
 */
public class DesignerToast {
    public static void Success(Context context, String text, int gravity, int duration) {
        show(context, text, gravity, duration);
    }

    public static void Warning(Context context, String text, int gravity, int duration) {
        show(context, text, gravity, duration);
    }

    public static void Error(Context context, String text, int gravity, int duration) {
        show(context, text, gravity, duration);
    }

    private static void show(Context context, String text, int gravity, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
