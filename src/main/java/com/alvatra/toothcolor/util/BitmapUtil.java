/*
 * Static Android bitmap helpers: saving to the shared image store, decoding with subsampling,
 * scale-to-fill cropping, rotating, Base64 encoding, drawing result outlines and text, and colour
 * and brightness statistics. For colour, getDominantColorFull cuts a bitmap into one-pixel-wide
 * columns, medium_sort_color grayscales each column, ranks its pixels and averages a middle band
 * of their original colours, and mediumColor then averages the column results. The brightness
 * helpers turn each pixel into (r+g+b)/3 before passing values to FindDarkest or FindMedian.
 * ResizedBitmap, getResizedBitmap and rotateBitmap recycle their input, so callers must keep only
 * the returned bitmap.
 */
package com.alvatra.toothcolor.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.alvatra.toothcolor.db.bd_class.ColorSort;
import com.alvatra.toothcolor.tooth_class.answer.ClrMaster;
import com.alvatra.toothcolor.tooth_class.answer.Contour;
import com.alvatra.toothcolor.tooth_class.answer.MaxRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class BitmapUtil {
    /**
     * When false, the decode helpers skip printStackTrace, so a decode failure shows only as a
     * null result.
     */
    private static final boolean DEBUG = false;

    /**
     * Private so the class is only used through its static methods.
     */
    private BitmapUtil() {
    }

    /**
     * On API 29 and later, inserts a MediaStore row under Pictures/TestFolder with a
     * millisecond-timestamped name, writes a quality-100 JPEG through the content resolver and
     * returns the path PathUtil resolves for that Uri. On older releases it writes straight into
     * the public DCIM directory and returns the file's absolute path. Any exception, such as a
     * failed insert, a missing permission or an I/O error, is logged and the method returns null.
     */
    public static String saveImageToGallery(Bitmap bitmap, Context ctx) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = ctx.getContentResolver();

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + System.currentTimeMillis() + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "TestFolder");

                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull turns a null Uri from a failed insert into an exception, which
                // the outer catch turns into a null result.
                try (OutputStream fos = contentResolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                }

                return PathUtil.getPath(ctx, imageUri);
            } else {
                File path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File pictureFile1 = new File(path1, "img" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(pictureFile1)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                }

                return pictureFile1.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.d("saveImageToGallery", e.toString());
        }
        return null;
    }

    /**
     * Scales width and height by separate factors. For example, 400x300 to 200x200 uses 0.5 and
     * about 0.667.
     */
    public static Bitmap ResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        // With filtering off, pixels are sampled without bilinear smoothing.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // As in getResizedBitmap, bm is recycled here unless it is returned, and the aspect ratio
        // is not kept.
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a new MediaStore image row named "test.png". On
     * API 29 and later the row goes under DCIM/ and is marked pending while the bytes are written.
     * On older releases the DATA column is set to a file path in the public DCIM directory.
     * Returns the path resolved by PathUtil, or null if any step throws.
     */
    public static String onBtnSavePng(Context ctx, Bitmap bitmap) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, "test.png");
            cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");

            if (Build.VERSION.SDK_INT >= 29) {
                cv.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
                // IS_PENDING=1 keeps the entry hidden from other apps until it is reset to 0
                // below. The reset runs only after the try-with-resources has closed the stream,
                // so readers never see a partly written file.
                cv.put(MediaStore.MediaColumns.IS_PENDING, 1);
            } else {
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File pictureFile = new File(path, "test.png");
                cv.put(MediaStore.MediaColumns.DATA, pictureFile.getAbsolutePath());
            }
            Uri uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);


            try (OutputStream outputStream = ctx.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                cv.clear();
                cv.put(MediaStore.MediaColumns.IS_PENDING, 0);
                ctx.getContentResolver().update(uri, cv, null, null);
            }
            return PathUtil.getPath(ctx, uri);
        } catch (Exception e) {
            Log.d("onBtnSavePng", e.toString());
            return null;
        }

    }

    /**
     * 指定サイズに、入力Bitmapを画像縮小する
     *
     * @param blob       the blob
     * @param width      指定幅
     * @param height     指定高さ
     * @return 画像縮小されたBitmapを返却
     */
    public static Bitmap decodeByteArray(byte[] blob, int width, int height) {
        // Decodes in two passes. The first pass only reads bounds, so no pixel memory is
        // allocated; an unreadable blob leaves outWidth or outHeight at -1 and the method returns
        // null. The second pass decodes with a subsample factor of min(outWidth/width,
        // outHeight/height). For example, 4000x3000 requested at 1000x1000 gives min(4,3)=3; the
        // decoder rounds this down to a power of two, giving 2000x1500, which still covers the
        // requested size. A factor of 1 or less means no subsampling.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(blob, 0, blob.length, options);
            if (options.mCancel || options.outWidth == -1
                    || options.outHeight == -1) {
                return null;
            }
            options.inSampleSize = Math.min(options.outWidth / width,
                    options.outHeight / height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(blob, 0, blob.length, options);

        } catch (Throwable e) {
            // A zero width or height, or a null blob, also ends up here, so the caller gets null
            // instead of an exception.
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 指定サイズに、入力BytesをBitmap変換（中央クロッピング、Scale to Fill含む）する
     *
     * @param blob       the blob
     * @param width      指定幅
     * @param height     指定高さ
     * @return 画像縮小・変換されたBitmapを返却
     */
    public static Bitmap decodeByteArrayWithCenterCrop(byte[] blob, int width, int height) {
        try {
            // If decoding returns null, centerCrop throws on the null bitmap and the catch below
            // returns null.
            Bitmap resizeBmp = decodeByteArray(blob, width, height);
            return centerCrop(resizeBmp, width, height);

        } catch (Throwable e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 指定サイズに、入力Bitmapを変換（上辺クロッピング、Scale to Fill含む）する
     *
     * @param src    画像
     * @param dstWidth   指定幅
     * @param dstHeight  指定高さ
     * @return Cropに変換されたBitmapを返却
     */
    public static Bitmap topCrop(final Bitmap src, final int dstWidth, final int dstHeight) {
        // Keeps the horizontal centre and the top edge: the crop window starts at row 0 after
        // clamping.
        return crop(src, dstWidth, dstHeight, 0.5f, 0.0f);
    }

    /**
     * 指定サイズに、入力Bitmapを変換（底辺クロッピング、Scale to Fill含む）する
     *
     * @param src    画像
     * @param dstWidth   指定幅
     * @param dstHeight  指定高さ
     * @return Cropに変換されたBitmapを返却
     */
    public static Bitmap bottomCrop(final Bitmap src, final int dstWidth, final int dstHeight) {
        // Keeps the horizontal centre and the bottom edge: the window is clamped to end at the
        // last source row.
        return crop(src, dstWidth, dstHeight, 0.5f, 1.0f);
    }

    /**
     * 指定サイズに、入力Bitmapを変換（中央クロッピング、Scale to Fill含む）する
     *
     * @param src    画像
     * @param dstWidth   指定幅
     * @param dstHeight  指定高さ
     * @return Cropに変換されたBitmapを返却
     */
    public static Bitmap centerCrop(final Bitmap src, final int dstWidth,
                                    final int dstHeight) {
        // Centres the window in both axes.
        return crop(src, dstWidth, dstHeight, 0.5f, 0.5f);
    }

    /**
     * Returns a Bitmap scaled to fill the given size and cropped around the given center.
     *
     * @param src the src image
     * @param dstWidth the final destination width
     * @param dstHeight the final destination height
     * @param horizontalCenterPercent the amount to crop on the horizontal axis
     *            (0.0f for left, 0.5f for centre, 1.0f for right)
     * @param verticalCenterPercent the amount to crop on the vertical axis (0.0f
     *            for top, 0.5f for centre, 1.0f for bottom)
     * @return the cropped bitmap
     */
    public static Bitmap crop(final Bitmap src, final int dstWidth, final int dstHeight, final float horizontalCenterPercent, final float verticalCenterPercent) {
        // The percentages place the crop centre as a fraction of the source size, so values
        // outside 0..1 are rejected before any work is done.
        if (horizontalCenterPercent < 0f || horizontalCenterPercent > 1f
                || verticalCenterPercent < 0f || verticalCenterPercent > 1f) {
            throw new IllegalArgumentException("horizontalCenterPercent and verticalCenterPercent must be between 0.0f and "
                    + "1.0f, inclusive.");
        }

        final int srcWidth = src.getWidth();
        final int srcHeight = src.getHeight();
        // exit early if no resize/crop needed
        if (dstWidth == srcWidth && dstHeight == srcHeight) {
            // The caller gets the same instance back, not a copy.
            return src;
        }

        final Matrix matrix = new Matrix();

        // Taking the larger factor makes the scaled image cover the destination in both axes
        // (scale to fill), so only one axis is cropped. For example, a 400x300 source to 200x200
        // gives max(0.5, 0.667)=0.667.
        final float scale = Math.max((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        matrix.setScale(scale, scale);

        // These are the source-space sizes of the crop window; in the example,
        // round(200/0.667)=300 for both, so a 300x300 region is cut from the 400x300 source.
        final int scaledWidth = Math.round((float) dstWidth / scale);
        final int scaledHeight = Math.round((float) dstHeight / scale);

        // The window's left and top edges are centred on the requested point; in the example,
        // 400*0.5-150=50 and 300*0.5-150=0. For topCrop, 300*0.0-150=-150.
        final int leftCrop = (int) (srcWidth * horizontalCenterPercent - scaledWidth / 2);
        final int topCrop = (int) (srcHeight * verticalCenterPercent - scaledHeight / 2);
        // Here width and height hold the window's x and y offsets. Each is clamped to
        // 0..src-scaled so the window stays inside the source, so the -150 above becomes 0.
        final int width = Math.max(Math.min(leftCrop, srcWidth - scaledWidth), 0);
        final int height = Math.max(Math.min(topCrop, srcHeight - scaledHeight), 0);

        // The matrix scales the 300x300 window by 0.667 to about 200x200; filtering is on for a
        // smoother downscale.
        final Bitmap dst = Bitmap.createBitmap(src, width, height, scaledWidth, scaledHeight, matrix, true);
        return dst;
    }

    /**
     * Reads every pixel into an ARGB array and returns the lowest (r+g+b)/3 found by FindDarkest
     * among every pixelSpacing-th pixel, so the result is a minimum in 0..255, not an average.
     */
    public static int calculateBrightnessEstimate(Bitmap bitmap, int pixelSpacing) {

        int heightBitmap = bitmap.getHeight();
        int widthBitmap = bitmap.getWidth();

        int[] pixels = new int[widthBitmap * heightBitmap];
        bitmap.getPixels(pixels, 0, widthBitmap, 0, 0, widthBitmap, heightBitmap);

        int DarkestPixel = FindDarkest(pixels, pixelSpacing);
        return DarkestPixel;
    }


    /**
     * Returns the sorted per-pixel brightness values, not the pixels themselves. For example,
     * (255,128,0) becomes 383/3=127.
     */
    private static int[] sortPixelArrayByBrightness(int[] pixels) {
        int calculatedBrightness = 0;
        int[] order = new int[pixels.length];
        for (int a = 0; a < pixels.length; a++) {
            int r = Color.red(pixels[a]);
            int g = Color.green(pixels[a]);
            int b = Color.blue(pixels[a]);
            calculatedBrightness = (r + g + b) / 3;
            order[a] = calculatedBrightness;
        }

        Arrays.sort(order);
        return order;
    }

    public static int calculateBrightnessNew(Bitmap bitmap, int pixelSpacing, int White) {
        // Get bitmap width and height
        int heightBitmap = bitmap.getHeight();
        int widthBitmap = bitmap.getWidth();

        // Get entire pixels from bitmap
        int[] pixels = new int[widthBitmap * heightBitmap];
        bitmap.getPixels(pixels, 0, widthBitmap, 0, 0, widthBitmap, heightBitmap);

        // The median is taken over the brightness values of the pixels RemoveWhite keeps, and of
        // those only.
        int[] brightness = new int[pixels.length];
        int kept = 0;
        for (int p : pixels) {
            int br = (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
            // The band is exclusive of White±3 only at its ends: with White=200, brightness 197 to
            // 203 is dropped and 196 or 204 is kept.
            if ((br > White + 3) || (br < White - 3)) brightness[kept++] = br;
        }

        // copyOf trims the unused tail, so the zero padding never pulls the median down. If every
        // pixel lies in the white band, the array is empty and FindMedian returns 0.
        double median = FindMedian(Arrays.copyOf(brightness, kept));

        // The cast truncates a half value, so a median of 100.5 becomes 100.
        return (int) median;
    }

    /**
     * Samples every pixelSpacing-th entry, so pixelSpacing must be at least 1; zero would never
     * advance the index. The result starts at 255, so it stays 255 when nothing darker is sampled.
     */
    public static int FindDarkest(int[] pixels, int pixelSpacing) {
        int calculatedBrightness = 255;
        int DarkestPixel = 255;
        for (int a = 0; a < pixels.length; a += pixelSpacing) {
            int r = Color.red(pixels[a]);
            int g = Color.green(pixels[a]);
            int b = Color.blue(pixels[a]);
            calculatedBrightness = (r + g + b) / 3;
            // Entries equal to 0 (fully transparent black) are skipped, which includes the zero
            // padding that RemoveWhite leaves at the end of its array.
            if (calculatedBrightness < DarkestPixel && pixels[a] != 0)
                DarkestPixel = calculatedBrightness;
        }

        return DarkestPixel;
    }

    /**
     * Draws the original through a saturation-0 colour matrix onto a new ARGB_8888 bitmap, so each
     * output pixel has equal red, green and blue; medium_sort_color relies on this when it reads
     * only the red channel as the gray level.
     */
    public static Bitmap androidGrayScale(final Bitmap bmpOriginal) {
        final int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        final ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }


    /**
     * Works on a clone, so the caller's array is not reordered. An even length averages the two
     * middle values, for example [4,1,3,2] gives (2+3)/2=2.5; an odd length returns the middle
     * value. Null or empty input gives 0.
     */
    public static double FindMedian(int[] shCountNumbers) {
        if (shCountNumbers == null || shCountNumbers.length == 0) return 0;


        int[] shCountNumbers2 = shCountNumbers.clone();

        Arrays.sort(shCountNumbers2);

        if ((shCountNumbers2.length) % 2 == 0)
            return (shCountNumbers2[shCountNumbers2.length / 2] + shCountNumbers2[shCountNumbers2.length / 2 - 1]) / 2.0f;
        else
            return shCountNumbers2[shCountNumbers2.length / 2];
    }

    /**
     * Returns the arithmetic mean as a double, for example [1,2,4] gives 7/3≈2.333; null or empty
     * input gives 0.
     */
    public static double FindAverage(int[] ShCountNumbers) {
        if (ShCountNumbers == null || ShCountNumbers.length == 0) return 0;

        int ShCount = 0;
        for (double nCount : ShCountNumbers) ShCount += nCount;
        return (double) ShCount / ShCountNumbers.length;
    }

    /**
     * Counts each value's occurrences with a nested loop, so the cost grows with the square of the
     * length. Because the test is a strict >, a tie goes to the value that appears first:
     * [3,5,5,3] gives 3. An empty array gives 0.
     */
    public static int FindMode(int[] x) {
        int n = x.length;
        int m = 0, i;
        int mode = 0;

        for (i = 0; i < n; i++) {
            int count = 0;
            for (int j = 0; j < n; j++) {
                if (x[j] == x[i])
                    count++;
            }

            if (count > m) {
                m = count;
                mode = x[i];
            }
        }
        return mode;
    }

    // Keeps only pixels whose brightness is not within 3 of the given white level; the rest of the array stays 0
    public static int[] RemoveWhite(int[] pixels, int White) {

        // The result has the input's length with kept pixels packed at the front in their original
        // order, so the only sign of how many were kept is the trailing zeros.
        int[] order = new int[pixels.length];

        int d = 0;
        for (int a = 0; a < pixels.length; a++) {
            int r = Color.red(pixels[a]);
            int g = Color.green(pixels[a]);
            int b = Color.blue(pixels[a]);
            int calculatedBrightness = (r + g + b) / 3;
            if ((calculatedBrightness > White + 3) || (calculatedBrightness < White - 3)) {
                order[d] = pixels[a];
                d++;
            }
        }

        return order;
    }


    /**
     * Any zero returns 0 at once. Otherwise the product is taken as a double and its n-th root
     * returned, for example [2,8] gives sqrt(16)=4. A negative product gives 0 for an even count,
     * and the negated root of its absolute value for an odd count, for example [-2,4,1] gives -8
     * and then -2.
     */
    public static double FindGeometricAverage(int[] numbers) {
        if (numbers == null || numbers.length == 0) return 0;

        double result = 1;
        for (int num : numbers) {
            if (num == 0) return 0;
            result *= num;
        }

        if (result < 0 && numbers.length % 2 == 0)
            return 0;
        else if (result < 0 && numbers.length % 2 != 0) {
            return -Math.pow((double) Math.abs(result), (double) 1 / (double) numbers.length);
        } else
            result = Math.pow(result, (double) 1 / (double) numbers.length);

        return result;
    }


    /**
     * Null gives 0. Otherwise the method makes one 1xH column bitmap per x, reduces each column to
     * one colour with medium_sort_color, and averages those colours with mediumColor, so the work
     * grows with the width times the column sort.
     */
    public static int getDominantColorFull(Bitmap bitmap) {
        if (null == bitmap) return 0;
        List<Integer> bc = new ArrayList();
        Bitmap newBitmap ;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            newBitmap = Bitmap.createBitmap(bitmap, x, 0, 1, bitmap.getHeight());
            int res = medium_sort_color(newBitmap);
            bc.add(res);
        }
        int colorMediun = mediumColor(bc);
        return colorMediun;
    }

    /**
     * Averages each channel with integer division and builds an opaque colour, so alpha is
     * dropped. For example, 0x102030 and 0x304050 give 0x203040; an empty list gives opaque black.
     */
    public static int mediumColor(List<Integer> bc) {
        int sumRed = 0, sumGreen = 0, sumBlue = 0;
        int newColor;
        for (int o = 0; o < bc.size(); o++) {
            sumRed += (bc.get(o) >> 16) & 0xFF;
            sumGreen += (bc.get(o) >> 8) & 0xFF;
            sumBlue += (bc.get(o)) & 0xFF;
        }
        if (bc.size() > 0) {
            newColor = Color.rgb(sumRed / bc.size(), sumGreen / bc.size(), sumBlue / bc.size());
        } else {
            newColor = Color.rgb(0, 0, 0);
        }

        return newColor;
    }

    // Averages the original colors of a one-pixel-wide column, using the pixels between 2/6 and 5/6 of the gray-level order
    public static int medium_sort_color(Bitmap newBitmap){

        List<ColorSort> cs2 = new ArrayList();

        Bitmap newBitmap2 = androidGrayScale(newBitmap);
        if (cs2.size() < 10)
        {
            cs2.clear();
            for (int x = 0; x < newBitmap2.getHeight(); x++) {
                // In the grayscale copy all three channels are equal, so the red channel serves as
                // the pixel's gray level.
                int pix = newBitmap2.getPixel(0, x);
                int red = pix >> 16 & 0xFF;
                cs2.add(new ColorSort(x, red, newBitmap.getPixel(0, x)));
            }
        }

        Collections.sort(cs2, Comparator.comparing((ColorSort e) -> e.getColor()));
        List<Integer> bc = new ArrayList();
        // The band runs from index size*2/6 up to, but not including, size*5/6 after sorting. A
        // 12-pixel column keeps indexes 4 to 9, six pixels. A 1-pixel column gives 0 and 0, an
        // empty band.
        int start = cs2.size() * 2 / 6;
        int finish = cs2.size() * 5 / 6;
        List<ColorSort> output1 = cs2.subList(start, finish);
        for (ColorSort o : output1) {
            bc.add(o.getOrig_color());
        }

        if (bc.size() == 0) {
            // Only an empty band reaches this point, for example a single-pixel column; the middle
            // entry's original colour is used instead.
            bc.add(cs2.get(cs2.size() / 2).getOrig_color());
        }

        return mediumColor(bc);

    }


    /**
     * Builds luma-weighted keys (0.299R+0.587G+0.114B, each term truncated) and sorts them. The
     * value returned is mediumColor of the whole list p, which is the channel mean of every colour
     * in p; an empty p gives opaque black.
     */
    public static int medium_sort_colorWHITE(List<Integer> p) {

        List<ColorSort> cs2 = new ArrayList();

        int red, green, blue;
        for (int x = 0; x < p.size(); x++) {
            red = (int) (0.299 * Color.red(p.get(x)));
            green =(int) (0.587 * Color.green(p.get(x)));
            blue = (int) (0.114 * Color.blue(p.get(x)));
            cs2.add(new ColorSort(x, (red+green+blue), p.get(x)));
        }
        Collections.sort(cs2, Comparator.comparing((ColorSort e) -> e.getColor()));
        List<Integer> bc = new ArrayList();
        int start = cs2.size() * 2 / 6;
        int finish = cs2.size() * 5 / 6;
        List<ColorSort> output1 = cs2.subList(start, finish);
        for (ColorSort o : output1) {

            bc.add(o.getOrig_color());
        }

        return mediumColor(p);

    }

    /**
     * Walks the bitmap row by row (x is the row, y the column) and pairs each pixel's gray level
     * with its original colour. After sorting, it averages the entries from size*2/4 up to
     * size*3/4, the band just above the median gray. For example, 8 pixels keep indexes 4 and 5. A
     * single pixel gives an empty band, so the middle entry is used.
     */
    public static int medium_sort_color2(Bitmap newBitmap) {

        List<ColorSort> cs2 = new ArrayList();

        int pix, red, n = 0;
        Bitmap newBitmap2 = androidGrayScale(newBitmap);
        for (int x = 0; x < newBitmap2.getHeight(); x++) {
            for (int y = 0; y < newBitmap2.getWidth(); y++) {
                pix = newBitmap2.getPixel(y, x);
                red = pix >> 16 & 0xFF;
                cs2.add(new ColorSort(n, red, newBitmap.getPixel(y, x)));
                n++;

            }
        }

        Collections.sort(cs2, Comparator.comparing((ColorSort e) -> e.getColor()));

        List<Integer> bc = new ArrayList();
        int start = cs2.size() * 2 / 4;
        int finish = cs2.size() * 3 / 4;
        List<ColorSort> output1 = cs2.subList(start, finish);
        for (ColorSort o : output1) {

            bc.add(o.getOrig_color());
        }
        if (bc.isEmpty()) {
            bc.add(cs2.get(cs2.size() / 2).getOrig_color());
        }
        int newColor = mediumColorMat(bc);
        double[] Lbc = new double[3];

        ColorUtils.RGBToLAB((newColor >> 16) & 0xFF, (newColor >> 8) & 0xFF,
                (newColor) & 0xFF, Lbc);

        return newColor;
    }


    /**
     * Same channel averaging as mediumColor, but with no empty check: the list must be non-empty,
     * or the integer division throws ArithmeticException.
     */
    public static int mediumColorMat(List<Integer> bc) {
        int sumRed = 0, sumGreen = 0, sumBlue = 0;
        int newColor;
        for (int o = 0; o < bc.size(); o++) {
            sumRed += (bc.get(o) >> 16) & 0xFF;
            sumGreen += (bc.get(o) >> 8) & 0xFF;
            sumBlue += (bc.get(o)) & 0xFF;
        }
        return newColor = Color.rgb(sumRed / bc.size(), sumGreen / bc.size(), sumBlue / bc.size());
    }

    public static void medium_sort_colorMat(Bitmap newBitmap) {

        List<ColorSort> cs2 = new ArrayList();


    }

    /**
     * Copies the bitmap to a mutable ARGB_8888 bitmap, because a Canvas can only draw into a
     * mutable one. It then outlines the max rectangle in green and each contour in red, with all
     * coordinates multiplied by Ko1. For example, with Ko1=2, x=10 and width=50 give a box from 20
     * to 120.
     */
    public static Bitmap DrawColorMaster(Bitmap bitmap, ClrMaster answer, int Ko1) {

        Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        Bitmap bmOut = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmOut);


        Paint myPaint = new Paint();
        myPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        myPaint.setAntiAlias(true);
        myPaint.setFilterBitmap(true);
        myPaint.setDither(true);

        myPaint.setStrokeWidth(7);
        myPaint.setColor(Color.GREEN);
        // A zero factor would collapse every box to a point, so 0 is treated as 1.
        if (Ko1 == 0) Ko1 = 1;
        MaxRect r = answer.getData().getMaxRect();

        drawRect(canvas, myPaint, r.getX() * Ko1, r.getY() * Ko1, r.getWidth() * Ko1, r.getHeight() * Ko1);
        for (int h = 0; h < answer.getData().getContours().size(); h++) {
            myPaint.setColor(Color.RED);
            myPaint.setStrokeWidth(7);

            Contour cc = answer.getData().getContours().get(h);
            drawRect(canvas, myPaint, cc.getX() * Ko1, cc.getY() * Ko1, cc.getWidth() * Ko1, cc.getHeight() * Ko1);
        }
        return bmOut;

    }

    /**
     * Draws the outline as four lines from (x1,y1) to (x1+w, y1+h); the stroke is centred on each
     * line, so with width 7 the outline spreads about 3 pixels on each side.
     */
    public static void drawRect(Canvas c, Paint paint, int x1, int y1, int w, int h) {
        int x2 = x1 + w;
        int y2 = y1 + h;
        c.drawLine(x1, y1, x2, y1, paint);  // 上の線
        c.drawLine(x1, y1, x1, y2, paint);  // 左の線
        c.drawLine(x2, y1, x2, y2, paint);  // 右の線
        c.drawLine(x1, y2, x2, y2, paint);
    }

    /**
     * 指定したViewをBitmap化する
     * @param target Viewオブジェクト
     * @return 生成したBitmap
     */
    public static Bitmap getBitmapFromView(View target) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap output = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        target.draw(canvas);
        return output;
    }

    /**
     * Rotates with filtering on; createBitmap fits the rotated bounds, so 90° swaps width and
     * height. Unlike rotateBitmap, this method leaves the source bitmap unrecycled.
     */
    public static Bitmap RotateBitmap2(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }

        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // origin is recycled unless it is the returned bitmap, so callers must not use it after
        // this call except through the result.
        if (newBM.equals(origin)) {
            return newBM;
        }
        // The check keeps an already recycled origin from being recycled again.
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // bm is recycled unless it is returned, so callers must keep only the returned bitmap. The
        // two factors are independent, so 200x100 to 100x100 scales by 0.5 and 1.0 and does not
        // keep the aspect ratio.
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    /**
     * PNG is lossless, so the quality value has no effect. Base64.DEFAULT wraps its output with
     * line breaks, so the payload of the data URI contains newlines.
     */
    public static String GenerateBitmapToBASE64(Bitmap bm){

        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();

        return "data:image/png;base64," + Base64.encodeToString(b, Base64.DEFAULT);
    }


    /**
     * Maps the EXIF orientation tag to a clockwise angle of 90, 180 or 270. A missing tag, the
     * flip and transpose values, and an IOException (after its stack trace is printed) all give 0,
     * which suits passing the result straight to rotateBitmap.
     */
    public static int getImageOrientation(String path){
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;

                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    /**
     * Copies src into a new bitmap of the same config, then draws Wat in bold white over a dark
     * box near the top-left corner. Text size and baseline both follow the width: for w=1000, the
     * size is 40 and the baseline sits at y=100.
     */
    public static Bitmap waterMark(Bitmap src, String Wat, Point location, int color, int alpha, int size, boolean underline)
    {
        int w = src.getWidth();
        Bitmap result = Bitmap.createBitmap(w, src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        Paint bg = new Paint();

        bg.setTextSize(w*4/100);
        bg.setFakeBoldText(true);
        Paint.FontMetrics tps = new Paint.FontMetrics();
        bg.setColor(Color.parseColor("#343434"));
        bg.getFontMetrics(tps);
        // FontMetrics.top is negative, so the box reaches from 5 pixels above the tallest glyph to
        // 5 pixels below the descent, and from x=-5 to 5 pixels past the measured text width.
        canvas.drawRect(-5,result.getWidth()/10 + tps.top-5, 0 + bg.measureText(Wat) + 5, result.getWidth()/10 + tps.bottom+5, bg);

        bg.setColor(Color.WHITE);

        canvas.drawText(Wat, 0, result.getWidth()/10, bg);

        return result;
    }

}
