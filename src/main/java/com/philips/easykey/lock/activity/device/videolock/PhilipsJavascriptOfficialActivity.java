/*
 * Shows a web page described by a WebViewParameterBean passed through start(), with an optional
 * title bar whose text can follow the page title. WebViewHelper builds and owns the web view
 * inside cl_parent, and the activity feeds it lifecycle calls, activity results and key events
 * while UrlRouter decides on navigation. After each page finishes loading, webState picks extra
 * work. A value of 1 injects scripts that report image clicks, list item clicks and the page
 * source to the "injectedObject" interface, 2 calls the page function onWebTest, and any other
 * value does nothing. A new intent that carries a URI reloads the page from that URI's scheme,
 * host and path.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.WebViewParameterBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.PhilipsJavascriptOfficialViewModel;

import unnamed.DataBindingConfig;
import unnamed.JsInterface;
import unnamed.NetworkUtil;
import unnamed.OfficialBinding;
import unnamed.PageListener;
import unnamed.TitleCallback;
import unnamed.UrlRouter;
import unnamed.WebViewHelper;

public class PhilipsJavascriptOfficialActivity extends AbsBaseActivity<PhilipsJavascriptOfficialViewModel> {
    public OfficialBinding binding;
    public WebViewHelper webHelper;

    public WebViewParameterBean webParameter;

    /**
     * 页面状态
     */
    public int webState;

    /**
     * Replaces the title only when autoTitle is true; a null or false flag keeps the title set
     * from the bean in bindView. webParameter is non-null here because the callback is attached
     * only after bindView's null check.
     */
    public final TitleCallback titleCallback = new TitleCallback() {
        @Override
        public void onReceivedTitle(String title) {
            Log.e("---title", title);
            if (webParameter.getAutoTitle() != null && webParameter.getAutoTitle()) {
                binding.titleBar.titleText.setText(title);
            }

        }
    };

    /**
     * Navigation decisions belong to UrlRouter, and its boolean is passed straight back to
     * WebViewHelper.
     */
    public final PageListener pageListener = new PageListener() {
        @Override
        public boolean shouldOverrideUrl(String url) {
            //让程序接管url跳转
            return UrlRouter.handleUrl(PhilipsJavascriptOfficialActivity.this, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Scripts are injected after every finished load because handlers bound on one page
            // are gone once the next page replaces it.
            if (webState == 1) {
                injectImageClickScript();
                injectTextClickScript();
                injectSourceScript();
            } else if (webState == 2) {
                sendWebTestMessage();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("---onPageStarted", url);
        }

        // Leaves SSL errors to the listener's default handling.
        @Override
        public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            return super.onReceivedSslError(view, handler, error);
        }
    };

    /**
     * Both extras are read back in bindView. There, a missing web_state defaults to 0, which turns
     * off the post-load work.
     */
    public static void start(Context c, WebViewParameterBean parameterBean, int webState) {
        Intent i = new Intent(c, PhilipsJavascriptOfficialActivity.class);
        i.putExtra("web_parameter", parameterBean);
        i.putExtra("web_state", webState);
        c.startActivity(i);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (OfficialBinding) binding;
        webParameter = (WebViewParameterBean) getIntent().getSerializableExtra("web_parameter");
        webState = getIntent().getIntExtra("web_state", 0);
        // A missing bean ends the screen at once, before any view setup.
        if (webParameter == null) {
            finish();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            finish();
            return;
        }
        // A null navShow flag counts as false and hides the title bar.
        if (webParameter.getNavShow() == null || !webParameter.getNavShow()) {
            this.binding.titleBar.titleLayout.setVisibility(View.GONE);
        } else {
            this.binding.titleBar.titleLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(webParameter.getTitle())) {
            this.binding.titleBar.titleText.setText(webParameter.getTitle());
        }

        // With an empty URL no web view is built and webHelper stays null; the lifecycle methods
        // check for that.
        if (!TextUtils.isEmpty(webParameter.getUrl())) {
            initWebView(webParameter.getUrl());
        }
        this.binding.titleBar.backButton.setOnClickListener(this::onNavClick);
    }

    public final void handleIntentUri(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                Log.e("data", "Scheme: " + scheme + "\nhost: " + host + "\npath: " + path);

                String url = scheme + "://" + host + path;
                webHelper.loadUrl(url);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void closeActivity() {
        supportFinishAfterTransition();
        finish();
    }

    private void onNavClick(View v) {
        // Closes the screen when there is no helper or when its back() returns false.
        if (webHelper == null || !webHelper.back()) {
            closeActivity();
        }
    }

    public final void initWebView(String url) {
        LinearLayout cl_parent = (LinearLayout) findViewById(R.id.cl_parent);
        // -1 for both sizes is MATCH_PARENT, so the web view fills cl_parent. The interface name
        // "injectedObject" must match the window.injectedObject calls in the injected scripts.
        webHelper = WebViewHelper.with(this).setParent(cl_parent, new LinearLayout.LayoutParams(-1, -1))
                .setIndicatorColor(Color.parseColor("#4E95FF"))
                .setTitleCallback(titleCallback).setPageListener(pageListener)
                .addJavascriptInterface("injectedObject", new JsInterface(this)).go(url);
    }

    public final void sendWebTestMessage() {
        // Calls the page's onWebTest function with a fixed argument; only reached when webState is
        // 2.
        webHelper.getJsAccess().quickCallJs("onWebTest", "aslksfjajfpia");
    }

    /**
     * 通过 JS 注入的方式给网页的图片绑定点击事件，并将图片链接传递给 Native
     */
    public final void injectImageClickScript() {
        //将以下代码插入到网页中，网页加载完成后会执行该插入的 js 代码
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"));" +
                "}}" +
                "})()";

        // Only img elements present at this moment are bound; images the page adds later get no
        // handler.
        webHelper.getJsAccess().callJs(js);
    }

    /**
     * 通过 JS 注入的方式给网页的 li 元素绑定点击事件，并将 type 和 item_pk 传递给 Native
     */
    public final void injectTextClickScript() {
        //将以下代码插入到网页中，网页加载完成后会执行该插入的 js 代码
        String js = "javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"li\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.textClick(this.getAttribute(\"type\")," +
                "this.getAttribute(\"item_pk\"));" +
                "}}" +
                "})()";

        // The same limit applies to li elements added later, and a missing type or item_pk
        // attribute reaches the interface as null.
        webHelper.getJsAccess().callJs(js);
    }

    /**
     * 通过 JS 注入的方式将网页的源码传递给 Native
     */
    public final void injectSourceScript() {
        //将以下代码插入到网页中，网页加载完成后会执行该插入的 js 代码
        String js = "javascript:window.injectedObject.showSource" +
                "(document.getElementsByTagName('html')[0].innerHTML);";

        // Sends the inner HTML of the first html element, so the html tag itself is not part of
        // the text.
        webHelper.getJsAccess().callJs(js);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the helper after the base class has seen it.
        webHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry URI data change the page; others leave it as it is.
        handleIntentUri(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webHelper != null) {
            webHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webHelper != null) {
            webHelper.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (webHelper != null) {
            webHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper gets the key first. Only if it does not consume the key does back close the
        // screen, and the event still continues to the base class.
        if (webHelper != null && webHelper.handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without adding items, so the options menu stays empty.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button goes back in the page history while there is any, otherwise it closes
        // the screen.
        if (item.getItemId() == android.R.id.home) {
            //左上角返回处理以前返回上一页
            WebView webView = webHelper.getWebView();
            if (webView.canGoBack()) {
                webHelper.back();
            } else {
                closeActivity();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_javascript_official, 56, viewModel);
    }


}
