/*
 * Shows a full-screen help page that loads the add-device guide URL from LanguageUrls in a WebView
 * with JavaScript enabled. Every link the user taps is loaded in the same WebView. onDestroy tears
 * the WebView down before the superclass's onDestroy runs.
 */
package com.philips.easykey.lock.activity.addDevice;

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

public class PhilipsAddDeviceHelpActivity extends BaseAddToApplicationActivity {

    public ImageView backButton;
    public TextView contentText;
    public WebView webView;

    public class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this WebView and returns true, so the link is not handed to another
            // app.
            PhilipsAddDeviceHelpActivity.this.webView.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        setContentView(R.layout.philips_add_device_help_dialog);
        backButton = (ImageView)findViewById(R.id.iv_back);
        contentText = (TextView)findViewById(R.id.tv_content);
        webView = (WebView)findViewById(R.id.webView);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        contentText.setText(R.string.philips_how_to_add_devices);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HelpWebViewClient());
        LanguageUrls languageUrls = new LanguageUrls();
        // The URL comes from addScanDeviceUrl on a new LanguageUrls instance.
        String url = languageUrls.addScanDeviceUrl;
        webView.loadUrl(url);
    }

    private void releaseWebView() {
        // The WebView is detached from its parent first, then stopped and cleared, and destroyed
        // last.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ViewGroup v = (ViewGroup) parent;
            v.removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();

        try {
            // An exception from destroy is only printed, so onDestroy still reaches
            // super.onDestroy.
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the superclass's teardown.
        releaseWebView();
        super.onDestroy();
    }
}
