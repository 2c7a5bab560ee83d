/*
 * Verifies the admin password typed on the previous screen against a Bluetooth-connected lock
 * while a countdown runs. bindView resolves the device from its address extra and restores the
 * remaining-attempt count from SpUtils; it finishes at once if the device or the password is
 * missing. At tick 2 the view model checks the password. A non-empty random code leads to sending
 * the lock serial, and the later success result applies the stored check result. That result
 * either moves on to the info screen or counts a failed attempt and shows the failure dialog. A
 * Bluetooth drop or reaching the last tick ends the flow early.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.WifiBluetoothCheckAdminResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleFiveCheckAdminViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.DataBindingConfig;
import unnamed.PwdFailDialog;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.SpUtils;
import unnamed.Stoppable;
import unnamed.WifiVideoCircleBinding;

public class PhilipsWifiBleFiveCheckAdminActivity extends AbsBaseActivity<PhilipsWifiBleFiveCheckAdminViewModel> {
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    public WifiVideoCircleBinding binding;
    public PwdFailDialog pwdDialog;
    /**
     * Countdown subscription; it is disposed on success, on a wrong password, on disconnect, at
     * the last tick and in onDestroy.
     */
    public Disposable countdownDisposable;
    public BleDevice device;
    /**
     * Password attempts left, persisted under check_surplus_num so the count survives leaving this
     * screen; the default is 5.
     */
    public int surplusCount = 5;
    public String adminPassword;
    /**
     * Result of the admin check, kept for onPasswordVerified, which runs later when the serial
     * submission reports success.
     */
    public WifiBluetoothCheckAdminResultBean checkResult;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_wifi_ble_five_check_admin, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (WifiVideoCircleBinding) binding;
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String deviceInfo = bundle.getString("device_info");
            device = BleManager.getInstance().getDevice(deviceInfo);
            adminPassword = bundle.getString("admin_password");
        }

        if (device == null || TextUtils.isEmpty(adminPassword)) {
            finish();
            return;
        }

        // Restores the count saved by earlier failures, e.g. 3 after two wrong passwords, instead
        // of starting from 5 each time.
        surplusCount = (int) SpUtils.get("check_surplus_num", 5);
        observeViewModel();
        initViews();
        startCountdown();
    }

    public final void observeViewModel() {
        networkViewModel.getConnectStatus().observe(this, this::onBleStateChanged);
        viewModel.successResultLive.observe(this, this::onPasswordVerified);
        viewModel.requestResultLive.observe(this, this::onBindSuccess);
        viewModel.errorLive.observe(this, this::onBindError);
    }

    /**
     * States -4 and -3 are handled as a Bluetooth drop, as the log records. The timer and every
     * result observer are removed first, so no later result can navigate away underneath the
     * disconnect dialog.
     */
    public final void onBleStateChanged(BleConnectEvent event) {
        if (event.state == -4 || event.state == -3) {
            if (countdownDisposable != null) {
                countdownDisposable.dispose(); // 停止倒计时
                countdownDisposable = null;
            }
            viewModel.getCheckAdminLive().removeObservers(this);
            viewModel.successResultLive.removeObservers(this);
            viewModel.requestResultLive.removeObservers(this);
            viewModel.errorLive.removeObservers(this);
            Log.e("bleWifi", "校验管理员密码 蓝牙断开连接");
            viewModel.resetDevice(device.getAddress());
            showDisconnectDialog();
        }
    }

    public final void onPasswordVerified(BaseResult result) {
        verifyAdminResult(checkResult);
    }

    public final void onBindSuccess(BaseResult result) {
        goToBindResult();
    }

    public final void onBindError(Throwable throwable) {
        goToBindResult();
    }

    private void initViews() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
    }

    public final void startCountdown() {
        // interval emits 0 at once and then one tick per second on the main thread, so ticks 0 to
        // 99 span about 99 seconds.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onCountdownTick, PhilipsWifiBleFiveCheckAdminActivity::onTimerError);
    }

    public final void onCountdownTick(Long count) throws Exception {
        // At tick 0 the label reads 99 and at tick 99 it reads 0; the progress bar takes the raw
        // tick.
        long remainingTime = 99 - count; // 剩余秒数
        if (remainingTime >= 0) {
            binding.tvStatusVideo.setText(String.valueOf(remainingTime));
            binding.circleProgress.setProgress(Math.toIntExact(count));
        }

        updateStatusOnTick(count);

        // Timing out leaves through the bind-result page with bind_result false.
        if (count == 99) {
            goToBindResult();
            countdownDisposable.dispose(); // 停止定时器
        }
    }

    public final void updateStatusOnTick(long count) {
        // The check starts once, at tick 2 (about two seconds in), with its observer attached
        // before the call is made.
        if (count == 2) {
            binding.vLineIcon.setImageResource(R.drawable.philips_dms_icon_success);
            binding.tvContentUnlocked.setTextColor(getResources().getColor(R.color.color_333));
            viewModel.getCheckAdminLive().observe(this, this::onCheckResult);
            viewModel.checkAdmin(device, adminPassword);
        }
    }

    /**
     * A null bean or an empty random code counts as a wrong password. Otherwise the bean is stored
     * first and its serial is sent, and the success callback later reads that stored bean.
     */
    public final void onCheckResult(WifiBluetoothCheckAdminResultBean resultBean) {
        checkResult = resultBean;
        if (resultBean == null || TextUtils.isEmpty(resultBean.getRandomCode())) {
            verifyAdminResult(null);
        } else {
            LogUtil3.debugWithTag("log_tag_wifi_ble", "密码因子：***");
            submitDeviceSn(resultBean);
        }
    }

    /**
     * Errors are swallowed; the Rx subscription ends after onError, so the countdown simply stops.
     */
    public static void onTimerError(Throwable throwable) throws Exception {
        // 倒计时出错时不做处理
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Always reports a failed bind and releases the Bluetooth connection before leaving.
     */
    public final void goToBindResult() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_result", false);
        networkViewModel.releaseBle();
        openActivityWithBundle(PhilipsWifiBleEightBindResultActivity.class, bundle);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dismissing the dialog and disposing the timer here keeps ticks and the dialog from outliving
     * the activity.
     */
    @Override
    public void onDestroy() {
        if (pwdDialog != null) {
            pwdDialog.dismiss();
            pwdDialog = null;
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose(); // 停止定时器
        }
        super.onDestroy();
    }

    /**
     * Tells the view model whether admin mode succeeded before the UI reacts, and runs the UI
     * update on the main thread.
     */
    public final void verifyAdminResult(WifiBluetoothCheckAdminResultBean checkResult) {
        LogUtil3.debugWithTag("log_tag_wifi_ble", "校验管理密码结果：" + (checkResult != null));
        viewModel.setAdminMode(device, checkResult != null);
        runOnUiThread(() -> showVerifyResult(checkResult));
    }

    public final void showVerifyResult(WifiBluetoothCheckAdminResultBean checkResult) {
        if (checkResult != null) {
            binding.vStatusIcon.setImageResource(R.drawable.philips_dms_icon_success);
            binding.vCircleIcon.setImageResource(R.drawable.philips_dms_icon_success);
            binding.tvStatus.setTextColor(getResources().getColor(R.color.color_333));
            binding.tvTitleLock.setTextColor(getResources().getColor(R.color.color_333));
            gotoSixInfo(checkResult);
        } else {
            binding.vStatusIcon.setImageResource(R.drawable.philips_dms_icon_err);
            binding.vCircleIcon.setImageResource(R.drawable.philips_dms_icon_err);
            // Each wrong password costs one attempt, e.g. 5 becomes 4, and the new value is saved
            // before the dialog appears.
            surplusCount--;
            if (countdownDisposable != null) {
                countdownDisposable.dispose(); // 停止定时器
            }
            SpUtils.put("check_surplus_num", surplusCount);
            showPwdDialog();
        }
    }

    /**
     * Does not finish this activity; the countdown is stopped so that tick 99 cannot fire
     * goToBindResult later.
     */
    public final void gotoSixInfo(WifiBluetoothCheckAdminResultBean resultBean) {
        if (countdownDisposable != null) {
            countdownDisposable.dispose(); // 停止定时器
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_info", device.getAddress());
        bundle.putString("admin_password", adminPassword);
        bundle.putParcelable("device_params", resultBean);
        openActivityWithBundle(PhilipsWifiBleSixInfoActivity.class, bundle);
    }

    public final void submitDeviceSn(WifiBluetoothCheckAdminResultBean resultBean) {
        viewModel.sendCheckAdmin(resultBean.getSn());
    }

    private void showPwdDialog() {
        // No dialog is shown unless the device is authenticated, though the attempt has already
        // been deducted and saved.
        if (!networkViewModel.isDeviceAuthenticated(device.getAddress())) {
            return;
        }

        if (pwdDialog == null) {
            pwdDialog = new PwdFailDialog(this);
        }

        // With attempts left the dialog gets updateState(false). At zero it gets
        // updateState(true), the log records five failures, and the device is reset.
        if (surplusCount > 0) {
            pwdDialog.updateState(false);
        } else {
            pwdDialog.updateState(true);
            Log.e("bleWifi", "管理员密码输错五次");
            viewModel.resetDevice(device.getAddress());
        }

        // Forgot and Sure both reset the device and open the change-admin-password screen;
        // re-enter only dismisses the dialog and closes this screen.
        pwdDialog.setOnPwdFailListener(new PwdFailDialog.PwdFailListener() {
            @Override
            public void onForgotPwd() {
                pwdDialog.dismiss();
                forgetAdminPassword();
                finish();
            }

            @Override
            public void onReEnter() {
                pwdDialog.dismiss();
                finish();
            }

            @Override
            public void onSure() {
                pwdDialog.dismiss();
                forgetAdminPassword();
                finish();
            }
        });
        pwdDialog.show();
    }

    private void forgetAdminPassword() {
        Log.e("bleWifi", "forgetAdminPassword 点击忘记管理员密码");
        viewModel.resetDevice(device.getAddress());
        openActivity(PhilipsWifiBleChangAdminPasswordActivity.class);
        finish();
    }

    /**
     * Any password dialog is dismissed first so the two dialogs never stack; confirming returns to
     * the main screen, and cancelling does nothing.
     */
    private void showDisconnectDialog() {
        if (pwdDialog != null) {
            pwdDialog.dismiss();
        }

        alertDialogUtil.showSingleButtonDialog(this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_wifi_ble_lock_disconnect),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                        // 无操作
                    }

                    @Override
                    public void onConfirm() {
                        openActivity(MainActivity.class);
                        finish();
                    }
                });
    }
}
