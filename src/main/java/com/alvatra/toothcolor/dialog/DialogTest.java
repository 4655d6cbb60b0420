/*
 * Shows a message in a bottom-pinned dialog whose OK button only dismisses it. The two-argument
 * constructor keeps the heading from the layout. The other constructor, when isWarning is true,
 * has onCreate swap the heading for the localized warning string. Text for the editable field can
 * be pushed in through setText, but only after onCreate has bound the views.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

public class DialogTest extends DialogA {

    /**
     * Defaults to false, so the two-argument constructor leaves the layout's heading untouched.
     */
    boolean isWarning = false;
    public DialogTest(Context context, String error) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.error = error;
    }

    public DialogTest(Context context, String error, boolean isWarning) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.error = error;
        this.isWarning = isWarning;
    }
    /**
     * Writes into the bound EditText. Before onCreate has run ButterKnife.bind, the field is still
     * null and this call throws NullPointerException.
     */
    public void setText(String text) {

        editTextTextPersonName.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_test);
        ButterKnife.bind(this);
        // раскладка всего окна
        setStyle();

        // The message is applied after binding; TextView shows a null error as empty text.
        textView29.setText(error);
        // разрешить закрытие по нажатию вне диалога
        setCanceledOnTouchOutside(true);
        // Only the heading changes for warnings; the message text and the OK behaviour are the
        // same either way.
        if(isWarning){
            maintxt.setText(ctx.getString(R.string.warning));
        }
    }

    Context ctx;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.maintxt)
    TextView maintxt;
    @BindView(R.id.editTextTextPersonName)
    EditText editTextTextPersonName;
    String error;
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

        dismiss();
    }





}
