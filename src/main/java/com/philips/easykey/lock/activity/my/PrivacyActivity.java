/*
 * Shows the privacy policy page in a WebView under a fixed title, with a back button that closes
 * the screen. onCreate binds the views and calls initViews, which enables JavaScript, installs the
 * link-handling client and loads the URL from a new LanguageUrls instance. On destroy the WebView
 * is torn down before the base class runs its own cleanup.
 */
package com.philips.easykey.lock.activity.my;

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

public class PrivacyActivity extends BaseAddToApplicationActivity
        implements View.OnClickListener {
    public ImageView backButton;  //left top back button
    public TextView contentText;  // title for the content
    public ImageView rightButton;
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_agreement);
        backButton = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        rightButton = findViewById(R.id.iv_right);
        webView = findViewById(R.id.webView);
        initViews();
    }

    private void initViews() {
        backButton.setOnClickListener(this);
        contentText.setText(R.string.philips_compliance_privacy_policy);
        // JavaScript is switched off again in releaseWebView, so page scripts are enabled only
        // while the screen is alive.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyWebClient());
        LanguageUrls urls = new LanguageUrls();
        webView.loadUrl(urls.privacyPolicyUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    // keeps every followed link inside this WebView
    public class PrivacyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the navigation as handled by the app; the explicit loadUrl is
            // what actually opens the link, so removing it would leave taps doing nothing.
            webView.loadUrl(url);
            return true;
        }
    }

    private void releaseWebView() {
        // The WebView is detached from its parent first because destroy expects a WebView no
        // longer in the view hierarchy; the cast assumes the parent is a ViewGroup.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        // Any exception from destroy is printed and swallowed, so onDestroy still goes on to
        // super.onDestroy.
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }
}
