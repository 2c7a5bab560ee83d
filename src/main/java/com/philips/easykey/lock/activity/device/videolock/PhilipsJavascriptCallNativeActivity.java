/*
 * Opens a server-hosted web page that first needs a data token from the server. bindView closes
 * the screen if the intent carries no page path or there is no network. Otherwise it configures
 * the WebView, attaches view-model observers and calls requestH5Parameters, which gathers app,
 * account and device data plus intent extras, shows a loading dialog and hands them to the view
 * model. A successful upload result reaches onUrlReady, which joins the server H5 base, the page
 * path and the returned token into the address to load. An error result or exception shows a toast
 * and closes the screen, and onDestroy tears down the WebView and detaches the bridge.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.H5ParameterBean;
import com.philips.easykey.lock.bean.UploadH5ParametersResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.JavascriptCallNativeViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.DataBindingConfig;
import unnamed.DWebViewBinding;
import unnamed.JavascriptBridge;
import unnamed.NetworkUtil;
import unnamed.ServerConfig;

import wendu.dsbridge.OnReturnValue;

public class PhilipsJavascriptCallNativeActivity extends AbsBaseActivity<JavascriptCallNativeViewModel> {
    /**
     * Set in bindView by casting the generic binding; every other method reaches the web view
     * through this field.
     */
    public DWebViewBinding binding;
    /**
     * Bridge object exposed to page scripts; it keeps a link to this activity until onDestroy
     * calls clearActivity and drops the reference.
     */
    public JavascriptBridge jsBridge;
    public ProgressChromeClient chromeClient;
    /**
     * Starts as the page path from the intent and is replaced in onUrlReady by the full address,
     * so its meaning depends on whether the token has arrived yet.
     */
    public String h5Url;

    /**
     * Returns null when any argument is null or empty; otherwise it adds one slash between base
     * and path only if the base lacks a trailing one. Example: base "web", path "cloud", token
     * "abc" gives "web/cloud?dataToken=abc", and base "web/" gives the same result. The path is
     * appended unchanged, so a leading slash in it is kept.
     */
    public static String buildH5Url(    String baseUrl, String h5Url, String dataToken) {
        if (TextUtils.isEmpty(h5Url) || TextUtils.isEmpty(dataToken) || TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(baseUrl);
        if (!baseUrl.endsWith("/")) {
            buffer.append("/");
        }
        buffer.append(h5Url).append("?").append("dataToken=").append(dataToken);
        return buffer.toString();
    }


    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        // The layout named in getDataBindingConfig produces this binding type, which is why the
        // cast holds.
        this.binding = (DWebViewBinding) binding;
        jsBridge = new JavascriptBridge(this);

        // Registered before any page loads, so scripts on the first page can already reach the
        // bridge.
        this.binding.webView.addJavascriptObject(jsBridge, null);
        h5Url = getIntent().getStringExtra("philips_cloud_url");
        if (TextUtils.isEmpty(h5Url)) {
            finish();
            return;
        }

        // Checked before any request is sent; without network the screen closes after a short
        // toast.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            finish();
            return;
        }

        // The web view is configured and the observers are attached before the upload starts, so
        // the upload's outcome always has handlers in place.
        setupWebView();
        observeViewModel();
        requestH5Parameters();
    }


    public final void observeViewModel() {
        viewModel.uploadResult.observe(this, bean -> onUrlReady(bean));
        viewModel.requestResult.observe(this, result -> onResultError(result));
        viewModel.errorData.observe(this, e -> onLoadError(e));
    }

    public final void setupWebView() {
        // Invokes the page-side handler named "onCloseWebView" during setup; the empty callback
        // ignores whatever it returns.
        binding.webView.callHandler("onCloseWebView", new OnReturnValue<String>() {

            @Override
            public void onValue(String data) {

            }
        });
        chromeClient = new ProgressChromeClient();
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links are not loaded in the page. The CALL_PHONE permission is requested,
                // and only if it is granted is the number handed to the system through
                // ACTION_VIEW; a cancelled request does nothing. Returning true in both cases
                // keeps the WebView from loading the tel address itself.
                if (url.startsWith("tel:")) {
                    new PermissionHelper(PhilipsJavascriptCallNativeActivity.this).setPermissions(Manifest.permission.CALL_PHONE).withCallback(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                        }
                    }).startPermissionRequest();
                    return true;
                }

                // Every other address is loaded in this same WebView rather than handed to another
                // app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public final void onUrlReady(UploadH5ParametersResultBean result) {
        // A missing result or an empty token means the page cannot be opened, so the screen closes
        // with the load-error toast.
        if (result == null || TextUtils.isEmpty(result.getData())) {
            ToastUtils.showLong(getString(R.string.philips_cloud_storage_H5_load_error));
            finish();
            return;
        }
        h5Url = buildH5Url(ServerConfig.getInstance().getH5Url(), h5Url, result.getData());
        // A non-null result of buildH5Url always has a '?' before the token, so indexOf cannot
        // return -1 here and the substring keeps only base and path.
        if (!TextUtils.isEmpty(h5Url)) {
            // 不输出 dataToken
            Log.e("fff", "H5 URL：" + h5Url.substring(0, h5Url.indexOf('?')));
        }
        binding.webView.loadUrl(h5Url);
    }

    /**
     * Both failure paths drop the loading dialog shown by requestH5Parameters before closing, so
     * it does not outlive the screen.
     */
    public final void onResultError(BaseResult result) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_cloud_storage_H5_load_error));
        finish();
    }

    public final void onLoadError(Throwable e) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_cloud_storage_H5_load_error));
        finish();
    }

    /**
     * The WebView is removed from its parent before it is destroyed, and destroy is wrapped so a
     * failure there is only printed and onDestroy carries on.
     */
    public final void releaseWebView() {
        //调用 destroy 销毁 WebView
        ViewParent parent = binding.webView.getParent();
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

    /**
     * Uses page progress as the loaded signal: reaching 100 dismisses the dialog shown before the
     * upload.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                dismissLoading();
            }
        }
    }

    public final void requestH5Parameters() {
        H5ParameterBean h5ParameterBean = new H5ParameterBean();
        H5ParameterBean.AppData appData = new H5ParameterBean.AppData();
        appData.setPhoneModel(Build.BRAND + " " + Build.MODEL);
        appData.setAppVersion("4.5.0");
        appData.setLang(MyApplication.getInstance().getLanguage());
        appData.setUid(MyApplication.getInstance().getUid());
        appData.setSource("Android");
        appData.setSystemVersion(Build.VERSION.RELEASE);
        appData.setBundleName("com.philips.easykey.lock");
        appData.setToken(MyApplication.getInstance().getToken());
        // Request time in milliseconds since the epoch, sent as text.
        appData.setTimer(String.valueOf(System.currentTimeMillis()));
        // Source region is "zh_TW" for the Taiwan server, otherwise "1" or "2" depending on the
        // base URL type that ServerConfig reports.
        appData.setSourceRegion(ServerConfig.getInstance().isTaiwan() ? "zh_TW" : (ServerConfig.getInstance().isBaseUrlType1() ? "1" : "2"));
        appData.setCodeNo(ServerConfig.getCountryBean().getAreaCode());
        h5ParameterBean.setAppData(appData);
        // getStringExtra returns null for any extra the caller did not supply, and each value is
        // passed on unchanged.
        String philips_cloud_parameters_pid = getIntent().getStringExtra("philips_cloud_parameters_pid");
        String wifiSn = getIntent().getStringExtra("wifiSn");
        String philips_cloud_thumb_url = getIntent().getStringExtra("philips_cloud_parameters_thumb_url");
        String client_type = getIntent().getStringExtra("philips_cloud_client_type");
        String goods_order_id = getIntent().getStringExtra("philips_cloud_storage_order_id");
        String deviceNickname = getIntent().getStringExtra("DEVICE_NICKNAME");
        h5ParameterBean.setPid(philips_cloud_parameters_pid);
        h5ParameterBean.setWifiSN(wifiSn);
        h5ParameterBean.setPreviewThumbUrl(philips_cloud_thumb_url);
        h5ParameterBean.setClient(client_type);
        h5ParameterBean.setGoodsOrderId(goods_order_id);
        h5ParameterBean.setLockNickname(deviceNickname);
        // Dismissed later by onResultError, onLoadError or the page reaching full progress.
        showLoading(getString(R.string.loading));
        viewModel.uploadH5Parameters(h5ParameterBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the screen only when there is none. The key
        // is consumed either way, so the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        // Clearing the bridge's link to the activity means page calls arriving after this point no
        // longer reach a destroyed screen.
        if (jsBridge != null) {
            jsBridge.clearActivity();
            jsBridge = null;
        }
        super.onDestroy();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_javascript_call_native, 56, viewModel);
    }
}
