/*
 * Lets the user pick a Bluetooth lock's language and sends the change to the lock. bindView fills
 * the view model from the intent's wifiSn and lockLanguageValue extras. The click handler's select
 * methods change only the pending code in nameLiveData. Both the title-bar back button and the
 * system back key call save, which writes to the lock only when the code has changed and the lock
 * is connected and authenticated. The resultLiveData observer then updates the cached lock record
 * and closes the screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLanguageViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ActivityPhilipsBluetoothLanguageBinding;
import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;
import androidx.lifecycle.Observer;
public class PhilipsBluetoothLanguageActivity extends AbsBaseActivity<PhilipsBluetoothLanguageViewModel> {


    /**
     * Created in getDataBindingConfig and handed to the layout, so the back paths call the same
     * instance that the layout's buttons use.
     */
    public PhilipsBluetoothLanguageClickHandler clickHandler;
    public ActivityPhilipsBluetoothLanguageBinding binding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    /**
     * Language code the screen opened with; save compares the current selection against it to
     * decide whether anything must be sent.
     */
    public String language;
    /**
     * Cached lock record looked up by wifiSn; save reads its MAC for the connection checks and the
     * write.
     */
    public BleLockInfo lockInfo;


    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        this.binding = (ActivityPhilipsBluetoothLanguageBinding) binding;
        this.binding.includedLayout.titleText.setText(getString(R.string.philips_video_activity_lock_language));
        String wifiSn = getIntent().getStringExtra("wifiSn");
        viewModel.keyLiveData.setValue(wifiSn);
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        language = getIntent().getStringExtra("lockLanguageValue");
        Log.d("zdx", "init: " + language);
        viewModel.nameLiveData.setValue(language);
        // The title-bar back button saves rather than just closing, the same as onBackPressed.
        this.binding.includedLayout.backButton.setOnClickListener(this::onSaveClicked);
        // Runs for each write result: on success the selected code is copied into the
        // application's cached server record, and the activity finishes whether the write
        // succeeded or failed.
        viewModel.resultLiveData.observe(this, new Observer<BaseResult>() {
            @Override
            public void onChanged(BaseResult baseResult) {
                if (baseResult.isSuccess()) {
                    MyApplication.getInstance().getBleLockInfo(wifiSn).getServerLockInfo().setLanguage(viewModel.nameLiveData.getValue());
                    ToastUtils.showShort(R.string.set_success);
                } else {
                    ToastUtils.showShort(baseResult.getMsg());
                }
                finish();
            }
        });
    }

    private void onSaveClicked(View view) {
        clickHandler.save();
    }

    @Override
    public void onBackPressed() {
        clickHandler.save();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 and 6 are the data-binding variable ids of the view model and the click handler
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_language, 56, viewModel)
                .addBindingParam(6, clickHandler = new PhilipsBluetoothLanguageClickHandler());
    }

    public class PhilipsBluetoothLanguageClickHandler extends BaseClickHandler {

        public void selectEnglish() {
            viewModel.nameLiveData.setValue("en");
        }

        public void selectSpanish() {
            viewModel.nameLiveData.setValue("es");
        }


        public void selectIndonesian() {
            viewModel.nameLiveData.setValue("id");
        }

        public void selectPortuguese() {
            viewModel.nameLiveData.setValue("pt");
        }

        public void selectChinese() {
            viewModel.nameLiveData.setValue("zh");
        }

        public void save() {
            // TextUtils.equals treats two nulls as equal, so with no starting value and no
            // selection the screen just closes.
            if (TextUtils.equals(language, viewModel.nameLiveData.getValue())) {
                finish();
            } else if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock()) &&
                    networkViewModel.isDeviceAuthenticated(lockInfo.getServerLockInfo().getMacLock())) {
                // No finish here; the screen stays open until resultLiveData reports the outcome.
                viewModel.setLanguage(lockInfo.getServerLockInfo().getMacLock(), viewModel.nameLiveData.getValue());
            } else {
                // The lock is not connected or not authenticated, so report failure and close
                // without sending.
                ToastUtils.showShort(getResources().getString(R.string.modify_failed) + "");
                finish();
            }
        }
    }
}
