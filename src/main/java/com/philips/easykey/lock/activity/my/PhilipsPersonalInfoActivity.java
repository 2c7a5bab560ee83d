/*
 * Shows the personal information page in a WebView. initView loads the language-specific URL with
 * JavaScript enabled, and InPageWebViewClient keeps every followed link inside the same view.
 * onDestroy tears the WebView down before the activity itself is destroyed.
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

import androidx.databinding.DataBindingUtil;
import unnamed.LanguageUrls;
import unnamed.PersonalInfoBinding;

/**
 * 个人信息页面
 */
public class PhilipsPersonalInfoActivity extends BaseAddToApplicationActivity {
    public PersonalInfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (PersonalInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_philips_personal_info);
        initView();
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Loads the URL itself and returns true, which stops the system from handing links to another
     * app.
     */
    public class InPageWebViewClient extends WebViewClient {
        // 拦截url，页面跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            binding.webView.loadUrl(url);
            return true;
        }
    }

    private void releaseWebView() {
        // The WebView is detached from its parent first, so destroy acts on a view that is no
        // longer in the hierarchy. JavaScript is switched off and history and content are cleared
        // before that call, and an exception from destroy is only logged.
        final ViewParent parent = binding.webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.webView);
        }
        binding.webView.stopLoading();
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.clearView();
        binding.webView.removeAllViews();
        try {
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        binding.includedHeader.backButton.setOnClickListener(this::onBackClick);
        binding.includedHeader.titleText.setText(getText(R.string.philips_compliance_personal_info));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new InPageWebViewClient());
        //加载需要显示的网页
        LanguageUrls languageUrls = new LanguageUrls();
        binding.webView.loadUrl(languageUrls.personalInfoListUrl);
    }

    private void onBackClick(View view) {
        finish();
    }
}
