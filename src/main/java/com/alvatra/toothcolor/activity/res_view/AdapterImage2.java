/*
 * Shows images downloaded for a Content object, one row per image, with zone rectangles drawn over
 * each, an optional rotation and the same date text under every row. For a row, the zone string at
 * the same position is parsed into four-int arrays, and the image is fetched through
 * getBitmapFromURL. The bitmap and the rectangles then go to BtmUtil.DrawRect. If Content has an
 * angle at that position, the bitmap is rotated by it before Glide loads it into the zoomable
 * view. The image, zone and angle lists are all indexed by the adapter position.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.tooth_class.resultload.Content;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.BtmUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterImage2 extends RecyclerView.Adapter<AdapterImage2.ViewItemHolder>{

    Context context;
    Content content;
    String dattttt;

    public AdapterImage2(Context context, Content content, String dattttt) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.content = content ;
        this.dattttt = dattttt ;
    }
    private final LayoutInflater mInflater;
    class ViewItemHolder extends RecyclerView.ViewHolder {
        PhotoView img_result;
        TextView datetext;
        ViewItemHolder(View itemView) {
            super(itemView);
            img_result = itemView.findViewById(R.id.img_result);
            datetext = itemView.findViewById(R.id.datetext);
            setIsRecyclable(false);
        }

    }
    @Override
    public AdapterImage2.ViewItemHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        View itemView = mInflater.inflate(R.layout.img_item, parent, false);
        return new AdapterImage2.ViewItemHolder(itemView);
    }
    List<int[]> realCooZone=new ArrayList<>();
    @Override
    public void onBindViewHolder(AdapterImage2.ViewItemHolder holder, int position) {
        Bitmap bitmap;
        // Stays empty when there are no zones or the first piece fails to parse, so DrawRect then
        // gets an empty list.
        List<int[]> bla_bla = new ArrayList<>();
        try {
            if (content.getImageZones() != null) {
                // zones arrive as "[[x|y|w|h]|[x|y|w|h]]"
                String[] treh = content.getImageZones().get(holder.getAdapterPosition()).replace("]|[", "],[").replace("[[", "[").replace("]]", "]").split(",");
                // Example: "[[1|2|3|4]|[5|6|7|8]]" becomes "[1|2|3|4],[5|6|7|8]" after the
                // replaces, and the comma split gives two pieces.
                for (int i = 0; i < treh.length; i++) {
                    // Each piece loses its brackets and is split on the pipe, escaped because
                    // split takes a regex, so "[1|2|3|4]" gives {1, 2, 3, 4}.
                    String[] nol = treh[i].replace("]", "").replace("[", "").split("\\|");
                    bla_bla.add(new int[]{Integer.parseInt(nol[0]), Integer.parseInt(nol[1]), Integer.parseInt(nol[2]), Integer.parseInt(nol[3])});
                }
            }
        } catch (Exception e){}
        // The download happens during binding, so binding waits for the response. Nothing is
        // drawn when the request fails and gives null.
        bitmap = getBitmapFromURL(content.getImages().get(holder.getAdapterPosition()).getUrl());
        // DrawRect is only called with a non-null bitmap.
        if (bitmap != null) bitmap = BtmUtil.DrawRect(bitmap, bla_bla);
        // Rotation applies only when the angle list reaches this position: with two angles, rows 0
        // and 1 rotate and row 2 does not.
        if (content.getAngles().size()>holder.getAdapterPosition()) {
            try {
                Matrix matrix = new Matrix();
                // postRotate takes degrees, and createBitmap with filter true resamples into a
                // bitmap sized to the rotated bounds.
                matrix.postRotate(content.getAngles().get(holder.getAdapterPosition()));
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }catch (Exception ee){}
        }
        // Glide accepts the Bitmap object directly as its load source.
        Glide.with(context).load(bitmap).into(holder.img_result);
        holder.datetext.setText(dattttt);
    }
    public Bitmap getBitmapFromURL(String src) {
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("AppVersion", "2.944");
            connection.setRequestProperty("Authorization", "Bearer " + Settings.openAUTH(context, "token"));
            connection.setDoInput(true);
            connection.connect();
            // decodeStream gives null for a body it cannot decode; any IOException, including one
            // from a malformed URL, returns null below.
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
    @Override
    public int getItemCount() {
        // The row count follows the image list; the angle list is size-checked per row, while the
        // zone list is only guarded by the catch above.
        return content.getImages().size();
    }

}
