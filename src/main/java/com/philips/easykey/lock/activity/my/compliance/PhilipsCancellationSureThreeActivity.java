/*
 * Final step of account cancellation: shows a reminder page in a WebView and, once the user
 * confirms, asks the presenter to cancel the account. The cancellation type and, for type 1, the
 * verification code arrive in the launching intent; the confirm dialog uses them to choose between
 * cancelling by code and cancelling through the third-party login. The presenter reports back
 * through the CancellationSureThreeView methods, and success disconnects the MQTT service and logs
 * the user out. A second button opens the personal security settings instead.
 */
package com.philips.easykey.lock.activity.my.compliance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.my.PhilipsPersonalSecuritySettingActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import androidx.databinding.DataBindingUtil;
import unnamed.CancellationSureThreePresenter;
import unnamed.CancellationSureThreeView;
import unnamed.ErrorMessageUtil;
import unnamed.LanguageUrls;
import unnamed.WebViewBinding;

public class PhilipsCancellationSureThreeActivity extends BaseActivity<CancellationSureThreeView,
        CancellationSureThreePresenter<CancellationSureThreeView>> implements CancellationSureThreeView {

    public WebViewBinding binding;
    /**
     * Set only for type 1, where the previous step passes the entered verification code; it stays
     * null otherwise.
     */
    public String checkCode;
    /**
     * 0 when the extra is missing, in which case confirming sends no request.
     */
    public int cancellationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (WebViewBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_philips_cancellation_sure_three);

        // The intent extras are read after initViews, but they are first used only in the confirm
        // dialog's callback.
        initViews();

        cancellationType = getIntent().getIntExtra("philips_cancellation_type", 0);
        if (cancellationType == 1) {
            checkCode = getIntent().getStringExtra("philips_check_code");
        }
    }

    private void initViews() {
        binding.titleBar.titleText.setText(getString(R.string.philips_compliance_sure_cancellation));
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.btnLeft.setOnClickListener(this::onSecuritySettingClick);
        binding.btnRight.setOnClickListener(this::onKeepCancellationClick);
        loadWebPage();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSecuritySettingClick(View view) {
        Intent intent = new Intent(PhilipsCancellationSureThreeActivity.this,
                PhilipsPersonalSecuritySettingActivity.class);
        startActivity(intent);
    }

    private void onKeepCancellationClick(View view) {
        showConfirmDialog();
    }

    @Override
    public CancellationSureThreePresenter<CancellationSureThreeView> createPresenter() {
        return new CancellationSureThreePresenter<>();
    }

    public final void loadWebPage() {
        // JavaScript is switched off again in releaseWebView.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebPageClient());
        LanguageUrls urls = new LanguageUrls();
        binding.webView.loadUrl(urls.cancelRemindUrl);
    }

    // keeps every followed link inside this WebView
    public class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the navigation as handled; this loadUrl call is what opens the
            // link in the same WebView.
            binding.webView.loadUrl(url);
            return true;
        }
    }

    private void releaseWebView() {
        // The WebView is removed from its parent before destroy, which expects a detached WebView;
        // the cast assumes the parent is a ViewGroup.
        ViewParent parent = binding.webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.webView);
        }
        binding.webView.stopLoading();
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearHistory();
        binding.webView.clearView();
        binding.webView.removeAllViews();
        // Exceptions from destroy are printed and swallowed so onDestroy still reaches
        // super.onDestroy.
        try {
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    public final void showConfirmDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_compliance_keep_cancellation_tip),
                getString(R.string.philips_confirm),
                getString(R.string.philips_cancel),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Type 1 cancels with the code from the previous step and type 2 through
                        // the third-party login; any other type sends nothing.
                        if (cancellationType == 1) {
                            presenter.cancelAccountByCode(checkCode);
                        } else if (cancellationType == 2) {
                            presenter.cancelAccountByThirdParty();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onCancellationFailed(BaseResult baseResult) {
        // Prefers the server's message, falling back to a text mapped from the result code.
        if (!TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(baseResult.getMsg());
        } else {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this,baseResult.getCode()));
        }
    }

    @Override
    public void onCancellationSuccess(BaseResult baseResult) {
        ToastUtils.showShort(getString(R.string.philips_compliance_success));
        // The MQTT connection is dropped only when the service exists, and logout runs either way
        // with false as its argument.
        if (MyApplication.getInstance().getMqttService() != null) {
            MyApplication.getInstance().getMqttService().disconnect();

        }
        MyApplication.getInstance().logout(false);
    }

    @Override
    public void onCancellationError(Throwable throwable) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this,throwable));
    }
}
