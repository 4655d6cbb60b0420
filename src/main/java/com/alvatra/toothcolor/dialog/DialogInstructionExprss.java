/*
 * Shows an instruction bottom sheet: six instruction strings in a non-scrolling list, a sample
 * photo and a checkbox whose state is saved to Settings. The sheet ignores touches outside it, so
 * the logout button is the only way this class closes it. The checkbox writes its value on every
 * toggle, so the stored value always matches the last state the user left it in, whichever way the
 * sheet is later closed.
 */
package com.alvatra.toothcolor.dialog;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.newanalise.AdapterInstruction;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.view.NonscrollRecylerview;

import java.util.ArrayList;

public class DialogInstructionExprss extends DialogA {

    /**
     * Used for strings, the adapter, the bitmap decode, Glide and the Settings write.
     */
    Context ctx;
    @BindView(R.id.list)
    NonscrollRecylerview list;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.nexttime)
    CheckBox nexttime;

    public DialogInstructionExprss(Context context) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_instruction_exprss);
        // Must come before the list, checkbox and image setup, which all use bound fields.
        ButterKnife.bind(this);
        setStyle();
        // Outside touches are ignored so the user has to close the sheet with the button.
        this.setCanceledOnTouchOutside(false);

        // The order of these adds is the order shown in the list, instruction1 at the top.
        ArrayList<String> insruction = new ArrayList<>();
        insruction.add(ctx.getString(R.string.instruction1));
        insruction.add(ctx.getString(R.string.instruction2));
        insruction.add(ctx.getString(R.string.instruction3));
        insruction.add(ctx.getString(R.string.instruction4));
        insruction.add(ctx.getString(R.string.instruction5));
        insruction.add(ctx.getString(R.string.instruction6));
        AdapterInstruction adapterInstruction = new AdapterInstruction(ctx, insruction);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        // A vertical LinearLayoutManager stacks the items top to bottom; NonscrollRecylerview is
        // the view that hosts them.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapterInstruction);

        // Each toggle immediately stores isChecked under need_instruction_exprss, so unchecking
        // writes false back.
        nexttime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Settings.saveSettingB(ctx, "need_instruction_exprss", isChecked);
        });

        // The full-size resource is decoded synchronously inside onCreate, and Glide then receives
        // the finished Bitmap rather than the resource id.
        Bitmap instruction1 = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.corrct_foto_exprss);

        Glide.with(ctx)
                .load(instruction1)
                .into(imageView22);
    }

    /**
     * Bottom gravity, full width, content height and a main_bckg navigation bar, plus the light
     * status bar flag on API 23 and later.
     */
    public void setStyle() {

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * The only close action this class defines, apart from the system's own cancel; it simply
     * dismisses.
     */
    @OnClick(R.id.logout)
    public void logout() {
        dismiss();
    }
}
