/*
 * Shows a notice screen: onCreate inflates the layout, fills the text view from a string resource
 * and loads a page taken from a new LanguageUrls instance into a JavaScript-enabled WebView. Its
 * client routes every link back into that same WebView. The back icon finishes the activity, and
 * onDestroy tears the WebView down before the superclass runs.
 */
package com.philips.easykey.lock.activity.device.wifilock.newadd;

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

public class BindingTimezoneChangeRiskNotificationActivity extends BaseAddToApplicationActivity {

    public ImageView backImage;
    public TextView contentText;
    public WebView webView;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Static accessor that the inner client uses to reach the activity's WebView field.
     */
    public static WebView getWebView(BindingTimezoneChangeRiskNotificationActivity activity) {
        return activity.webView;
    }

    // Keeps every navigated link inside this activity's WebView.
    public class InAppWebViewClient extends WebViewClient {
        public InAppWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loads the link into the activity's own WebView field rather than the view passed in.
            getWebView(BindingTimezoneChangeRiskNotificationActivity.this).loadUrl(url);
            // Returning true tells the WebView that the host has handled the URL, so it does not
            // navigate on its own.
            return true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_timezone_change_risk_notification);

        backImage = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        webView = findViewById(R.id.webView);

        backImage.setOnClickListener(this::onBackClicked);
        contentText.setText(getString(R.string.philips_change_timezone_explain));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new InAppWebViewClient());
        LanguageUrls internationalWebLinkManager = new LanguageUrls();
        webView.loadUrl(internationalWebLinkManager.alphaChangeLockTimeUrl);
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the superclass's onDestroy runs.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        // The WebView is detached from its parent first, because the platform expects a WebView to
        // be out of the view hierarchy before destroy is called.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(webView);
        }
        webView.stopLoading();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        // Any exception thrown by destroy is printed and swallowed, so onDestroy still goes on to
        // call the superclass.
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
