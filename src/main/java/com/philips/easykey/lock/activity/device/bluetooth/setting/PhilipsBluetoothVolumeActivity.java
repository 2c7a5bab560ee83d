/*
 * Lets the user pick one of three volume levels for a lock and sends the change to the lock over
 * Bluetooth when leaving the screen. The chosen level lives in the binding's volume level, which
 * the VolumeHandler setters change. Both the title-bar back button and system back call
 * saveVolume. It sends through the view model only when the level differs from the starting value
 * and the lock's MAC is connected and authenticated. The resultLiveData observer then updates the
 * cached lock info, shows a toast and closes the screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLockVolumelViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;
import androidx.lifecycle.Observer;
import unnamed.VolumeActivityBinding;

public class PhilipsBluetoothVolumeActivity extends AbsBaseActivity<PhilipsBluetoothLockVolumelViewModel> {
    /**
     * Level the screen was opened with, from the "lockVoiceValue" extra (0 when absent);
     * saveVolume compares the binding's level against it to decide whether anything must be sent.
     */
    private int voiceValue;
    private VolumeActivityBinding binding;
    private VolumeHandler volumeHandler;
    private BleLockInfo lockInfo;
    private PhilipsWifiBleNetworkViewModel wifiBleViewModel;

    /**
     * 保存提交
     */
    private void onVolumeClick(View view) {
        volumeHandler.saveVolume();
    }

    @Override
    public void bindView(ViewDataBinding contentViewBinding, Bundle savedInstanceState) {
        wifiBleViewModel = this.getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        binding = (VolumeActivityBinding) contentViewBinding;
        binding.includedLayout.titleText.setText(getString(R.string.philips_voice_quality_setting));
        String wifiSN = getIntent().getStringExtra("wifiSn");
        // Cached lock info looked up by the serial extra; saveVolume reads the lock's MAC from it.
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSN);
        viewModel.macLiveData.setValue(wifiSN);
        voiceValue = getIntent().getIntExtra("lockVoiceValue", 0);
        binding.setVolumeLevel(voiceValue);
        // Back in the title bar saves instead of closing, matching onBackPressed.
        binding.includedLayout.backButton.setOnClickListener(this::onVolumeClick);


        // Runs after setVolumeBle reports back; on success the cached server lock info takes the
        // binding's current level so other screens see it, and the screen finishes whether or not
        // the call succeeded.
        viewModel.resultLiveData.observe(this, new Observer<BaseResult>() {
            @Override
            public void onChanged(BaseResult baseResult) {
                if (baseResult.isSuccess()) {
                    MyApplication.getInstance().getBleLockInfo(wifiSN).getServerLockInfo().setVolume(binding.getVolumeLevel());
                    ToastUtils.showShort(R.string.set_success);
                } else {
                    ToastUtils.showShort(baseResult.getMsg());
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back never closes the screen directly; closing happens in
        // saveVolume or in the result observer.
        volumeHandler.saveVolume();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 and 6 are the data-binding variable ids
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_volume, 56, viewModel)
                .addBindingParam(6, volumeHandler = new VolumeHandler());
    }

    public class VolumeHandler extends BaseClickHandler {
        /**
         * 保存音量
         */

        public void saveVolume() {
            // For example, opened with 1 and the user taps medium: the level is still 1, so the
            // screen closes without any request.
            if (voiceValue == binding.getVolumeLevel()) {
                finish();
            } else {
                if (wifiBleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock()) && wifiBleViewModel.isDeviceAuthenticated(lockInfo.getServerLockInfo().getMacLock())) {
                    // No finish here; the resultLiveData observer closes the screen once the lock
                    // answers.
                    viewModel.setVolumeBle(lockInfo.getServerLockInfo().getMacLock(), binding.getVolumeLevel());

                } else {
                    ToastUtils.showShort("" + getResources().getString(R.string.modify_failed));
                    finish();
                }
            }
        }

        /**
         * 高音量
         */
        public void setVolumeHigh() {
            // Levels stored in the binding are 2 high, 1 medium, 0 low.
            binding.setVolumeLevel(2);
        }

        /**
         * 中音量
         */
        public void setVolumeMedium() {
            binding.setVolumeLevel(1);
        }

        /**
         * 低音量
         */
        public void setVolumeLow() {
            binding.setVolumeLevel(0);
        }
    }
}
