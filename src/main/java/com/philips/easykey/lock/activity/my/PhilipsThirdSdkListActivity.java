/*
 * Displays the localized list of third-party SDKs from LanguageUrls.thirdSdkListUrl in a WebView
 * with JavaScript turned on. Any link the page follows is loaded back into the same WebView. When
 * the activity is destroyed, the WebView is detached, stopped, cleared and destroyed before
 * super.onDestroy.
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

import unnamed.ActivityThirdSdkListBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.LanguageUrls;

public class PhilipsThirdSdkListActivity extends BaseAddToApplicationActivity {
    public ActivityThirdSdkListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityThirdSdkListBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_philips_third_sdk_list);
        setupWebView();
    }

    private void setupWebView() {
        binding.includedToolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.includedToolbar.titleText.setText(getText(R.string.philips_compliance_sdk_list));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new SdkListWebViewClient());
        LanguageUrls languageUrls = new LanguageUrls();
        binding.webView.loadUrl(languageUrls.thirdSdkListUrl);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public class SdkListWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // keep navigation inside this WebView
            binding.webView.loadUrl(url);
            // True marks the URL as handled here; the loadUrl call above keeps the page inside
            // this view and away from an external browser.
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown comes before super.onDestroy, while the binding still holds a usable WebView.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        ViewParent parent = binding.webView.getParent();
        // Detaching from the parent comes before destroy, since a WebView must be out of the view
        // hierarchy when it is destroyed.
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.webView);
        }
        binding.webView.stopLoading();
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.clearView();
        binding.webView.removeAllViews();
        // If destroy throws, the stack trace is printed and the exception is dropped, so the
        // activity still finishes its own destruction.
        try {
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
