/*
 * Edits the cycle password passed in through the extras. The screen shows its nickname and number,
 * lets the user pick repeat days and rename it, and can save the new period to the lock or delete
 * it. Save and delete first check the lock link. Without one, they record a PendingAction and run
 * the connect flow: location permission, Bluetooth permission, a 30-second scan, MAC match,
 * connection and authentication, after which onAuthResult runs the stored action. Week choices
 * come back through onActivityResult, and refreshWeekSummary turns them into the view model's
 * summary text and the period bean's item list. Lock results arrive on the view model's
 * cycleResult and deleteState live data.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.PhilipsBluetoothNicknameModifyActivity;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordModifyViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleMessage;
import unnamed.BleResponse;
import unnamed.DataBindingConfig;
import unnamed.LocationUtil;
import unnamed.PhilipsBluetoothCyclePasswordModifyBinding;

/**
 * 周期密码修改
 *
 */
public class PhilipsBluetoothCyclePasswordModifyActivity extends AbsBaseActivity<PhilipsBluetoothCyclePasswordModifyViewModel> {

    public PhilipsWifiBleNetworkViewModel wifiBleViewModel;
    /**
     * Non-null once bindView gets past its checks; its number is parsed as an int for save, so it
     * must be numeric.
     */
    public ENBLEPasswordResult.DataBean.PwdListBean pwdBean;      //选中的密码信息
    /**
     * Only read from the extras and handed on to the nickname screen.
     */
    public int pwdType;
    /**
     * Selected repeat days, sorted by sort value after a selection returns; their indexes become
     * the period bean's items.
     */
    public List<BluetoothBFWeekBean> weekList;
    public String wifiSn;
    /**
     * Set only when a scanned device's address matches the lock MAC; used when the connection
     * state reaches 1 to pass the lock's two passwords.
     */
    public BleDevice lockConnection;
    public BleLockInfo lockInfo;
    /**
     * Result code that, together with data, makes onActivityResult apply a returned nickname.
     */
    private static final int ADD_BLT_PWD_SUCCESS = 123456321;
    /**
     * Action to run once authentication succeeds; set only when save or delete finds no live
     * connection.
     */
    public PendingAction pendingAction;
    public PhilipsBluetoothCyclePasswordModifyBinding binding;

    public PhilipsBluetoothCyclePasswordModifyActivity() {
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (PhilipsBluetoothCyclePasswordModifyBinding) binding;
        wifiBleViewModel = this.getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        wifiBleViewModel.registerCallback();
        this.weekList = new ArrayList();
        Bundle extras = this.getIntent().getExtras();
        if (null != extras) {
            this.wifiSn = extras.getString("wifiSn");
            this.pwdType = extras.getInt("philips_bluetooth_pwd_type");
            this.lockInfo = MyApplication.getInstance().getBleLockInfo(this.wifiSn);
            this.pwdBean = (ENBLEPasswordResult.DataBean.PwdListBean) extras.getSerializable("philips_bluetooth_password_info");
        }

        // Without a serial, cached lock info or password bean the screen closes before any
        // observer or click handler is attached, so every later method may treat all three as
        // non-null.
        if (TextUtils.isEmpty(this.wifiSn) || this.lockInfo == null || this.pwdBean == null) {
            this.finish();
        } else {
            // Seeds the starting days from the password bean and the repeat-day string array; a
            // null or empty result leaves the summary and the period items untouched.
            List<BluetoothBFWeekBean> list = this.viewModel.saveAndGetWeeks(5, this.pwdBean, this.getResources().getStringArray(R.array.cycle_password_repeat));
            if (list != null && list.size() > 0) {
                this.weekList.addAll(list);
                this.refreshWeekSummary();
            }

            this.bindViewModelObservers();
            this.bindViews();
        }
    }

    private void bindViewModelObservers() {
        // The connect flow runs through three observers in turn: found device, then connection
        // state, then authentication; the last step runs the pending action.
        this.wifiBleViewModel.getDeviceLiveData().observe(this, this::onLockConnectionReady);
        // Every emission of the scan status, whatever its value, ends loading and shows the
        // connection-failed toast.
        this.wifiBleViewModel.scanStatus.observe(this, this::onConnectFailed);
        this.wifiBleViewModel.getConnectStatus().observe(this, this::onConnectionStateChanged);
        this.wifiBleViewModel.authResult.observe(this, this::onAuthResult);
        // cycleResult answers a save and deleteState answers a delete.
        this.viewModel.cycleResult.observe(this, this::onResultEvent);
        this.viewModel.deleteState.observe(this, this::onDeleteResult);

    }

