/*
 * A general web screen opened through start(context, url, title), which puts both strings in the
 * Intent. onCreate shows the title extra if it is non-empty and otherwise the page's own title.
 * Every link is loaded back into the same WebView, with JavaScript on and caching off.
 */
package com.philips.easykey.lock.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsavex.lock.base.mvvm.BaseMvvmActivity;
import com.philips.easykey.lock.R;

import unnamed.LogUtil3;
import unnamed.DataBindingConfig;
import unnamed.LoadH5Binding;
import unnamed.StatusBarHelper;

/**
 * 加载H5
 */
public class LoadH5Activity extends BaseMvvmActivity {
    public LoadH5Binding binding;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.load_h5_activity, 0, null);
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.create(this).apply();

        binding = (LoadH5Binding) getBinding();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.webView.setWebViewClient(new SameWindowWebViewClient());
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            binding.titleView.setText(title);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title2) {
                LogUtil3.debug("title = " + title2);
                // Checks the title captured from the Intent, not the page title. Example:
                // start(ctx, url, null) or "" lets each page's title replace the header; "Help"
                // keeps "Help" fixed.
                if (TextUtils.isEmpty(title))
                    binding.titleView.setText(title2);
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached copies.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //加载Url网页
        String url = getIntent().getStringExtra("url");
        // With no url extra the WebView stays blank; only the back button works.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    public class SameWindowWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps every clicked link inside this
            // WebView.
            binding.webView.loadUrl(url);
            return true;
        }
    }

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, LoadH5Activity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }
}
