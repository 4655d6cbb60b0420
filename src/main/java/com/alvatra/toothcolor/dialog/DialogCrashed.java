/*
 * Activity shown as a centred dialog that displays device details, the current time and the error
 * text passed in the intent extra error. One button starts AppActivity; the other ends this task's
 * activities and then the process. The window width is 95 percent of the system display width, and
 * the height follows the content.
 */
package com.alvatra.toothcolor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DialogCrashed extends Activity {

    @BindView(R.id.ok_action)
    Button ok_action;
    @BindView(R.id.main1)
    LinearLayout main1;
    @BindView(R.id.main2)
    LinearLayout main2;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.text_error)
    TextView textView6;
    @BindView(R.id.close)
    Button close;

    private int windowMinWidthMajor(int persent) {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        // Uses the system display metrics. For example, 95 percent of 1080 pixels is 1080*95/100 =
        // 1026.
        return Resources.getSystem().getDisplayMetrics().widthPixels * persent / 100;
    }

    private int windowMinHeigthMajor(int persent) {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        return Resources.getSystem().getDisplayMetrics().heightPixels * persent / 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The transparent window background is set before the layout, so only the layout's own
        // background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_dialog_exc);
        window.setLayout(windowMinWidthMajor(95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        window.setGravity(Gravity.CENTER);
        // The orientation is left unspecified only when SDK_INT equals Build.VERSION_CODES.O;
        // every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent myi = getIntent();
        // The time uses day-month-year with a 24-hour clock in the default locale. If the intent
        // has no error extra, getStringExtra returns null and the text shows the word null.
        textView6.setText("Version code: 94\nVersion name: 2.944\nAndroid Os: " + Build.VERSION.SDK_INT + "\n" + getDeviceName() + "\nTime: " + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date())+" \n\n\n"+myi.getStringExtra("error")+"\n");


    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity.
     * System.exit(2) then ends the process with status 2.
     */
    @OnClick(R.id.close)
    public void oClOSE(View v) {
        finish();
        finishAffinity();
        System.exit(2);
    }

    /**
     * AppActivity is started without finishing this activity, so this activity stays in the back
     * stack.
     */
    @OnClick(R.id.ok_action)
    public void oOk(View v) {
        Intent mainactivtiy= new Intent(this,AppActivity.class);
        startActivity(mainactivtiy);
    }
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. For example, manufacturer abc with model abc-1 gives Abc-1,
        // while model X1 gives Abc X1.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it upper-cases only the first
     * character and leaves the rest unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }



}
