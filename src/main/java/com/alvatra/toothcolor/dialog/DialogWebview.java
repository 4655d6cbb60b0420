/*
 * Presents a block of text in a dialog that fills the window, both as HTML rendered in a WebView
 * and as plain text in a TextView, with a logout button that only dismisses it. The constructor
 * stores the text. onCreate inflates and binds the layout, styles the window, configures the
 * WebView and then loads the same string into both views. Touching outside does not close it.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DialogWebview extends DialogA {



    public DialogWebview(Context context, String text) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.text = text;
    }




    Context ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_webview);
        ButterKnife.bind(this);
        // раскладка всего окна
        setStyle();


        // отключить закрытие на страничку вне диалога
        setCanceledOnTouchOutside(false);


        // Scripts are enabled and a default WebChromeClient is set. Media may start playing
        // without a tap because the user-gesture requirement is switched off.
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);

        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webview.setWebChromeClient(new WebChromeClient());

        // A wide view port plus overview mode lets the page use its own width and be fitted to the
        // view. setInitialScale(100) fixes the starting zoom at 100 percent.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setAllowFileAccess(true);

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setPadding(0, 0, 0, 0);
        webview.setInitialScale(100);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // A null base URL and history URL load the string as an HTML document with no origin. text
        // must not be null here or in the replace call below.
        webview.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);

        // Every newline is doubled in the plain-text copy, so "a\nb" displays as "a", a blank
        // line, then "b".
        textView87.setText(text.replace("\n", "\n\n"));

    }
    String text;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.textView87)
    TextView textView87;

    /**
     * Reads the raw lic2 resource one byte at a time into a buffer and decodes the buffer with the
     * platform default charset. On an IOException, the bytes read so far are returned.
     */
    private String readTxt() {

        InputStream inputStream = ctx.getResources().openRawResource(R.raw.lic2);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }
    /**
     * The inherited onStartSize is called before the window layout is set. Both width and height
     * are MATCH_PARENT here, so the dialog covers the whole window, centred.
     */
    public void setStyle() {
        // раскладка всего окна
        onStartSize(100);
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @OnClick(R.id.logout)
    public void logout() {

        dismiss();
    }





}
