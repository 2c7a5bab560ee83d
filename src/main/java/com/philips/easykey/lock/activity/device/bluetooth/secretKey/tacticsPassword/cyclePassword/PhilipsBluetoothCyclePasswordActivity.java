/*
 * Lists a Bluetooth lock's cyclic passwords and syncs the whole password list with the lock over
 * BLE. bindView resolves the lock from the "wifiSn" extra, sets up the list and buttons, and
 * subscribes to two view models. onResume reloads on every return: allPwdList gets every entry and
 * cycleList the type-3 ones. The sync button reports at once when the lock is already connected.
 * Otherwise it runs location and Bluetooth permission requests, a 30-second scan, connection and
 * device update, and only a successful auth result triggers reportPasswords. The report's status
 * code then picks the toast and whether entries are deleted.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult.DataBean.PwdListBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.CyclePasswordBinding;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.PwdListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PhilipsBluetoothCyclePasswordActivity extends AbsBaseActivity<PhilipsBluetoothCyclePasswordViewModel> {

    public BleLockInfo lockInfo;
    public String wifiSn;
    public CyclePasswordBinding binding;

    public PwdListAdapter adapter;
    public List<PwdListBean> cycleList;
    public List<PwdListBean> allPwdList;

    public PhilipsWifiBleNetworkViewModel networkViewModel;
    public BleDevice bleDevice;

    @Override
    public void bindView(ViewDataBinding rootView, Bundle savedInstanceState) {
        binding = (CyclePasswordBinding) rootView;
        // 初始化BLE连接ViewModel
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        networkViewModel.registerCallback();

        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // The lock must already be known to the application. Without a serial or a matching
        // BleLockInfo the screen closes before any list or observer is set up, and every later
        // handler reads lockInfo.getServerLockInfo() relying on this.
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }
        // allPwdList keeps every entry of the last load, of all types, because the sync report and
        // the deletion both work on the full list, not just the cyclic subset.
        allPwdList = new ArrayList<>();

        initViews();
        // Starts false, the same value used for an empty load; it becomes true only once cyclic
        // entries are shown.
        binding.setShowEmpty(false);
        observeViewModel();
    }

    private void initViews() {
        binding.header.backButton.setOnClickListener(this::onBackClick);
        binding.header.titleText.setText(getString(R.string.philips_bf_bluetooth_cycle_password));

        adapter = new PwdListAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cycleList = new ArrayList<>();

        // Pull-to-refresh and load-more are switched off, so the list is reloaded by onResume
        // rather than by a gesture.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        adapter.setOnItemClickListener(this::onItemClick);

        binding.addButton.setOnClickListener(this::onAddClick);
        binding.syncButton.setOnClickListener(this::onSyncClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes the list current again after returning from the add or modify
        // screen. The loading dialog is dismissed by whichever of the list, operation-result or
        // error observers fires.
        showLoading(getString(R.string.loading));
        viewModel.loadPasswords(wifiSn);
    }

    private void observeViewModel() {
        viewModel.passwordResult.observe(this, this::onPwdListLoaded);
        viewModel.operationResult.observe(this, this::onRequestError);
        viewModel.errorSignal.observe(this, this::onError);

        // 观察BLE连接状态
        networkViewModel.getDeviceLiveData().observe(this, this::onBleConnectionReady);
        networkViewModel.scanStatus.observe(this, this::onConnectFail);
        networkViewModel.getConnectStatus().observe(this, this::onBleStateChanged);
        networkViewModel.authResult.observe(this, this::onAuthResult);
        viewModel.statusCode.observe(this, this::onSyncStatusChanged);
        viewModel.deleteFailed.observe(this, this::onSyncFail);
        viewModel.deletedPasswords.observe(this, this::onPwdListDeleted);
    }

    private void onBleConnectionReady(BleDevice device) {
        // Scan results are ignored until one matches the lock's MAC address from the server
        // record. Only then is scanning stopped and the device kept in bleDevice, which the
        // connected state later passes to updateDeviceInfo.
        if (device != null && TextUtils.equals(device.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            // 停止扫描，初始化设备
            networkViewModel.stopScan();
            bleDevice = device;
            networkViewModel.initDevice(device, true);
        }
    }

    private void onSyncFail(Boolean success) {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshHandle) {
        viewModel.loadPasswords(wifiSn);
    }

    private void onItemClick(View view, int position, Object item) {
        if (item instanceof PwdListBean) {
            PwdListBean pwdInfo = (PwdListBean) item;
            Bundle bundle = new Bundle();
            bundle.putString("wifiSn", wifiSn);
            bundle.putInt("philips_bluetooth_pwd_type", 1);
            bundle.putSerializable("philips_bluetooth_password_info", pwdInfo);
            openActivityWithBundle(PhilipsBluetoothCyclePasswordModifyActivity.class, bundle);
        }
    }

    private void onAddClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        openActivityWithBundle(PhilipsBluetoothCyclePasswordAddActivity.class, bundle);
    }

    private void onSyncClick(View v) {
        // 检查蓝牙是否连接
        if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.reportPasswords(
                    getString(R.string.philips_bf_bluetooth_cycle_password),
                    lockInfo.getServerLockInfo().getMacLock(),
                    lockInfo.getServerLockInfo().getDeviceSN(),
                    allPwdList);
        } else {
            // 检查BLE条件
            if (!networkViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
                showBleDisabledDialog();
            } else {
                PermissionHelper permissionHelper = new PermissionHelper(this);
                // Location permission is requested first. Its callback chains the Bluetooth
                // permission request, and only when that one completes does the scan start.
                permissionHelper.withLocationPermissions()
                        .withCallback(() -> this.runBleTask(permissionHelper))
                        .startPermissionRequest();
            }
        }
    }

    private void runBleTask(PermissionHelper permissionHelper){
        permissionHelper.withCallback(this::connectBleWithTimeout)
                .withBluetoothPermissions().startPermissionRequest();
    }

    // 扫描并连接BLE设备
    private void connectBleWithTimeout() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // 扫描，30秒超时
        networkViewModel.startScan(30 * 1000L, "PHL");
    }

    /**
     * Any value on scanStatus is handled as a failed connection; the integer itself is not
     * examined.
     */
    private void onConnectFail(Integer connectionStatus) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    // 处理BLE连接状态变化
    private void onBleStateChanged(BleConnectEvent connectStatus) {
        // On state 1 the stored password1 and password2 from the server record go with bleDevice
        // to updateDeviceInfo, and the lock is marked connected. States -3 and -4 both release BLE
        // and clear the connected and auth flags, differing only in the toast. Other values are
        // ignored.
        switch (connectStatus.state) {
            case 1:
                networkViewModel.updateDeviceInfo(bleDevice, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;

            case -3:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;

            case -4:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
        }
    }

    // 处理认证结果
    private void onAuthResult(Boolean success) {
        // Success starts the same report as the already-connected path in onSyncClick, using
        // allPwdList from the last load. Failure tears BLE down like a lost connection.
        if (success) {
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.reportPasswords(
                    getString(R.string.philips_bf_bluetooth_cycle_password),
                    lockInfo.getServerLockInfo().getMacLock(),
                    lockInfo.getServerLockInfo().getDeviceSN(),
                    allPwdList);
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            networkViewModel.releaseBle();
            lockInfo.setConnected(false);
            lockInfo.setAuth(false);
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }

    private void onSyncStatusChanged(Integer status) {
        dismissLoading();
        // Code 2 shows success and codes 1 or 4 show failure. Code 0 shows the no-password toast
        // and, if allPwdList is non-empty, asks the view model to delete every entry in it; that
        // result arrives in onPwdListDeleted or onSyncFail. Any other code only dismisses the
        // loading dialog.
        switch (status) {
            case 2:
                ToastUtils.showShort(getString(R.string.philips_synchronization_success));
                break;
            case 1:
            case 4:
                ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
                break;
            case 0:
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_no_password));
                if (allPwdList.size() > 0){
                    viewModel.deletePasswords(allPwdList, wifiSn);
                }
                break;
        }
    }

    public void showBleDisabledDialog() {
        dismissLoading();
        // Both callbacks are empty, so the dialog only informs; the user has to enable Bluetooth
        // and location and press sync again.
        alertDialogUtil.showTwoContentSingleButtonDialog(this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void onPwdListDeleted(List<PwdListBean> deletedList){
        dismissLoading();
        // Matches are collected first and removed afterwards, so allPwdList is not changed while
        // it is being iterated.
        List<PwdListBean> removeList = new ArrayList<>();

        // Entries match by num against allPwdList, so deleted entries of every type leave it.
        if (deletedList != null && deletedList.size() > 0){
            for (PwdListBean deletedItem : deletedList) {
                for (PwdListBean cycleItem : allPwdList) {
                    if (TextUtils.equals(cycleItem.getNum(), deletedItem.getNum())){
                        removeList.add(cycleItem);
                    }
                }
            }
        }
        if (removeList.size() > 0){
            allPwdList.removeAll(removeList);
            // The matched objects also leave cycleList, because both lists hold the same instances
            // taken from the loaded result.
            cycleList.removeAll(removeList);

        }

        adapter.setData(cycleList);
        // After a code-0 delete of every entry, cycleList is empty and showEmpty turns false, the
        // same state as an empty load.
        binding.setShowEmpty(cycleList.size() > 0);
    }


    private void onPwdListLoaded(ENBLEPasswordResult result) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        // Both lists are cleared before the result is checked, so a null or empty response leaves
        // nothing from the previous load for a later sync or delete.
        cycleList.clear();
        allPwdList.clear();

        if (result == null || result.getData() == null || result.getData().getPwdList() == null || result.getData().getPwdList().size() <= 0) {
            binding.setShowEmpty(false);
            return;
        }

        allPwdList.addAll(result.getData().getPwdList());

        for (PwdListBean pwd : result.getData().getPwdList()) {
            // Only type 3 entries go to the visible list; the null check avoids unboxing a missing
            // type.
            if (pwd.getType() != null && pwd.getType() == 3) {
                cycleList.add(pwd);
            }
        }

        if (cycleList.size() > 0) {
            // Sorted numerically by num rather than as text: for nums "10" and "2", 10 - 2 = 8 is
            // positive, so "2" comes first, where a string comparison would put "10" first.
            Collections.sort(cycleList, (pwdListBean, t1) -> Integer.parseInt(pwdListBean.getNum()) - Integer.parseInt(t1.getNum()));
            binding.setShowEmpty(true);
            adapter.setData(cycleList);
        } else {
            binding.setShowEmpty(false);
        }
    }

    private void onRequestError(BaseResult result) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        // The toast shows the message carried by the operation result.
        ToastUtils.showLong(result.getMsg());
    }

    private void onError(Throwable e) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_cycle_password, 56, viewModel);
    }
}
