/*
 * Account cancellation step for WeChat-linked accounts: the user authorizes again through WeChat
 * before reaching the confirmation step. startWechatLogin shows a loading indicator, checks that
 * WeChat is installed, sends an authorization request and registers a callback on WXEntryActivity.
 * When that callback fires, it opens the confirmation screen with the cancellation type from the
 * launching intent.
 */
package com.philips.easykey.lock.activity.my.compliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.BaseView;
import androidx.databinding.DataBindingUtil;
import unnamed.CancellationThirdLoginPresenter;
import unnamed.VerifyUnbindBindingBase;

public class PhilipsCancellationThirdLoginActivity extends BaseActivity<Object,
        CancellationThirdLoginPresenter<Object>> implements BaseView {

    public VerifyUnbindBindingBase binding;
    /**
     * Read from the launching intent, 0 when absent, and only forwarded to the confirmation step.
     */
    public int cancellationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (VerifyUnbindBindingBase) DataBindingUtil.setContentView(this,
                R.layout.activity_philips_cancellation_third_login);
        cancellationType = getIntent().getIntExtra("philips_cancellation_type", 0);
        initViews();
    }

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_compliance_authorization_verification));
        binding.wechatLoginButton.setOnClickListener(this::onWechatLoginClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onWechatLoginClick(View view) {
        startWechatLogin();
    }

    @Override
    public CancellationThirdLoginPresenter<Object> createPresenter() {
        return new CancellationThirdLoginPresenter<>();
    }

    public final void startWechatLogin() {
        showLoading(getString(R.string.philips_compliance_login));
        // Without WeChat installed the loading indicator is dismissed at once and the flow stops
        // with a toast.
        if (!MyApplication.getInstance().getWxApi().isWXAppInstalled()) {
            dismissLoading();
            ToastUtils.showLong(R.string.you_have_not_installed_wechat);
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the state is a fixed string sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MyApplication.getInstance().getWxApi().sendReq(req);

        // The callback is registered through a static setter on WXEntryActivity rather than kept
        // by this screen.
        WXEntryActivity.setLoginCallback(new WXEntryActivity.LoginCallback() {
            @Override
            public void onLoginResult(String code) {
                // The returned code is not used; any login result moves the user on, with the
                // screen change posted to the UI thread.
                dismissLoading();
                runOnUiThread(this::openSureThreeActivity);
            }

            public final void openSureThreeActivity() {
                Intent intent = new Intent(PhilipsCancellationThirdLoginActivity.this,
                        PhilipsCancellationSureThreeActivity.class);
                intent.putExtra("philips_cancellation_type", cancellationType);
                startActivity(intent);
            }
        });
    }
}
