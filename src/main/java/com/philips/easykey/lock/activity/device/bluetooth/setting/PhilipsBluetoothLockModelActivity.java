/*
 * Lets the user switch a Bluetooth lock between auto and manual locking mode. bindView fills
 * modeLiveData from the lockModeValue extra, which is 0 when absent, and looks up the cached lock
 * by wifiSn. selectAutoMode and selectManualMode set the pending mode to 0 or 1, and both back
 * paths call save. save writes to the lock only when the selection has changed and the lock is
 * connected and authenticated. The resultLiveData observer then stores the new mode and finishes.
 */
package com.philips.easykey.lock.activity.device.bluetooth.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLockModelViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.LockModeResult;

import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;
import unnamed.LockModelActivityBinding;
import androidx.lifecycle.Observer;
public class PhilipsBluetoothLockModelActivity extends AbsBaseActivity<PhilipsBluetoothLockModelViewModel> {


    public LockModelActivityBinding binding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    public PhilipsBluetoothLockModelClickHandler clickHandler;
    /**
     * Mode the screen opened with; save compares the selection against it and also uses it to
     * choose the value sent to the lock.
     */
    public int mode;
    public BleLockInfo lockInfo;

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        this.binding = (LockModelActivityBinding) binding;
        this.binding.includedLayout.titleText.setText(getString(R.string.philips_video_activity_lock_auto_mode));
        String wifiSn = getIntent().getStringExtra("wifiSn");
        viewModel.macLiveData.setValue(wifiSn);
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        mode = getIntent().getIntExtra("lockModeValue", 0);
        viewModel.modeLiveData.setValue(mode);
        this.binding.includedLayout.backButton.setOnClickListener(this::onBackClicked);
        // On success the selected mode is stored in the cached server record as amMode, not the
        // number sent to the lock; the screen closes either way.
        viewModel.resultLiveData.observe(this, new Observer<LockModeResult>() {
            @Override
            public void onChanged(LockModeResult lockModeResult) {
                if (lockModeResult.isSuccess()) {
                    MyApplication.getInstance().getBleLockInfo(wifiSn).getServerLockInfo().setAmMode(viewModel.modeLiveData.getValue());
                    ToastUtils.showShort(R.string.set_success);
                } else {
                    ToastUtils.showShort(lockModeResult.getMsg());
                }
                finish();
            }
        });
    }

    private void onBackClicked(View view) {
        clickHandler.save();
    }

    @Override
    public void onBackPressed() {
        clickHandler.save();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 and 6 are the data-binding variable ids of the view model and the click handler
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_lock_model, 56, viewModel)
                .addBindingParam(6, clickHandler = new PhilipsBluetoothLockModelClickHandler());
    }

    public class PhilipsBluetoothLockModelClickHandler extends BaseClickHandler {
        public void selectAutoMode() {
            viewModel.modeLiveData.setValue(0);
        }

        public void selectManualMode() {
            viewModel.modeLiveData.setValue(1);
        }

        public void save() {
            // modeLiveData holds an Integer, which is unboxed here for the comparison with the
            // starting mode.
            if (mode == viewModel.modeLiveData.getValue()) {
                finish();
            } else if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock()) &&
                    networkViewModel.isDeviceAuthenticated(lockInfo.getServerLockInfo().getMacLock())) {
                // The value sent depends on the starting mode, not the selection: opening in mode
                // 1 and picking 0 sends 0, while opening in mode 0 and picking 1 sends 30.
                if (mode == 1) {
                    viewModel.setLockModeBle(lockInfo.getServerLockInfo().getMacLock(), 0);
                } else {
                    viewModel.setLockModeBle(lockInfo.getServerLockInfo().getMacLock(), 30);
                }
            } else {
                // The lock is not connected or not authenticated, so report failure and close
                // without sending.
                ToastUtils.showShort(getResources().getString(R.string.modify_failed) + "");
                finish();
            }
        }
    }
}
