/*
 * Serves a verification-code screen reached with an account, password and country passed in as
 * intent extras: it asks the presenter for a code image, then retries login with the typed code.
 * Presenter results come back through the LoginView callbacks, which either store the session and
 * hand off to LoginTrustFlow, show a server-driven dialog or toast, or send the user back to
 * PhilipsLoginActivity with the credentials. The fields account, password and country are filled
 * in onCreate before any request, and requestStartTime is stamped just before each login so the
 * success path can pass it on.
 */
package com.philips.easykey.lock.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.TimeZone;

import unnamed.LogUtil3;
import unnamed.AccountAbnormalityBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.ErrorMessageUtil;
import unnamed.LoginPresenter;
import unnamed.LoginTrustFlow;
import unnamed.LoginView;
import unnamed.Md5Util;
import unnamed.MmkvHelper;
import unnamed.PasswordChecker;
import unnamed.ServerConfig;
import unnamed.SpUtils;
import unnamed.TimeUtils;

/**
 * Acts as its own LoginView, so the presenter reports captcha images, login outcomes and errors by
 * calling the overridden methods below.
 */
public class PhilipsAccountAbnormalityActivity extends BaseActivity<LoginView, LoginPresenter<LoginView>> implements LoginView {
    public AccountAbnormalityBinding binding;
    /**
     * The three credential fields are read from intent extras in onCreate and written back
     * unchanged by returnToLoginPage.
     */
    public String account;
    public String password;
    public PhilipsCountryChooseBean country;
    /**
     * Set in onLoginClick just before presenter.login and read only in onLoginSuccess, where it
     * goes to LoginTrustFlow.
     */
    public long requestStartTime;

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onReturnClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_info_protect_account_abnormality));
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.btnRefreshCaptcha.setOnClickListener(this::onResendClick);
    }

    private void onReturnClick(View v) {
        returnToLoginPage("");
    }

    private void onLoginClick(View v) {
        // When the base URL type check is true, the button does nothing at all: no toast, no
        // loading indicator, no request.
        if (ServerConfig.getInstance().isBaseUrlType2()) {
            return;
        }
        // An empty code only shows a toast, so no loading indicator is left open.
        if (TextUtils.isEmpty(binding.getVerificationCode())) {
            ToastUtils.showLong(getString(R.string.philips_input_correct_verification_code));
            return;
        }
        showLoading(getString(R.string.login_in));
        requestStartTime = System.currentTimeMillis();
        // Phone-number accounts are sent with the 86 country code
        if (PasswordChecker.isPhoneNumber(account)) {
            // Here only isPhoneNumber decides the prefix, while requestVerificationCode also
            // requires the country's base URL type to be "1".
            presenter.login("86" + account, password, binding.getVerificationCode());
        } else {
            presenter.login(account, password, binding.getVerificationCode());
        }
    }

    private void onResendClick(View v) {
        requestVerificationCode();
    }

    /**
     * Back, the title-bar return button and some server results all route here; an empty message
     * means no detail text is passed under "message_detail_content".
     */
    public final void returnToLoginPage(String message) {
        Intent returnData = new Intent(this, PhilipsLoginActivity.class);
        returnData.putExtra("account", account);
        returnData.putExtra("password", password);
        returnData.putExtra("country", country);
        returnData.putExtra("message_detail_content", message);
        setResult(Activity.RESULT_OK, returnData);
        // The same intent both becomes this activity's result and starts a new
        // PhilipsLoginActivity, after which this screen finishes.
        startActivity(returnData);
        finish();
    }

    @Override
    public LoginPresenter<LoginView> createPresenter() {
        return new LoginPresenter<>();
    }

    public final void requestVerificationCode(){
        showLoading(getString(R.string.loading));
        // The "86" prefix is added only when both conditions hold; for example, a phone-number
        // account whose country has base URL type "2" is sent unchanged.
        if (PasswordChecker.isPhoneNumber(account) && TextUtils.equals(country.getBaseUrlType(), "1")) {
            presenter.loadAvatar("86" + account);
        } else {
            presenter.loadAvatar(account);
        }
    }
    @Override
    public void showCaptcha(Bitmap bitmap) {
        // Closes the loading indicator opened by requestVerificationCode.
        dismissLoading();
        // The image is applied via runOnUiThread, so this callback may arrive on any thread.
        runOnUiThread(() -> loadCaptchaImage(bitmap));
    }
    @Override
    public void showLoginError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    public final void loadCaptchaImage(Bitmap img) {
        // A null bitmap leaves whatever image the view already shows.
        if (img != null) {
            Glide.with(this).load(img).into(binding.ivCaptcha);
        }
    }

    public final void saveLoginData(LoginResult result) {
        // The chosen country is saved both as JSON in SpUtils and in ServerConfig.
        SpUtils.put("philips_country_choose", new Gson().toJson(country));
        ServerConfig.setCountryBean(country);
        LogUtil3.debug("登陆成功  数据是  " + result.toString());
        // Token and uid go to encrypted MMKV storage and onto MyApplication before updateNickname
        // is called with the uid.
        MmkvHelper.putEncryptedString("token", result.getData().getToken());
        MmkvHelper.putEncryptedString("user_id", result.getData().getUid());
        SpUtils.put("phone", account);
        // Only the MD5 hex of the password is persisted, not the typed password.
        SpUtils.put("password", Md5Util.md5Hex(password));
        SpUtils.put("philips_cancellation_type", 1);
        // A null logout time skips this write, so any previously stored cancellation time stays.
        if (result.getData().getLastLogoutTime() != null) {
            SpUtils.put("philips_cancellation_time", result.getData().getLastLogoutTime());
        }
        MyApplication.getInstance().setToken(result.getData().getToken());
        MyApplication.getInstance().setUid(result.getData().getUid());
        presenter.updateNickname(result.getData().getUid());
        MmkvHelper.putEncryptedString("store_token", result.getData().getStoreToken());
    }

    @Override
    public void showRegisterError(Throwable throwable) {
        dismissLoading();
        // Any error from this path also requests a fresh verification code before the toast.
        requestVerificationCode();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews wires its buttons.
        binding = (AccountAbnormalityBinding) DataBindingUtil.setContentView(this, R.layout.activity_philips_account_abnormality);

        // Extras are read before requestVerificationCode, which needs account and country.
        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
        country = (PhilipsCountryChooseBean) getIntent().getSerializableExtra("country");

        initViews();
        requestVerificationCode();
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base class tears down.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is replaced by
        // returnToLoginPage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToLoginPage("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoginSuccess(LoginResult result) {
        dismissLoading();
        // With no data nothing is saved and the user stays on this screen.
        if (result.getData() == null) {
            ToastUtils.showLong(getString(R.string.philips_cloud_storage_H5_load_error));
            return;
        }
        saveLoginData(result);
        new LoginTrustFlow(this, result, requestStartTime).proceed();
    }
    @Override
    public void onRegisterSuccess(LoginResult result) {
        dismissLoading();
        // Code "102" with a message: zero, missing or negative remaining attempts return straight
        // to login with the server message; otherwise a dialog shows the count, e.g. leftTimes 3
        // formats "3" into the text, and confirming returns with an empty message while cancel
        // does nothing.
        if (TextUtils.equals("102", result.getCode()) && !TextUtils.isEmpty(result.getMsg())) {
            if (result.getData() == null || result.getData().getLeftTimes() == null || result.getData().getLeftTimes() <= 0) {
                returnToLoginPage(result.getMsg());
            } else {
                String message = String.format(getString(R.string.philips_account_pwd_error_left_times),
                        String.valueOf(result.getData().getLeftTimes()));
                alertDialogUtil.showSingleButtonDialog(this,
                        getString(R.string.philips_tisp),
                        message,
                        getString(R.string.philips_confirm),
                        new AlertDialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                returnToLoginPage("");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        } else {
            // Every other outcome first requests a new verification code, then picks at most one
            // dialog or toast.
            requestVerificationCode();
            if (TextUtils.equals("705", result.getCode()) && result.getData() != null) {
                String message = String.format(getString(R.string.philips_account_login_locked),
                        TimeUtils.formatHourMinute(result.getData().getUnlockUserTime() * 1000L, TimeZone.getDefault().getID()));
                alertDialogUtil.showSingleButtonDialog(this,
                        getString(R.string.philips_tisp),
                        message,
                        getString(R.string.philips_confirm),
                        null);
            } else if (TextUtils.equals("458", result.getCode())
                    && result.getData() != null
                    && result.getData().getLeftTimes() != null
                    && result.getData().getLeftTimes() > 0) {
                String message = String.format(getString(R.string.philips_incorrect_verification_code),
                        String.valueOf(result.getData().getLeftTimes()));
                alertDialogUtil.showSingleButtonDialog(this,
                        getString(R.string.philips_tisp),
                        message,
                        getString(R.string.philips_confirm),
                        null);
            } else if (TextUtils.equals("101", result.getCode())
                    && result.getData() != null
                    && result.getData().getLeftTimes() != null
                    && result.getData().getLeftTimes() > 0) {
                String message = String.format(getString(R.string.philips_account_pwd_error_left_times),
                        String.valueOf(result.getData().getLeftTimes()));
                alertDialogUtil.showSingleButtonDialog(this,
                        getString(R.string.philips_tisp),
                        message,
                        getString(R.string.philips_confirm),
                        null);
            } else if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.showLong(result.getMsg());
            } else {
                ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
            }
        }
    }
}
