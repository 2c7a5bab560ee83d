/*
 * Shows and edits the settings of one Bluetooth lock, picked by the "wifiSn" extra, which serves
 * as its name key. bindView stores that name in lockNameLive and attaches all observers; onResume
 * looks up the stored BleLockInfo and fills the setting LiveData from its server fields, and asks
 * for live status when the lock is already authenticated and connected. Actions that need the lock
 * go through isLockConnected; otherwise checkBluetoothAndConnect requests location and then
 * Bluetooth permissions, shows loading and connects. A connect event leads to bindDevice, and
 * authResult closes loading and fetches status, while deletion ends in resultLive clearing local
 * records and returning to MainActivity.
 */
package com.philips.easykey.lock.activity.device.bluetooth.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockNickNameActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothSettingViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.ActivityBluetoothSettingBinding;
import unnamed.BaseClickHandler;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.DataBindingConfig;
import unnamed.LockServiceRepository;
import unnamed.LockStatus;
import androidx.lifecycle.Observer;
import unnamed.SafeModeResult;

public class PhilipsBluetoothSettingActivity extends AbsBaseActivity<PhilipsBluetoothSettingViewModel> {

    /**
     * Set in bindView from the data binding passed in; the title bar text and back button are
     * wired through it.
     */
    public ActivityBluetoothSettingBinding binding;
    /**
     * Activity-scoped view model that owns the BLE connection and authentication, whose
     * connectStatus and authResult LiveData drive the connect flow.
     */
    public PhilipsWifiBleNetworkViewModel wifiBleViewModel;
    /**
     * Assigned only as a side effect of getDataBindingConfig, where it is also handed to the
     * layout.
     */
    public SettingClickHandler clickHandler;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Needs lockInfoLive to have been filled by onResume, since the MAC comes from its server
     * info; the BleDevice for that MAC is looked up and handed to initDevice, and progress comes
     * back through the connectStatus observer.
     */
    public void connectLock() {
        String macAddress = viewModel.lockInfoLive.getValue().getServerLockInfo().getMacLock();
        BleDevice device = BleManager.getInstance().getDevice(macAddress);
        wifiBleViewModel.initDevice(device, true);
    }


    /**
     * When Bluetooth is off no connection is attempted; only the dialog is shown, so the user has
     * to turn it on and tap the setting again.
     */
    public void checkBluetoothAndConnect() {
        if (BleManager.getInstance().isBluetoothEnabled()) {
            requestBlePermission();
        } else {
            showBleGpsDialog();
        }
    }

    /**
     * A lock counts as connected only when the same MAC is both authenticated and connected, so a
     * link that is up but not yet bound still sends the caller into checkBluetoothAndConnect.
     */
    public boolean isLockConnected() {
        String mac = viewModel.lockInfoLive.getValue().getServerLockInfo().getMacLock();
        return wifiBleViewModel.isDeviceAuthenticated(mac) && wifiBleViewModel.isDeviceConnected(mac);
    }

