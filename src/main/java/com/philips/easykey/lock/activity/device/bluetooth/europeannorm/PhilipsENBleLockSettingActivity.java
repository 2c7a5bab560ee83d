/*
 * Settings screen for one Bluetooth lock, selected by the "wifiSn" intent extra. On creation it
 * looks up the lock's BleLockInfo in the application and shows its nickname and stored voice
 * state. If Bluetooth and location are both on, it requests location and then Bluetooth
 * permissions before asking the presenter to connect. Presenter callbacks drive the loading
 * indicator, toasts and the mute icon, and voice and lock-mode values are kept in MMKV per serial.
 * Row clicks open sub-screens, and some rows need a live BLE connection; delete removes the lock
 * on the server, clears local state and returns to MainActivity.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import io.reactivex.disposables.Disposable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockCalibrationActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.LockServiceRepository;
import unnamed.MmkvHelper;
import unnamed.PhilipsENBleLockSettingPresenter;
import unnamed.PhilipsENBleLockSettingView;
import unnamed.ReceiverRegistrar;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

/**
 * Serves as the view the presenter calls back and as the one click listener shared by every row
 * and button.
 */
public class PhilipsENBleLockSettingActivity extends BaseActivity<PhilipsENBleLockSettingView, PhilipsENBleLockSettingPresenter<PhilipsENBleLockSettingView>>
        implements PhilipsENBleLockSettingView, View.OnClickListener {
    public RelativeLayout deviceNameLayout;
    public RelativeLayout childDeviceLayout;
    public RelativeLayout deviceInfoLayout;
    public RelativeLayout messagePushLayout;
    public RelativeLayout lockModeLayout;
    public RelativeLayout muteModeLayout;
    public RelativeLayout calibrationLayout;
    public Button deleteButton;
    public ImageView backButton;
    public com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView loadingIndicator;
    public TextView tipsView;
    public TextView deviceNameView;
    public ImageView muteModeIcon;
    public String originalNickName;
    public TextView lockModeView;
    /**
     * Null when the application holds no entry for wifiSn, which onClick guards against; reloaded
     * on every onResume.
     */
    public BleLockInfo lockInfo;
    /**
     * Serial taken from the intent; it keys every lookup, MMKV entry and presenter call in this
     * screen.
     */
    public String wifiSn;
    /**
     * True only when the stored voice value is 0; onClick sends the opposite value to the lock.
     */
    public boolean voiceOpen;
    public SystemEventReceiver receiver = null;
    /**
     * Pending 500 ms reconnect timer from onBleEnabledChanged, disposed in onDestroy.
     */
    public Disposable refreshSubscription;
    /**
     * Pending 2000 ms save timer from onAuthSuccess, disposed in onDestroy.
     */
    public Disposable saveSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_setting);
        deviceNameLayout = findViewById(R.id.rl_device_name);
        deviceNameView = findViewById(R.id.tv_device_name);
        childDeviceLayout = findViewById(R.id.rl_child_device);
        deviceInfoLayout = findViewById(R.id.rl_device_information);
        messagePushLayout = findViewById(R.id.rl_message_push);
        lockModeLayout = findViewById(R.id.rl_lock_mode);
        muteModeLayout = findViewById(R.id.rl_mute_mode);
        muteModeIcon = findViewById(R.id.iv_mute_mode);
        deleteButton = findViewById(R.id.btn_delete);
        lockModeView = findViewById(R.id.iv_lock_mode);
        calibrationLayout = findViewById(R.id.rl_electric_machinery_calibration);
        loadingIndicator = findViewById(R.id.avi);
        tipsView = findViewById(R.id.tv_tips);
        backButton = findViewById(R.id.back);
        // Listeners and initViews run after every findViewById, because initViews writes to
        // deviceNameView and muteModeIcon and may start connecting at once.
        bindClickListeners();
        initViews();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        deviceNameLayout.setOnClickListener(this);
        deviceInfoLayout.setOnClickListener(this);
        messagePushLayout.setOnClickListener(this);
        childDeviceLayout.setOnClickListener(this);
        calibrationLayout.setOnClickListener(this);
        lockModeLayout.setOnClickListener(this);
        messagePushLayout.setOnClickListener(this);
        muteModeLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void initViews() {
        // Every later lookup in this activity keys on this value.
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // When lockInfo is present, its server info is read without a null check.
        deviceNameView.setText(null == lockInfo ? "" : lockInfo.getServerLockInfo().getLockNickName());
        // The default of -1 stands for no stored value; only 0 shows the open icon, so an absent
        // value or 1 both show iv_close.
        if (MmkvHelper.getIntMultiProcessWithDefault(
            "en_ble_setting_voice_config", wifiSn, -1) == 0) {
            voiceOpen = true;
            muteModeIcon.setImageResource(R.mipmap.iv_open);
        } else {
            voiceOpen = false;
            muteModeIcon.setImageResource(R.mipmap.iv_close);
        }
        // A connection attempt starts as soon as the screen is created.
        checkBleAndConnect();
    }

    /**
     * The requests are nested: Bluetooth permissions are asked for only inside the location grant
     * callback, on the same helper with a new callback. The connect happens only after both are
     * granted, and neither callback handles a denial.
     */
    private void requestPermissionsAndConnect() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                permissionHelper.withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.connect(PhilipsENBleLockSettingActivity.this, wifiSn);
                    }
                }).withBluetoothPermissions().startPermissionRequest();                
            }            
        }).startPermissionRequest();
    }

    // Connects only when both Bluetooth and location services are on, otherwise asks the user to enable them
    private void checkBleAndConnect() {
        // Location is checked against the application context; both services must be on.
        if (presenter.isBleEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            requestPermissionsAndConnect();
        } else {
            // The dialog does not turn anything on. Once Bluetooth is enabled, onBleEnabledChanged
            // retries this check.
            showBleTipsDialog();
        }
    }

    private void showBleTipsDialog() {
        // Both hints, for Bluetooth and for GPS, are shown whichever one is off; both dialog
        // callbacks are empty.
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps), getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    @Override
    public PhilipsENBleLockSettingPresenter<PhilipsENBleLockSettingView> createPresenter() {
        return new PhilipsENBleLockSettingPresenter<>();
    }

    /**
     * After auth succeeds, a 2000 ms timer is observed on the main thread and then calls
     * saveLockInfo. The subscription is kept so onDestroy can cancel it if the screen closes
     * within the delay.
     */
    @Override
    public void onAuthSuccess() {
        Log.e("DeviceInformation Auth", " onAuthSuccess ");
        dismissLoading();
        saveSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::saveLockInfo);
    }

    /**
     * The tick argument is only the timer's emission. This passes the lockInfo last loaded in
     * initViews or onResume.
     */
    public final void saveLockInfo(Long tick) throws Exception {
        presenter.updateLockInfo(lockInfo);
    }

    @Override
    public void onAuthFailed(String msg) {
        Log.e("DeviceInformation Auth", " onAuthFailed " + msg);
        dismissLoading();
        ToastUtils.showShort(this.getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onBleConnectResult(boolean isSuccess) {
        if (isSuccess) {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));            
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));            
        }
    }

    @Override
    public void onSubDevicesLoaded(SubDevicesResult data) {
        // Only the first entry of the result is examined. The global sub-equipment list is
        // replaced only when that entry has a non-empty list, so an empty result keeps the
        // previous list. The data argument itself is used without a null check.
        if (data.getData() != null && !data.getData().isEmpty() && data.getData().get(0).getSubEquipment() != null
                && data.getData().get(0).getSubEquipment().size() > 0) {
            MyApplication.getInstance().setSubEquipments(data.getData().get(0).getSubEquipment());
        }
    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onConnectStateChanged(boolean isConnect, BleDevice bleDevice) {
        android.util.Log.e("Auth", " onConnectState " + isConnect);
        if (!isConnect) {
            ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
        }
    }

    @Override
    public void onStartConnect() {
        // While this indicator is showing, the device-info and message-push rows ignore clicks.
        showLoading(this.getResources().getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onResult(BaseResult baseResult) {

    }

    @Override
    public void onVoiceSetSuccess(int voice) {
        dismissLoading();
        if (voice == 0) {
            voiceOpen = true;
            muteModeIcon.setImageResource(R.mipmap.iv_open);
            muteModeIcon.setEnabled(true);
        } else {
            voiceOpen = false;
            muteModeIcon.setImageResource(R.mipmap.iv_close);
            muteModeIcon.setEnabled(true);
        }
        MmkvHelper.putIntMultiProcess("en_ble_setting_voice_config",wifiSn,voice);
        ToastUtils.showShort(this.getResources().getString(R.string.set_success));
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Only a switch to enabled acts, after a 500 ms delay; a switch to disabled is ignored.
     */
    @Override
    public void onBleEnabledChanged(Boolean enabled) {
        if (enabled) {
            refreshSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::retryConnect);
        }
    }

    /**
     * Runs the full check again, so if location is still off the tips dialog shows again instead
     * of connecting.
     */
    public final void retryConnect(Long tick) throws Exception {
        checkBleAndConnect();
    }

    @Override
    public void onResume() {
        // Reloaded so that changes made on the sub-screens, such as a new nickname, are seen here.
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // A stored 1 shows normal mode and 0 shows auto mode; any other value leaves the label as
        // it already was.
        int lockModeInt = MmkvHelper.getIntById("en_ble_setting_am_config", wifiSn);
        if (lockModeInt == 1) {
            lockModeView.setText(getResources().getString(R.string.wifi_video_lock_normal_mode));
        } else if (lockModeInt == 0) {
            lockModeView.setText(getResources().getString(R.string.wifi_video_lock_auto_mode));
        }
        super.onResume();
        // Hiding the indicator on resume unblocks the info and message-push rows after returning
        // from another screen.
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsView.setVisibility(View.GONE);
        }
        // One receiver instance is reused across resumes.
        registerScreenReceiver();
        muteModeLayout.setOnClickListener(this);
        // Sub-devices are fetched on every resume; the result arrives in onSubDevicesLoaded.
        presenter.loadSubDevices(wifiSn);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Without lockInfo, only back and delete act. Every other case dereferences lockInfo, so
        // they return early.
        if (lockInfo == null && v.getId() != R.id.back && v.getId() != R.id.btn_delete) {
            return;
        }
        switch (v.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.rl_device_name: {
                Intent intent = new Intent(this, PhilipsENBleLockNickNameActivity.class);
                // The extra passed on is the server-side serial, not the wifiSn field.
                intent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                intent.putExtra("wifiLockNewName", lockInfo.getServerLockInfo().getLockNickName());
                // Request code 2019 is the only one onActivityResult handles, and it updates the
                // shown name.
                startActivityForResult(intent, 2019);
                break;
            }
            case R.id.rl_child_device: {
                // The sub-device, lock-mode, mute and calibration rows need a live connection to
                // the lock's MAC. Otherwise they start the connect check, and the user must tap
                // again after connecting.
                if (BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    Intent intent2SubDeviceList = new Intent(PhilipsENBleLockSettingActivity.this, PhilipsENBleLockSubDeviceListActivity.class);
                    intent2SubDeviceList.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    startActivity(intent2SubDeviceList);                    
                } else {
                    checkBleAndConnect();
                }
                break;
            }
            case R.id.rl_device_information: {
                // Device info and message push open only while the loading indicator is hidden, so
                // they are skipped during a connect or a setting operation.
                if (loadingIndicator.isHidden()) {
                    Intent intentDetail = new Intent(this, PhilipsENBleLockDeviceInfoActivity.class);
                    intentDetail.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    intentDetail.putExtra("lock_model", lockInfo.getServerLockInfo().getModel());
                    intentDetail.putExtra("name", lockInfo.getServerLockInfo().getLockNickName());
                    startActivity(intentDetail);                        
                }
                break;
            }
            case R.id.rl_message_push: {
                if (loadingIndicator.isHidden()) {
                    Intent intent1 = new Intent(PhilipsENBleLockSettingActivity.this, PhilipsENBleLockMessagePushActivity.class);
                    intent1.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    startActivity(intent1);
                }
                break;
            }
            case R.id.rl_lock_mode: {
                if (BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    Intent intentLockMode = new Intent(PhilipsENBleLockSettingActivity.this, PhilipsEnBleiLockAMModeActivity.class);
                    intentLockMode.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    // onActivityResult does not handle 2014; the mode label is refreshed from MMKV
                    // in onResume instead.
                    startActivityForResult(intentLockMode, 2014);                    
                } else {
                    checkBleAndConnect();
                }
                break;
            }
            case R.id.rl_mute_mode: {
                if (!BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    checkBleAndConnect();
                } else {
                    // Sends the opposite of the current state: open sends 1 and closed sends 0.
                    // The icon changes only when the presenter reports back.
                    if (voiceOpen) {
                        presenter.setVoiceConfig(1, lockInfo);                            
                    } else {
                        presenter.setVoiceConfig(0, lockInfo);
                    }
                    // Dismissing first replaces any loading view still showing with the "setting"
                    // text.
                    dismissLoading();
                    showLoading(this.getResources().getString(R.string.is_setting));
                }
                break;
            }
            case R.id.rl_electric_machinery_calibration: {
                if (BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    Intent intent11 = new Intent(PhilipsENBleLockSettingActivity.this, PhilipsAddENBleLockCalibrationActivity.class);
                    // Credentials and MAC come from the presenter's current lock info, not from
                    // this activity's lockInfo field.
                    intent11.putExtra("pwd1", presenter.getCurrentLockInfo().getServerLockInfo().getPassword1());
                    intent11.putExtra("pwd2", presenter.getCurrentLockInfo().getServerLockInfo().getPassword2());
                    intent11.putExtra("mac", presenter.getCurrentLockInfo().getServerLockInfo().getMacLock());
                    intent11.putExtra("esn", wifiSn);
                    intent11.putExtra("type", "ENBleSeting");
                    startActivity(intent11);                    
                    
                } else {
                    checkBleAndConnect();
                }
                break;
            }
            case R.id.btn_delete: {
                // Delete is reachable even when lockInfo is null, since it needs only wifiSn; the
                // text colours are passed as hex strings.
                alertDialogUtil.showTitleTwoButtonColoredDialog(PhilipsENBleLockSettingActivity.this, getResources().getString(R.string.delete_the_door_lock_device_title), getResources().getString(R.string.delete_the_door_lock_device_tips), getResources().getString(R.string.philips_cancel), getResources().getString(R.string.philips_confirm), "#333333", "#333333", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoading(PhilipsENBleLockSettingActivity.this.getResources().getString(R.string.is_deleting));
                        // The outcome arrives in onDeleteSuccess, onDeleteFailed or onDeleteError,
                        // and each one dismisses the loading view.
                        presenter.deleteLock(wifiSn);
                    }
                });
                break;
            }
            default:
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Clears local traces of the lock (repository row, application cache and two MMKV keys),
        // then disconnects, opens MainActivity and finishes this screen.
        LockServiceRepository.getInstance().deleteBySn(wifiSn);
        MyApplication.getInstance().removeBleLockInfo(wifiSn);
        ToastUtils.showShort(this.getResources().getString(R.string.delete_success));
        MmkvHelper.removeKeyById("en_ble_setting_voice_config", wifiSn);
        MmkvHelper.removeKeyById("en_ble_setting_am_config_time", wifiSn);
        presenter.disconnect();
        dismissLoading();
        Intent intent = new Intent(PhilipsENBleLockSettingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDeleteFailed(BaseResult baseResult) {
        LogUtil3.debug("删除失败   " + baseResult.toString());
        // A server message is preferred; when it is empty, the result code is mapped to a
        // localized message.
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
        dismissLoading();
    }

    @Override
    public void onDeleteError(Throwable e) {
        LogUtil3.debug("删除失败   " + e.getMessage());
        // Errors thrown by the request are shown as a long toast built from the throwable.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
        dismissLoading();
    }

    @Override
    public void onSetVoiceConfig(int voice, int volume) {
        MmkvHelper.putIntMultiProcess("en_ble_setting_voice_config",wifiSn,voice);
        if (voice == 0) {
            voiceOpen = true;
            muteModeIcon.setImageResource(R.mipmap.iv_open);
        } else {
            voiceOpen = false;
            muteModeIcon.setImageResource(R.mipmap.iv_close);
        }
    }

    @Override
    public void onSetVoiceConfigFailed(String message, int voice) {
        dismissLoading();
        ToastUtils.showShort(this.getResources().getString(R.string.set_failed));
    }

    @Override
    public void onDataPacket(String gUid, String sn, byte[] key) {
        
    }


    @Override
    public void onDestroy() {
        // Disposing the timers keeps retryConnect and saveLockInfo from running against a
        // destroyed activity.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        if (saveSubscription != null) {
            saveSubscription.dispose();
            saveSubscription = null;
        }
        super.onDestroy();
        // The receiver is unregistered after the base teardown.
        unregisterScreenReceiver();
    }

    /**
     * Listens for the four system actions below: the system-dialog close, screen on, screen off
     * and user present.
     */
    private void registerScreenReceiver() {
        if (receiver == null) {
            receiver = new SystemEventReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistrar.register(this, receiver, filter);
    }

    /*注销系统事件广播*/
    private void unregisterScreenReceiver() {
        // The receiver is created in onResume, so it can still be null if the activity is
        // destroyed before ever resuming.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful rename result is handled, and data is then read without a null check.
        if (resultCode == RESULT_OK && requestCode == 2019) {
            // Concatenating with an empty string gives a non-null String even when the extra is
            // absent.
            String wifiLockNewName = "" + data.getStringExtra("wifiLockNewName");
            deviceNameView.setText(wifiLockNewName);
            Intent intentResult = new Intent();
            intentResult.putExtra("wifiLockNewName", wifiLockNewName);
            // Passes the new name on to whichever screen opened this one.
            this.setResult(RESULT_OK, intentResult);
        }
    }

    /**
     * Sorts the broadcasts by action. For the system-dialog close, it reads the "reason" extra and
     * compares it with the home-key and recent-apps values.
     */
    public class SystemEventReceiver extends BroadcastReceiver {

        public final String reasonKey = "reason";
        public final String recentAppsValue = "recentapps";
        public final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is dereferenced directly, so a null action would throw here.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // A missing reason extra skips the comparison entirely.
                if (reason != null) {
                    if (!reason.equals(homeKeyValue) && !reason.equals(recentAppsValue)) {
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // 开屏
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 锁屏
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                // 解锁
            }
        }
    }
}
