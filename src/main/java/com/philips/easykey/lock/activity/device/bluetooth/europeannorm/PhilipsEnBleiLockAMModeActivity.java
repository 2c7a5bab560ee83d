/*
 * Lets the user choose between normal locking and automatic locking with a delay for a BLE lock,
 * then sends the choice to the lock when the screen is left. The stored mode (1 for normal, 0 for
 * automatic) and the delay's index in an 11-entry option list are kept in MMKV under the lock's
 * wifiSn and restore the check boxes in init. Leaving through the back button or back key calls
 * saveAmMode. It finishes at once when nothing changed; otherwise it sends presenter.setAmMode if
 * the lock is connected. The success and failure callbacks hide the progress indicator, persist
 * the result on success, and finish. The overridden finish releases the presenter's lock, and a
 * receiver registered in onResume also releases it on home, recent apps or screen off.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AmModePresenter;
import unnamed.AmModeView;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.MmkvHelper;
import unnamed.ReceiverRegistrar;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;

public class PhilipsEnBleiLockAMModeActivity extends BaseActivity<AmModeView, AmModePresenter<AmModeView>> implements AmModeView {

    /**
     * Keys both the BleLockInfo lookup and every MMKV read and write on this screen.
     */
    public String wifiSn;
    public ImageView backButton;
    public CheckBox normalCheckBox, amCheckBox;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView tipsText;
    public BleLockInfo lockInfo;
    public RelativeLayout lockTimeLayout;
    public TextView timeTextView;
    /**
     * Entries 0 to 3 are 5, 10, 15 and 30 seconds; entries 4 to 10 are 1, 2, 5, 10, 15, 20 and 30
     * minutes. Positions stored in MMKV are indexes into this list.
     */
    public ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * The delay in seconds sent with setAmMode, derived from the chosen label: "1" with the minute
     * unit gives 1 * 60 = 60.
     */
    public int selectedSeconds;
    public String selectedTimeText;
    /**
     * Set by saveAmMode from whichever check box is checked; if neither is checked, it keeps its
     * earlier value.
     */
    public int amMode;  //0为勾选上锁 1 不勾选上锁
    /**
     * Index of the chosen delay in timeOptions, compared with the stored index to detect a change.
     */
    public int selectedPos;
    public TimePickerView timePicker;


    public SystemEventReceiver receiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_am_mode);

        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // The presenter is given the lock's serial before the connect chain can call
        // presenter.connect.
        presenter.initLock(wifiSn);
        checkBleAndConnect();
        init();
    }

    private void checkBleAndConnect() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper
                .withLocationPermissions()
                .withCallback(() -> connectAfterPermission(permissionHelper))
                .startPermissionRequest();
    }

    private void init() {
        backButton = (ImageView) findViewById(R.id.back);
        normalCheckBox = (CheckBox) findViewById(R.id.ck_normal);
        amCheckBox = (CheckBox) findViewById(R.id.ck_am);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        lockTimeLayout = (RelativeLayout) findViewById(R.id.rl_lock_time);
        timeTextView = (TextView) findViewById(R.id.tv_lock_time);

        backButton.setOnClickListener(this::onBackClick);

        findViewById(R.id.normal_layout).setOnClickListener(this::onNormalModeClick);
        findViewById(R.id.am_layout).setOnClickListener(this::onAmModeClick);

        // Each label is a number joined to a unit string. extractDigits and removeDigits later
        // split it back into number and unit, so labels must keep this form.
        timeOptions.add("5" + getResources().getString(R.string.second_unit));
        timeOptions.add("10" + getResources().getString(R.string.second_unit));
        timeOptions.add("15" + getResources().getString(R.string.second_unit));
        timeOptions.add("30" + getResources().getString(R.string.second_unit));
        timeOptions.add("1" + getResources().getString(R.string.min_unit));
        timeOptions.add("2" + getResources().getString(R.string.min_unit));
        timeOptions.add("5" + getResources().getString(R.string.min_unit));
        timeOptions.add("10" + getResources().getString(R.string.min_unit));
        timeOptions.add("15" + getResources().getString(R.string.min_unit));
        timeOptions.add("20" + getResources().getString(R.string.min_unit));
        timeOptions.add("30" + getResources().getString(R.string.min_unit));

        // Index 3 (30 seconds) is the picker's initial highlight; in automatic mode init moves it
        // to the stored position.
        timePicker = new TimePickerBuilder(this, this::onTimeOptionSelected)
                .setScrollListener(PhilipsEnBleiLockAMModeActivity::onTimeOptionsScrolled)
                .setTitleText(getString(R.string.effective_time)).setTitleSize(16)
                .setContentTextSize(16).setItemsVisibleCount(15).setContentTextSize(20)
                .setDividerColor(Color.LTGRAY).setBgColor(Color.WHITE).setTitleColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#333333")).setTextColorOut(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#0066A1")).setCancelColor(Color.parseColor("#999999"))
                .setLineSpacing(4).setSelectedIndex(3).build();
        timePicker.setPicker(timeOptions);

        lockTimeLayout.setOnClickListener(this::onLockTimeClick);

        // Any stored value other than 0 or 1 matches neither branch, so the check boxes and the
        // time row stay as the layout defines them.
        int mode = MmkvHelper.getIntById("en_ble_setting_am_config", wifiSn);


        if (mode == 1) {
            normalCheckBox.setChecked(true);
            amCheckBox.setChecked(false);
            lockTimeLayout.setVisibility(View.GONE);
            Log.e("上锁模式设置", "mode " + mode);
        } else if (mode == 0) {
            // -1 means no position was stored yet; the 30-second entry (index 3) is then used and
            // written back so later reads find it.
            int saved_selectedPos = MmkvHelper.getIntByIdWithDefault("en_ble_setting_am_config_time", wifiSn, -1);
            Log.e("上锁模式设置", "mode " + mode + " saved_selectedPos " + saved_selectedPos);
            if (saved_selectedPos == -1) {
                selectedPos = 3;
                MmkvHelper.putIntById("en_ble_setting_am_config_time", wifiSn, 3);
            } else {
                selectedPos = saved_selectedPos;
            }
            // Example: stored position 6 is "5" with the minute unit; removeDigits leaves the
            // minute unit, which does not contain the second unit, so selectedSeconds = 5 * 60 =
            // 300.
            String timeNum = removeDigits(timeOptions.get(selectedPos));
            String resultNum = extractDigits(timeOptions.get(selectedPos));
            if (timeNum.contains(getResources().getString(R.string.second_unit))) {
                selectedSeconds = Integer.parseInt(resultNum);
            } else {
                selectedSeconds = Integer.parseInt(resultNum) * 60;
            }

            selectedTimeText = timeOptions.get(selectedPos);
            timeTextView.setText(selectedTimeText);
            normalCheckBox.setChecked(false);
            amCheckBox.setChecked(true);
            lockTimeLayout.setVisibility(View.VISIBLE);
            timePicker.setSelectedIndex(selectedPos);
        }


    }

    /**
     * Runs on every onResume and reuses one receiver instance across registrations.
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

    private void unregisterScreenReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * A click here acts only when loadingIndicator.isHidden() returns true. Otherwise it is ignored.
     */
    private void onBackClick(View v) {
        if (loadingIndicator.isHidden()) {
            saveAmMode();
        }
    }

    /**
     * Acts only when normal mode is not already checked; it hides the delay row but writes nothing
     * until saveAmMode.
     */
    private void onNormalModeClick(View v) {
        if (loadingIndicator.isHidden()) {
            if (!normalCheckBox.isChecked()) {
                normalCheckBox.setChecked(true);
                amCheckBox.setChecked(false);
                lockTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onAmModeClick(View v) {
        if (loadingIndicator.isHidden() && !amCheckBox.isChecked()) {
            normalCheckBox.setChecked(false);
            amCheckBox.setChecked(true);
            lockTimeLayout.setVisibility(View.VISIBLE);
            // A new default delay is picked only when the stored mode is normal (1): index 4 (1
            // minute, 60 s) when the home device list is non-empty, otherwise index 3 (30 s). With
            // a stored mode of 0, the position and seconds from init are kept.
            int save_mode = MmkvHelper.getIntById("en_ble_setting_am_config", wifiSn);
            if (save_mode == 1) {
                String defaultText;
                if (hasSavedLocks()) {
                    defaultText = timeOptions.get(4);
                    selectedPos = 4;
                } else {
                    defaultText = timeOptions.get(3);
                    selectedPos = 3;
                }
                timeTextView.setText(defaultText);
                String timeNum = removeDigits(defaultText);
                String resultNum = extractDigits(defaultText);

                if (timeNum.contains(getResources().getString(R.string.second_unit))) {
                    selectedSeconds = Integer.parseInt(resultNum);
                } else {
                    selectedSeconds = Integer.parseInt(resultNum) * 60;
                }
                selectedTimeText = defaultText;

            }
        }
    }

    public static void onTimeOptionsScrolled(int aState, int bState, int cState) {

    }

    /**
     * 是否有保存的锁
     */
    public boolean hasSavedLocks() {
        return MyApplication.getInstance().getHomeShowDevices() != null && MyApplication.getInstance().getHomeShowDevices().size() > 0;
    }

    private void onLockTimeClick(View v) {
        timePicker.show();

    }

    /**
     * Only the first picker index is used. Example: index 1 is "10" with the second unit, giving
     * selectedSeconds = 10 and selectedPos = 1.
     */
    public final void onTimeOptionSelected(int index, int index2, int index3, View v) {
        String timeNum = removeDigits(timeOptions.get(index));
        String resultNum = extractDigits(timeOptions.get(index));
        if (timeNum.contains(getResources().getString(R.string.second_unit))) {
            selectedSeconds = Integer.parseInt(resultNum);
        } else {
            selectedSeconds = Integer.parseInt(resultNum) * 60;
        }
        selectedTimeText = timeOptions.get(index);
        selectedPos = index;

        timeTextView.setText(selectedTimeText);


    }

    /**
     * Decides whether anything must be sent: an unchanged normal mode, or an unchanged automatic
     * mode with the same position, closes the screen without contacting the lock.
     */
    public final void saveAmMode() {
        if (normalCheckBox.isChecked()) {
            amMode = 1;
        }

        if (amCheckBox.isChecked()) {
            amMode = 0;
        }
        int mode = MmkvHelper.getIntById("en_ble_setting_am_config", wifiSn);

        Log.e("上锁模式设置", "save_mode " + mode + " amMode " + amMode);
        if(amMode == mode&&amMode==1){
            finish();
            return;
        }

        if(amMode == mode&&amMode==0) {
            int saved_selectedPos = MmkvHelper.getIntByIdWithDefault("en_ble_setting_am_config_time",wifiSn,-1);
            Log.e("上锁模式设置", "amMode " + amMode + " saved_selectedPos " + saved_selectedPos);
            if(selectedPos == saved_selectedPos){
                finish();
                return;
            }
        }
        // While the indicator is visible, isHidden() is false, so the mode rows, the back button
        // and the back key do nothing until a result arrives.
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        tipsText.setVisibility(View.VISIBLE);


        // Without a live link to the lock's MAC, the change is reported as failed, which also
        // finishes the screen.
        if (BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
            Log.e("fff", "模式：" + amMode + "   选择时间：" + selectedSeconds);
            presenter.setAmMode(amMode, selectedSeconds, lockInfo);
        } else {
            onModifyFailed("");
        }


    }

    /**
     * Every exit path on this screen ends here, so the presenter's lock is released after each
     * save, failure or unchanged back press.
     */
    @Override
    public void finish() {
        super.finish();
        presenter.releaseLock();
    }

    @Override
    public void onModifyFailed(String message) {
        ToastUtils.showShort("" + getResources().getString(R.string.modify_failed));
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsText.setVisibility(View.GONE);
        }
        finish();
    }

    @Override
    public void onDataPacket(String doorSn, String lockTime, byte[] lockData) {
    }

    /**
     * The result extra carries the field amMode, while MMKV stores the mode the presenter reports.
     * For mode 0 the position is found again by matching the displayed label; if no label matches,
     * the current selectedPos is stored.
     */
    @Override
    public void onSetAmModeSuccess(int mode) {
        Intent intent = new Intent();
        intent.putExtra("wifi_video_lock_am_mode", amMode);
        setResult(RESULT_OK, intent);
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsText.setVisibility(View.GONE);
        }
        MmkvHelper.putIntMultiProcess("en_ble_setting_am_config", wifiSn, mode);
        Log.e("上锁模式设置", "setMultiMMKV  mode " + mode);
        if (mode == 0) {
            //上锁
            String result = timeTextView.getText().toString();
            for (int index = 0; index < timeOptions.size(); index++) {
                if (timeOptions.get(index).equals(result)) {
                    selectedPos = index;
                }
            }
            MmkvHelper.putIntMultiProcess("en_ble_setting_am_config_time", wifiSn, selectedPos);
            Log.e("上锁模式设置", "setMultiMMKV  selectedPos " + selectedPos);
        }

        ToastUtils.showShort(getResources().getString(R.string.set_success));
        finish();
    }

    /**
     * Leaves the stored mode and position untouched, so the next visit shows the previous setting.
     */
    @Override
    public void onSetAmModeFailed(String message) {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsText.setVisibility(View.GONE);
        }

        ToastUtils.showShort(getResources().getString(R.string.set_failed) + " ");
        finish();
    }

    @Override
    public void onAmModeChanged(int mode) {

    }

    @Override
    public void onDataReceived(byte[] lockData) {

    }

    /**
     * The back key is always consumed. It saves only when loadingIndicator.isHidden() is true, so a back
     * press never closes the screen directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingIndicator.isHidden()) {
                saveAmMode();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public AmModePresenter<AmModeView> createPresenter() {
        return new AmModePresenter<>();
    }

    @Override
    public void onRequestError(Throwable th) {

    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onAuthSuccess() {
        dismissLoading();
    }

    @Override
    public void onConnectStateChanged(boolean isSuccess, BleDevice bleDevice) {

    }

    public final void connectAfterPermission(PermissionHelper permissionHelper) {
        permissionHelper.withCallback(this::connectBle).withBluetoothPermissions().startPermissionRequest();
    }

    public final void connectBle() {
        presenter.connect(this, wifiSn);
    }

    @Override
    public void onBleConnectResult(boolean isSuccess) {

    }

    @Override
    public void onStartConnect() {
        showLoading(getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onBluetoothStateChanged(Boolean enabled) {
        // When Bluetooth comes back on, the permission and connect chain runs again.
        if (enabled) {
            checkBleAndConnect();
        }
    }

    @Override
    public void onAuthFailed(String err) {
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator may be null if onResume runs before init; otherwise any leftover progress
        // from an earlier save is hidden on return.
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsText.setVisibility(View.GONE);
        }
        registerScreenReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
    }

    /**
     * Watches system events while registered and releases the presenter's lock when the user
     * presses home, opens recent apps or turns the screen off.
     */
    public class SystemEventReceiver extends BroadcastReceiver {
        public final String reasonKey;
        public final String recentAppsValue;
        public final String homeKeyValue;

        public SystemEventReceiver() {
            this.reasonKey = "reason";
            this.recentAppsValue = "recentapps";
            this.homeKeyValue = "homekey";
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // ACTION_CLOSE_SYSTEM_DIALOGS carries its cause in the "reason" extra; only the
                // home key and recent-apps reasons act, and a missing reason is ignored.
                String reason = intent.getStringExtra(this.reasonKey);
                if (reason != null) {
                    if (reason.equals(this.homeKeyValue)) {
                        presenter.releaseLock();
                    } else if (reason.equals(this.recentAppsValue)) {
                        presenter.releaseLock();
                    }
                }
            } else if (intentAction.equals(Intent.ACTION_SCREEN_ON)) {
            } else if (intentAction.equals(Intent.ACTION_SCREEN_OFF)) {
                presenter.releaseLock();
            } else {
                intentAction.equals(Intent.ACTION_USER_PRESENT);
            }
        }
    }

    /**
     * Joins every digit in order, e.g. "15" plus a digit-free unit string gives "15", which
     * Integer.parseInt then reads.
     */
    public String extractDigits(String label) {
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(label);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        return sb.toString();
    }

    /**
     * Returns the label with all digits removed, leaving the unit text that callers test against
     * the second unit string to choose between seconds and minutes.
     */
    public String removeDigits(String label) {
        Pattern pattern = Pattern.compile("[\\d]");
        return pattern.matcher(label).replaceAll("");

    }
}
