/*
 * Shows each pattern as a row with its name, a calibration label, an image fetched over the
 * network and a switch that marks the pattern as in use. Each bind looks the pattern up in the
 * local database by id to set the label, and hides the row when nothing matches. The switch writes
 * is_use straight into the shared ChooserPattern list, which the counting methods read, and keeps
 * one or two patterns switched on. Row events go to the listener given to setOnItemClickListener,
 * which must be set before the user touches a row.
 */
package com.alvatra.toothcolor.activity.choose_pattern.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.ChooserPattern;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.util.Settings;
import com.vdx.designertoast.DesignerToast;

import java.util.ArrayList;

public class AdapteCHPrn extends RecyclerView.Adapter<AdapteCHPrn.ViewItemHolder> {
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * The constructor stores the caller's list itself, so is_use changes made by the switches show
     * up in the caller's list too.
     */
    ArrayList<ChooserPattern> chooserPatterns = new ArrayList<>();
    Context context;
    int h = 0;


    public AdapteCHPrn(Context context, ArrayList<ChooserPattern> patternList, int h) {
        this.mInflater = LayoutInflater.from(context);
        this.chooserPatterns = patternList;
        this.context = context;
        this.h = h;


    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chs_pattern, parent, false);
        return new ViewItemHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewItemHolder holder, int position) {


        // The label starts as calibrated and is downgraded below. For example, zones flagged
        // [true, false] end as uncalibrated, and so does an empty or null zone list.
        String iscalib=context.getString(R.string.calibrated);
        int poss=holder.getAdapterPosition();


        // The database is read again on every bind, keyed by the row's id. The stored Pattern is
        // used only for its zone calibration flags.
        Pattern pattern = AppDB.getInstance().getDatabase().getDbpattern().getById(chooserPatterns.get(poss).getId());
        if (pattern != null) {
            if  ( pattern.getZones() != null) {


                // A single uncalibrated zone marks the whole pattern uncalibrated and hides the
                // icon. The loop does not stop early, but later zones cannot undo this.
                for (int o = 0; o < pattern.getZones().size(); o++) {
                    if (!((Zone) pattern.getZones().get(o)).isCalibrate()) {
                        iscalib = context.getString(R.string.uncalibrated);
                        holder.clrimg.setVisibility(View.INVISIBLE);
                    }

                }

                if (pattern.getZones().size() == 0) {
                    iscalib = context.getString(R.string.uncalibrated);
                    holder.clrimg.setVisibility(View.INVISIBLE);
                }
            } else {
                iscalib = context.getString(R.string.uncalibrated);
                holder.clrimg.setVisibility(View.INVISIBLE);
            }


            holder.isclbrt.setText(iscalib);

            holder.namepat.setText(chooserPatterns.get(poss).getName());
            holder.switch2.setChecked(chooserPatterns.get(poss).isIs_use());
            if(chooserPatterns.get(poss).isIs_use()){
                holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
            }else {
                holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott);
            }
            // The handler is attached after setChecked above, so the initial state does not fire
            // it. The new value is stored before counting, so the count already includes this
            // change.
            holder.switch2.setOnCheckedChangeListener((compoundButton, b) -> {
                chooserPatterns.get(holder.getAdapterPosition()).setIs_use(b);


                // no more than two patterns may be selected at once
                if (ChoiceSize(chooserPatterns) > 2) {
                    // For example, with two patterns on, switching a third on gives a count of 3.
                    // Turning the switch back off re-enters this handler with b false, where the
                    // count is 2, so the row gets the plain background and onItemClick runs.
                    holder.switch2.setChecked(false);
                    chooserPatterns.get(holder.getAdapterPosition()).setIs_use(false);
                    DesignerToast.Warning(context, context.getString(R.string.max2),
                            Gravity.BOTTOM, Toast.LENGTH_SHORT);
                } else {
                    if(b){
                        holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                        mItemClickListener.onItemClick(chooserPatterns.get(holder.getAdapterPosition()));
                    }else {


                        // Reached when a switch was turned off. getChItems counts after the
                        // change, so 0 means the only selected pattern was just turned off.
                        if(getChItems()>0){
                            holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott);
                            mItemClickListener.onItemClick(chooserPatterns.get(holder.getAdapterPosition()));
                        }else {

                            // at least one pattern has to stay selected
                            ((Activity) context).runOnUiThread(() -> {
                                // This casts context to Activity, so the adapter needs an Activity
                                // context when the last selection is turned off.
                                new Dialog_Error(context, context.getString(R.string.ch_min_item), true).show();
                            });
                            // The selection is restored. setChecked(true) re-enters this handler
                            // with b true, which reports the item once, and the call below reports
                            // it again.
                            chooserPatterns.get(holder.getAdapterPosition()).setIs_use(true);
                            holder.switch2.setChecked(true);
                            holder.lin_ckbx.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                            mItemClickListener.onItemClick(chooserPatterns.get(holder.getAdapterPosition()));
                        }
                    }
                }
            });
            // The menu area leads to editing. The image and the row container below both lead to
            // calibration.
            holder.img_menu.setOnClickListener(v -> mItemClickListener.onEdit(chooserPatterns.get(holder.getAdapterPosition())));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (!chooserPatterns.get(poss).getIs_wh()) {

                holder.iswhite.setVisibility(View.GONE);

            }


            // The image URL is requested with Accept, AppVersion and a bearer Authorization
            // header, with the token read through Settings.openAUTH on each bind. The same
            // drawable shows while loading and on failure.
            GlideUrl glideUrl = new GlideUrl(chooserPatterns.get(poss).getImg_drawable(), new LazyHeaders.Builder()
                    .addHeader("Accept", "application/json")
                    .addHeader("AppVersion", "2.944")
                    .addHeader("Authorization", "Bearer " + Settings.openAUTH(context, "token"))
                    .build());
            Glide.with(context).load(glideUrl)
                    .placeholder(R.drawable.default_shade_scale)
                    .error(R.drawable.default_shade_scale).into(holder.img);
            holder.img.setOnClickListener(v -> mItemClickListener.onCalibrate(chooserPatterns.get(holder.getAdapterPosition())));

            holder.lin_ckbx.setOnClickListener(v -> mItemClickListener.onCalibrate(chooserPatterns.get(holder.getAdapterPosition())));
        } else {
            // With no stored pattern, the row is hidden but still counted by getItemCount, so
            // positions stay aligned with chooserPatterns.
            holder.itemView.setVisibility(View.GONE);
        }


    }


    /**
     * Counts entries with is_use set in the given list. The switch handler passes chooserPatterns,
     * which gives the same number as getChItems and checkAllSize.
     */
    public int ChoiceSize(ArrayList<ChooserPattern> patternList) {
        int c = 0;
        for (int o = 0; o < patternList.size(); o++) {
            if (patternList.get(o).isIs_use()) {
                c++;
            }
        }
        return c;
    }

    @Override
    public int getItemCount() {
        return chooserPatterns.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Swaps the backing list without notifying RecyclerView, so rows already bound keep their old
     * content until the adapter is notified.
     */
    public void updt(ArrayList<ChooserPattern> list) {

        chooserPatterns = list;

    }

    public int getChItems() {
        int c = 0;
        for (ChooserPattern item : chooserPatterns) {
            if (item.isIs_use()) {
                c++;
            }
        }
        return c;


    }

    public int checkAllSize() {
        int c = 0;
        for (int o = 0; o < chooserPatterns.size(); o++) {
            if (chooserPatterns.get(o).isIs_use()) {
                c++;
            }
        }
        return c;
    }


    /**
     * onItemClick fires after a switch change is accepted or restored, onEdit from the menu area,
     * and onCalibrate from the image or the row container.
     */
    public interface OnItemClickListener {
        void onItemClick(ChooserPattern item);

        void onEdit(ChooserPattern item);

        void onCalibrate(ChooserPattern item);

        void onDelete(ChooserPattern item);
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {
        private final FrameLayout iswhite;
        private final Switch switch2;
        private final ImageView img;
        private final ImageView clrimg;
        private final TextView isclbrt;
        private final LinearLayout lin_ckbx;
private final  FrameLayout img_menu;
        private final TextView namepat;




        ViewItemHolder(@NonNull View itemView) {
            super(itemView);
            switch2=itemView.findViewById(R.id.switch2);
            img= itemView.findViewById(R.id.img);
            clrimg=itemView.findViewById(R.id.clrimg);


            img_menu = itemView.findViewById(R.id.img_menu);

            iswhite = itemView.findViewById(R.id.iswhite);
            lin_ckbx=itemView.findViewById(R.id.lin_ckbx);
            namepat = itemView.findViewById(R.id.namepat);
            isclbrt = itemView.findViewById(R.id.isclbrt);
            // The holder is not reused for other positions, so the listeners and hidden views set
            // during bind stay with one row.
            setIsRecyclable(false);
        }
    }


}
