/*
 * Scans a bitmap column by column and sorts pixels into two groups, then reduces each group to one
 * colour int with BitmapUtil.medium_sort_colorWHITE. The result holds the bright-pixel colour
 * first and the reference-relative colour second, with 0 for any group that got no pixels.
 */
package com.alvatra.toothcolor.utils_math;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.alvatra.toothcolor.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AlgWhitening {
    public static  int[] filteringColorWhite(Bitmap bitmap, List<Integer> colorlist){
        List<Integer> outListBtm=new ArrayList<>();
        List<Integer> outListStr=new ArrayList<>();
        int[] out=new int[]{0,0};
        double[] LAB = new double[3];
        // The second group's reference colour is entry 11 of colorlist, so the list needs at least
        // 12 entries.
        int r_p = Color.red(colorlist.get(11));
        int g_p = Color.green(colorlist.get(11));
        int b_p = Color.blue(colorlist.get(11));
        ColorUtils.RGBToLAB(r_p,g_p,b_p,LAB);
        // column step grows with the image size to limit the number of sampled pixels
        long w = (long) bitmap.getWidth()*bitmap.getHeight();
        // The width is widened to long before multiplying so that large images cannot overflow
        // int. A 4000x3000 image gives 12,000,000 / 960,000 = 12, so every 12th column is read;
        // anything under 1,920,000 pixels gives 0 or 1 and is clamped to 1.
        int step = (int) (w/960000) ;
        if(step<=1){
            step=1;
        }
        for(int i=0;i<bitmap.getWidth();i+=step){
            for(int j=0;j<bitmap.getHeight();j++){
                int color = bitmap.getPixel(i,j);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                if(r>160&&g>130&&b>80){
                    outListBtm.add(color);
                }
                // A pixel joins this group when it is redder than the reference but less green and
                // less blue; the same pixel may also be in the first group.
                if(r>r_p&&g<g_p&&b<b_p){
                    outListStr.add(color);
                }
            }
        }
        if(outListBtm.size()>0){
            out[0] =  BitmapUtil.medium_sort_colorWHITE(outListBtm);
        }else {
            out[0] = 0;
        }
        if(outListStr.size()>0){
            out[1] =  BitmapUtil.medium_sort_colorWHITE(outListStr);
        }else {
            out[1] = 0;
        }
        return out;
    }
}
