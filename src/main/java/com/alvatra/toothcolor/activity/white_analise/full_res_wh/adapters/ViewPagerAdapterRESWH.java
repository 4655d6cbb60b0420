/*
 * Pages through a test's images, one page per image. Each page has an "n/total" counter, the
 * caption passed in, and the photo with zone rectangles drawn on it. Rectangles are parsed from
 * the imageZones string at the page's index. Photos whose URL contains "http" are downloaded on a
 * new thread with the stored auth token and posted back to the image view. Others are decoded from
 * a local file, drawn on, then rotated by the image's rotation before Glide shows them.
 */
package com.alvatra.toothcolor.activity.white_analise.full_res_wh.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Image;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.BtmUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewPagerAdapterRESWH extends PagerAdapter {
    LayoutInflater mLayoutInflater;
    Context context;
    List<Image> images;
    String textWhiters, date;
    List<String> imageZones;

    public ViewPagerAdapterRESWH(Context context, List<Image> images, String textWhiters, String date, List<String> imageZones) {
        this.context = context;
        this.date = date;
        this.images = images;
        this.textWhiters = textWhiters;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageZones = imageZones;
    }

    @Override
    public int getCount() {
        // There is one page per image, and imageZones, when not null, is read at the same index.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity, and the cast requires the inflated layout's root to be a
        // FrameLayout.
        return view == ((FrameLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.image_view_pagerres, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageViewMain);
        TextView text = itemView.findViewById(R.id.text);
        // The counter is 1-based, so the first of three images shows "1/3".
        text.setText((position + 1) + "/" + images.size());

        List<int[]> rects = new ArrayList<>();

        // Zone text such as "[[10|20|30|40]|[5|6|7|8]]" becomes "[10|20|30|40],[5|6|7|8]". It is
        // then split on commas, stripped of brackets and split on "|", giving rects {10,20,30,40}
        // and {5,6,7,8}. A null imageZones leaves rects empty.
        try {
            if (imageZones != null) {
                String rotation = imageZones.get(position).replace("]|[", "],[").replace("[[", "[").replace("]]", "]");
                String[] zones = rotation.split(",");
                for (int i = 0; i < zones.length; i++) {
                    String rotation2 = zones[i].replace("]", "").replace("[", "");
                    String[] zones2 = rotation2.split("\\|");
                    // Only the first four numbers of each group are used. A group with fewer
                    // numbers, or with a non-number, throws. The catch below swallows that, so the
                    // rectangles parsed before it are kept.
                    rects.add(new int[]{Integer.parseInt(zones2[0]), Integer.parseInt(zones2[1]), Integer.parseInt(zones2[2]), Integer.parseInt(zones2[3])});
                }
            }
        } catch (Exception e) {

        }

        // Any URL containing "http" anywhere counts as remote.
        if (images.get(position).getUrl().indexOf("http") != -1) {
            final String src = images.get(position).getUrl();
            // The download runs off the main thread, and the view is only updated through post,
            // which runs on the UI thread.
            new Thread(() -> {
                Bitmap downloaded = getBitmapFromURL(src);
                // A failed download leaves the page without an image.
                if (downloaded == null) return;
                // Remote photos get rectangles but, unlike local ones, no rotation.
                Bitmap mBitmap = BtmUtil.DrawRect(downloaded, rects);
                imageView.post(() -> Glide.with(context).load(mBitmap).into(imageView));
            }).start();
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile returns null for a missing or undecodable file, and the page then stays
            // blank.
            Bitmap bitmap = BitmapFactory.decodeFile(images.get(position).getUrl(), options);
            if (bitmap != null) {
                // Rectangles are drawn before rotation, so zone coordinates refer to the unrotated
                // image.
                Bitmap mBitmap = BtmUtil.DrawRect(bitmap, rects);
                Matrix matrix = new Matrix();
                matrix.postRotate(images.get(position).getRotation());
                Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                Glide.with(context).load(rotatedBitmap).into(imageView);
            }
        }
        TextView whiters = itemView.findViewById(R.id.whiters);
        whiters.setText(textWhiters);

        // ViewPager needs the page added to the container here. The returned view is the key that
        // isViewFromObject compares against.
        Objects.requireNonNull(container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((FrameLayout) object);
    }

    /**
     * Returns the decoded bitmap, or null on an I/O failure or when the response body is not a
     * decodable image. The request asks for JSON and sends an app version header and a bearer
     * token read from settings.
     */
    public Bitmap getBitmapFromURL(String src) {
        Bitmap bmp;
        try {
            // The thread policy is lifted so the blocking download below can run on the calling
            // thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(src);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("AppVersion", "2.944");
            httpURLConnection.setRequestProperty("Authorization", "Bearer " + Settings.openAUTH(context, "token"));
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // getInputStream throws for error status codes, so those also end in the null return.
            // The try block closes the stream, and the finally block disconnects the connection in
            // every case.
            try (InputStream input = httpURLConnection.getInputStream()) {
                bmp = BitmapFactory.decodeStream(input);
            } finally {
                httpURLConnection.disconnect();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return bmp;

    }
}
