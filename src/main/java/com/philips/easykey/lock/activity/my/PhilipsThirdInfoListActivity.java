/*
 * Shows the localized third-party information-sharing page, taken from
 * LanguageUrls.thirdShareInfoUrl, in a WebView with JavaScript enabled. Links open inside the same
 * WebView. onDestroy detaches the WebView and tears it down before the activity itself is
 * destroyed.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.ActivityThirdInfoListBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.LanguageUrls;

public class PhilipsThirdInfoListActivity extends BaseAddToApplicationActivity {
    public ActivityThirdInfoListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityThirdInfoListBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_philips_third_info_list);
        setupWebView();
    }

    private void setupWebView() {
        binding.includedToolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.includedToolbar.titleText.setText(getText(R.string.philips_compliance_third_info_list));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new InfoListWebViewClient());
        LanguageUrls languageUrls = new LanguageUrls();
        binding.webView.loadUrl(languageUrls.thirdShareInfoUrl);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public class InfoListWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // keep navigation inside this WebView
            binding.webView.loadUrl(url);
            // Returning true tells the WebView the URL was handled, so the loadUrl above does the
            // navigation and no other app is asked to open it.
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the binding and its WebView can still be used during
        // teardown.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        ViewParent parent = binding.webView.getParent();
        // The WebView is removed from its parent first, because it must not be attached to a
        // window when it is destroyed.
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.webView);
        }
        binding.webView.stopLoading();
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.clearView();
        binding.webView.removeAllViews();
        // An exception from destroy is printed and swallowed so super.onDestroy still runs.
        try {
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
