/*
 * Shows a fixed time zone explanation text above a WebView that loads
 * LanguageUrls.alphaChangeLockRiskUrl with JavaScript enabled. Links clicked in that page load in
 * the same WebView, which is detached and destroyed when the activity ends.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.LanguageUrls;

/**
 * Description：时区说明
 */
public class PhilipsTimeZoneExplainActivity extends BaseAddToApplicationActivity {
    public ImageView backButton;
    public TextView contentText;
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_time_zone_explain);
        backButton = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        webView = findViewById(R.id.webView);

        backButton.setOnClickListener(this::onBackClick);

        contentText.setText(getString(R.string.philips_change_timezone_explain));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TimeZoneWebViewClient());
        LanguageUrls languageUrls = new LanguageUrls();
        webView.loadUrl(languageUrls.alphaChangeLockRiskUrl);

    }

    public class TimeZoneWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in place, so navigation never leaves this WebView.
            webView.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }


    private void onBackClick(View v) {
        finish();
    }


    /**
     * Removes the WebView from its parent before stopping and destroying it; a failing destroy is
     * only printed, so onDestroy still reaches super.
     */
    private void releaseWebView() {
        //调用 destroy 销毁 WebView
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
