/*
 * Supplies the pages of a ViewPager, one per entry in the path list passed to the constructor.
 * instantiateItem builds each page from an inflated layout: a position counter, the shared date,
 * and a picture decoded from the file path the Singleton holds at the same position. That picture
 * is passed with that position's zone coordinates to BtmUtil.DrawRect, and the result is shown
 * with Glide. The Singleton's coordinate and file-path lists are therefore read by page index and
 * must hold at least as many entries as the constructor's list. getBitmapFromURL is a separate
 * helper that fetches an image over HTTP using the stored token.
 */
package com.alvatra.toothcolor.activity.white_analise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.BtmUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewPagerAdapter extends PagerAdapter {
    // Context object
    Context context;

    // Array of images
    List<String> bitmaps;
    /**
     * Shown unchanged on every page.
     */
    String date;
        // Layout Inflater
    LayoutInflater mLayoutInflater;
    ArrayList<List<int[]>> results = new ArrayList<>();

    // Viewpager Constructor
    public ViewPagerAdapter(Context context, List<String> bitmaps, String date)
            {
        this.context = context;
        this.bitmaps = bitmaps;
        this.date = date;
        // Replaces the empty list created at the field, since instantiateItem indexes this list by
        // page position and it must line up with the path list.
        results = Singleton.getInstance().getZoneCoordinates();

        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
            {
        // The page count follows the constructor's list, even though each page decodes its picture
        // from the Singleton's file paths at the same index.
        return bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
        {
            // Pages are matched by identity with the view instantiateItem returned, and the cast
            // assumes the inflated root is a FrameLayout.
            return view == (FrameLayout)object;
        }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
        {
            View itemView = mLayoutInflater.inflate(R.layout.image_view_pager, container, false);
            ImageView imageView = (ImageView)itemView.findViewById(R.id.imageViewMain);
            TextView textIncrement = (TextView)itemView.findViewById(R.id.text);
            TextView text_date = (TextView)itemView.findViewById(R.id.text_date);

            // The counter is 1-based: position 0 of 3 pages shows "1/3".
            textIncrement.setText("" + (position + 1) + "/" + bitmaps.size());
            text_date.setText(date);
            List<int[]> coords = results.get(position);
            // A fresh list for the drawing step. If the copy throws, for example because this
            // position has no coordinate list, the empty catch leaves it empty or partial, and the
            // picture is drawn without those zones.
            List<int[]> codo = new ArrayList<int[]>();
            try {
                if (Singleton.getInstance().getZoneCoordinates() != null) {

                    for (int i = 0; i < coords.size(); i++)
                        codo.add(coords.get(i));

                }  }catch (Exception e) {
            }
            Bitmap med_btm = BitmapFactory.decodeFile(Singleton.getInstance().getFilePaths().get(position));
            Bitmap draw = BtmUtil.DrawRect(med_btm,codo);
            Glide.with(context) .load(draw).into(imageView);

            // The page has to be attached here, and destroyItem later removes this same view.
            Objects.requireNonNull(container).addView(itemView);

            return itemView;
        }

    // Removes the page from the container for the given position.
    // We simply removed object using removeView()
    // but could've also used removeViewAt() by passing it the position.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((FrameLayout) object);
        }
    public Bitmap getBitmapFromURL(String src) {
        try {
// Define the ThreadPolicy instance
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll()
                    .build();
            // Replaces the calling thread's StrictMode policy with one that permits everything, so
            // the blocking connection below does not trip it.
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Accept","application/json");
            connection.setRequestProperty("AppVersion","2.944");
            // The bearer token is read from stored settings under the key "token".
            connection.setRequestProperty("Authorization", "Bearer "+ Settings.openAUTH(context, "token"));
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream and the finally disconnects on success or
            // failure. Any IOException, from the connect or the read, ends in a null return.
            try (InputStream input = connection.getInputStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
