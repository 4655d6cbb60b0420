/*
 * Shows a centered, full-width dialog with one email field and hands an accepted address to the
 * Share callback given at construction. onCreate must set the layout before ButterKnife.bind,
 * since binding looks up the field and buttons in that layout. The share button runs a short check
 * and then either dismisses and calls send or shows an error dialog, while cancel only dismisses.
 */
package com.alvatra.toothcolor.activity.share_;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.dialog.Dialog_Error;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogShareEmail extends DialogA {

    @BindView(R.id.cvmal)
    EditText cvmal;

    Context ctx;
    /**
     * Receives the address once the share button accepts it.
     */
    Share isDelete;

    public interface Share {
        void send(String email);
    }

    public DialogShareEmail(Context ctx, Share isDel) {
        super(ctx, R.style.FullWidth_Dialog);
        this.ctx = ctx;
        this.isDelete = isDel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        setStyle();
        setCanceledOnTouchOutside(false);
    }

    public void setStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if(Build.VERSION.SDK_INT >= 23) {
            int val = getWindow().getDecorView().getSystemUiVisibility();
            val |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(val);
        }
    }

    @OnClick(R.id.cancel)
    public void Onok_button(View view) {
        dismiss();
    }

    @OnClick(R.id.share)
    public void setLogOut(View v) {
        // The text needs more than three trimmed characters and an @: "a@b" (3 characters) fails,
        // while "a@bc" (4) passes. The dialog is dismissed first, and send then gets the untrimmed
        // text.
        if(cvmal.getText().toString().trim().length() > 3 && cvmal.getText().toString().trim().contains("@")) {
            dismiss();
            isDelete.send(cvmal.getText().toString());
        } else {
            ((Activity) ctx).runOnUiThread(() -> {
                Dialog_Error error = new Dialog_Error(ctx, ctx.getString(R.string.email) + " " + ctx.getString(R.string.not_correct), true);
                error.show();
            });
        }

    }

    public boolean emailValidation(String email){
        String emailregex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(emailregex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

}