    /**
     * Location permissions are requested first; their callback moves on to startBleConnectFlow
     * with the same helper, so the Bluetooth request always follows the location one.
     */
    private void requestBlePermission() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.withLocationPermissions()
                .withCallback(() -> startBleConnectFlow(permissionHelper))
                .startPermissionRequest();
    }

    /**
     * Replaces the helper's callback before asking for Bluetooth permissions, so the connect step
     * runs from this second request's callback rather than the location one.
     */
    public final void startBleConnectFlow(PermissionHelper permissionHelper) {
        permissionHelper
                .withCallback(this::showConnectingAndConnect)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    /**
     * The loading opened here is closed either by a failing connectStatus event or by the
     * authResult observer.
     */
    public final void showConnectingAndConnect() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        connectLock();
    }

    /**
     * Neither callback starts any action, so the dialog only tells the user that Bluetooth and GPS
     * must be switched on.
     */
    private void showBleGpsDialog() {
        alertDialogUtil.showTwoContentSingleButtonDialog(
                this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                }
        );
    }

    @Override
    public void bindView(ViewDataBinding viewBinding, Bundle bundle) {
        wifiBleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        binding = (ActivityBluetoothSettingBinding) viewBinding;
        binding.includeTitle.titleText.setText(getString(R.string.philips_setting));
        binding.includeTitle.backButton.setOnClickListener(this::onBackClicked);
        // The serial from the intent is the key for the BleLockInfo lookup in onResume, for the
        // extras passed to every sub-screen and for deletion.
        String wifiSn = getIntent().getStringExtra("wifiSn");
        viewModel.lockNameLive.setValue(wifiSn);
        // Observers are attached once here, before any status fetch in onResume, so the
        // statusLive result has a receiver.
        observeViewModel();
    }

    public void observeViewModel() {
        wifiBleViewModel.connectStatus.observe(this, new Observer<BleConnectEvent>() {
            @Override
            public void onChanged(BleConnectEvent connectEvent) {
                // -4 means the connection dropped, 1 continues with authentication
                switch (connectEvent.state) {
                    case -4:
                        dismissLoading();
                        ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                        break;
                    case 1:
                        // A connect event moves on to authentication with the MAC and the two
                        // stored passwords from the server info; its outcome arrives in the
                        // authResult observer.
                        wifiBleViewModel.bindDevice(viewModel.lockInfoLive.getValue().getServerLockInfo().getMacLock(), viewModel.lockInfoLive.getValue().getServerLockInfo().getPassword1(), viewModel.lockInfoLive.getValue().getServerLockInfo().getPassword2());
                        break;
                    // Any state other than -4 or 1 counts as a failed connection, so loading is
                    // closed and the retry message shown.
                    default:
                        dismissLoading();
                        ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                        break;
                }
            }
        });

        wifiBleViewModel.authResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // This closes the loading opened by showConnectingAndConnect once authentication
                // reports back, then reads the lock's live status if authentication succeeded.
                dismissLoading();
                if (!Boolean.TRUE.equals(success)) {
                    ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                    return;
                }
                ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
                viewModel.fetchLockStatus(viewModel.lockInfoLive.getValue().getServerLockInfo().getMacLock());
            }
        });


        viewModel.resultLive.observe(this, new Observer<BaseResult>() {
            @Override
            public void onChanged(BaseResult result) {
                // On success the lock is removed from LockServiceRepository and from MyApplication
                // by name, the BLE link is dropped, and the screen is replaced by MainActivity so
                // no setting of the deleted lock stays reachable.
                if (result.isSuccess()) {
                    LockServiceRepository.getInstance().deleteBySn(viewModel.lockNameLive.getValue());
                    MyApplication.getInstance().removeBleLockInfo(viewModel.lockNameLive.getValue());
                    ToastUtils.showShort(getResources().getString(R.string.delete_success));
                    BleManager.getInstance().disconnect();
                    dismissLoading();
                    Intent intent = new Intent(PhilipsBluetoothSettingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the loading is closed, the server message is shown and the screen
                    // stays open.
                    dismissLoading();
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });


        viewModel.statusLive.observe(this, new Observer<LockStatus>() {
            @Override
            public void onChanged(LockStatus status) {
                // Bit 5 of the state bits drives the safe-mode switch (for example bit 5 equal to
                // 1 gives true), while bit 7 is stored as the lock mode value later passed to the
                // mode screen.
                viewModel.switchStateLive.setValue(status.getStateBits().getBit(5) == 1);
                viewModel.safeModeLive.setValue(status.getStateBits().getBit(7));
                viewModel.keyLive.setValue(status.getLanguage());
                viewModel.volumeLive.setValue(status.getVolume());
                // These live values replace the server-side ones onResume showed, including the
                // language and volume labels.
                setLanguageText(status.getLanguage());
                setVoiceText(status.getVolume());
            }
        });

        viewModel.operationLive.observe(this, new Observer<SafeModeResult>() {
            @Override
            public void onChanged(SafeModeResult safeModeResult) {
                // On success the switch is flipped locally instead of reading status again; since
                // onSafeModeClick sent the opposite of the current switch value, the flip matches
                // what was requested.
                if (safeModeResult.isSuccess()) {
                    viewModel.switchStateLive.setValue(!viewModel.switchStateLive.getValue());
                    ToastUtils.showShort(R.string.set_success);
                } else {
                    ToastUtils.showShort(safeModeResult.getMessage());
                }
            }
        });
    }

    /**
     * Maps a language code to its label in tokenLive; an unlisted code such as "fr" leaves
     * tokenLive unchanged, so the previous label stays on screen.
     */
    public final void setLanguageText(String language) {
        if (TextUtils.equals(language, "zh")) {
            viewModel.tokenLive.setValue(getString(R.string.chinese));
        } else if (TextUtils.equals(language, "en")) {
            viewModel.tokenLive.setValue(getString(R.string.philips_english));
        } else if (TextUtils.equals(language, "es")) {
            viewModel.tokenLive.setValue(getString(R.string.philips_spanish_translate));
        } else if (TextUtils.equals(language, "pt")) {
            viewModel.tokenLive.setValue(getString(R.string.philips_internationalization_lock_pt));
        } else if (TextUtils.equals(language, "id")) {
            viewModel.tokenLive.setValue(getString(R.string.philips_internationalization_lock_in));
        }
    }

    /**
     * 0x00: Mute;
     * 0x01: Voice low;
     * 0x02: Voice high;
     */
    public final void setVoiceText(int volume) {
        // A volume outside 0 to 2 leaves sublabelLive unchanged, keeping whatever label was shown
        // before.
        if (volume == 0) {
            viewModel.sublabelLive.setValue(getString(R.string.mute_name));
        } else if (volume == 1) {
            viewModel.sublabelLive.setValue(getString(R.string.philips_voice_quality_low));
        } else if (volume == 2) {
            viewModel.sublabelLive.setValue(getString(R.string.philips_voice_quality_high));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again each time the screen comes back from a sub-screen, so lockInfoLive and the
        // displayed values are reread from the application's stored lock info.
        BleLockInfo info = MyApplication.getInstance().getBleLockInfo(viewModel.lockNameLive.getValue());
        viewModel.lockInfoLive.setValue(info);
        // The BLE callback is registered before the connection check and status fetch, so their
        // results can reach this view model.
        wifiBleViewModel.registerCallback();
        // Live status is only requested when the lock is authenticated and connected; otherwise
        // the server values below are all the screen shows.
        if (isLockConnected()) {
            viewModel.fetchLockStatus(info.getServerLockInfo().getMacLock());
        }
        // These server values are set after the status request is sent; a status result delivered
        // later replaces them through the statusLive observer.
        viewModel.switchStateLive.setValue(info.getServerLockInfo().getSafeMode() == 1);
        viewModel.safeModeLive.setValue(info.getServerLockInfo().getAmMode());
        viewModel.keyLive.setValue(info.getServerLockInfo().getLanguage());
        viewModel.volumeLive.setValue(info.getServerLockInfo().getVolume());
        setLanguageText(info.getServerLockInfo().getLanguage());
        setVoiceText(info.getServerLockInfo().getVolume());
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // The view model and the click handler are passed as the layout's binding variables, which
        // is how the layout's click bindings reach SettingClickHandler.
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_setting, 56, viewModel)
                .addBindingParam(6, clickHandler = new SettingClickHandler());
    }

    public class SettingClickHandler extends BaseClickHandler {
        /**
         * Opens the nickname screen with the name key and current nickname; this needs no
         * Bluetooth connection.
         */
        public void onNickNameClick() {
            Bundle bundle = new Bundle();
            bundle.putString("wifiSn", viewModel.lockNameLive.getValue());
            bundle.putString("wifiLockNewName", viewModel.lockInfoLive.getValue().getServerLockInfo().getLockNickName());
            openActivityWithBundle(PhilipsENBleLockNickNameActivity.class, bundle);
        }

        /**
         * Device info opens with only the name key and, like the nickname screen, works without a
         * connection.
         */
        public void onInfoClick() {
            Bundle bundle = new Bundle();
            bundle.putString("wifiSn", viewModel.lockNameLive.getValue());
            openActivityWithBundle(PhilipsBluetoothDeviceInfoActivity.class, bundle);
        }

        /**
         * Mode, voice and language screens open only while the lock is connected and receive the
         * current LiveData value; otherwise a connect attempt starts and the user taps again once
         * it succeeds.
         */
        public void onLockModeClick() {
            if (isLockConnected()) {
                Bundle bundle = new Bundle();
                bundle.putString("wifiSn", viewModel.lockNameLive.getValue());
                bundle.putInt("lockModeValue", viewModel.safeModeLive.getValue());
                openActivityWithBundle(PhilipsBluetoothLockModelActivity.class, bundle);
            } else {
                checkBluetoothAndConnect();
            }
        }

        public void onVoiceClick() {
            if (isLockConnected()) {
                Bundle bundle = new Bundle();
                bundle.putString("wifiSn", viewModel.lockNameLive.getValue());
                bundle.putInt("lockVoiceValue", viewModel.volumeLive.getValue());
                openActivityWithBundle(PhilipsBluetoothVolumeActivity.class, bundle);
            } else {
                checkBluetoothAndConnect();
            }
        }

        public void onLanguageClick() {
            if (isLockConnected()) {
                Bundle bundle = new Bundle();
                bundle.putString("wifiSn", viewModel.lockNameLive.getValue());
                bundle.putString("lockLanguageValue", viewModel.keyLive.getValue());
                openActivityWithBundle(PhilipsBluetoothLanguageActivity.class, bundle);
            } else {
                checkBluetoothAndConnect();
            }
        }

        /**
         * Sends the opposite of the current switch state, e.g. switch on leads to
         * setLockSwitch(mac, false); the switch itself changes only when operationLive reports
         * success.
         */
        public void onSafeModeClick() {
            if (isLockConnected()) {
                if (viewModel.switchStateLive.getValue() == Boolean.TRUE) {
                    viewModel.setLockSwitch(viewModel.lockInfoLive.getValue().getServerLockInfo().getMacLock(), false);
                } else {
                    viewModel.setLockSwitch(viewModel.lockInfoLive.getValue().getServerLockInfo().getMacLock(), true);
                }
            } else {
                checkBluetoothAndConnect();
            }
        }

        /**
         * Cancel does nothing; confirm shows loading and requests the delete, and resultLive then
         * decides whether the screen closes.
         */
        public void onDeleteClick() {
            alertDialogUtil.showEnBleTitleTwoButtonDialog(
                    PhilipsBluetoothSettingActivity.this,
                    getResources().getString(R.string.delete_the_door_lock_device_title),
                    getResources().getString(R.string.delete_the_door_lock_device_tips),
                    getResources().getString(R.string.philips_cancel),
                    getResources().getString(R.string.philips_confirm),
                    "#333333",
                    "#333333", new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            showLoading(getResources().getString(R.string.is_deleting));
                            // Loading stays open until resultLive reports back; the delete is
                            // keyed by the lock name, not the MAC.
                            viewModel.deleteLock(viewModel.lockNameLive.getValue());
                        }
                    });
        }
    }

}
