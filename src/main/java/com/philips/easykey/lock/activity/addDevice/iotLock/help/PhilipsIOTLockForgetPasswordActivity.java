/*
 * Shows a help page on changing the lock's admin password inside a WebView whose address comes
 * from LanguageUrls. The intent extra philips_forget_admin_password sets forgetPasswordType, which
 * decides where back leads. Both the title back button and the hardware back key go through
 * handleBack. Types 1 and 3 simply close the page. Type 2 restarts the add flow at the Wi-Fi info
 * step. onDestroy releases the WebView before the superclass cleanup.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.iotLock.PhilipsIOTLockTask1WifiInfoActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.LanguageUrls;

/**
 * 如何修改门锁管理员密码
 */
public class PhilipsIOTLockForgetPasswordActivity extends BaseAddToApplicationActivity {
    public boolean changeWifi;
    /**
     * Read from the intent with a default of 0; it selects the behaviour of handleBack.
     */
    public int forgetPasswordType;
    public ImageView backButton;
    public TextView contentText;
    public WebView webView;

    private void handleBack() {
        // For types 1 and 3 the page closes. Type 2 opens the Wi-Fi info step, forwarding
        // AddDeviceType, and then closes. For any other value, including the default 0, nothing
        // happens and the page stays open.
        if (forgetPasswordType == 1 || forgetPasswordType == 3) {
            this.finish();
        } else if (forgetPasswordType == 2) {
            Intent intent = new Intent(PhilipsIOTLockForgetPasswordActivity.this, PhilipsIOTLockTask1WifiInfoActivity.class);
            intent.putExtra("AddDeviceType", getIntent().getStringExtra("AddDeviceType"));
            startActivity(intent);
            this.finish();
        }
    }

    private void onBackClick(View v) {
        handleBack();
    }

    public class ForgetPasswordWebClient extends WebViewClient {

        /**
         * Loads the link in this same WebView and returns true, so navigation never leaves the
         * page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(url);// 所有的环接都在本WebView中执行
            return true;
        }

    }

    /**
     * Removal from the parent precedes destroy; a throw from destroy is printed so the rest of
     * onDestroy still runs.
     */
    private void releaseWebView(){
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
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_philips_iotlock_forget_password);

        forgetPasswordType = getIntent().getIntExtra("philips_forget_admin_password", 0);
        // changeWifi is read from the intent only when the type is 2.
        if (forgetPasswordType == 2) {
            changeWifi = getIntent().getBooleanExtra("philips_change_wifi", false);
        }
        backButton = (ImageView) findViewById(R.id.iv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        webView = (WebView) findViewById(R.id.webView);
        backButton.setOnClickListener(view -> onBackClick(view));
        contentText.setText(R.string.philips_how_to_modify_administrators_password);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ForgetPasswordWebClient());
        LanguageUrls languageUrls = new LanguageUrls();
        webView.loadUrl(languageUrls.updateAdminPasswordUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it follows handleBack's routing rather than the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
