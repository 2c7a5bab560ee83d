/*
 * Runs the screen that adds a weekly-cycle password to the Bluetooth lock whose serial arrives as
 * "wifiSn". The user enters or generates a password, picks daily start and end times, and picks
 * weekdays on a separate repeat screen. Those choices are written into the view model's
 * PeriodPwdBean, which is changed in place and re-posted. On save the password goes straight to
 * the lock if it is already connected. Otherwise the screen checks Bluetooth and location,
 * requests permissions, scans, connects and authenticates, then sends. A lock reply of 0 triggers
 * a server save, and every outcome ends on the result screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordAddViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityPhilipsBluetoothCyclePasswordAddBinding;
import unnamed.BleConnectEvent;
import unnamed.BleMessage;
import unnamed.BleResponse;
import unnamed.LocationUtil;
import unnamed.BleDevice;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.TimePickerDialog;

public class PhilipsBluetoothCyclePasswordAddActivity extends AbsBaseActivity<PhilipsBluetoothCyclePasswordAddViewModel> {

    private ActivityPhilipsBluetoothCyclePasswordAddBinding binding;

    private String wifiSn;
    private BleLockInfo lockInfo;
    /**
     * Weekdays chosen on the repeat screen, kept sorted by getSort; it is passed back to that
     * screen so it opens with the current choice.
     */
    private List<BluetoothBFWeekBean> datas;
    /**
     * Lock device found by the scan; it is stored by onLockKeyReceived and used again when the
     * connection reports state 1.
     */
    private BleDevice key;
    /**
     * Password number the lock returns; it starts at 255 and onAddPasswordSuccess passes whatever
     * value it holds at that moment to the result screen.
     */
    private int newPwdCode = 255;
    PhilipsWifiBleNetworkViewModel networkViewModel;
    private void generatePassword() {
        String pwd = viewModel.generateRandomPassword();
        if (!TextUtils.isEmpty(pwd)) {
            // Setting message runs the observer onPasswordInput, which copies the new password
            // into the bean.
            viewModel.message.setValue(pwd);
        }
    }

    @Override
    public void bindView(ViewDataBinding binding1, Bundle savedInstanceState) {
        binding = (ActivityPhilipsBluetoothCyclePasswordAddBinding) binding1;
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        networkViewModel.registerCallback();
        datas = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wifiSn = bundle.getString("wifiSn");
            lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        }
        // Without a serial or cached lock info there is no MAC to talk to, so the screen closes;
        // the return stops observers and listeners from being registered.
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }
        // showTimePicker converts a picked time into seconds only when the bean's cycle type is 5.
        viewModel.setCycleType(5);
        observeViewModel();
        bindClickListeners();
    }

    private void observeViewModel() {
        viewModel.message.observe(this, password -> {
            onPasswordInput(password);
        });
        networkViewModel.getDeviceLiveData().observe(this, key -> {
            onLockKeyReceived(key);
        });
        networkViewModel.scanStatus.observe(this, bleConnectFailed -> {
            onConnectFailed(bleConnectFailed);
        });
        //连接状态
        networkViewModel.getConnectStatus().observe(this, bleConnectEvent -> {
            onConnectionStateChanged(bleConnectEvent);
        });
        networkViewModel.authResult.observe(this, success -> {
            onAuthChanged(success);
        });
        viewModel.cycleResult.observe(this, msg -> {
            onAddPasswordResult(msg);
        });
        viewModel.errorCode.observe(this, errorCode -> {
            onAddPasswordFailed(errorCode);
        });
        // addResult is the server save that follows a lock reply of 0; listResult and error below
        // are that save's failure paths.
        viewModel.addResult.observe(this, baseResult -> {
            onAddPasswordSuccess(baseResult);
        });
        viewModel.listResult.observe(this, baseResult -> {
            onAddPasswordError(baseResult);
        });
        viewModel.error.observe(this, throwable -> {
            onAddPasswordThrowable(throwable);
        });
    }

    private void bindClickListeners() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_bf_bluetooth_cycle_password));
        binding.btnGenerate.setOnClickListener(this::onGeneratePasswordClick);
        binding.startTimeLayout.setOnClickListener(this::onStartTimeClick);
        binding.endTimeLayout.setOnClickListener(this::onEndTimeClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        binding.weekLayout.setOnClickListener(this::onWeekClick);
    }

    // 结果页面跳转
    private void openResultPage(boolean success, String reason, int num) {
        // num is the password number shown on success; every failure path passes -1.
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        bundle.putBoolean("philips_bluetooth_pwd_add_result", success);
        bundle.putString("philips_bluetooth_pwd_add_fail_reason", reason);
        bundle.putInt("philips_bluetooth_pwd_num", num);
        openActivityWithBundle(PhilipsBluetoothCyclePasswordResultActivity.class, bundle);
    }

    // 添加密码失败
    private void onAddPasswordFailed(Integer errorCode) {
        dismissLoading();
        // errorCode is not inspected, so every code reported here shows the same generic failure
        // text.
        openResultPage(false, getString(R.string.philips_bf_bluetooth_add_password_fail), -1);
    }

    // 密码输入完成
    private void onPasswordInput(String password) {
        PeriodPwdBean currentPwd = viewModel.periodPwd.getValue();
        if (currentPwd != null) {
            // The bean is changed in place and re-posted so observers of periodPwd see the new
            // password.
            currentPwd.setPwd(password);
            viewModel.periodPwd.postValue(currentPwd);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_cycle_password_add,
                56, viewModel);
    }

    private void onGeneratePasswordClick(View v) {
        // Clicks already arrive on the UI thread, so runOnUiThread runs generatePassword at once.
        runOnUiThread(this::generatePassword);
    }

    private void onStartTimeClick(View v) {
        showTimePicker(R.string.philips_bf_bluetooth_choose_start_time, true, false, viewModel.periodPwd.getValue());
    }

    private void onEndTimeClick(View v) {
        showTimePicker(R.string.philips_bf_bluetooth_choose_end_time, false, false, viewModel.periodPwd.getValue());
    }

    private void onSaveClick(View v) {
        submitPassword();
    }

    private void onWeekClick(View v) {
        Bundle b = new Bundle();
        // The cast works because datas is always an ArrayList, which is Serializable; 122 is the
        // request code, though onActivityResult does not check it.
        b.putSerializable("philips_bluetooth_choose_week", (Serializable) datas);
        openActivityForResult(PhilipsBluetoothCyclePasswordRepeatActivity.class, b, 122);
    }

    private static int compareWeekBeans(BluetoothBFWeekBean lhs, BluetoothBFWeekBean rhs) {
        // Subtraction gives an ascending order by sort value, e.g. sorts 3 and 1 return 2, so the
        // bean with sort 1 comes first.
        return lhs.getSort() - rhs.getSort();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the password's format, then
     * weak passwords, then whether the end time falls after the start time.
     */
    private void submitPassword() {
        PeriodPwdBean bean = viewModel.periodPwd.getValue();
        if (bean == null) return;
        if (!viewModel.isValidPassword(bean.getPwd())) {
            ToastUtils.showLong(getString(R.string.please_enter_unlock_code));
            return;
        }
        if (viewModel.isWeakPassword(bean.getPwd())) {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_simple_password));
            return;
        }
        if (!viewModel.isEndAfterStart(bean)) {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_time_short));
            return;
        }
        // If the lock is already connected it is sent now; otherwise sending waits for
        // onAuthChanged once the connection succeeds.
        if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showLoading(getString(R.string.is_adding));
            viewModel.sendCyclePassword(lockInfo.getServerLockInfo().getMacLock(), viewModel.periodPwd.getValue(), wifiSn);
        } else {
            checkBleAndConnect();
        }
    }

    private void checkBleAndConnect() {
        // Bluetooth and system location must both be on; if either is off, only the information
        // dialog is shown.
        if (networkViewModel.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            PermissionHelper helper = new PermissionHelper(this);
            // Bluetooth permissions are requested first, and their callback then asks for location
            // permissions before scanning.
            helper.withBluetoothPermissions().withCallback(() -> {
                requestBlePermission(helper);
            }).startPermissionRequest();
        } else {
            showBleDisabledDialog();
        }
    }

    private void connectBle() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // Scans for up to 30000 ms; a match comes back through getDeviceLiveData and a failure
        // through scanStatus.
        networkViewModel.startScan(30000L, "PHL");
    }

    private void requestBlePermission(PermissionHelper helper) {
        helper.withCallback(this::connectBle).withLocationPermissions().startPermissionRequest();
    }

    // 提示是否打开蓝牙
    public void showBleDisabledDialog() {
        // Both callbacks are empty, so the dialog only informs and the user must turn on Bluetooth
        // or location and save again.
        alertDialogUtil.showTwoContentSingleButtonDialog
                (this, getString(R.string.philips_tisp),
                        getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                        getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                        getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
    }

    private void showTimePicker(int titleId, boolean isStartTime, boolean useDateTime, PeriodPwdBean bean) {
        TimePickerDialog picker = new TimePickerDialog();
        picker.setTitle(getString(titleId));
        picker.setDateMode(useDateTime);
        // The picker opens on the bean's current start or end value.
        long time = isStartTime ? bean.getStartTime() : bean.getEndTime();
        picker.setTime(time);
        picker.setOnTimeSelectListener((y, month, d, w, hour, min) -> {
            if (bean.getCycleType() == 5) {
                // Seconds since midnight, e.g. 08:30 gives 8*3600 + 30*60 = 30600.
                long seconds = hour * 3600L + min * 60L;
                if (isStartTime) {
                    bean.setStartTime(seconds);
                } else {
                    bean.setEndTime(seconds);
                }
            }
            // The bean is re-posted even when its cycle type is not 5 and no time was changed.
            viewModel.periodPwd.postValue(bean);
        });
        picker.show(this);
    }

    public void updateWeekSummary() {
        StringBuilder sb = new StringBuilder();
        ArrayList<Integer> items = new ArrayList<>();
        // All seven days selected collapse into one summary string; fewer days are listed one by
        // one.
        if (datas.size() == 7) {
            viewModel.statusMessage.setValue(getString(R.string.week_day_1));
            for (BluetoothBFWeekBean b : datas) {
                items.add(b.getIndex());
            }
        } else {
            for (BluetoothBFWeekBean b : datas) {
                // substring(1) drops the first character of each day name, and every name is
                // followed by a tab, so the summary ends with a tab.
                sb.append(b.getName().substring(1));
                sb.append("\t");
                items.add(b.getIndex());
            }
            viewModel.statusMessage.setValue(sb.toString());
        }
        PeriodPwdBean bean = viewModel.periodPwd.getValue();
        if (bean != null) {
            // The bean gets the day indexes in datas order, which onActivityResult has already
            // sorted.
            bean.setItems(items);
            viewModel.periodPwd.postValue(bean);
        }
    }

    private void onConnectionStateChanged(BleConnectEvent event) {
        switch (event.state) {
            case 1: // connected
                // Connected: the stored scan result and the two keys from the server lock info are
                // handed over for authentication, whose outcome arrives through authResult.
                networkViewModel.updateDeviceInfo(key, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;
            // Connect failure and disconnect both release Bluetooth and clear the connected and
            // auth flags, so the next save starts the scan again.
            case -3: // connect failed
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            case -4: // disconnect
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int req, int resp, Intent data) {
        super.onActivityResult(req, resp, data);
        // Any OK result carrying data is handled, whatever the request code.
        if (resp == RESULT_OK && data != null) {
            List<BluetoothBFWeekBean> weeks = (List<BluetoothBFWeekBean>) data.getSerializableExtra("philips_bluetooth_choose_week");
            // A non-empty list replaces the selection and is sorted before the summary is rebuilt;
            // a null or empty list clears the days, the summary and the bean's items.
            if (weeks != null && weeks.size() > 0) {
                datas.clear();
                datas.addAll(weeks);
                Collections.sort(datas, (lhs, rhs) -> compareWeekBeans(lhs, rhs));
                updateWeekSummary();
            } else {
                ArrayList<Integer> indexes = new ArrayList<>();
                datas.clear();
                viewModel.statusMessage.setValue("");
                PeriodPwdBean bean = viewModel.periodPwd.getValue();
                if (bean != null) {
                    bean.setItems(indexes);
                    viewModel.periodPwd.postValue(bean);
                }
            }
        }
    }

    private void onAuthChanged(Boolean success) {
        // After a successful auth the send happens right away, and the loading dialog stays up
        // until the lock's reply.
        if (success) {
            showLoading(getString(R.string.is_adding));
            viewModel.sendCyclePassword(lockInfo.getServerLockInfo().getMacLock(), viewModel.periodPwd.getValue(), wifiSn);
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            networkViewModel.releaseBle();
            lockInfo.setAuth(false);
            lockInfo.setConnected(false);
        }
    }

    // 添加密码返回结果处理
    private void onAddPasswordResult(BleMessage msg) {
        // Code 0 means the lock accepted the password; its number is saved and the server save
        // starts, with loading still shown until addResult, listResult or error fires.
        if (msg.code == 0) {
            // 正常返回
            if (msg.data != null) {
                BleResponse response = (BleResponse) msg.data;
                int pwdNum = response.number;
                newPwdCode = pwdNum;
                viewModel.addPassword(pwdNum, wifiSn, getString(R.string.philips_bf_bluetooth_cycle_password));
            }
            return;
        }
        dismissLoading();
        // 异常返回
        String failReason;
        // Codes 137, 138 and 148 each map to their own message; any other nonzero code falls to
        // the generic failure text.
        switch (msg.code) {
            case 137:
                failReason = getString(R.string.philips_bf_bluetooth_add_password_time_max);
                break;
            case 138:
                // 密码重复
                failReason = getString(R.string.philips_bf_bluetooth_add_password_exit);
                break;
            case 148:
                // 超时
                failReason = getString(R.string.philips_bf_bluetooth_add_password_time_out);
                break;
            default:
                // 添加失败
                failReason = getString(R.string.philips_bf_bluetooth_add_password_fail);
                break;
        }
        openResultPage(false, failReason, -1);
    }

    // 密码保存成功
    private void onAddPasswordSuccess(BaseResult result) {
        dismissLoading();
        openResultPage(true, "", newPwdCode);
    }

    // 密码保存错误
    private void onAddPasswordError(BaseResult result) {
        dismissLoading();
        // Uses the server's own message as the failure reason.
        openResultPage(false, result.getMsg(), -1);
    }

    // 密码处理错误
    private void onAddPasswordThrowable(Throwable throwable) {
        dismissLoading();
        // ErrorMessageUtil turns the throwable into readable text for the result screen.
        openResultPage(false, ErrorMessageUtil.getErrorMessage(this, throwable), -1);
    }

    private void onLockKeyReceived(BleDevice connectParams) {
        // Only the device whose address equals the lock's MAC is accepted; the scan stops before
        // initDevice so no further matches arrive.
        if (connectParams != null && TextUtils.equals(connectParams.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            networkViewModel.stopScan();
            key = connectParams;
            networkViewModel.initDevice(key, true);
        }
    }

    private void onConnectFailed(Integer statusCode) {
        // The status code is not inspected; any scan failure gets the same retry toast.
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }
}
