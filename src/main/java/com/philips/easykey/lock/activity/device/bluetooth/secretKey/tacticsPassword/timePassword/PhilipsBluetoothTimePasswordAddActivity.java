/*
 * Collects a new time-limited password, which is a code plus start and end times, writes it to the
 * lock over Bluetooth, records it through the view model, and then opens a result screen. The
 * typed or generated code reaches the shared periodPwd bean through the displayText observer, and
 * the date and time pickers write second-based timestamps into the same bean. Submitting checks
 * the code and the duration. If the lock's MAC is already connected it calls addPasswordToLock;
 * otherwise a permission, scan, connect and auth chain ends in onAuthResult, which calls it
 * instead. A lock reply with code 0 yields the slot number sent to addPassword, and each later
 * outcome opens the result screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTimePasswordAddViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.Calendar;
import java.util.Date;

import unnamed.ActivityPhilipsBluetoothTimePasswordAddBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleMessage;
import unnamed.BleResponse;
import unnamed.DataBindingConfig;
import unnamed.TimePickerDialog;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;

public class PhilipsBluetoothTimePasswordAddActivity extends AbsBaseActivity<PhilipsBluetoothTimePasswordAddViewModel> {
    public ActivityPhilipsBluetoothTimePasswordAddBinding dataBinding;



    /**
     * Slot number taken from a successful lock reply. It is kept so onAddSuccess can pass it on;
     * every failure path passes -1 instead.
     */
    public int pwdNum;

    public PhilipsWifiBleNetworkViewModel bleViewModel;

    public String wifiSn;
    public BleLockInfo lockInfo;
    public BleDevice bleDevice;

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        dataBinding = (ActivityPhilipsBluetoothTimePasswordAddBinding) binding;

        bleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        bleViewModel.registerCallback();

        Bundle bundle = getIntent().getExtras();
        // Extras may be missing. In that case wifiSn stays null and the check below closes the
        // screen.
        if (null != bundle) {
            wifiSn = bundle.getString("wifiSn");

            lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        }

        // Returning after finish keeps observers and click handlers from being set up, because
        // they dereference lockInfo.
        if (TextUtils.isEmpty(wifiSn) || null == lockInfo) {
            finish();
            return;
        }

        viewModel.initCycleType(1);

        observeViewModel();

        initViews();
    }

    private void observeViewModel() {
        // Observe the pwd input from the ViewModel
        viewModel.displayText.observe(this, this::onPasswordInput);

        // Observe device scan from  bleViewModel
        bleViewModel.getDeviceLiveData().observe(this, this::onBleDeviceFound);

        // connect fail
        bleViewModel.scanStatus.observe(this, this::onConnectFailed);

        // Observe connection state from bleViewModel
        bleViewModel.getConnectStatus().observe(this, this::onBleConnectionChanged);

        // Observe authentication result from bleViewModel
        bleViewModel.authResult.observe(this, this::onAuthResult);

        // Observe add result from viewModel
        viewModel.addResponse.observe(this, this::onAddResult);

        // Observe add failure from viewModel
        viewModel.errorCode.observe(this, this::onAddFailed);

        // Observe add success result from viewModel
        viewModel.successResult.observe(this, this::onAddSuccess);

        // Observe add error result from viewModel
        viewModel.nextResult.observe(this, this::onAddError);

        // Observe other errors from viewModel
        viewModel.errorValue.observe(this, this::onError);
    }

    private void initViews() {
        dataBinding.titleBar.backButton.setOnClickListener(view -> onBackClick());
        dataBinding.titleBar.titleText.setText(getString(R.string.philips_bf_bluetooth_time_password));
        dataBinding.randomPasswordButton.setOnClickListener(view -> onGenerateClick());

        dataBinding.startDateView.setOnClickListener(view -> onStartDateClick());
        dataBinding.startTimeView.setOnClickListener(view -> onStartTimeClick());

        dataBinding.endDateView.setOnClickListener(view -> onEndDateClick());
        dataBinding.endTimeView.setOnClickListener(view -> onEndTimeClick());

        dataBinding.confirmButton.setOnClickListener(view -> onSubmitClick());
    }

    /**
     * On success the reason is an empty string and num is the lock slot. On failure num is -1.
     */
    private void navigateToResult(boolean success, String failure, int num) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        bundle.putBoolean("philips_bluetooth_pwd_add_result", success);
        bundle.putString("philips_bluetooth_pwd_add_fail_reason", failure);
        bundle.putInt("philips_bluetooth_pwd_num", num);
        openActivityWithBundle(PhilipsBluetoothTimePasswordResultActivity.class, bundle);
    }

    private void onBleDeviceFound(BleDevice bleDevice) {
        // Any other device is ignored and the scan continues. The matched device is stored for
        // updateDeviceInfo once it connects.
        if (null != bleDevice && TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            bleViewModel.stopScan();
            this.bleDevice = bleDevice;
            bleViewModel.initDevice(bleDevice, true);
        }

    }

    /**
     * The status code is not inspected; any value counts as a failed connection.
     */
    private void onConnectFailed(Integer scanStatus) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    private void onBleConnectionChanged(BleConnectEvent connectEvent) {
        // Handle disconnection and connection events
        switch (connectEvent.state) {
            case 1:
                bleViewModel.updateDeviceInfo(bleDevice, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;

            case -3:
                dismissLoading();
                bleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;

            case -4:
                dismissLoading();
                bleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
        }
    }

    /**
     * On success this repeats the connected branch of submitPassword, so an add that first needed
     * a connection finishes here.
     */
    private void onAuthResult(Boolean success) {
        // Update auth flag and start adding the password or show failure
        if (success) {
            showLoading(getString(R.string.is_adding));
            viewModel.addPasswordToLock(
                    lockInfo.getServerLockInfo().getMacLock(),
                    viewModel.periodPwd.getValue(),
                    wifiSn
            );

            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            bleViewModel.releaseBle();
            lockInfo.setAuth(false);
            lockInfo.setConnected(false);
        }
    }

    private void onAddResult(BleMessage response) {
        // Code 0 means the lock accepted the code. The slot number is read from the BleResponse
        // payload and then sent to addPassword, whose outcome comes back through successResult,
        // nextResult, errorCode or errorValue. With null data nothing further happens.
        if (response.code == 0) {
            if (null != response.data) {
                pwdNum = ((BleResponse) response.data).number;
                viewModel.addPassword(pwdNum, wifiSn, getString(R.string.philips_bf_bluetooth_time_effective_password));
            }
        } else {
            dismissLoading();
            String reason;
            // Codes 148, 137 and 138 get their own messages. Every other code, whether listed or
            // not, shares the generic add-failure text.
            switch (response.code) {
                case 148:
                    reason = getString(R.string.philips_bf_bluetooth_add_password_time_out);
                    break;

                case 137:
                    reason = getString(R.string.philips_bf_bluetooth_add_password_time_max);
                    break;

                case 138:
                    reason = getString(R.string.philips_bf_bluetooth_add_password_exit);
                    break;

                case 139:
                case 194:
                case 154:
                case 255:
                case 133:
                case 1:
                default:
                    reason = getString(R.string.philips_bf_bluetooth_time_password_add_fail);
                    break;
            }

            // The lock gave no slot, so -1 is passed.
            navigateToResult(false, reason, -1);
        }
    }

    /**
     * The code value is not used; every errorCode ends with the same failure text.
     */
    private void onAddFailed(Integer code) {
        dismissLoading();
        navigateToResult(false, getString(R.string.philips_bf_bluetooth_add_password_fail), -1);
    }

    private void onAddSuccess(BaseResult base) {
        dismissLoading();
        navigateToResult(true, "", pwdNum);
    }

    private void onAddError(BaseResult base) {
        dismissLoading();
        navigateToResult(false, base.getMsg(), -1);
    }

    public final void onError(Throwable throwable) {
        dismissLoading();
        navigateToResult(false, ErrorMessageUtil.getErrorMessage(this, throwable), -1);
    }

    private void onBackClick() {
        finish();
    }

    private void onGenerateClick() {
        // A click already runs on the UI thread, so runOnUiThread calls generatePassword
        // immediately.
        runOnUiThread(this::generatePassword);
    }

    public final void generatePassword() {
        String password = viewModel.randomPassword();
        // An empty result leaves the display unchanged. Setting displayText fires onPasswordInput,
        // which copies the code into periodPwd.
        if (!TextUtils.isEmpty(password)) {
            viewModel.displayText.setValue(password);
        }
    }

    /**
     * The four picker handlers differ only in title, start or end field, and date or time mode.
     */
    public final void onStartDateClick() {
        showDateTimePicker(R.string.philips_bf_bluetooth_choose_start_data, true, true, viewModel.periodPwd.getValue());
    }

    public final void onStartTimeClick() {
        showDateTimePicker(R.string.philips_bf_bluetooth_choose_start_time, true, false, viewModel.periodPwd.getValue());
    }

    public final void onEndDateClick() {
        showDateTimePicker(R.string.philips_bf_bluetooth_choose_end_data, false, true, viewModel.periodPwd.getValue());
    }

    public final void onEndTimeClick() {
        showDateTimePicker(R.string.philips_bf_bluetooth_choose_end_time, false, false, viewModel.periodPwd.getValue());
    }

    public final void onSubmitClick() {
        submitPassword();
    }

    /**
     * Bluetooth and location must both be on. Location permissions are then requested, and
     * Bluetooth permissions follow only after they are granted.
     */
    private void checkBlePermissionAndAdd() {
        if (!bleViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleUnavailableDialog();
            return;
        }

        PermissionHelper helper = new PermissionHelper(this);
        helper.withLocationPermissions()
                .withCallback(() -> connectBleWithPermission(helper))
                .startPermissionRequest();
    }

    public final void connectBleWithPermission(PermissionHelper helper) {
        // Reuses the same helper with a new callback, so the scan starts only after both
        // permission steps succeed.
        helper.withCallback(this::startBleConnect)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    public final void startBleConnect() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // The scan window is 30 * 1000L = 30000 ms. A matching lock leads to onBleDeviceFound and
        // a failure leads to onConnectFailed.
        bleViewModel.startScan(30 * 1000L, "PHL");
    }

    /**
     * Show dialog when Bluetooth or location services are not available
     *
     */
    public void showBleUnavailableDialog() {
        // Both callbacks do nothing; the dialog only tells the user that Bluetooth or location is
        // off.
        alertDialogUtil.showTwoContentSingleButtonDialog(
                this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                        // No-op
                    }

                    @Override
                    public void onConfirm() {
                        // No-op
                    }
                }
        );
    }

    public final void onPasswordInput(String password) {
        // A null bean ignores the input. Otherwise the same instance is updated and re-posted so
        // observers of periodPwd refresh.
        PeriodPwdBean periodPwd = viewModel.periodPwd.getValue();
        if (null != periodPwd) {
            periodPwd.setPwd(password);
            viewModel.periodPwd.postValue(periodPwd);
        }
    }

    private void showDateTimePicker(
            int titleResId,
            boolean isStartTime,
            boolean isDateOnly,
            PeriodPwdBean pwdBean
    ) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setTitle(getString(titleResId));
        dialog.setDateMode(isDateOnly);

        // This holds the stored time in seconds.
        long storedTimeSeconds = isStartTime ? pwdBean.getStartTime() : pwdBean.getEndTime();
        // The dialog opens at the stored start or end time in seconds.
        dialog.setTime(storedTimeSeconds);

        dialog.setOnTimeSelectListener(
                new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(int timestamp, int year, int month, int day, int hour, int minute) {
                        // Picked values are written only when the bean's cycle type is 1.
                        // Otherwise the bean is re-posted unchanged.
                        if (pwdBean.getCycleType() == 1) {
                            Calendar calendar = Calendar.getInstance();
                            // stored time is in seconds; fall back to now when unset
                            long millis = storedTimeSeconds * 1000L;
                            // The base is the stored time, or the current time when the stored
                            // time is 0 or less, so a fresh bean starts at now.
                            Date now = new Date(millis <= 0 ? System.currentTimeMillis() : millis);
                            calendar.setTime(now);
                            // Only the fields the picker supplies are overwritten: year, month and
                            // day when above 0, hour and minute when 0 or above. Everything else
                            // keeps the base value. The picker's month counts from 1 while
                            // Calendar counts from 0, so month 3 becomes Calendar.MONTH 2.
                            if (year > 0) {
                                calendar.set(Calendar.YEAR, year);
                            }
                            if (month > 0) {
                                calendar.set(Calendar.MONTH, month - 1);
                            }
                            if (day > 0) {
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                            }
                            if (hour >= 0) {
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                            }
                            if (minute >= 0) {
                                calendar.set(Calendar.MINUTE, minute);
                            }
                            calendar.set(Calendar.SECOND, 0);
                            // Seconds are zeroed and the integer division drops the milliseconds.
                            // For example, 90500 ms becomes 90 s.
                            long timeStamp = calendar.getTimeInMillis() / 1000;
                            if (isStartTime) {
                                pwdBean.setStartTime(timeStamp);
                            } else {
                                pwdBean.setEndTime(timeStamp);
                            }
                        }
                        // Posting after the write lets the screen redraw the new start or end
                        // time.
                        viewModel.periodPwd.postValue(pwdBean);
                    }
                }
        );

        dialog.show(this);
    }

    private void submitPassword() {
        // The checks run in order: null bean returns silently, then a non-numeric code, a weak
        // code and too short a duration each show a toast. The first failure stops the submit.
        PeriodPwdBean periodPwdBean = viewModel.periodPwd.getValue();
        if (null == periodPwdBean) {
            return;
        }
        if (!viewModel.isNumericPassword(periodPwdBean.getPwd())) {
            ToastUtils.showLong(getString(R.string.please_enter_unlock_code));
            return;
        }

        if (viewModel.isWeakPassword(periodPwdBean.getPwd())) {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_simple_password));
            return;
        }

        if (!viewModel.isDurationValid(periodPwdBean)) {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_time_short));
            return;
        }

        //start add password
        if (bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            // Already connected to this lock, so the code is written straight away without a scan
            // or auth step.
            showLoading(getString(R.string.is_adding));
            viewModel.addPasswordToLock(
                    lockInfo.getServerLockInfo().getMacLock(),
                    viewModel.periodPwd.getValue(),
                    wifiSn
            );
        } else {
            // The connect chain ends in onAuthResult, which makes the same addPasswordToLock call.
            checkBlePermissionAndAdd();
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_time_password_add, 56, viewModel);
    }
}