    private void bindViews() {
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        this.binding.titleBar.titleText.setText(this.getString(R.string.philips_bf_bluetooth_cycle_password));
        this.binding.setNickname(this.pwdBean.getNickName());
        this.binding.setPwdNum(String.valueOf(this.pwdBean.getNum()));

        // These three items get empty static handlers, so tapping them does nothing.
        this.binding.firstNoopItem.setOnClickListener(PhilipsBluetoothCyclePasswordModifyActivity::onFirstNoopClick);
        this.binding.secondNoopItem.setOnClickListener(PhilipsBluetoothCyclePasswordModifyActivity::onSecondNoopClick);
        this.binding.nicknameItem.setOnClickListener(this::openNicknameModify);
        this.binding.deleteButton.setOnClickListener(this::onDeleteClick);
        this.binding.saveButton.setOnClickListener(this::onSaveClick);
        this.binding.thirdNoopItem.setOnClickListener(PhilipsBluetoothCyclePasswordModifyActivity::onThirdNoopClick);
    }

    /**
     * A non-zero code always ends loading and shows the matching error text. A zero code with data
     * forwards the lock's response code and the current period settings. A zero code with null
     * data does nothing.
     */
    public final void onResultEvent(BleMessage event) {
        if (event.code != 0) {
            this.dismissLoading();
            switch (event.code) {
                case 148:
                    ToastUtils.showShort(this.getString(R.string.philips_bf_bluetooth_add_password_time_out));
                    break;
                case 137:
                    ToastUtils.showShort(this.getString(R.string.philips_bf_bluetooth_add_password_time_max));
                    break;
                case 138:
                    ToastUtils.showShort(this.getString(R.string.philips_bf_bluetooth_add_password_exit));
                    break;
                case 1:
                case 133:
                case 139:
                case 154:
                case 194:
                case 255:
                default:
                    ToastUtils.showShort(this.getString(R.string.philips_bf_bluetooth_add_password_fail));
                    break;
            }

        } else {
            if (event.data != null) {
                BleResponse response = (BleResponse) event.data;
                // On success the number reported by the lock is passed on with the current period
                // bean; loading is not dismissed on this path.
                this.viewModel.addPasswordAgain(response.number, this.wifiSn, this.viewModel.periodPwd.getValue());
            }

        }
    }

    private void connectIfNeeded() {
        // Bluetooth and location services must both be on; otherwise only the explanatory dialog
        // appears, and the pending action stays recorded without anything starting.
        if (wifiBleViewModel.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper
                .withLocationPermissions()
                .withCallback(() -> requestBlePermission(permissionHelper))
                .startPermissionRequest();
        } else {
            this.showBluetoothPermissionDialog();
        }
    }

