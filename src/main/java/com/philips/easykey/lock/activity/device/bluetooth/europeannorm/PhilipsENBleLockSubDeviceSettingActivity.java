/*
 * Settings screen for one Bluetooth lock, identified by the "wifiSn" intent extra. It looks up the
 * lock in the application cache, restores the voice and lock-mode labels from MMKV, and sends each
 * row tap either to another screen or to a presenter call. The presenter reports back through the
 * SubDeviceSettingView callbacks below: connect start, auth, voice read and save, write failure,
 * delete outcome and sub-device list. Changing the voice mode needs a live BLE link.
 * connectBleLock obtains location and then Bluetooth permission before asking the presenter to
 * connect, and a successful auth triggers a voice-mode read.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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

import unnamed.LogUtil3;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.LockServiceRepository;
import unnamed.MmkvHelper;
import unnamed.ReceiverRegistrar;
import unnamed.SubDeviceSettingPresenter;
import unnamed.SubDeviceSettingView;

public class PhilipsENBleLockSubDeviceSettingActivity extends BaseActivity<SubDeviceSettingView, SubDeviceSettingPresenter<SubDeviceSettingView>> implements SubDeviceSettingView, View.OnClickListener {

    public RelativeLayout rlDeviceName;
    public TextView tvDeviceName;
    public RelativeLayout rlDeviceInformation;
    public RelativeLayout rlMessagePush;
    public RelativeLayout rlLockMode;
    public RelativeLayout rlMuteMode;
    public ImageView ivMuteMode;
    public Button btnDelete;
    public TextView ivLockMode;
    /**
     * Created lazily in registerScreenReceiver, which onResume calls; unregisterScreenReceiver in
     * onDestroy unregisters it.
     */
    public SystemDialogReceiver mSystemDialogReceiver = null;
    public RelativeLayout rlElectricMachineryCalibration;
    public AVLoadingIndicatorView avi;
    public TextView tvTips;
    /**
     * Serial taken from the launching intent; it is the key for the application lock cache, both
     * MMKV stores, deletion and the calibration extras.
     */
    public String wifiSn;
    public ImageView ivBack;
    /**
     * Voice state as shown on the icon: true when the stored or reported voice value is 0. The
     * mute tap sends the opposite value.
     */
    public boolean isOpen;
    public RelativeLayout rlChildDevice;
    /**
     * Can be null when the serial is not in the application cache. onResume re-reads it each time
     * the screen comes back.
     */
    public BleLockInfo lockInfo;
    /**
     * Placed into the nickname result intent in onActivityResult.
     */
    public String lockNewName;

    @Override
    public SubDeviceSettingPresenter<SubDeviceSettingView> createPresenter() {
        return new SubDeviceSettingPresenter<SubDeviceSettingView>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_share_device_setting);
        rlDeviceName = (RelativeLayout) findViewById(R.id.rl_device_name);
        tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        rlChildDevice = (RelativeLayout) findViewById(R.id.rl_child_device);
        rlDeviceInformation = (RelativeLayout) findViewById(R.id.rl_device_information);
        rlMessagePush = (RelativeLayout) findViewById(R.id.rl_message_push);
        rlLockMode = (RelativeLayout) findViewById(R.id.rl_lock_mode);
        rlMuteMode = (RelativeLayout) findViewById(R.id.rl_mute_mode);
        ivMuteMode = (ImageView) findViewById(R.id.iv_mute_mode);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        ivLockMode = (TextView) findViewById(R.id.iv_lock_mode);
        rlElectricMachineryCalibration = (RelativeLayout) findViewById(R.id.rl_electric_machinery_calibration);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        tvTips = ((TextView) findViewById(R.id.tv_tips));
        ivBack = (ImageView) findViewById(R.id.back);
        initListener();
        // initListener runs before initData, so the rows are clickable as soon as the activity is
        // created.
        initData();
    }

    private void initData() {
        // Presenter Bluetooth setup is started before the lock lookup and the cached voice value
        // are read.
        presenter.initBle();
        wifiSn = getIntent().getStringExtra("wifiSn");
        // 获取蓝牙锁列表的蓝牙锁数据（根据对应的sn号来获取当前锁对象数据）
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // 设置标题
        tvDeviceName.setText(lockInfo == null ? "" : lockInfo.getServerLockInfo().getLockNickName());
        // Voice value cached per serial in the multi-process MMKV store. 0 means sound on and
        // shows iv_open; any other value shows iv_close.
        int soundMode = MmkvHelper.getIntMultiProcess("en_ble_setting_voice_config", wifiSn);
        if (soundMode == 0) {
            isOpen = true;
            ivMuteMode.setImageResource(R.mipmap.iv_open);
        } else {
            isOpen = false;
            ivMuteMode.setImageResource(R.mipmap.iv_close);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        rlDeviceInformation.setOnClickListener(this);
        rlMessagePush.setOnClickListener(this);
        rlChildDevice.setOnClickListener(this);
        rlElectricMachineryCalibration.setOnClickListener(this);
        rlLockMode.setOnClickListener(this);
        rlMessagePush.setOnClickListener(this);
        rlMuteMode.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows guarded by avi.isHidden() do nothing while the loading indicator is visible, so
        // navigation is blocked during connect, set or delete operations.
        switch (v.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.rl_device_name: {
                Intent nickName_intent = new Intent(this, PhilipsENBleLockNickNameActivity.class);
                nickName_intent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                nickName_intent.putExtra("wifiLockNewName", lockInfo.getServerLockInfo().getLockNickName());
                // Request code 2019 is matched in onActivityResult to update the title with the
                // returned nickname.
                startActivityForResult(nickName_intent, 2019);
                break;
            }
            case R.id.rl_child_device: {
                if (avi.isHidden()) {
                    Intent lockDetailIntent = new Intent(this, PhilipsENBleLockSubDeviceListActivity.class);
                    lockDetailIntent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    startActivity(lockDetailIntent);
                }
                break;
            }
            case R.id.rl_device_information: {
                if (avi.isHidden()) {
                    Intent lockDetailIntent = new Intent(this, PhilipsENBleLockDeviceInfoActivity.class);
                    lockDetailIntent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    lockDetailIntent.putExtra("lock_model", lockInfo.getServerLockInfo().getModel());
                    lockDetailIntent.putExtra("name", lockInfo.getServerLockInfo().getLockNickName());
                    // The fixed "share" deviceType extra is passed along with the serial, model
                    // and nickname.
                    lockDetailIntent.putExtra("deviceType", "share");
                    startActivity(lockDetailIntent);
                }
                break;
            }
            case R.id.rl_message_push: {
                if (avi.isHidden()) {
                    Intent lockDetailIntent = new Intent(this, PhilipsENBleLockMessagePushActivity.class);
                    lockDetailIntent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    startActivity(lockDetailIntent);
                }
                break;
            }
            case R.id.rl_electric_machinery_calibration: {
                Intent intent = new Intent(this, PhilipsAddENBleLockCalibrationActivity.class);
                // Calibration extras come from the presenter's current lock object rather than the
                // lockInfo field, together with the serial as "esn" and the fixed type tag
                // "ENBleSeting".
                intent.putExtra("pwd1", presenter.getCurrentLockInfo().getServerLockInfo().getPassword1());
                intent.putExtra("pwd2", presenter.getCurrentLockInfo().getServerLockInfo().getPassword2());
                intent.putExtra("mac", presenter.getCurrentLockInfo().getServerLockInfo().getMacLock());
                intent.putExtra("esn", wifiSn);
                intent.putExtra("type", "ENBleSeting");
                startActivity(intent);
                break;
            }
            case R.id.rl_mute_mode: {
                // Without a live link to the lock only the connect runs; the user taps again once
                // it is connected.
                if (lockInfo == null || !BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    connectBleLock();
                    break;
                }
                // The voice command is sent only when both location services and Bluetooth are on;
                // otherwise a dialog with the Bluetooth and GPS hints is shown. Example: isOpen
                // true (stored 0) sends setVoiceMode(1), and onVoiceSettingSaved(1) then shows
                // iv_close and stores 1.
                if (LocationUtil.isLocationEnabled(this) && presenter.isBleEnabled()) {
                    if (isOpen) {
                        presenter.setVoiceMode(1, lockInfo);
                    } else {
                        presenter.setVoiceMode(0, lockInfo);
                    }
                    // This loading state is cleared by onVoiceSettingSaved or onWriteFailed.
                    showLoading(getString(R.string.is_setting));
                } else {
                    presenter.showDialog(this, getString(R.string.philips_tisp),
                            getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                            getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
                }
                break;
            }
            case R.id.rl_lock_mode: {
                // Opening the lock-mode screen needs a cached lock that is both authenticated and
                // connected. If not, any loading state is cleared and a single-button "not
                // connected" dialog is shown, with no-op callbacks.
                if (lockInfo != null && lockInfo.isAuth() && lockInfo.isConnected()) {
                    Intent lockDetailIntent = new Intent(this, PhilipsEnBleiLockAMModeActivity.class);
                    lockDetailIntent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
                    // Request code 2014 is not handled in onActivityResult. The mode label is
                    // refreshed from MMKV in onResume when this screen returns.
                    startActivityForResult(lockDetailIntent, 2014);
                } else {
                    dismissLoading();
                    alertDialogUtil.showTwoContentSingleButtonDialog(this,
                            getString(R.string.philips_tisp),
                            getString(R.string.door_lock_not_connected_tips),
                            "",
                            getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                break;
            }
            case R.id.btn_delete: {
                alertDialogUtil.showEnBleTitleTwoButtonDialog(this,
                        getString(R.string.delete_the_door_lock_device_title),
                        getString(R.string.delete_the_door_lock_device_tips),
                        getString(R.string.philips_cancel),
                        getString(R.string.philips_confirm),
                        "#333333",
                        "#333333",
                        new AlertDialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // The loading state stays up until onUnbindSuccess, onDeleteFailed
                                // or onDeleteError dismisses it.
                                showLoading(getString(R.string.is_deleting));
                                presenter.deleteDevice(wifiSn);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            }

        }

    }

    public class SystemDialogReceiver extends BroadcastReceiver {
        public final String reasonKey = "reason";
        public final String recentAppsKey = "recentapps";
        public final String homeKey = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                final String reason = intent.getStringExtra(reasonKey);
                if (null != reason) {
                    if (reason.equals(recentAppsKey)) {
                        // 最近任务键
                    } else if (reason.equals(homeKey)) {
                        //Home 键
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // SCREEN_ON 屏幕亮
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // SCREEN_OFF 屏幕暗
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                // userPresent
            }
        }
    }

    private void registerScreenReceiver() {
        if (mSystemDialogReceiver == null) {
            mSystemDialogReceiver = new SystemDialogReceiver();
        }
        // The filter covers the system-dialog-close, screen on, screen off and user-present
        // broadcasts that SystemDialogReceiver dispatches on.
        IntentFilter intentFilter = new IntentFilter();
        //假如按了 Home 键，以及假如是长按 Home 键， 该常量对应于 reason 的值为 homekey 和 最近加载app recentapps
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistrar.register(this, mSystemDialogReceiver, intentFilter);
    }

    private void unregisterScreenReceiver() {
        // Skipped when the receiver was never created, which happens if onResume never ran.
        if (mSystemDialogReceiver != null) {
            this.unregisterReceiver(mSystemDialogReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 当监听系统广播栏的Activity 销毁的时候 解绑
        unregisterScreenReceiver();
    }

    @Override
    public void onResume() {
        // Reloaded on every resume so the lock-mode and mute checks use the current cached object
        // for this serial.
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // Lock mode is read from the by-id MMKV store, unlike the voice value. 1 shows normal
        // mode, 0 shows auto mode, and any other value leaves the label unchanged.
        int amMode = MmkvHelper.getIntById("en_ble_setting_am_config", wifiSn);
        if (amMode == 1) {
            ivLockMode.setText(getResources().getString(R.string.wifi_video_lock_normal_mode));
        } else if (amMode == 0) {
            ivLockMode.setText(getResources().getString(R.string.wifi_video_lock_auto_mode));
        }
        super.onResume();
        // Any loading indicator still visible when the screen returns is hidden, together with its
        // tip text.
        if (avi != null) {
            avi.hide();
            tvTips.setVisibility(View.GONE);
        }
        // 注册监听系统广播
        registerScreenReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResult(BaseResult result) {

    }

    @Override
    public void onDataReceived(byte[] bytes) {

    }

    @Override
    public void onDataPacket(String bleName, String key, byte[] data) {
    }

    @Override
    public void onAuthSuccess() {
        // The connect loading state shown by onStartConnect is cleared, then the lock's current
        // voice mode is requested so the icon can follow the device.
        Log.e("DeviceInformation Auth", " onAuthSuccess ");
        dismissLoading();
        presenter.readVoiceMode(lockInfo);
    }

    @Override
    public void onAuthFailed(String error) {
        Log.e("DeviceInformation Auth aaa", " onAuthFailed " + error);
        dismissLoading();
        // On auth failure the loading state is cleared and a connection-failed toast is shown; no
        // retry is started here.
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onConnectStateChanged(boolean isConnected, BleDevice device) {
        Log.e("Auth", " onConnectState " + isConnected);
    }

    @Override
    public void onBleScanResult(BleDevice state) {

    }

    @Override
    public void onDeleteFailed(BaseResult result) {
        LogUtil3.debug("删除失败   " + result.toString());
        // The server's message is preferred. When it is empty, a message mapped from the result
        // code is shown instead.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
        dismissLoading();
    }

    @Override
    public void onDeleteError(Throwable e) {
        LogUtil3.debug("删除失败   " + e.getMessage());
        // The error text for a thrown failure comes from the exception through ErrorMessageUtil
        // and is shown as a long toast.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
        dismissLoading();
    }

    @Override
    public void onBleConnectResult(boolean result) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onVoiceSettingChanged(int oldValue, int newValue) {
        // The oldValue argument, not newValue, is written to the multi-process cache and drives
        // the icon, using the same mapping of 0 to sound on.
        MmkvHelper.putIntMultiProcess("en_ble_setting_voice_config", wifiSn, oldValue);
        if (oldValue == 0) {
            isOpen = true;
            ivMuteMode.setImageResource(R.mipmap.iv_open);
        } else {
            isOpen = false;
            ivMuteMode.setImageResource(R.mipmap.iv_close);
        }
    }

    @Override
    public void onUnbindSuccess() {
        // The lock is removed from the local repository and the application cache before
        // MainActivity is started, then this screen finishes.
        LockServiceRepository.getInstance().deleteBySn(wifiSn);
        MyApplication.getInstance().removeBleLockInfo(wifiSn);
        ToastUtils.showShort(getResources().getString(R.string.delete_success));
        dismissLoading();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSubDevicesLoaded(SubDevicesResult result) {
        // The sub-equipment list is cached only when the first data entry has a non-empty list.
        // Otherwise the existing cache is left unchanged.
        if (result.getData() != null && !result.getData().isEmpty() && result.getData().get(0).getSubEquipment() != null && result.getData().get(0).getSubEquipment().size() > 0) {
            MyApplication.getInstance().setSubEquipments(result.getData().get(0).getSubEquipment());

        }
    }

    @Override
    public void onWriteFailed(String key, int error) {
        // Ends the loading state from the mute tap. The icon and stored value keep their previous
        // state.
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.set_failed));
    }

    @Override
    public void onVoiceSettingSaved(int newValue) {
        dismissLoading();
        // The saved value becomes both the icon state and the cached value. Example: newValue 0
        // sets isOpen true and iv_open and stores 0; any nonzero value sets isOpen false and
        // iv_close.
        if (newValue == 0) {
            isOpen = true;
            ivMuteMode.setImageResource(R.mipmap.iv_open);
            ivMuteMode.setEnabled(true);
        } else {
            isOpen = false;
            ivMuteMode.setImageResource(R.mipmap.iv_close);
            ivMuteMode.setEnabled(true);
        }
        MmkvHelper.putIntMultiProcess("en_ble_setting_voice_config", wifiSn, newValue);
        ToastUtils.showShort(getResources().getString(R.string.set_success));
    }

    @Override
    public void onStartConnect() {
        // This loading state is cleared by onAuthSuccess or onAuthFailed.
        showLoading(getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onReadyToReconnect(Boolean connect) {
        // On true, a new connect attempt, including the permission checks, is posted to run 1000
        // ms later; on false nothing is scheduled.
        if (connect) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectBleLock();
                }
            }, 1000);
        }

    }

    private void connectBleLock() {
        PermissionHelper helper = new PermissionHelper(this);
        // The Bluetooth permission request is chained inside the location grant callback, so
        // presenter.connect runs only after both requests are granted. A refusal at either step
        // stops the chain.
        helper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                helper.withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.connect(PhilipsENBleLockSubDeviceSettingActivity.this, wifiSn);
                    }
                }).withBluetoothPermissions().startPermissionRequest();
            }
        }).startPermissionRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned nickname is appended to an empty string before being shown as the title.
        String nickName = "";
        // 修改昵称的页面
        if (resultCode == RESULT_OK && requestCode == 2019) {
            nickName = nickName + data.getStringExtra("wifiLockNewName");
            tvDeviceName.setText(nickName);
            Intent intent = new Intent();
            intent.putExtra("wifiLockNewName", lockNewName);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void finish() {

        super.finish();
    }
}
