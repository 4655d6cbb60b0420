/*
 * Full-width dialog docked to the bottom of the screen that lists six instruction strings in a
 * non-scrolling list, offers a checkbox and shows a picture scaled to the screen width. onCreate
 * sets the content view and binds views before filling the list, because the adapter and layout
 * manager are attached to the bound list. Toggling the checkbox writes the boolean
 * "need_instruction", the setting NewAnaliseActivity checks before showing this dialog again.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.view.NonscrollRecylerview;

import java.util.ArrayList;

public class DialogInstruction extends DialogA {
    Context ctx;
    @BindView(R.id.list)
    NonscrollRecylerview list;
    @BindView(R.id.nexttime)
    CheckBox nexttime;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    public DialogInstruction(Context context) {
        super(context, R.style.FullWidth_Dialog);
        ctx = context;



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_instruction);
        ButterKnife.bind(this);
        setStyle();
        // Touches outside the dialog do not close it, so it closes through its close button or
        // back.
        setCanceledOnTouchOutside(false);
        ArrayList<String> items=new ArrayList<String>();
        items.add(ctx.getString(R.string.instruction1));
        items.add(ctx.getString(R.string.instruction2));
        items.add(ctx.getString(R.string.instruction3));
        items.add(ctx.getString(R.string.instruction4));
        items.add(ctx.getString(R.string.instruction5));
        items.add(ctx.getString(R.string.instruction6));
        AdapterInstruction adInst=new AdapterInstruction(ctx,items);
        LinearLayoutManager lmanag = new LinearLayoutManager(ctx);
        lmanag.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(lmanag);
        list.setAdapter(adInst);
        // Saved on every change rather than on close, so the last state holds however the dialog
        // ends.
        nexttime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Settings.saveSettingB(ctx,"need_instruction",isChecked);
        });
        Bitmap icon_t1 = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.lanscpe);
        // Screen width becomes the target width; the long cast in the next step keeps height times
        // width from overflowing int before the division.
        int ch_prc= Singleton.getInstance().getScreenWidth(ctx);
        // Scales the height by the ratio of screen width to image width. For example,
        // a 2160x1080 image on a 1080 screen gives a height of 1080*1080/2160 = 540.
        int ch_gf_prc= (int) ((long) icon_t1.getHeight()*ch_prc/icon_t1.getWidth());
        // The decoded picture is resized to exactly screen width by the scaled height, then handed
        // to Glide for display.
        Bitmap resizedBitmap =  BitmapUtil.ResizedBitmap( icon_t1,ch_prc,ch_gf_prc);
        Glide.with(ctx).load(resizedBitmap).into(imageView22);

    }
    /**
     * Closing only dismisses, because the checkbox has already saved its state.
     */
    @OnClick(2131296952)
    public void logout(){
        dismiss();

    }

    /**
     * Docks the window to the bottom at full width and content height and colours the navigation
     * bar; on API 23 and later the light status bar flag is added to the existing flags rather
     * than replacing them.
     */
    public void setStyle(){
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity=Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

    }
}