    public final void showConnectingDialog() {
        this.showLoading(this.getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // Scans for up to 30000 ms (30 s) with the "PHL" filter; the match against the lock MAC
        // happens in onLockConnectionReady.
        this.wifiBleViewModel.startScan(30000L, "PHL");
    }
    public final void onLockConnectionReady(BleDevice device) {
        // Devices with another address are ignored and the scan keeps running; the first match
        // stops the scan and is kept for the state-1 step.
        if (device != null && TextUtils.equals(device.getAddress(), this.lockInfo.getServerLockInfo().getMacLock())) {
            this.wifiBleViewModel.stopScan();
            this.lockConnection = device;
            this.wifiBleViewModel.initDevice(device, true);
        }

    }

    private void onConnectionStateChanged(BleConnectEvent event) {
        // State 1 hands the lock's two server passwords to the view model, and the auth outcome
        // then arrives in onAuthResult. States -4 and -3 both release Bluetooth and clear the
        // connected and auth flags, differing only in the toast. Any other state is ignored.
        switch (event.state) {
            case 1:
                this.wifiBleViewModel.updateDeviceInfo(this.lockConnection, this.lockInfo.getServerLockInfo().getPassword1(), this.lockInfo.getServerLockInfo().getPassword2());
                this.lockInfo.setConnected(true);
                break;
            case -4:
                this.dismissLoading();
                this.wifiBleViewModel.releaseBle();
                ToastUtils.showShort(this.getString(R.string.philips_bluetooth_disconnect));
                this.lockInfo.setConnected(false);
                this.lockInfo.setAuth(false);
                break;
            case -3:
                this.dismissLoading();
                this.wifiBleViewModel.releaseBle();
                ToastUtils.showShort(this.getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                this.lockInfo.setConnected(false);
                this.lockInfo.setAuth(false);
        }

    }
    public final void onConnectFailed(Integer scanStatus) {
        this.dismissLoading();
        ToastUtils.showLong(this.getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }
    public final void onAuthResult(Boolean authenticated) {
        // Delete and save are checked in turn, but pendingAction holds a single value, so at most
        // one of them runs per call.
        if (authenticated) {
            if (PhilipsBluetoothCyclePasswordModifyActivity.this.pendingAction == PhilipsBluetoothCyclePasswordModifyActivity.PendingAction.DELETE_P) {
                this.showLoading(this.getString(R.string.is_deleting));
                // Deletion goes through replaceCyclePassword with the whole bean; its outcome
                // comes back on deleteState.
                this.viewModel.replaceCyclePassword(this.pwdBean, this.lockInfo.getServerLockInfo().getMacLock(), this.wifiSn);
            }

            if (PhilipsBluetoothCyclePasswordModifyActivity.this.pendingAction == PhilipsBluetoothCyclePasswordModifyActivity.PendingAction.SAVE_P) {
                this.showLoading(this.getString(R.string.is_modifing));
                // Same call as the connected path of onSaveClick; parseInt throws
                // NumberFormatException if the number is not numeric.
                this.viewModel.modifyCyclePassword(Integer.parseInt(this.pwdBean.getNum()), this.lockInfo.getServerLockInfo().getMacLock(), this.viewModel.periodPwd.getValue(), this.wifiSn);
            }

            this.lockInfo.setAuth(true);
        } else {
            // A failed auth ends loading, releases Bluetooth and resets both lock flags.
            this.dismissLoading();
            ToastUtils.showShort(this.getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            this.wifiBleViewModel.releaseBle();
            this.lockInfo.setAuth(false);
            this.lockInfo.setConnected(false);
        }

    }
    private void onDeleteResult(Boolean success) {
        this.dismissLoading();
        // Only a successful delete closes the screen; a failure keeps it open for another try.
        if (success) {
            ToastUtils.showLong(this.getString(R.string.delete_success));
            this.finish();
        } else {
            ToastUtils.showLong(this.getString(R.string.delete_fialed));
        }

    }

    private void openNicknameModify(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", this.wifiSn);
        bundle.putString("philips_bluetooth_pwd_num", this.pwdBean.getNum());
        bundle.putInt("philips_bluetooth_pwd_type", this.pwdType);
        bundle.putString("philips_bluetooth_pwd_nickname", this.pwdBean.getNickName());
        // Request code 12; the returned nickname is recognised by the result code
        // ADD_BLT_PWD_SUCCESS, not by this request code.
        int MODIFY_NICK = 12;
        this.openActivityForResult(PhilipsBluetoothNicknameModifyActivity.class, bundle, MODIFY_NICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is read as a week selection, whatever the request code.
        if (resultCode == RESULT_OK && data != null) {
            List<BluetoothBFWeekBean> newWeekList = (List<BluetoothBFWeekBean>) data.getSerializableExtra("philips_bluetooth_choose_week");
            if (newWeekList != null && newWeekList.size() > 0) {
                this.weekList.clear();
                this.weekList.addAll(newWeekList);
                // Orders the days by each entry's sort value, whatever order the list came back
                // in; for example, sort values 5, 2 become 2, 5.
                Collections.sort(this.weekList, (b1, b2) -> compareBySort(b1,b2));
                this.refreshWeekSummary();
            } else {
                // A missing or empty list clears the days, blanks the summary and sets the period
                // items to an empty list.
                ArrayList<Integer> itemList = new ArrayList();
                this.weekList.clear();
                this.viewModel.textValue.setValue("");
                PeriodPwdBean periodPwdBean = this.viewModel.periodPwd.getValue();
                if (periodPwdBean != null) {
                    periodPwdBean.setItems(itemList);
                    this.viewModel.periodPwd.setValue(periodPwdBean);
                }
            }
        }
        // Both ifs are checked, but RESULT_OK and ADD_BLT_PWD_SUCCESS differ, so one result runs
        // at most one branch.
        if (resultCode == ADD_BLT_PWD_SUCCESS && data != null) {
            this.runOnUiThread(() -> {
                this.applyNicknameFromIntent(data);
            });
        }

    }

    public void refreshWeekSummary() {
        ArrayList<Integer> itemList = new ArrayList();
        StringBuilder result = new StringBuilder();
        // Exactly seven entries show the week_day_1 string instead of names; the indexes are
        // collected either way.
        if (this.weekList.size() == 7) {
            this.viewModel.textValue.setValue(this.getString(R.string.week_day_1));
            Iterator allDaysIterator = this.weekList.iterator();

            while (allDaysIterator.hasNext()) {
                BluetoothBFWeekBean bluetoothBFWeekBean = (BluetoothBFWeekBean) allDaysIterator.next();
                itemList.add(bluetoothBFWeekBean.getIndex());
            }
        } else {
            Iterator weekIterator = this.weekList.iterator();

            while (weekIterator.hasNext()) {
                BluetoothBFWeekBean bluetoothBFWeekBean = (BluetoothBFWeekBean) weekIterator.next();
                // Each name loses its first character and gets a tab appended, so "abc" then "xyz"
                // gives "bc\tyz\t", trailing tab included; an empty name would make substring
                // throw.
                result.append(bluetoothBFWeekBean.getName().substring(1));
                result.append("\t");
                itemList.add(bluetoothBFWeekBean.getIndex());
            }

            this.viewModel.textValue.setValue(result.toString());
        }

        // The period bean is changed in place and set again so that LiveData observers of
        // periodPwd are notified; if it is null, nothing is stored.
        PeriodPwdBean periodPwdBean = this.viewModel.periodPwd.getValue();
        if (periodPwdBean != null) {
            periodPwdBean.setItems(itemList);
            this.viewModel.periodPwd.setValue(periodPwdBean);
        }

    }

    /**
     * Ascending by sort value; with values such as 0 to 7 the subtraction cannot overflow. For
     * example, sort 2 against 5 gives -3, so the first bean comes first.
     */
    public static int compareBySort(BluetoothBFWeekBean b1, BluetoothBFWeekBean b2) {
        return b1.getSort() - b2.getSort();
    }

    public final void applyNicknameFromIntent(@NonNull Intent data) {
        String nickname = data.getStringExtra("philips_bluetooth_pwd_nickname");
        // A null or empty nickname leaves the displayed one as it is.
        if (!TextUtils.isEmpty(nickname)) {
            this.binding.setNickname(nickname);
        }
    }

    public void showBluetoothPermissionDialog()
    {
        // Tells the user that Bluetooth and location must be on; both callbacks are empty, so
        // confirming neither opens settings nor retries the connection.
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp)
            ,getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps)
            ,getString(R.string.philips_confirm),
            new AlertDialogUtil.DialogCallback() {
                @Override
                public void onCancel()
                {

                }

                @Override
                public void onConfirm()
                {

                }
            });
    }

    public final void showDeleteConfirm() {
        this.alertDialogUtil.showIotTitleTwoButtonDialog(this, this.getString(R.string.philips_bf_bluetooth_delete_cycle_password), this.getString(R.string.philips_bf_bluetooth_cycle_not_use), this.getString(R.string.delete), this.getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Same connected-or-not branch as onSaveClick, but for delete, and it runs only
                // after the user confirms.
                if (PhilipsBluetoothCyclePasswordModifyActivity.this.wifiBleViewModel.isDeviceConnected(PhilipsBluetoothCyclePasswordModifyActivity.this.lockInfo.getServerLockInfo().getMacLock())) {
                    PhilipsBluetoothCyclePasswordModifyActivity.this.showLoading(PhilipsBluetoothCyclePasswordModifyActivity.this.getString(R.string.is_deleting));
                    PhilipsBluetoothCyclePasswordModifyActivity.this.viewModel.replaceCyclePassword(PhilipsBluetoothCyclePasswordModifyActivity.this.pwdBean, PhilipsBluetoothCyclePasswordModifyActivity.this.lockInfo.getServerLockInfo().getMacLock(), PhilipsBluetoothCyclePasswordModifyActivity.this.wifiSn);
                } else {
                    PhilipsBluetoothCyclePasswordModifyActivity.this.pendingAction = PhilipsBluetoothCyclePasswordModifyActivity.PendingAction.DELETE_P;
                    PhilipsBluetoothCyclePasswordModifyActivity.this.connectIfNeeded();
                }

            }
        });
    }

