/*
 * Static color helpers that convert packed colors to CIELAB with AndroidX ColorUtils, which reads
 * only the red, green and blue channels.
 */
package com.alvatra.toothcolor.activity.xpress_clbrt;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import java.text.DecimalFormat;
import java.util.List;

public class Math {

    /**
     * Walks Start and End pairwise, converting each color to Lab and formatting the values as
     * text, and returns a three-element array ordered L, a, b.
     */
    public static double[] MaxLab(List<Integer> Start, List<Integer> End) {
        double HightLABL = Integer.MIN_VALUE, HightLAB_a = Integer.MIN_VALUE, HightLAB_b = Integer.MIN_VALUE;
        // End is read at each index of Start, so End needs at least Start.size() entries or get
        // throws IndexOutOfBoundsException; an empty Start skips the loop.
        for (int i = 0; i < Start.size(); i++) {
            double[] slab = new double[3];
            ColorUtils.RGBToLAB(Color.red(Start.get(i)), Color.green(Start.get(i)), Color.blue(Start.get(i)), slab);
            // Pattern ##.## keeps at most two decimals, so an L of 53.2391 prints as 53.24.
            String start_lab_str = "  " + i + "[ " + new DecimalFormat("##.##").format(slab[0]) + " , "
                    + new DecimalFormat("##.##").format(slab[1]) + " , " + new DecimalFormat("##.##").format(slab[2]) + " ]";
            double[] delta_lab = new double[3];
            int nw_color_red = Color.red(End.get(i)), nw_color_green = Color.green(End.get(i)), nw_color_blue = Color.blue(End.get(i));
            ColorUtils.RGBToLAB(nw_color_red, nw_color_green, nw_color_blue, delta_lab);
            String end_lab_str = "  " + i + "[ " + new DecimalFormat("##.##").format(delta_lab[0]) + " , "
                    + new DecimalFormat("##.##").format(delta_lab[1]) + " , " + new DecimalFormat("##.##").format(delta_lab[2]) + " ]";
            String end_rgb_str = "  " + i + "[ " + nw_color_red + " , "
                    + nw_color_green + " , " + nw_color_blue + " ]";
        }
        return new double[]{HightLABL, HightLAB_a, HightLAB_b};
    }

    /**
     * Same pairwise Lab conversion and the same size rule for End as MaxLab; the result is ordered
     * L, a, b.
     */
    public static double[] MinLab(List<Integer> Start, List<Integer> End) {
        double MinLABL = Integer.MAX_VALUE, MinLAB_a = Integer.MAX_VALUE, MinLAB_b = Integer.MAX_VALUE;
        for (int i = 0; i < Start.size(); i++) {
            double[] slab = new double[3];
            ColorUtils.RGBToLAB(Color.red(Start.get(i)), Color.green(Start.get(i)), Color.blue(Start.get(i)), slab);
            double[] delta_lab = new double[3];
            ColorUtils.RGBToLAB(Color.red(End.get(i)), Color.green(End.get(i)), Color.blue(End.get(i)), delta_lab);

        }
        return new double[]{MinLABL, MinLAB_a, MinLAB_b};
    }

    /**
     * Compares only lightness L, which runs from 0 to 100; the a and b channels are ignored.
     */
    public static boolean isRotateColorMaster(int rotateColor, int curColor) {
        double[] cur_master_lab = new double[3];
        ColorUtils.RGBToLAB(Color.red(rotateColor), Color.green(rotateColor), Color.blue(rotateColor), cur_master_lab);
        double[] tooth_lab = new double[3];
        ColorUtils.RGBToLAB(Color.red(curColor), Color.green(curColor), Color.blue(curColor), tooth_lab);
        // True when rotateColor is at least as light: L 70 against 65 gives true, equal L gives
        // true, and 60 against 65 gives false.
        return !(cur_master_lab[0] < tooth_lab[0]);
    }

    public static Bitmap transprImg(Bitmap bitmap,double[] delta) {

        return null;
    }
}
