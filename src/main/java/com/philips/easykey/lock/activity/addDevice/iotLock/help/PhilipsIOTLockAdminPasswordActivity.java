/*
 * Displays a help page explaining the admin password: a title line above a WebView that loads an
 * address supplied by LanguageUrls. The inner client keeps every followed link inside the same
 * WebView. onDestroy tears the WebView down before the superclass cleanup runs.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.LanguageUrls;

/**
 * 什么是管理员密码？
 */
public class PhilipsIOTLockAdminPasswordActivity extends BaseAddToApplicationActivity {
    public ImageView backButton;
    public TextView contentText;
    public WebView webView;

    private void onBackClick(View v) {
        this.finish();
    }

    /**
     * Returning true after loading the URL itself tells WebView the app handled navigation, so no
     * external browser is opened.
     */
    public class AdminPasswordWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(url);// 所有的环接都在本WebView中执行
            return true;
        }

    }

    /**
     * Detaches the view from its parent first, then stops loading, turns JavaScript off, clears
     * state and destroys it; destroy is wrapped so an exception there cannot abort onDestroy.
     */
    private void releaseWebView(){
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


    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_philips_iotlock_admin_password);
        backButton = (ImageView) findViewById(R.id.iv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        webView = (WebView) findViewById(R.id.webView);
        LanguageUrls languageUrls = new LanguageUrls();
        backButton.setOnClickListener(view -> onBackClick(view));
        contentText.setText(R.string.philips_iot_video_what_admin_password);
        // JavaScript is enabled for the help page and switched off again in releaseWebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdminPasswordWebClient());
        webView.loadUrl(languageUrls.whatAdminPasswordUrl);
    }
}
