/*
 * Maps rectangles shown over a zoomable PhotoView back to pixel rectangles in the full-size bitmap
 * it displays. It then either crops that region or returns its coordinates, and can draw such
 * rectangles onto a copy of a bitmap. Each mapping takes the zone view's screen position, removes
 * the PhotoView's display-rect offset, divides by the PhotoView zoom and multiplies by the
 * bitmap-to-view size ratio. The WH methods take that ratio from widths and the HW methods from
 * heights, and the _xy variants return {x, y, width, height} for DrawRect instead of a crop.
 */
package com.alvatra.toothcolor.utils_math;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.view.CalbrtZnView;
import com.alvatra.toothcolor.view.ZoneView;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class BtmUtil {
    /**
     * Crops the region under a calibration view's zone. For example, a 3000-wide bitmap in a
     * 1000-wide PhotoView gives koefScala 3. With zoom 2, display-rect left -200, zone screen x
     * 300 and x_crop_start 0, x = (0 + 200 + 300) * 3 / 2 = 750, and a zone width of 100 becomes
     * 100 / 2 * 3 = 150 bitmap pixels.
     */
    public static   Bitmap rawZoneBitmapWH(Bitmap mainBitmap,PhotoView imgtest,CalbrtZnView clbrt_view,float x_crop_start) {
        float koefScala = (float) mainBitmap.getWidth() / imgtest.getWidth();
        int[] location = new int[2];
        imgtest.getLocationOnScreen(location);
        int yy_1 = location[1];
        int[] location1 = new int[2];
        clbrt_view.getZoneView().getLocationOnScreen(location1);
        int location_oval_cor_x = location1[0];
        int location_oval_cor_y = location1[1];

        int koosx_zon = (int) (((x_crop_start - imgtest.getDisplayRect().left) + location_oval_cor_x) * koefScala / imgtest.getScale());
        int koosy_zon = (int) (((0 - imgtest.getDisplayRect().top) + location_oval_cor_y - yy_1) * koefScala / imgtest.getScale());
        int x_crop_end = (int) (clbrt_view.getZoneView().getW() / imgtest.getScale() * koefScala);
        int y_crop_end = (int) (clbrt_view.getZoneView().getH() / imgtest.getScale() * koefScala);
        // A zone at or past the top or left edge, or running below the bottom, yields a white
        // bitmap of the mapped size. This overload has no catch, so an exception from createBitmap
        // reaches the caller.
        if(koosx_zon<=0 ||koosy_zon <=0  || ((koosy_zon+y_crop_end )) > mainBitmap.getHeight()){
            return CreateWhoteBtmp(x_crop_end,y_crop_end);
        }
        Bitmap btm = Bitmap.createBitmap(mainBitmap, koosx_zon, koosy_zon, x_crop_end , y_crop_end );

        return  btm;
    }
    /**
     * Returns a mutable ARGB_8888 bitmap filled with white. w and h must be positive, because
     * Bitmap.createBitmap throws IllegalArgumentException for zero or negative sizes.
     */
    public static   Bitmap CreateWhoteBtmp(int w, int h){
        Bitmap btm_wh = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        btm_wh.eraseColor(Color.WHITE);
        return  btm_wh;
    }
    /**
     * Same mapping and edge tests as the CalbrtZnView overload, for a ZoneView. Here any exception
     * raised while cropping also yields the white bitmap.
     */
    public static Bitmap rawZoneBitmapWH(Bitmap mainBitmap,PhotoView imgtest,ZoneView viewZone,float x_crop_start,float y_crop_start){
        float koefScala = (float)mainBitmap.getWidth()/imgtest.getWidth();
        int[] location= new int[2];
        imgtest.getLocationOnScreen(location);
        int xx_1  = location[0] ;
        int yy_1  = location[1];
        int[]  location1= new int[2];
        viewZone.getLocationOnScreen(location1);
        int location_oval_cor_x = location1[0] ;
        int location_oval_cor_y  = location1[1];

        int koosx_zon = (int ) (((x_crop_start- imgtest.getDisplayRect().left )+location_oval_cor_x)*koefScala/imgtest.getScale());
        int koosy_zon = (int) (((0-imgtest.getDisplayRect().top )+ location_oval_cor_y  -yy_1)*koefScala/imgtest.getScale());
        int x_crop_end = (int) ((viewZone.getW()/imgtest.getScale()*koefScala));
        int y_crop_end = (int) ((viewZone.getH()/imgtest.getScale()*koefScala));
        try {
            if(koosx_zon<=0 ||koosy_zon <=0  || (((koosy_zon)+y_crop_end )) > mainBitmap.getHeight()){
                return CreateWhoteBtmp(x_crop_end,y_crop_end);
            }
            Bitmap btm = Bitmap.createBitmap(mainBitmap, koosx_zon, koosy_zon, x_crop_end , y_crop_end );
            return  btm;
        }catch (Exception e){
            return CreateWhoteBtmp(x_crop_end,y_crop_end);
        }
    }
    /**
     * Computes the rectangle that the ZoneView rawZoneBitmapWH would crop, with no bounds test,
     * and returns {x, y, width, height}. Negative starts are left for DrawRect to clamp.
     */
    public static int[] rawZoneBitmapWH_xy(Bitmap mainBitmap,PhotoView imgtest,ZoneView viewZone,float x_crop_start,float y_crop_start){

        float koefScala = (float)mainBitmap.getWidth()/imgtest.getWidth();
        int[]location = new int[4];
        int[] location1 = new int[2];
        imgtest.getLocationOnScreen(location1);
        int xx_1  = location1[0] ;
        int yy_1  = location1[1];
        int[]  location11= new int[2];
        viewZone.getLocationOnScreen(location11);
        int location_oval_cor_x = location11[0] ;
        int location_oval_cor_y  = location11[1];

        int koosx_zon = (int ) (((x_crop_start- imgtest.getDisplayRect().left )+location_oval_cor_x)*koefScala/imgtest.getScale());
        int koosy_zon = (int) (((0-imgtest.getDisplayRect().top )+ location_oval_cor_y  -yy_1)*koefScala/imgtest.getScale());
        int x_crop_end = (int) ((viewZone.getW()/imgtest.getScale()*koefScala));
        int y_crop_end = (int) ((viewZone.getH()/imgtest.getScale()*koefScala));
        location[0]=koosx_zon;
        location[1]=koosy_zon;
        location[2]=x_crop_end;
        location[3]=y_crop_end;
        return location;
    }

    /**
     * Height-based counterpart: koefScala is bitmap height over view height, and x subtracts the
     * PhotoView's screen x instead of adding x_crop_start. It tests the top, left and right edges,
     * and any exception falls back to the white bitmap.
     */
    public static Bitmap rawZoneBitmapHW(Bitmap mainBitmap,PhotoView imgtest,ZoneView viewZone,float x_crop_start,float y_crop_start) {
        float koefScala = (float)mainBitmap.getHeight()/imgtest.getHeight();
        int[] location= new int[2];
        imgtest.getLocationOnScreen(location);
        int xx_1  = location[0] ;
        int yy_1  = location[1];

        int[]  location1= new int[2];
        viewZone.getLocationOnScreen(location1);
        int location_oval_cor_x = location1[0] ;
        int location_oval_cor_y  = location1[1];

        int koosx_zon = (int ) (((0- imgtest.getDisplayRect().left )+ location_oval_cor_x-xx_1)*koefScala/imgtest.getScale());
        int koosy_zon = (int) (((location_oval_cor_y  -yy_1-imgtest.getDisplayRect().top )  )*koefScala/imgtest.getScale());
        int x_crop_end = (int) ((viewZone.getW()/imgtest.getScale()*koefScala));
        int y_crop_end = (int) ((viewZone.getH()/imgtest.getScale()*koefScala));

        try {
            if (koosx_zon <= 0 || koosy_zon <= 0 || ((koosx_zon + x_crop_end)) > mainBitmap.getWidth()) {
                return CreateWhoteBtmp(x_crop_end,y_crop_end);
            }
            Bitmap btm = Bitmap.createBitmap(mainBitmap, koosx_zon, koosy_zon, x_crop_end, y_crop_end);

            return btm;
        }catch (Exception e){
            return CreateWhoteBtmp(x_crop_end,y_crop_end);
        }
    }
    /**
     * Returns the rectangle that rawZoneBitmapHW would crop, as {x, y, width, height}, with no
     * bounds test.
     */
    public static int[] rawZoneBitmapHW_xy(Bitmap mainBitmap,PhotoView imgtest,ZoneView viewZone,float x_crop_start,float y_crop_start) {

        float koefScala = (float) mainBitmap.getHeight() / imgtest.getHeight();
        int[] location = new int[4];
        int[] location1 = new int[2];
        imgtest.getLocationOnScreen(location1);
        int xx_1 = location1[0];
        int yy_1 = location1[1];

        int[] location11 = new int[2];
        viewZone.getLocationOnScreen(location11);
        int location_oval_cor_x = location11[0];
        int location_oval_cor_y = location11[1];

        int koosx_zon = (int) (((0 - imgtest.getDisplayRect().left) + location_oval_cor_x - xx_1) * koefScala / imgtest.getScale());
        int koosy_zon = (int) (((location_oval_cor_y - yy_1 - imgtest.getDisplayRect().top)) * koefScala / imgtest.getScale());
        int x_crop_end = (int) ((viewZone.getW() / imgtest.getScale() * koefScala));
        int y_crop_end = (int) ((viewZone.getH() / imgtest.getScale() * koefScala));
        location[0]=koosx_zon;
        location[1]=koosy_zon;
        location[2]=x_crop_end;
        location[3]=y_crop_end;
        return location;
    }
    public static Bitmap DrawRect(Bitmap mainBitmap , List<int[]>realCooZone) {
        // Scaling to the same size and then copying gives a separate mutable ARGB_8888 bitmap,
        // which Canvas needs, and leaves the input bitmap untouched.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(mainBitmap,mainBitmap.getWidth(),mainBitmap.getHeight(),true).copy(Bitmap.Config.ARGB_8888,true);

        Canvas canvas = new Canvas(bitmap1);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStrokeWidth(7);
        paint.setColor(Color.GREEN);


        // Each entry is {x, y, width, height} and is changed in place, so the caller's arrays keep
        // the clamped values afterwards.
        for (int i = 0; i <realCooZone.size() ; i++) {
            // Colour and stroke are reset on each pass so that red from the previous rectangle
            // does not carry over.
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(7);
            // zones sticking out of the image are clipped to its edge and drawn red
            if(realCooZone.get(i)[0]<=0){
                paint.setColor(Color.RED);
                // The width shrinks by the overhang before x moves to 0: {-20, 10, 50, 40} becomes
                // {0, 10, 30, 40}.
                realCooZone.get(i)[2]+=realCooZone.get(i)[0];
                realCooZone.get(i)[0]=0;
            }
            if(realCooZone.get(i)[1]<=0){
                paint.setColor(Color.RED);
                realCooZone.get(i)[3]+=realCooZone.get(i)[1];
                realCooZone.get(i)[1]=0;
            }
            // A rectangle lying wholly off the edge can end with zero or negative size, as x -60
            // with width 50 gives -10, so both sizes are raised to at least 1 before drawing.
            if (realCooZone.get(i)[2]<=1){
                realCooZone.get(i)[2]=1;
            }
            if (realCooZone.get(i)[3]<=1){
                realCooZone.get(i)[3]=1;
            }
            BitmapUtil.drawRect(canvas,paint, realCooZone.get(i)[0], realCooZone.get(i)[1], realCooZone.get(i)[2], realCooZone.get(i)[3]);
        }
        return bitmap1;
    }
}
