package com.alvatra.toothcolor.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatra.toothcolor.R;

/**
 * Small helpers for input fields and image views.
 */
public class ViewUtil {

    /**
     * In a right-to-left locale the field's text and hint start at the right edge.
     */
    public static void EdTxt_VisRightHint(EditText editText, Context ctx) {
        if (ctx.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            editText.setTextDirection(View.TEXT_DIRECTION_RTL);
            editText.setGravity(Gravity.RIGHT | (editText.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        }
    }

    /**
     * The label above the field is shown while the field holds text and hidden while it is empty,
     * when the field's own hint shows.
     */
    public static void TxtView_To_Hint(EditText editText, TextView hint) {
        hint.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hint.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Marks the field as wrong; callers reset it with R.drawable.editext on focus change.
     */
    public static void ViewErrorEdtxt(EditText editText) {
        editText.setBackgroundResource(R.drawable.editexterorr);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int SpTOpx(int sp, Context ctx) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics());
    }

    /**
     * {left, top, width, height} of the drawn bitmap inside the view, in view pixels, taken from
     * the image matrix; all 0 when the view has no drawable.
     */
    public static int[] getBitmapPositionInsideImageView(ImageView imageView) {
        int[] ret = new int[4];
        Drawable d = imageView.getDrawable();
        if (d == null) return ret;
        float[] f = new float[9];
        imageView.getImageMatrix().getValues(f);
        ret[0] = Math.round(f[Matrix.MTRANS_X]);
        ret[1] = Math.round(f[Matrix.MTRANS_Y]);
        ret[2] = Math.round(d.getIntrinsicWidth() * f[Matrix.MSCALE_X]);
        ret[3] = Math.round(d.getIntrinsicHeight() * f[Matrix.MSCALE_Y]);
        return ret;
    }
}
