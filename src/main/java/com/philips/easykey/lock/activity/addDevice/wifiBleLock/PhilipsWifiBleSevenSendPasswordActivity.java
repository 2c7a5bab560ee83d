/*
 * Sends the chosen Wi-Fi name and password to a lock over BLE and then binds it, showing three
 * status rows (send info, configure network, bind) under a 99-second countdown. On start it asks
 * the view model to send the credentials, then reacts to step codes, bind results, errors and BLE
 * connection events delivered through LiveData. Every failure path decrements a remaining-attempt
 * count stored under "send_wifi_num" (default 5). While attempts remain it closes this screen
 * after 2 seconds; at zero it opens the bind result screen with failure after 1 second. Three
 * Disposables hold the countdown and the two timers and are released on disconnect and on destroy.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.WifiBluetoothCheckAdminResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleSevenSendPasswordViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.concurrent.TimeUnit;

import unnamed.BleConnectEvent;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.SpUtils;
import unnamed.Stoppable;
import unnamed.WifiProgressBindingBase;
import unnamed.DataBindingConfig;
import unnamed.BleDevice;
import unnamed.BleManager;

public class PhilipsWifiBleSevenSendPasswordActivity extends AbsBaseActivity<PhilipsWifiBleSevenSendPasswordViewModel> {

    public WifiProgressBindingBase binding;
    public BleDevice mBleDevice;
    public PhilipsWifiBleNetworkViewModel philipsWifiBleNetworkViewModel;

    public String mWifiSSID;
    public String mWifiPassword;
    public WifiBluetoothCheckAdminResultBean mTlWifiBleCheckAdminBean;
    public Disposable countdownDisposable;
    public Disposable sendDisposable;
    /**
     * Remaining send attempts; it is written back to storage after every decrement so the count
     * carries over when this screen is opened again.
     */
    public int mWifiNum;
    public Disposable delayDisposable;
    /**
     * Set from step codes: true after step 1, which makes onFirstSendPageWifiFailed return without
     * changes; false after step -1, which counts a failed attempt.
     */
    public boolean isOneSendPwdFail = false;
    /**
     * True after step 2, which marks the send-info row as successful; false after step -2, which
     * counts a failed attempt.
     */
    public boolean isTwoSendPwdFail = false;
    /**
     * True after step 3, which goes on to binding; false after step 4, which marks network setup
     * as failed and counts an attempt.
     */
    public boolean firstSendOK = false;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (WifiProgressBindingBase) viewDataBinding;
        philipsWifiBleNetworkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            String deviceString = extras.getString("device_info");
            mBleDevice = BleManager.getInstance().getDevice(deviceString);
            mWifiSSID = extras.getString("wifi_ssid");
            mWifiPassword = extras.getString("wifi_password");
            mTlWifiBleCheckAdminBean = extras.getParcelable("device_params");
        }

        // Any missing extra closes the screen at once; later methods use mBleDevice and the bean
        // without null checks.
        if (mBleDevice == null || TextUtils.isEmpty(mWifiSSID) || TextUtils.isEmpty(mWifiPassword) || mTlWifiBleCheckAdminBean == null) {
            finish();
            return;
        }

        // 当前发送剩余次数
        mWifiNum = (Integer) SpUtils.get("send_wifi_num", 5);
        initViews();
        startCountdown();
        observeBleState();
    }

    private void observeBleState() {
        philipsWifiBleNetworkViewModel.getConnectStatus().observe(this, this::onBleStateChanged);
    }

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));

        // There are four streams: step codes for the send stages, plus success, failure and error
        // results of the bind request.
        viewModel.getStepLive().observe(this, this::onSendResult);
        viewModel.getSendSuccessLive().observe(this, this::onBindSuccess);
        viewModel.getSendFailLive().observe(this, this::onBindFailure);
        viewModel.getSendErrorLive().observe(this, this::onBindError);
    }

    public final void startCountdown() {
        // 调用发送WiFi密码接口
        viewModel.startPasswordSend(mWifiSSID, mWifiPassword, mBleDevice);
        // interval(0, 1 s) emits 0, 1, 2, … starting immediately, and each value is handled on the
        // main thread by onCountdownTick.
        sendDisposable = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onCountdownTick, Throwable::printStackTrace);
    }

    public final void onCountdownTick(Long second) throws Exception {
        // Remaining seconds: tick 0 shows 99, and tick 98 shows 1 with progress 98. Tick 99 gives
        // 0 and takes the timeout branch. Progress equals the elapsed seconds.
        long time = 99L - second;
        if (time > 0) {
            binding.tvCountdown.setText(String.valueOf(time));
            binding.progressBar.setProgress(Math.toIntExact(second));
        } else {
            // The interval is disposed first so the timeout branch runs only once.
            if (sendDisposable != null) {
                sendDisposable.dispose();
                sendDisposable = null;
            }
            showSendFailedState();
            // Pre-decrement stores the new remaining count; for example, 5 is saved as 4.
            SpUtils.put("send_wifi_num", --mWifiNum);
            // While attempts remain, the user sees a toast and the screen closes after 2 seconds.
            // At 0 the bind result screen opens with failure instead.
            if (mWifiNum > 0) {
                ToastUtils.showShort(getString(R.string.philips_wifi_ble_close_wifi));
                scheduleRetry();
            } else {
                scheduleCountdown(false);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void showSendFailedState() {
        binding.ivSendWifiInfo.setImageResource(R.drawable.philips_dms_icon_err);
        binding.tvSendWifiInfo.setTextColor(getResources().getColor(R.color.color_333));
        binding.ivConfigNetwork.setImageResource(R.drawable.philips_dms_icon_err);
        binding.tvConfigNetwork.setTextColor(getResources().getColor(R.color.color_333));
        binding.ivBind.setImageResource(R.drawable.philips_dms_icon_err);
        binding.tvBind.setTextColor(getResources().getColor(R.color.color_333));

        binding.tvSendWifiInfo.setText(getString(R.string.philips_wifi_ble_send_wifi_info_fail));
        binding.tvConfigNetwork.setText(getString(R.string.philips_iot_video_config_network_fail));
        binding.tvBind.setText(getString(R.string.philips_wifi_ble_bind_fail));
    }

    /**
     * Step codes come in pairs: 1/-1 for the first send stage, 2/-2 for the second, 3/4 for
     * network setup. Any other value is ignored, and all results are dropped once the screen is
     * finishing.
     */
    public final void onSendResult(Integer step) {
        Log.e("ffff", "发送结果：" + step);
        if (isFinishing()) return;
        switch (step) {
            case 1:
                isOneSendPwdFail = true;
                onFirstSendPageWifiFailed();
                break;
            case -1:
                isOneSendPwdFail = false;
                onFirstSendPageWifiFailed();
                break;
            case 2:
                isTwoSendPwdFail = true;
                onSecondSendWifiFailed();
                break;
            case -2:
                isTwoSendPwdFail = false;
                onSecondSendWifiFailed();
                break;
            case 3:
                firstSendOK = true;
                retrySend();
                break;
            case 4:
                firstSendOK = false;
                retrySend();
                break;

        }
    }

    /**
     * States -3 and -4 are both handled as a lost link. The device is disconnected, and timers and
     * observers are released so no countdown or result navigation follows; then the dialog is
     * shown.
     */
    public final void onBleStateChanged(BleConnectEvent event) {
        switch (event.state) {
            case -3:
            case -4:
                Log.e("ble", "seven 蓝牙断开连接");
                viewModel.disconnectDevice();
                releaseSubscriptions();
                showDisconnectDialog();
                break;
        }
    }

    private void showDisconnectDialog() {
        // Any open dialog is dismissed first so only this one is visible.
        alertDialogUtil.dismissCurrentDialog();
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_wifi_ble_lock_disconnect), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirming sends the user to the main screen and closes this one.
                openActivity(MainActivity.class);
                finish();
            }
        });
    }

    /**
     * Step 2 only marks the send-info row as successful. Step -2 runs the same decrement-and-retry
     * path as the timeout.
     */
    public final void onSecondSendWifiFailed() {
        if (!isTwoSendPwdFail) {
            showSendFailedState();
            SpUtils.put("send_wifi_num", --mWifiNum);
            if (mWifiNum > 0) {
                ToastUtils.showShort(getString(R.string.philips_wifi_ble_close_wifi));
                scheduleRetry();
                return;
            }
            scheduleCountdown(false);
            return;
        }
        showSendSuccessState();
    }

    /**
     * After 2 seconds finishAfterDelay closes the screen. The timer is kept in delayDisposable so
     * releaseSubscriptions can cancel it.
     */
    public final void scheduleRetry() {
        delayDisposable = Observable
                .timer(2L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::finishAfterDelay);
    }

    /**
     * After 1 second it opens the bind result screen with the given outcome. The timer's tick
     * value is passed through but not used there.
     */
    private void scheduleCountdown(boolean success) {
        countdownDisposable = Observable
                .timer(1L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe((Long result) -> navigateToBindResult(success, result));
    }

    public final void finishAfterDelay(Long tick) throws Exception {
        finish();
    }

    /**
     * Unlike showSendFailedState, this leaves the send-info row unchanged and marks only the
     * network and bind rows as failed.
     */
    public final void showWifiFailedState() {
        binding.ivConfigNetwork.setImageResource(R.drawable.philips_dms_icon_err);
        binding.tvConfigNetwork.setTextColor(getResources().getColor(R.color.color_333));
        binding.ivBind.setImageResource(R.drawable.philips_dms_icon_err);
        binding.tvBind.setTextColor(getResources().getColor(R.color.color_333));

        binding.tvConfigNetwork.setText(getString(R.string.philips_iot_video_config_network_fail));
        binding.tvBind.setText(getString(R.string.philips_wifi_ble_bind_fail));
    }

    /**
     * After step 1 this returns at once, leaving the UI and the attempt count unchanged.
     */
    public final void onFirstSendPageWifiFailed() {
        if (isOneSendPwdFail) return;
        showSendFailedState();
        SpUtils.put("send_wifi_num", --mWifiNum);
        if (mWifiNum > 0) {
            ToastUtils.showShort(getString(R.string.philips_wifi_ble_close_wifi));
            scheduleRetry();
        } else {
            scheduleCountdown(false);
        }
    }

    /**
     * After step 3 the network row turns to success and the bind request is sent with the bean and
     * SSID; its outcome returns through the success, failure and error streams. After step 4 an
     * attempt is counted.
     */
    public final void retrySend() {
        if (!firstSendOK) {
            showWifiFailedState();
            SpUtils.put("send_wifi_num", --mWifiNum);
            if (mWifiNum > 0) {
                ToastUtils.showShort(getString(R.string.philips_wifi_ble_close_wifi));
                scheduleRetry();
            } else {
                scheduleCountdown(false);
            }
        } else {
            // 配网成功，继续绑定
            showSendSuccessWifiState();
            viewModel.sendPassword(mBleDevice, mTlWifiBleCheckAdminBean, mWifiSSID);
        }
    }

    public final void showSendSuccessWifiState() {
        binding.ivConfigNetwork.setImageResource(R.drawable.philips_dms_icon_success);
        binding.tvConfigNetwork.setTextColor(getResources().getColor(R.color.color_333));
    }

    public final void showSendSuccessState() {
        binding.ivSendWifiInfo.setImageResource(R.drawable.philips_dms_icon_success);
        binding.tvSendWifiInfo.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * After a successful bind the bind row turns to success, and 1 second later the result screen
     * opens with true.
     */
    public final void onBindSuccess(BaseResult baseResult) {
        showBindSuccessState();
        scheduleCountdown(true);
    }

    /**
     * A failed response and a thrown error (next method) both lead to the same failed row and a
     * false result.
     */
    public final void onBindFailure(BaseResult baseResult) {
        showBindFailedState();
        scheduleCountdown(false);
    }

    public final void onBindError(Throwable throwable) {
        showBindFailedState();
        scheduleCountdown(false);
    }

    public final void showBindFailedState() {
        binding.ivBind.setImageResource(R.drawable.philips_dms_icon_err);
        binding.tvBind.setTextColor(getResources().getColor(R.color.color_333));
        binding.tvBind.setText(getString(R.string.philips_wifi_ble_bind_fail));
    }

    public final void showBindSuccessState() {
        binding.ivBind.setImageResource(R.drawable.philips_dms_icon_success);
        binding.tvBind.setTextColor(getResources().getColor(R.color.color_333));
    }

    /**
     * On success the device address and check bean are passed on and BLE is disconnected before
     * leaving. On failure only the flag is sent. This screen then closes either way.
     */
    public final void navigateToBindResult(boolean success, Long tick) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_result", success);
        if (success) {
            bundle.putString("device_info", mBleDevice.getAddress());
            bundle.putParcelable("device_params", mTlWifiBleCheckAdminBean);
            viewModel.disconnectDevice();
        }
        openActivityWithBundle(PhilipsWifiBleEightBindResultActivity.class, bundle);
        finish();
    }

    /**
     * Each Disposable is nulled after disposal, so a second call is harmless. Removing the
     * observers stops any late step or bind result from running a handler.
     */
    public final void releaseSubscriptions() {
        if (sendDisposable != null) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }

        viewModel.getStepLive().removeObservers(this);
        viewModel.getSendSuccessLive().removeObservers(this);
        viewModel.getSendFailLive().removeObservers(this);
        viewModel.getSendErrorLive().removeObservers(this);

    }

    @Override
    public void onDestroy() {
        // The first two Disposables are disposed here but not nulled; the following
        // releaseSubscriptions call clears them and removes the observers.
        if (sendDisposable != null) sendDisposable.dispose();
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
        releaseSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.activity_philips_wifi_ble_seven_send_password,
                56,
                viewModel
        );
    }
}
