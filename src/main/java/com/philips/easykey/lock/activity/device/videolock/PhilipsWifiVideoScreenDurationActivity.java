/*
 * Lets the user turn the lock's screen-light mode on or off and pick a 5, 10 or 15 second
 * duration, and sends the change only when the user leaves the screen. onCreate reads the serial
 * from the intent and loads the cached lock info. It copies that info's switch and time into the
 * views and, when the function set passes hasFunction59, asks the presenter to load device info.
 * Both the back view and the hardware back key run saveScreenLightSettings, which picks one of
 * three request paths from the function set. onToggle receives a success flag, shows a toast, sets
 * the result on success and finishes. A broadcast receiver, registered on each resume and
 * unregistered on destroy, has the presenter disconnect when the screen goes off or the home or
 * recent-apps key is pressed.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

import unnamed.BooleanCallback;
import unnamed.FunctionTable;
import unnamed.ReceiverRegistrar;
import unnamed.ScreenTimePresenter;

public class PhilipsWifiVideoScreenDurationActivity extends BaseActivity<BooleanCallback, ScreenTimePresenter<BooleanCallback>>
        implements BooleanCallback, View.OnClickListener {

    /**
     * Serial from the "wifiSn" extra; it is used to look up the cached lock info and is sent with
     * each of the three setting requests.
     */
    public String wifiSn = "";

    public ImageView backButton;
    public RelativeLayout screenLightDurationLayout;
    public RelativeLayout screenLightLayout5s;
    public RelativeLayout screenLightLayout10s;
    public RelativeLayout screenLightLayout15s;
    public CheckBox screenLightCheckBox15s;
    public CheckBox screenLightCheckBox10s;
    public CheckBox screenLightCheckBox5s;
    public LinearLayout screenLightContainer;
    public ImageView screenLightIcon;

    /**
     * Null when no cached lock matches the serial; onCreate then leaves the views at their layout
     * defaults, and saving just finishes.
     */
    public WifiLockInfo wifiLockInfo;
    //屏幕保持功能总开关
    public int screenLightSwitch;
    //屏幕保持亮屏时间
    public int screenLightTime;

    public AVLoadingIndicatorView loadingIndicator;
    public TextView tipsText;

    /**
     * Created on the first registration and reused on every later resume.
     */
    public ScreenReceiver screenReceiver = null;

    private void registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistrar.register(this, screenReceiver, filter);
    }

    /**
     * Called from onDestroy; it only unregisters when a receiver was ever created.
     */
    private void unregisterScreenReceiver() {
        if (this.screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
        }
    }

    @Override
    public ScreenTimePresenter<BooleanCallback> createPresenter() {
        return new ScreenTimePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_screen_duration);
        this.wifiSn = getIntent().getStringExtra("wifiSn");
        this.wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(this.wifiSn);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.screenLightDurationLayout = (RelativeLayout) findViewById(R.id.rl_screen_light_duration);
        this.screenLightContainer = (LinearLayout) findViewById(R.id.ll_screen_light_duration);
        this.screenLightIcon = (ImageView) findViewById(R.id.iv_screen_light_duration);
        this.screenLightLayout5s = (RelativeLayout) findViewById(R.id.rl_screen_light_duration_5s);
        this.screenLightLayout10s = (RelativeLayout) findViewById(R.id.rl_screen_light_duration_10s);
        this.screenLightLayout15s = (RelativeLayout) findViewById(R.id.rl_screen_light_duration_15s);
        this.screenLightCheckBox15s = (CheckBox) findViewById(R.id.ck_screen_light_duration_15s);
        this.screenLightCheckBox10s = (CheckBox) findViewById(R.id.ck_screen_light_duration_10s);
        this.screenLightCheckBox5s = (CheckBox) findViewById(R.id.ck_screen_light_duration_5s);
        this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        this.tipsText = (TextView) findViewById(R.id.tv_tips);
        this.backButton.setOnClickListener(this);
        this.screenLightDurationLayout.setOnClickListener(this);
        this.screenLightLayout5s.setOnClickListener(this);
        this.screenLightLayout10s.setOnClickListener(this);
        this.screenLightLayout15s.setOnClickListener(this);
        if (this.wifiLockInfo != null) {
            // If a getter throws, the switch falls back to 0 (panel hidden) and the time falls
            // back to 5 seconds.
            try {
                this.screenLightSwitch = this.wifiLockInfo.getScreenLightSwitch();
            } catch (Exception e) {
                this.screenLightSwitch = 0;
            }
            try {
                this.screenLightTime = this.wifiLockInfo.getScreenLightTime();
            } catch (Exception e2) {
                this.screenLightTime = 5;
            }
            showScreenLightPanel(this.screenLightSwitch);
            selectScreenLightDuration(this.screenLightTime);
            // The same hasFunction59 check later chooses the background-thread path in
            // saveScreenLightSettings.
            if (FunctionTable.hasFunction59(this.wifiLockInfo.getFunctionSet())) {
                this.presenter.loadDeviceInfo(this.wifiLockInfo);
            }
        }
    }

    /**
     * Checks 15, then 10, then 5, so the longest checked box wins; if no box is checked the result
     * is 10.
     */
    public final int getSelectedScreenLightTime() {
        if (this.screenLightCheckBox15s.isChecked()) {
            return 15;
        }
        if (this.screenLightCheckBox10s.isChecked()) {
            return 10;
        }
        return this.screenLightCheckBox5s.isChecked() ? 5 : 10;
    }

    /**
     * Single-button dialog whose callbacks do nothing; it is shown when the power-save state
     * blocks sending a change.
     */
    public void showSetFailedDialog() {
        this.alertDialogUtil.showNoEditSingleButtonDialog(this, getString(R.string.set_failed), '\n' + getString(R.string.dialog_wifi_video_power_status) + '\n', getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    public final void updateScreenLightInBackground(final String deviceSn, final int lightSwitch, final int lightTime) {
        // Nothing happens unless loadingIndicator.isHidden() returns true. If power save is not 0, the
        // failure dialog is shown instead of sending the setting.
        if (this.loadingIndicator.isHidden()) {
            if (this.wifiLockInfo.getPowerSave() == 0) {
                this.tipsText.setVisibility(View.VISIBLE);
                this.loadingIndicator.setVisibility(View.VISIBLE);
                this.loadingIndicator.show();
                // The presenter call runs on a new thread so the main thread keeps drawing the
                // indicator. While the indicator is visible, repeat calls do nothing; onToggle or
                // onResume hides it again.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.connectAndSetScreenTime(deviceSn, lightSwitch, lightTime);
                    }
                }).start();
                return;
            }
            showSetFailedDialog();
        }
    }

    /**
     * Finishes without sending when there is no lock info, when power save is 1, or when neither
     * the switch nor the time differs from the cached values. Otherwise the function set picks the
     * path: hasFunction59 goes to the background thread, hasFunction111 goes to HTTP after its own
     * power-save check, and anything else goes to MQTT. Example: cached switch 1 and time 5, user
     * checks 10s with the panel on; the time differs, so a request is sent.
     */
    public final void saveScreenLightSettings() {
        if (this.wifiLockInfo == null || this.wifiLockInfo.getPowerSave() == 1) {
            finish();
            return;
        }
        // Reads state from the views, so the icon's selected flag decides the switch, not the
        // field set in onClick.
        this.screenLightSwitch = this.screenLightIcon.isSelected() ? 1 : 0;
        this.screenLightTime = getSelectedScreenLightTime();
        if (this.wifiLockInfo.getScreenLightSwitch() == this.screenLightSwitch && this.wifiLockInfo.getScreenLightTime() == this.screenLightTime) {
            finish();
        } else if (FunctionTable.hasFunction59(this.wifiLockInfo.getFunctionSet())) {
            updateScreenLightInBackground(this.wifiSn, this.screenLightSwitch, this.screenLightTime);
        } else if (FunctionTable.hasFunction111(this.wifiLockInfo.getFunctionSet())) {
            if (this.wifiLockInfo.getPowerSave() == 0) {
                showLoading(getString(R.string.wifi_video_lock_waiting));
                this.presenter.setScreenSettingOverHttp(this.wifiSn, this.screenLightSwitch, this.screenLightTime);
                return;
            }
            showSetFailedDialog();
        } else {
            showLoading(getString(R.string.wifi_video_lock_waiting));
            this.presenter.sendScreenSettingOverMqtt(this.wifiSn, this.screenLightSwitch, this.screenLightTime);
        }
    }

    /**
     * Only 1 counts as on; any other value hides the duration list and deselects the icon.
     */
    public final void showScreenLightPanel(int switchValue) {
        if (switchValue == 1) {
            this.screenLightContainer.setVisibility(View.VISIBLE);
            this.screenLightIcon.setSelected(true);
            return;
        }
        this.screenLightContainer.setVisibility(View.GONE);
        this.screenLightIcon.setSelected(false);
    }

    /**
     * Buckets the value: 5 or less (including 0 or negative) checks 5s, 6 to 10 checks 10s, and 11
     * to 15 checks 15s. Values above 15 leave the boxes as they were. Example: 8 checks only the
     * 10s box.
     */
    public final void selectScreenLightDuration(int time) {
        if (time <= 5) {
            this.screenLightCheckBox5s.setChecked(true);
            this.screenLightCheckBox10s.setChecked(false);
            this.screenLightCheckBox15s.setChecked(false);
        } else if (time > 5 && time <= 10) {
            this.screenLightCheckBox5s.setChecked(false);
            this.screenLightCheckBox10s.setChecked(true);
            this.screenLightCheckBox15s.setChecked(false);
        } else if (time > 10 && time <= 15) {
            this.screenLightCheckBox5s.setChecked(false);
            this.screenLightCheckBox10s.setChecked(false);
            this.screenLightCheckBox15s.setChecked(true);
        }
    }

    /**
     * Ignored once the activity is finishing. sendConnectionMode(0) runs on the calling thread,
     * while the toast, result, indicator and finish are posted to handler. The activity finishes
     * on both success and failure.
     */
    @Override
    public void onToggle(final boolean value) {
        if (!isFinishing()) {
            this.presenter.sendConnectionMode(0);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    if (value) {
                        ToastUtils.showShort(getString(R.string.modify_success));
                        // Only a success sets a result. The intent carries the new time and switch
                        // back to the caller.
                        Intent data = new Intent(PhilipsWifiVideoScreenDurationActivity.this, PhilipsWifiVideoLockDetailActivity.class);
                        // These fields hold the values that saveScreenLightSettings stored just
                        // before sending the request.
                        data.putExtra("setScreenLightTime", screenLightTime);
                        data.putExtra("set_screen_light_time_switch", screenLightSwitch);
                        setResult(RESULT_OK, data);
                    } else {
                        ToastUtils.showShort(getString(R.string.modify_failed));
                    }
                    if (loadingIndicator != null) {
                        tipsText.setVisibility(View.GONE);
                        loadingIndicator.hide();
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Every finish path, including the ones in saveScreenLightSettings and onToggle, also has the
     * presenter disconnect.
     */
    @Override
    public void finish() {
        super.finish();
        this.presenter.disconnectDevices();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                saveScreenLightSettings();
                return;
            // Toggling only changes the view and screenLightSwitch; nothing is sent until back is
            // pressed.
            case R.id.rl_screen_light_duration:
                if (this.screenLightIcon.isSelected()) {
                    this.screenLightContainer.setVisibility(View.GONE);
                    this.screenLightIcon.setSelected(false);
                    this.screenLightSwitch = 0;
                    return;
                }
                this.screenLightContainer.setVisibility(View.VISIBLE);
                this.screenLightIcon.setSelected(true);
                this.screenLightSwitch = 1;
                return;
            case R.id.rl_screen_light_duration_5s:
                selectScreenLightDuration(5);
                return;
            case R.id.rl_screen_light_duration_10s:
                selectScreenLightDuration(10);
                return;
            case R.id.rl_screen_light_duration_15s:
                selectScreenLightDuration(15);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerScreenReceiver();
        // Hides any indicator left visible, so the isHidden check in updateScreenLightInBackground
        // passes again after resuming.
        if (this.loadingIndicator != null) {
            this.loadingIndicator.hide();
            this.tipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. The hardware back key runs the same save path as the back
        // view and consumes the event, so the default handler does not finish the activity.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        saveScreenLightSettings();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Has the presenter disconnect on the home key, the recent-apps key or screen off; screen-on
     * and user-present broadcasts are received but do nothing.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        public final String homeKeyReason = "homekey";
        public final String recentAppsReason = "recentapps";
        public final String reasonExtraKey = "reason";

        public void onReceive(Context context, Intent intent) {
            String reason;
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                reason = intent.getStringExtra(this.reasonExtraKey);
                // The "reason" extra tells the home key and recent apps apart; a missing reason or
                // any other reason is ignored.
                if (!(reason == null || !reason.equals(this.homeKeyReason))) {
                    ((ScreenTimePresenter) PhilipsWifiVideoScreenDurationActivity.this.presenter).disconnectDevices();
                }
                if (reason != null && reason.equals(this.recentAppsReason)) {
                    ((ScreenTimePresenter) PhilipsWifiVideoScreenDurationActivity.this.presenter).disconnectDevices();
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            } else {
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    ((ScreenTimePresenter) PhilipsWifiVideoScreenDurationActivity.this.presenter).disconnectDevices();
                } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                }
            }
        }
    }

}
