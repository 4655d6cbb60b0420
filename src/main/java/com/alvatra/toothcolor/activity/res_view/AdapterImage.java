/*
 * Shows a list of images decoded from local files, with the same date text under each one. The row
 * count comes from the size of the list given to the constructor, but the file for a row is read
 * from Singleton's file path list at the same position. Both lists must therefore stay aligned in
 * length and order. getBitmapFromURL fetches and decodes an image over HTTP, sending a bearer
 * token from Settings, and returns null on an I/O failure.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.util.Settings;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AdapterImage extends RecyclerView.Adapter<AdapterImage.ViewItemHolder>{

    Context context;
    /**
     * Only its size is read, to give the row count; its entries are not used when binding.
     */
    List<String> bitmaps;
    /**
     * The same text is set under every image.
     */
    String dattttt;

    public AdapterImage(Context context, List<String> bitmaps,String dattttt) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.bitmaps = bitmaps ;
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
    public AdapterImage.ViewItemHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        View itemView = mInflater.inflate(R.layout.img_item, parent, false);
        return new AdapterImage.ViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterImage.ViewItemHolder holder, int position) {
        // The Singleton path list needs at least getItemCount entries, or get throws; decodeFile
        // returns null for a missing or undecodable file, which leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(Singleton.getInstance().getFilePaths().get(holder.getAdapterPosition()));
        holder.img_result.setImageBitmap(bitmap);
        holder.datetext.setText(dattttt);
    }
    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
    public Bitmap getBitmapFromURL(String src) {
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("AppVersion", "2.944");
                // The token is read from Settings under the key "token" on every call.
                connection.setRequestProperty("Authorization", "Bearer " + Settings.openAUTH(context, "token"));
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream before the finally block disconnects;
                // decodeStream returns null when the body is not a decodable image.
                try (InputStream input = connection.getInputStream()) {

                    Bitmap myBitmap = BitmapFactory.decodeStream(input);

                    return myBitmap;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();

            return null;
        }
    }


}
