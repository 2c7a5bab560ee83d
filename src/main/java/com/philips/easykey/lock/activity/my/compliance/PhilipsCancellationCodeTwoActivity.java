/*
 * Second step of account cancellation: shows the stored account, sends a verification code to it
 * and checks the code the user types before moving on. initViews formats the account read from
 * SpUtils and closes the screen if none is stored; the get-code button calls the presenter and
 * starts a 60-second resend countdown, and the next button asks the presenter to verify the
 * entered code. The presenter reports back through the ResultCallback2 methods, and
 * onUpdateSuccess opens the confirmation step with the entered code and the cancellation type from
 * the launching intent.
 */
package com.philips.easykey.lock.activity.my.compliance;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.concurrent.TimeUnit;

import unnamed.CancellationCodeTwoBinding;
import unnamed.ErrorMessageUtil;
import androidx.databinding.DataBindingUtil;
import unnamed.PasswordChecker;
import unnamed.ResultCallback2;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.ServerConfig;
import unnamed.SpUtils;
import unnamed.Stoppable;
import unnamed.VerifyCodePresenter;
import unnamed.NetworkUtil;

public class PhilipsCancellationCodeTwoActivity extends
        BaseActivity<ResultCallback2, VerifyCodePresenter<ResultCallback2>>
        implements ResultCallback2 {

    public CancellationCodeTwoBinding binding;
    /**
     * Kept so the countdown can stop itself at zero and be disposed in onDestroy.
     */
    public Disposable countDownSubscription;
    /**
     * Read from the launching intent, 0 when absent, and only forwarded to the confirmation step.
     */
    public int cancellationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CancellationCodeTwoBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_philips_cancellation_code_two);

        cancellationType = getIntent().getIntExtra("philips_cancellation_type", 0);

        initViews();
    }

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_get_verification));
        // Phone-number accounts get an area prefix: with the second base URL type it is the
        // selected country's area code, otherwise "86", so a stored number shows as "+86" followed
        // by the number; other account strings are shown unchanged.
        String phone = (String) SpUtils.get("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            if (PasswordChecker.isPhoneNumber(phone)) {
                String area;
                if (ServerConfig.getInstance().isBaseUrlType2()){
                    area=ServerConfig.getCountryBean().getAreaCode();
                }else {
                    area="86";
                }
                binding.phoneText.setText("+" + area + phone);
            } else {
                binding.phoneText.setText(phone);
            }
        } else {
            // With no stored account there is nothing to send a code to, so the screen closes.
            this.finish();
        }
        binding.nextButton.setEnabled(false);
        binding.getCodeButton.setOnClickListener(this::onGetCodeClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGetCodeClick(View view) {
        sendVerificationCode();
    }

    private void onNextClick(View view) {
        checkVerificationCode();
    }

    @Override
    public VerifyCodePresenter<ResultCallback2> createPresenter() {
        return new VerifyCodePresenter<>();
    }

    public final void sendVerificationCode() {
        // Disabled at once so repeated taps do not send again; it is re-enabled when there is no
        // network or when the countdown reaches zero.
        binding.getCodeButton.setEnabled(false);
        String phone = (String) SpUtils.get("phone", "");
        if (NetworkUtil.isNetworkAvailable()) {
            if (TextUtils.isEmpty(phone)) {
                alertDialogUtil.showNoButtonColorDialog(this,
                        getString(R.string.philips_account_message_not_empty),
                        Color.parseColor("#FFFFFF"), Color.parseColor("#000000"), 0.5f);
                return;
            }
            if (PasswordChecker.isPhoneNumber(phone)) {
                String area;
                if (ServerConfig.getInstance().isBaseUrlType2()){
                    // The area code is trimmed and any "+" removed before sending, so " +86"
                    // becomes "86"; without the second base URL type "86" is used.
                    area=ServerConfig.getCountryBean().getAreaCode().trim().replace("+", "");
                }else {
                    area="86";
                }
                // Phone numbers go through submitCode with the area code; any other account string
                // goes through requestCodeByType.
                presenter.submitCode(phone, area);
            } else {
                presenter.requestCodeByType(phone);
            }

            // The countdown starts as soon as the request is issued, not when it succeeds.
            startCountDown();
        } else {
            binding.getCodeButton.setEnabled(true);
            ToastUtils.showLong(getString(R.string.philips_noNet));
        }
    }

    /**
     * Declared to throw Exception so it fits the RxJava error consumer used in startCountDown.
     */
    public static void logError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    // ticks once per second to drive the resend countdown
    private void startCountDown() {
        // The interval emits its first tick immediately and then every second, observed on the
        // main thread because each tick changes the button text.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe((tick -> {
                    updateCountDown(tick);
                }), throwable -> {
                    logError(throwable);
                });
    }

    public final void updateCountDown(Long tick) throws Exception {
        // Ticks 0 to 59 show 60 down to 1; at tick 60 the value is 0, so the subscription is
        // disposed and the button restored, making the wait 60 seconds.
        Long recordTime = 60 - tick;
        if (recordTime > 0) {
            binding.getCodeButton.setText(String.format(getString(R.string.philips_compliance_second),
                    String.valueOf(recordTime)));
        } else {
            countDownSubscription.dispose();
            binding.getCodeButton.setEnabled(true);
            binding.getCodeButton.setText(getString(R.string.philips_get_verification));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; disposing stops ticks from touching views after
        // the screen is gone.
        if (countDownSubscription != null) {
            countDownSubscription.dispose();
        }
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this,throwable));
    }

    @Override
    public void onRequestError(Throwable throwable) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this,throwable));
    }

    @Override
    public void onQuerySuccess(BaseResult baseResult) {
        // The server message is shown when present, otherwise a text mapped from the result code.
        if (!TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(baseResult.getMsg());
        } else {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this,baseResult.getCode()));
        }
    }

    public final void checkVerificationCode() {
        // An empty field is rejected locally without calling the presenter.
        if (TextUtils.isEmpty(binding.getVerificationCode())) {
            ToastUtils.showShort(getString(R.string.philips_hint_input_verification));
            return;
        }
        presenter.requestVerifyCode(binding.getVerificationCode());
    }

    @Override
    public void onBindSuccess(BaseResult baseResult) {
        if (!TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(baseResult.getMsg());
        } else {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this,baseResult.getCode()));
        }
    }

    @Override
    public void onUpdateSuccess(BaseResult baseResult) {
        // The code passed on is read again from the input field, so it is whatever the field holds
        // when the presenter reports success.
        Intent intent = new Intent(PhilipsCancellationCodeTwoActivity.this,
                PhilipsCancellationSureThreeActivity.class);
        intent.putExtra("philips_check_code", binding.getVerificationCode());
        intent.putExtra("philips_cancellation_type", cancellationType);
        startActivity(intent);
    }

    @Override
    public void onDeleteSuccess(BaseResult baseResult) {
        ToastUtils.showShort(getString(R.string.philips_compliance_code_success));
    }
}
