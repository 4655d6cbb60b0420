/*
 * Shows a list of language rows, each a checkbox labelled with LngClass.Name beside its image
 * resource, and reports the language code of a row when it is clicked. The checked row is
 * whichever row's lang_setting equals lang_saver, the code given to the constructor or later to
 * setLng. A click forwards the row's code to the registered OnItemClickListener and then rebinds
 * every row, so the checkmark moves only if the listener has called setLng by the time onItemClick
 * returns.
 */
package com.alvatra.toothcolor.activity.settings.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterLang extends RecyclerView.Adapter<AdapterLang.ViewHolder> {

    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * The constructor replaces this with the caller's list, and the adapter then reads that same
     * list, so later changes to it show after a notify call.
     */
    List<LngClass> lngClassList = new ArrayList<LngClass>();

    // data is passed into the constructor
    String lang_saver;
    Context ctx;
    public AdapterLang(Context context, List<LngClass> faq_list, String lang_set) {
        this.mInflater = LayoutInflater.from(context);
        this.lngClassList = faq_list;
        lang_saver = lang_set;
        ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lang, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.lan_check.setText(lngClassList.get(position).Name);


        holder.lan_check.setTextColor(Color.BLACK );

        // lang_saver must be non-null here, since equals is called on it. Both branches are needed
        // because a recycled holder keeps the checked state of the row it showed before.
        if(lang_saver.equals(lngClassList.get(position).getLang_setting()))
            holder.lan_check.setChecked(true);
        else
            holder.lan_check.setChecked(false);
                // With no listener set, the click neither reports the code nor rebinds the rows.
                holder.lan_check.setOnClickListener(view -> {
                    if (mItemClickListener != null){
                        mItemClickListener.onItemClick(lngClassList.get(position).getLang_setting());
                        notifyDataSetChanged();
                    }
                });

        holder.lang_img.setBackgroundResource(lngClassList.get(position).getImageLang());
    }

    @Override
    public int getItemCount() {
        return lngClassList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView lang_img;
       AppCompatCheckBox lan_check;
        ViewHolder(View itemView) {
            super(itemView);
            lang_img = (ImageView) itemView.findViewById(R.id.lang_img);
            lan_check = itemView.findViewById(R.id.lan_check);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String lang);
    }

    public void setLng (String lng) {
        lang_saver = lng;
    }
}
