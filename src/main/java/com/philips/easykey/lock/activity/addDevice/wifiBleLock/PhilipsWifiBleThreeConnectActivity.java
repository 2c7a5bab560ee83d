/*
 * Shows a 60-second connecting screen for the lock picked on the scan page, waits for the
 * connection and password result, and then moves to the admin-input page. bindView looks up the
 * device from the address in the "device_info" extra. If either is missing the page closes;
 * otherwise it wires the buttons, observes connection status and password result on the
 * application-scoped network view model, and starts the timer. connectStatus is shared by the
 * observers, the timer and the exit paths. It becomes 1 on timeout, timer error or connect states
 * -4/-3, and 2 on a failed password result. Only status 2 makes back, cancel and restart call
 * releaseBle.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import io.reactivex.disposables.Disposable;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleThreeConnectViewModel;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import unnamed.ActivityPhilipsWifiBleThreeConnectBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.DataBindingConfig;
import androidx.lifecycle.Observer;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsWifiBleThreeConnectActivity extends AbsBaseActivity<PhilipsWifiBleThreeConnectViewModel> {
    public BleDevice lockInfo;
    public ActivityPhilipsWifiBleThreeConnectBinding layoutBinding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    public Disposable timerDisposable;
    public int connectStatus;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        layoutBinding = (ActivityPhilipsWifiBleThreeConnectBinding) viewDataBinding;
        networkViewModel = getApplicationScopeViewModel(PhilipsWifiBleNetworkViewModel.class);
        BaseBundle bundle = getIntent().getExtras();
        // The address is resolved through the shared network view model, so lockInfo stays null if
        // that model does not know the address.
        if (null != bundle) {
            String lockData = bundle.getString("device_info");
            lockInfo = networkViewModel.getDevice(lockData);
        }
        // All three setup steps depend on lockInfo, so they run only when the device was found.
        if (null != bundle && null != lockInfo) {
            init();
            observeViewModel();
            startCountdown();
        } else {
            finish();
        }
    }

    private void observeViewModel() {
        networkViewModel.getConnectStatus().observe(this, new Observer<BleConnectEvent>() {
            @Override
            public void onChanged(BleConnectEvent eventBus) {
                LogUtil3.debugWithTag("log_tag_wifi_ble", "连接状态：" + eventBus.state);
                switch (eventBus.state) {
                    case 1:
                        // Connect state 1 stops the countdown, so the timer can no longer flip the
                        // page to the failure view afterwards.
                        if (null != timerDisposable) {
                            timerDisposable.dispose();
                        }
                        showConnectingView(true);
                        break;
                    case -4:
                    case -3:
                        connectStatus = 1;
                        showConnectingView(false);
                        break;
                }
            }
        });
        networkViewModel.getPasswordResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean passwordResult) {
                LogUtil3.debugWithTag("log_tag_wifi_ble", "离线密码因子接收结果：" + passwordResult);
                // A true result hands the same address to the admin page and closes this one;
                // false or null marks status 2 so leaving the page releases BLE.
                if (passwordResult == Boolean.TRUE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_info", lockInfo.getAddress());
                    openActivityWithBundle(PhilipsWifiBleFourInputAdminActivity.class, bundle);
                    finish();
                } else {
                    connectStatus = 2;
                    showConnectingView(false);
                }
            }
        });
    }

    /**
     * The connecting and failure layouts are always shown one at a time.
     */
    public final void showConnectingView(boolean show) {
        layoutBinding.connectingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutBinding.connectFailLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final void startCountdown() {
        // With an initial delay of 0, tick 0 fires at once and then one tick each second, so the
        // page counts down from 60.
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(tick -> {
                    // initDevice runs once, one second in, at tick 1.
                    if (tick == 1) {
                        networkViewModel.initDevice(lockInfo, false);
                    }
                    // Trace: tick 0 shows "60" and 0%, tick 30 shows "30" and 50%, and tick 59
                    // shows "1" and 98%. Tick 60 falls to the else branch, which stops the timer
                    // and shows failure. toIntExact is used because tick is a long.
                    if (60 - tick > 0) {
                        layoutBinding.countdownText.setText(String.valueOf(60 - tick));
                        layoutBinding.connectProgress.setProgress(Math.toIntExact(tick * 100 / 60));
                    } else {
                        timerDisposable.dispose();
                        connectStatus = 1;
                        showConnectingView(false);
                    }
                }, throwable -> {
                    connectStatus = 1;
                    showConnectingView(false);
                });
    }

    public final void init() {
        layoutBinding.titleBar.backButton.setOnClickListener(this::onCancelClick);
        layoutBinding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        layoutBinding.restartButton.setOnClickListener(this::onBackToAdminClick);
    }

    private void onBackToAdminClick(View view) {
        if (connectStatus == 2) {
            networkViewModel.releaseBle();
        }
        openActivity(PhilipsWifiBleOneAdminActivity.class);
        finish();
    }

    private void onCancelClick(View view) {
        if (connectStatus == 2) {
            networkViewModel.releaseBle();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The view model is application-scoped, so this page's observers are removed explicitly
        // when it is destroyed.
        networkViewModel.getConnectStatus().removeObservers(this);
        networkViewModel.getPasswordResult().removeObservers(this);
        super.onDestroy();
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default back handling in super never
            // runs. Other keys go to super.
            case KeyEvent.KEYCODE_BACK:    //监听返回键
                if (connectStatus == 2) {
                    networkViewModel.releaseBle();
                }
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_wifi_ble_three_connect, 56, viewModel);
    }
}
