/*
 * Lets the user flip a lock's message-free switch. onCreate binds views, reads the serial from the
 * "wifiSn" extra, looks the lock up in the application cache and starts with the switch
 * unselected. Tapping the row or the icon sends the opposite state to the presenter, and
 * onProgress later sets the icon from the status the presenter reports. The wandering-alarm,
 * doorbell and lock-info rows are bound but get no click listeners.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BleDevice;
import unnamed.PhilipsEnBleLockMessagePushPresenter;
import unnamed.ResultCallback4;

/**
 * 消息推送设置界面
 */
public class PhilipsENBleLockMessagePushActivity extends BaseActivity<ResultCallback4, PhilipsEnBleLockMessagePushPresenter<ResultCallback4>> implements ResultCallback4 {

    public ImageView backButton;
    public ImageView wanderingAlarmIcon;
    public RelativeLayout wanderingAlarmLayout;
    public ImageView doorBellIcon;
    public RelativeLayout doorBellLayout;
    public RelativeLayout lockInfoLayout;
    public ImageView lockInfoIcon;
    public RelativeLayout messageFreeLayout;
    public ImageView messageFreeIcon;
    /**
     * May be null if the serial is not cached; then initMessageFreeState leaves the icon in its
     * layout state.
     */
    public BleLockInfo lockInfo;
    public int messageFreeState;
    public String lockSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_message_push);
        backButton = (ImageView) findViewById(R.id.back);
        wanderingAlarmIcon = (ImageView) findViewById(R.id.iv_wandering_alarm);
        wanderingAlarmLayout = (RelativeLayout) findViewById(R.id.rl_wandering_alarm);
        doorBellIcon = (ImageView) findViewById(R.id.iv_door_bell);
        doorBellLayout = (RelativeLayout) findViewById(R.id.rl_door_bell);
        lockInfoLayout = (RelativeLayout) findViewById(R.id.rl_lock_info);
        lockInfoIcon = (ImageView) findViewById(R.id.iv_lock_info);
        messageFreeLayout = (RelativeLayout) findViewById(R.id.rl_message_free);
        messageFreeIcon = (ImageView) findViewById(R.id.iv_message_free);
        backButton.setOnClickListener(this::onBackClick);
        messageFreeLayout.setOnClickListener(this::onMessageFreeRowClick);
        messageFreeIcon.setOnClickListener(this::onMessageFreeIconClick);
        lockSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
        initMessageFreeState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The icon starts unselected whatever the lock's actual setting is; only a later onProgress
     * call changes it.
     */
    private void initMessageFreeState(){
        if (lockInfo != null){
            messageFreeState = 1;
            messageFreeIcon.setSelected(false);
        }
    }

    private void onBackClick(View view){
        finish();
    }

    private void onMessageFreeRowClick(View view){
        // Sends 1 when the icon is selected and 2 when it is not. onProgress maps 2 to selected,
        // so each tap requests the opposite of what is shown; the icon changes only when the
        // presenter reports back.
        if (messageFreeIcon.isSelected()){
            presenter.setMessageFree(1, lockSn);
        } else {
            presenter.setMessageFree(2,lockSn);
        }
    }

    /**
     * Uses the same logic as the row click, so tapping either target toggles the switch the same
     * way.
     */
    private void onMessageFreeIconClick(View view){
        if (messageFreeIcon.isSelected()){
            presenter.setMessageFree(1, lockSn);
        } else {
            presenter.setMessageFree(2,lockSn);
        }
    }

    @Override
    public void onResult(BaseResult baseResult) {

    }

    @Override
    public void onProgress(final int status) {
        // Skipped while the screen is finishing so views are not touched. The update is posted to
        // the UI thread so it works from whatever thread the presenter calls on.
        if (!isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: status 2 selects the icon; any other value, such as 1, clears it.
                    if (status == 2){
                        messageFreeIcon.setSelected(true);
                    } else {
                        messageFreeIcon.setSelected(false);
                    }
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onConnectStateChanged(boolean openState, BleDevice bleDevice) {

    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onDataPacket(String macAddress, String type, byte[] messageData) {

    }

    @Override
    public void onDataReceived(byte[] messageData) {

    }

    @Override
    public void onBleConnectResult(boolean isOtaConnect) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public PhilipsEnBleLockMessagePushPresenter<ResultCallback4> createPresenter() {
        return new PhilipsEnBleLockMessagePushPresenter<>();
    }
}
