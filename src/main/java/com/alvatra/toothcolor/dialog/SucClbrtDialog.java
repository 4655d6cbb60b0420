/*
 * Shows a success sheet for a pattern with a save checkbox, and passes the checkbox state to
 * Chooser when OK is pressed. setPattern must be called before the dialog is created, because
 * onCreate reads the pattern's name and zone list to build the summary line. Outside taps are
 * ignored. The back key can still cancel the sheet, because setCancelable is not turned off, and
 * in that case the Chooser is not called.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;

public class SucClbrtDialog extends DialogA {

    Chooser chooser;
    Context ctx;
    Pattern pattern;

    public SucClbrtDialog(Context context, Chooser chooser) {
        super(context,  R.style.FullWidth_Dialog);
        this.ctx = context;
        this.chooser = chooser;
    }

    /**
     * Must be called before show(), because onCreate dereferences pattern without a null check.
     */
    public void setPattern(Pattern pattern){
        this.pattern = pattern;
    }

    public interface  Chooser{
        /**
         * Receives true when the save checkbox was ticked at the moment OK was pressed.
         */
        void ok_clbrt(boolean saved);
    }

    @BindView(R.id.tex3t5)
    TextView tex3t5;
    @BindView(R.id.chksave)
    CheckBox chksave;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.maintxt)
    TextView maintxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_suc_clbrt);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(false);
        // Joins the name, a hyphen, the zone count, a space and the localised zones string. For
        // example, a pattern named A1 with 3 zones gives A1-3, a space, then that string.
        // getZones() must be non-null.
        tex3t5.setText(pattern.getName()+"-" +
                pattern.getZones().size()+" "+ctx.getString(R.string.zones));
        // The title colour is set in code, so it replaces whatever colour the layout gives
        // maintxt.
        maintxt.setTextColor(Color.parseColor("#3A9C51"));
        imageView5.setImageResource(R.drawable.green_pay);
    }

    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }


    @OnClick(R.id.ok_button)
    public void ok_button(){
        dismiss();
        // The checkbox is read after dismiss. The view still keeps its checked state, so the value
        // is what the user left ticked.
        chooser.ok_clbrt(chksave.isChecked());
    }


}
