package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.MyUrl;

/**
 * 关于我们: shows the MyUrl.aboutUs page.
 */
public class AboutUsActivity extends Activity {

    private WebView wvAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wvAboutUs = (WebView) findViewById(R.id.wv_about_us);
        WebSettings webSettings = wvAboutUs.getSettings();
        // JavaScript is turned on for the page.
        webSettings.setJavaScriptEnabled(true);
        // Links inside the page stay in this screen.
        wvAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView that this load is handled here, by the loadUrl
                // above.
                return true;
            }
        });
        wvAboutUs.loadUrl(MyUrl.aboutUs);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history. The screen closes only when there is no earlier page.
        if (wvAboutUs != null && wvAboutUs.canGoBack()) {
            wvAboutUs.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (wvAboutUs != null) {
            // This frees the WebView's resources; the view is not used after this.
            wvAboutUs.destroy();
        }
        super.onDestroy();
    }
}
