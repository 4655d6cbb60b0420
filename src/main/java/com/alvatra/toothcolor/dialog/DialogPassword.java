/*
 * Displays a password back to the user in a bottom-pinned full-width dialog and hands the same
 * string to a Listener when OK is pressed. The constructor stores the context, password and
 * listener. onCreate inflates the layout, binds views, styles the window and then writes the label
 * text. Touching outside does not close it.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogPassword extends DialogA {

    Listener ok;
    public DialogPassword(Context context, Listener ok, String pass) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.pass = pass;
        this.ok = ok;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_password);
        ButterKnife.bind(this);
        // раскладка всего окна
        setStyle();

        // The label is the localized your_pass string, a space-dash-space separator, then the
        // password; for example a password "1234" ends as "... - 1234". A null pass would appear
        // as the text "null" through string concatenation.
        textView29.setText(ctx.getString(R.string.your_pass) + " - "+ pass);
        // отключить закрытие на страничку вне диалога
        setCanceledOnTouchOutside(false);
    }

    Context ctx;
    @BindView(R.id.textView29)
    TextView textView29;

    String pass;
    public void setStyle() {
        // раскладка всего окна
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }




    @OnClick(R.id.ok_button)
    public void Onok_button(View view) {

        // The listener receives the password given to the constructor, unchanged. It is called
        // before dismiss, so it runs while the dialog is still showing.
        ok.ok(pass);
        dismiss();
    }





    public interface Listener{
        void ok(String password);
    }
}
