package com.alvatra.toothcolor.activity.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.StackStartIntent;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.google.gson.Gson;

/**
 * Shows the payment page of an order (extra "url"). When the page reaches a URL containing
 * "success", the optional extra "succes_text" is shown. Closing reloads /user/info, so a licence
 * paid meanwhile is known, and returns through StackStartIntent.
 */
public class WebViewDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_dialog);

        TextView text = findViewById(R.id.text);
        String succesText = getIntent().getStringExtra("succes_text");
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (succesText != null && url != null && url.toLowerCase().contains("success")) {
                    text.setText(succesText);
                    text.setVisibility(View.VISIBLE);
                }
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        GetMyInfo getMyInfo = new GetMyInfo(this, R.id.close);
        getMyInfo.setRefresh(false);
        getMyInfo.get(new GetMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    MyCurrentInfos data = new Gson().fromJson(value, MyInfo.class).getData();
                    AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                    AppDB.getInstance().getDatabase().myInfoDAO().insert(data);
                    Singleton.getInstance().setMyInstanceInfo(data);
                } catch (Exception ignored) {
                }
                toMain();
            }

            @Override
            public void onFailure(String message) {
                toMain();
            }
        });
    }

    void toMain() {
        runOnUiThread(() -> {
            startActivity(StackStartIntent.whoIsStart(this));
            finish();
        });
    }
}
