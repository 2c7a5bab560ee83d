/*
 * Shows a full-window help page for the duress alarm, with a title, a back button that closes the
 * page, and a WebView with JavaScript on that loads an address from LanguageUrls. Links clicked
 * inside the page load in the same WebView. On destroy the WebView is detached and torn down
 * before the base class cleanup runs.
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

public class PhilipsDuressAlarmHelpActivity extends BaseAddToApplicationActivity {

    private ImageView backButton;
    private TextView contentText;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        setContentView(R.layout.philips_add_device_help_dialog);
        backButton = (ImageView) findViewById(R.id.iv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        webView = (WebView) findViewById(R.id.webView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentText.setText(R.string.duress_alarm_help_title);

        // 加载Web内容
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before the first load, so redirects from the initial page also
        // stay inside this view.
        webView.setWebViewClient(new UrlRedirectClient());
        LanguageUrls languageUrl = new LanguageUrls();
        webView.loadUrl(languageUrl.durressHelpUrl);
    }

    @Override
    public void onDestroy() {
        clearWebView();
        super.onDestroy();
    }

    private void clearWebView() {
        // The WebView is removed from its parent before it is destroyed, so the layout no longer
        // holds it.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();

        // Any exception from destroy is printed and swallowed, so super.onDestroy still runs.
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class UrlRedirectClient extends WebViewClient {
        //在跳转链接时强制在当前webview中加载

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded into the activity's WebView field rather than the view argument.
            // Returning true tells the WebView that the navigation is already handled, so no
            // outside app is opened.
            webView.loadUrl(url);
            return true;
        }
    }
}
