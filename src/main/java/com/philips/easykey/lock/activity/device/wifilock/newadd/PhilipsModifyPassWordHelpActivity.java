/*
 * Shows a full-screen help page that explains changing the administrator password. It sets a
 * title, then loads a web page into an embedded WebView with JavaScript enabled, taking the
 * address from LanguageUrls. The WebView is torn down in onDestroy before the base class finishes
 * its own destruction.
 */
package com.philips.easykey.lock.activity.device.wifilock.newadd;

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

public class PhilipsModifyPassWordHelpActivity extends BaseAddToApplicationActivity {
    public WebView webView;

    /**
     * Keeps link navigation inside this screen: each requested URL is loaded into the activity's
     * own WebView, and returning true stops the system from handling it elsewhere.
     */
    public class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            PhilipsModifyPassWordHelpActivity.this.webView.loadUrl(url);
            return true;
        }
    }

    public ImageView backIcon;
    public TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to fill the screen in both directions, because the layout is a
        // dialog-style help page.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.philips_add_device_help_dialog);
        backIcon = findViewById(R.id.iv_back);
        contentView = findViewById(R.id.tv_content);
        webView = findViewById(R.id.webView);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView.setText(R.string.philips_how_to_modify_administrators_password);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PhilipsModifyPassWordHelpActivity.UrlOverrideClient());
        LanguageUrls languageUrls = new LanguageUrls();
        webView.loadUrl(languageUrls.updateAdminPasswordUrl);
    }

    /**
     * The WebView is detached from its parent before it is destroyed, and loading and script
     * execution are stopped first. An exception from destroy is only printed, so closing the
     * screen still completes.
     */
    private void clearWebView() {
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
        // Runs before super.onDestroy so the WebView is released while the activity is still
        // valid.
        clearWebView();
        super.onDestroy();
    }
}
