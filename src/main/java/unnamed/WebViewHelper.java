/*
 * Builds a WebView step by step: with(activity) makes the helper, the setters store the parent,
 * indicator colour, title callback, page listener and JavaScript objects, and go(url) reads them
 * to build a vertical box of a progress bar over the WebView, attach it to the parent and load the
 * url. loadUrl, back, the lifecycle methods and JsAccess act on the WebView that go created and do
 * nothing before go or after onDestroy. Colour and JavaScript objects set after go do not reach
 * the built views, while the title callback and page listener are read on each event.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WebView set up for the app's web pages: built with with(activity), placed in a parent, with a
 * thin progress bar in the indicator colour, title and page callbacks, JavaScript objects, then
 * go(url). getJsAccess() calls the page's JavaScript.
 */
public class WebViewHelper {

    public final Activity activity;
    public ViewGroup parent;
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Opaque ARGB colour of the progress bar when setIndicatorColor is not called.
     */
    public int indicatorColor = 0xFF4E95FF;
    public TitleCallback titleCallback;
    public PageListener pageListener;
    public final Map<String, Object> javascriptObjects = new LinkedHashMap<>();
    public WebView webView;
    public ProgressBar indicator;
    public final JsAccess jsAccess = new JsAccess();

    private WebViewHelper(Activity activity) {
        this.activity = activity;
    }

    public static WebViewHelper with(Activity activity) {
        return new WebViewHelper(activity);
    }

    public WebViewHelper setParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public WebViewHelper setIndicatorColor(int color) {
        this.indicatorColor = color;
        return this;
    }

    public WebViewHelper setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
        return this;
    }

    public WebViewHelper setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    public WebViewHelper addJavascriptInterface(String name, Object object) {
        // Insertion order is kept and a second object under the same name replaces the first; only
        // objects added before go are attached.
        javascriptObjects.put(name, object);
        return this;
    }

    /** Builds the WebView into the parent and loads url. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public WebViewHelper go(String url) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A ClipDrawable shows the share of its width matching the progress level, so the bar
        // fills from the start edge as the page loads.
        indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(indicatorColor), Gravity.START, ClipDrawable.HORIZONTAL));
        // The height is 6 pixels, not dp.
        box.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        for (Map.Entry<String, Object> entry : javascriptObjects.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                // The bar hides once the page reports 100 and shows again when a new load reports
                // less.
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null && title != null) {
                    titleCallback.onReceivedTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from loading the url itself; with no listener
                // every link loads in place.
                return pageListener != null && pageListener.shouldOverrideUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageListener != null) {
                    pageListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageListener != null) {
                    pageListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load goes on past a certificate error only when the listener returns true;
                // without a listener it is cancelled.
                if (pageListener != null && pageListener.onReceivedSslError(view, handler, error)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
        });
        // Height 0 with weight 1 lets the WebView take all the height left under the bar.
        box.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (parent != null) {
            // With no parent the box stays unattached yet the url still loads; missing layout
            // params mean filling the parent.
            parent.addView(box, layoutParams != null ? layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadUrl(url);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public JsAccess getJsAccess() {
        return jsAccess;
    }

    public void loadUrl(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /** Goes one page back; false when there is none. */
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes one page back while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // True only for the back key when a page was gone back to, so otherwise the caller can let
        // the activity handle the key.
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Pages of this app open no pickers, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onDestroy() {
        if (webView != null) {
            // The WebView leaves its box before being destroyed, and the field is cleared so every
            // later call finds no WebView and returns.
            ViewGroup box = (ViewGroup) webView.getParent();
            if (box != null) {
                box.removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    /** Calls into the page's JavaScript. */
    public class JsAccess {

        /** Runs a script (with or without the "javascript:" prefix). */
        public void callJs(String js) {
            if (webView == null || js == null) {
                return;
            }
            // For example "javascript:init()" runs as "init()"; the null callback means the
            // script's result is not read.
            String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
            webView.evaluateJavascript(script, null);
        }

        /** Calls the page function name with the given text arguments. */
        public void quickCallJs(String name, String... params) {
            StringBuilder script = new StringBuilder(name).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    script.append(',');
                }
                // Each argument is quoted and escaped as a JSON string, so quickCallJs("show",
                // "a", "b") runs show("a","b") and no arguments give show().
                script.append(org.json.JSONObject.quote(params[i]));
            }
            callJs(script.append(')').toString());
        }
    }
}
