/*
 * Shows the terms of use in a WebView. onCreate enables JavaScript and installs UrlOverrideClient,
 * so navigations are loaded back into this same view. It then loads termsOfUseUrl from
 * LanguageUrls. onDestroy tears the WebView down through releaseWebView before the superclass
 * runs.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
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

public class PersonalUserAgreementActivity extends BaseAddToApplicationActivity implements View.OnClickListener {

    public TextView titleText;
    public ImageView backButton;
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_user_agreement);

        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_content);
        webView=findViewById(R.id.webView);

        initNoop();
        backButton.setOnClickListener(this);
        titleText.setText(R.string.philips_terms_of_use);
        //启用JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //创建WebViewClient对象
        webView.setWebViewClient(new UrlOverrideClient());

        // 加载指定 URL 内容
        LanguageUrls languageUrls = new LanguageUrls();
        webView.loadUrl(languageUrls.termsOfUseUrl);
    }

    /**
     * As an inner class it loads into the activity's webView field rather than the view argument;
     * here both refer to the same view.
     */
    public class UrlOverrideClient extends WebViewClient {

        // 覆写该方法，返回true, 证明这次的重定向不会被系统处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    private void initNoop(){};


    // 释放WebView,放置内存泄露
    private void releaseWebView() {
        // The WebView is detached from its parent before destroy(), as Android requires for a
        // WebView that is being destroyed.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        // Turns JavaScript off, so no further scripts run during teardown.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();

        // Wrapped so that a failure in destroy() is only printed, and onDestroy still reaches
        // super.onDestroy().
        try {
            webView.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy(), while the view and its parent are still intact.
        releaseWebView();
        super.onDestroy();
    }
}