    public final void requestBlePermission(PermissionHelper permissionHelper)
    {
        // Reuses the helper from connectIfNeeded, with the scan start as its callback, and then
        // asks for Bluetooth permissions.
        permissionHelper.withCallback(() -> this.showConnectingDialog()).withBluetoothPermissions().startPermissionRequest();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private static void onFirstNoopClick(View view) { }

    private static void onSecondNoopClick(View view) { }

    public static void onThirdNoopClick(View view) { }

    public final void onDeleteClick(View view) {
        this.showDeleteConfirm();
    }

    public final void onSaveClick(View view) {
        // A live link saves at once; otherwise SAVE_P is recorded and the save runs from
        // onAuthResult after connecting.
        if (this.wifiBleViewModel.isDeviceConnected(this.lockInfo.getServerLockInfo().getMacLock())) {
            this.showLoading(this.getString(R.string.is_modifing));
            this.viewModel.modifyCyclePassword(Integer.parseInt(this.pwdBean.getNum()), this.lockInfo.getServerLockInfo().getMacLock(), this.viewModel.periodPwd.getValue(), this.wifiSn);
        } else {
            this.pendingAction = PhilipsBluetoothCyclePasswordModifyActivity.PendingAction.SAVE_P;
            this.connectIfNeeded();
        }

    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_cycle_password_modify, 56, this.viewModel);
    }

    /**
     * Action deferred until the lock authenticates: DELETE_P runs replaceCyclePassword and SAVE_P
     * runs modifyCyclePassword.
     */
    public enum PendingAction {
        DELETE_P,
        SAVE_P;

        PendingAction() {
        }
    }


}
