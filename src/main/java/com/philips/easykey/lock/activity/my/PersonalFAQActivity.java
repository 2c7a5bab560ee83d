/*
 * Shows the FAQ web page chosen by LanguageUrls and keeps its address in url, which
 * FaqPageTitleClient compares against to pick the header title. Both the back icon and the
 * hardware back key step back through the web history first and close the screen only when there
 * is none. onDestroy detaches and tears down the WebView before the base class cleanup.
 */
package com.philips.easykey.lock.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.LanguageUrls;

public class PersonalFAQActivity extends BaseAddToApplicationActivity {
    public WebView webView;
    public ImageView backButton;
    public TextView titleText;
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_faq);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_content);
        webView = findViewById(R.id.webView);
        LanguageUrls languageUrls = new LanguageUrls();
        // Kept in a field because FaqPageTitleClient reads it on every page start.
        url = languageUrls.faqUrl;
        webView.loadUrl(url);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new FaqPageTitleClient(this));

        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    /**
     * A non-static inner class, so it can reach webView. Its subclass FaqPageTitleClient therefore
     * has to be built with an enclosing PersonalFAQActivity.
     */
    public class FaqWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  //网页跳转动作触发时执行。
            webView.loadUrl(url);                       //强制加载目标url
            return true;                                //表示消费掉这次操作，不交给WebView处理。
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the key here after a history step; with no history, the default
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is released before super.onDestroy so the teardown runs while the activity
        // is still intact.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        // The view is removed from its parent first, so destroy() acts on a detached WebView.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();

        // Any exception from destroy() is only printed, so onDestroy still goes on to
        // super.onDestroy.
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
