/*
 * Dialog anchored at the bottom that shows six instruction strings in a vertical list above an
 * example picture. onCreate inflates the layout, binds the views and styles the window. It then
 * fills the list through AdapterInstruction with IsredTxt(true), decodes one of two drawables
 * depending on isAnls, and hands the bitmap to Glide for imageView22. Ans must be called before
 * the dialog is first shown, because the flag is read only once, in onCreate.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.newanalise.AdapterInstruction;

import java.util.ArrayList;

public class DialogAnotherFoto extends DialogA {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    Context ctx;
    /**
     * Selects the picture: true shows tst_anls, false shows corrct_foto_exprss.
     */
    boolean isAnls =false;
    public DialogAnotherFoto(Context context) {
        super(context, R.style.FullWidth_Dialog);
        ctx = context;

    }
    public void Ans(boolean isA){
        isAnls = isA;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_another_foto);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(true);
        // The order of the adds is the order the rows appear in the list.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(ctx.getString(R.string.instruction1));
        strings.add(ctx.getString(R.string.instruction2));
        strings.add(ctx.getString(R.string.instruction3));
        strings.add(ctx.getString(R.string.instruction4));
        strings.add(ctx.getString(R.string.instruction5));
        strings.add(ctx.getString(R.string.instruction6));
        AdapterInstruction adapterInstruction = new AdapterInstruction(ctx,strings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        adapterInstruction.IsredTxt(true);
        list.setAdapter(adapterInstruction);
        Bitmap bitmap;

        // The bitmap is decoded on the calling thread before Glide receives it. An exception
        // thrown by the Glide call is caught, so the dialog still opens.
        if(isAnls) {
             bitmap =BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.tst_anls);
            try {
                Glide.with(ctx).load(bitmap).into(imageView22);
            } catch (Exception e) {

            }
        }else {
            bitmap =BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.corrct_foto_exprss);
            try {
                Glide.with(ctx).load(bitmap).into(imageView22);
            } catch (Exception e) {

            }
        }


    }

    /**
     * Full width, height fitted to the content, bottom gravity, and a light status bar from API
     * 23.
     */
    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Only closes the dialog; the caller gets no callback.
     */
    @OnClick(R.id.logout)
    public void logout(){
        this.dismiss();
    }
}
