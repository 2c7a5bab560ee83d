/*
 * Shows the temporary passwords of one Bluetooth lock and lets the user add, delete or sync them,
 * opening a Bluetooth session first when the lock is not connected. The view model loads the list
 * on every resume. Results arrive through LiveData observers bound once in bindView, which refill
 * passwordList, sort it and hand it to the adapter. A title-bar toggle switches between normal and
 * delete mode; in delete mode, tapping a row sets selectedPassword and the action button then
 * confirms the delete. Delete and sync both check the connection first; if it is down they record
 * a PendingAction and run checks, permissions, scan, connect and authentication, and the auth
 * observer then performs the recorded action.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.temporaryPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTemporaryListViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.DataBindingBase;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.TemporaryPasswordAdapter;

/**
 * Activity whose view model fetches, reports and deletes the passwords, while a second view model
 * obtained via getActivityViewModel owns scanning, connection and authentication.
 */
public class PhilipsBluetoothTemporaryListActivity extends AbsBaseActivity<PhilipsBluetoothTemporaryListViewModel> {
    private DataBindingBase binding;
    /**
     * Serial read from the launching intent; it keys the lock lookup, the password fetch and the
     * delete calls, and is forwarded to the add-password screen.
     */
    private String wifiSn;
    /**
     * Lock looked up by wifiSn in the application. Its server info supplies the MAC used to match
     * scan results and check the connection, plus the two passwords sent after connecting; its
     * connected and auth flags are updated here as the Bluetooth state changes.
     */
    private BleLockInfo lockInfo;
    //true:展示正常界面 false：删除
    private boolean normalMode = true;
    /**
     * Created once in initViews and reused: loaders clear and refill this instance rather than
     * replace it, so the adapter always receives the same list.
     */
    private List<ENBLEPasswordResult.DataBean.TempPwdListBean> passwordList;
    private PhilipsWifiBleNetworkViewModel bleViewModel;
    /**
     * Row chosen in delete mode; null until a row is tapped, and reset when returning to normal
     * mode or after a successful delete.
     */
    private ENBLEPasswordResult.DataBean.TempPwdListBean selectedPassword;
    /**
     * Scanned device whose address matched the lock, kept so the connect callback can send device
     * info for it.
     */
    private BleDevice bleDevice;
    private TemporaryPasswordAdapter adapter;
    /**
     * Action to run once authentication succeeds after a connect that was started because the lock
     * was not connected.
     */
    public enum PendingAction { DELETE_PWD,SYNCHRONIZED_PWD }
    private PendingAction pendingAction;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        this.binding = (DataBindingBase) viewDataBinding;
        wifiSn = getIntent().getStringExtra("wifiSn");
        bleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        bleViewModel.registerCallback();
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }
        initViews();
        this.binding.setShowTimeExplain(false);
        bindViewModelObservers();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 is the binding variable id for the view model
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_temporary_list, 56, viewModel);
    }

    /**
     * Wires the title bar, list and buttons; the right title button toggles delete mode, and the
     * action button's meaning depends on that mode.
     */
    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_temp_password));
        binding.titleBar.tvRight.setText(getString(R.string.delete));
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.white));
        binding.titleBar.tvRight.setOnClickListener(this::onToggleMode);
        adapter = new TemporaryPasswordAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created before any observer is bound, so callbacks never see a null list.
        passwordList=new ArrayList<>();
        //关闭上下拉
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemSelectListener(this::onPasswordClicked);
        binding.actionButton.setOnClickListener(this::onAddClicked);

        binding.syncButton.setOnClickListener(this::onSyncClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Flipping the mode enables the action button only in normal mode; in delete mode,
     * selectPassword re-enables it once a row is picked.
     */
    private void onToggleMode(View v) {
        normalMode = !normalMode;
        updateModeUi();
        binding.actionButton.setEnabled(normalMode);
    }

    private void onRefresh(RefreshLayout handle) {
        viewModel.fetchTempPasswords(wifiSn);
    }

    private void onAddClicked(View v) {
        onActionButtonClicked();
    }

    /**
     * Reports the current passwordList when already connected; otherwise records SYNCHRONIZED_PWD
     * so that onConnectState runs the report after the connect and auth flow.
     */
    private void onSyncClicked(View v) {
        if (bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.reportTempPasswords(lockInfo.getServerLockInfo().getMacLock(),
                    lockInfo.getServerLockInfo().getDeviceSN(),passwordList);
        } else {
            pendingAction = PendingAction.SYNCHRONIZED_PWD;
            checkBleAndConnect();
        }
    }

    /**
     * In normal mode opens the add screen with the same serial. In delete mode it does nothing
     * until a row is selected, then asks for confirmation.
     */
    private void onActionButtonClicked() {
        if (normalMode) {
            Bundle bundle = new Bundle();
            bundle.putString("wifiSn", wifiSn);
            openActivityWithBundle(PhilipsBluetoothTemporaryActivity.class, bundle);
        } else {
            if (selectedPassword == null) {
                return;
            }
            showDeleteConfirm();
        }
    }

    /**
     * Re-labels and re-styles the title and action button for the current mode. Each row is then
     * marked to show its selector in delete mode (hidden in normal mode), every row's selection is
     * cleared, and the list is redrawn; leaving delete mode also forgets selectedPassword.
     */
    private void updateModeUi() {
        binding.titleBar.tvRight.setText(normalMode ? getString(R.string.delete) : getString(R.string.philips_cancel));
        binding.actionButton.setText(normalMode ? getString(R.string.add_password) : getString(R.string.delete));
        binding.actionButton.setBackgroundResource(normalMode ?
                R.drawable.philips_shape_btn_bg : R.drawable.philips_retangle_e04a71_linght_3);
        binding.actionButton.setTextColor(normalMode ?
                getResources().getColor(R.color.white) : getResources().getColor(R.color.cE04A71));
        if (normalMode) {
            selectedPassword = null;
        }
        for (ENBLEPasswordResult.DataBean.TempPwdListBean bean : passwordList) {
            bean.setShow(!normalMode);
            bean.setSelect(false);
        }
        adapter.setData(passwordList);
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
        viewModel.fetchTempPasswords(wifiSn);
    }


    /**
     * Shown when Bluetooth or location is off. Both callbacks are empty, so the user must enable
     * the services and retry the action.
     */
    public void showBleUnavailableDialog() {
        dismissLoading();
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Last step of the connect chain: starts a scan whose results arrive in onScanResult.
     */
    public final void startBleConnect() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        bleViewModel.startScan(30 * 1000, "PHL");
    }

    /**
     * Runs after location permission is granted; requests Bluetooth permissions, then scans.
     */
    public final void startScanFlow(PermissionHelper helper) {
        helper.withCallback(this::startBleConnect).withBluetoothPermissions().startPermissionRequest();
    }

    /**
     * Stops with a dialog if Bluetooth or location services are off. Otherwise it chains location
     * permission, then Bluetooth permission, then the scan, reusing the same helper instance for
     * both requests.
     */
    private void checkBleAndConnect() {
        if (!bleViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleUnavailableDialog();
            return;
        }
        PermissionHelper permissionHelper=new PermissionHelper(this);
        permissionHelper.withLocationPermissions().withCallback(() -> startScanFlow(permissionHelper)).startPermissionRequest();
    }

    /**
     * Binds each LiveData once for this activity's lifecycle; every handler assumes initViews has
     * already created the adapter and list.
     */
    private void bindViewModelObservers() {
        viewModel.passwordResult.observe(this, this::onPasswordsLoaded);
        viewModel.baseResult.observe(this, this::showResultMessage);
        viewModel.errorLive.observe(this, this::onLoadError);
        bleViewModel.getDeviceLiveData().observe(this, this::onScanResult);
        bleViewModel.scanStatus.observe(this, this::onConnectFailed);
        bleViewModel.getConnectStatus().observe(this, this::onBleStatusChanged);
        bleViewModel.authResult.observe(this, this::onConnectState);
        viewModel.deleteTempStatus.observe(this, this::onDeleteResult);
        viewModel.statusLive.observe(this, this::handleSyncState);
        viewModel.deleteFailed.observe(this, this::onSyncFailed);
        viewModel.tempPwdListLive.observe(this, this::onPasswordsRemoved);
    }

    /**
     * Clears the list first, so a null or empty result leaves an empty list on screen with the
     * time explanation hidden. Otherwise it copies the rows, sorts them by number and shows the
     * explanation.
     */
    public final void onPasswordsLoaded(ENBLEPasswordResult result) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        passwordList.clear();
        if (result == null || result.getData() == null  ||  result.getData().getTempPwdList() == null
                || result.getData().getTempPwdList().size() <= 0) {
            binding.setShowTimeExplain(false);
            adapter.setData(passwordList);
            return;
        }
        passwordList.addAll(result.getData().getTempPwdList());
        if (passwordList.size() > 0) {
            Collections.sort(passwordList, (o1, o2) -> compareByNum(o1, o2));
            binding.setShowTimeExplain(true);
            adapter.setData(passwordList);
        } else {
            binding.setShowTimeExplain(false);
        }
    }

    /**
     * Orders rows by their num parsed as an integer: nums "3" and "10" give 3 - 10 = -7, so "3"
     * comes first, whereas string order would put "10" first. Each num must be a decimal integer
     * string; parseInt throws NumberFormatException otherwise.
     */
    public static int compareByNum(ENBLEPasswordResult.DataBean.TempPwdListBean o1, ENBLEPasswordResult.DataBean.TempPwdListBean o2) {
        int n1 = Integer.parseInt(o1.getNum());
        int n2 = Integer.parseInt(o2.getNum());
        return n1 - n2;
    }

    /**
     * Common end of a request: hides the loading dialog, stops the refresh spinner and toasts the
     * server message.
     */
    private void showResultMessage(BaseResult result) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        ToastUtils.showLong(result.getMsg());
    }

    /**
     * Same cleanup as showResultMessage, but the toast text comes from ErrorMessageUtil for the
     * thrown error.
     */
    private void onLoadError(Throwable throwable) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    /**
     * Ignores null results and devices whose address differs from the lock's MAC. On a match it
     * stops scanning, keeps the device and initialises it, which leads to the status events
     * handled in onBleStatusChanged.
     */
    public final void onScanResult(BleDevice bleDevice) {
        if (bleDevice != null) {
            if (TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
                bleViewModel.stopScan();
                this.bleDevice = bleDevice;
                bleViewModel.initDevice(bleDevice, true);
            }
        }
    }

    /**
     * Any value on scanStatus is treated as a failure: the loading dialog closes and a retry toast
     * shows, without checking the code itself.
     */
    public final void onConnectFailed(Integer code) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    /**
     * Only states -4, 1 and -3 are handled; others are ignored. State 1 sends the lock's two
     * stored passwords for the kept device and marks the lock connected. States -4 and -3 both
     * release Bluetooth and clear the connected and auth flags, differing only in the toast.
     */
    public final void onBleStatusChanged(BleConnectEvent bleConnectEvent) {
        int status = bleConnectEvent.state;
        switch (status) {
            case -4 -> {
                dismissLoading();
                bleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
            }

            case 1 -> {
                bleViewModel.updateDeviceInfo(bleDevice, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
            }

            case -3 -> {
                dismissLoading();
                bleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
            }
        }
    }

    /**
     * A true authResult runs the recorded pending action (a delete of selectedPassword or a report
     * of passwordList) and marks the lock authenticated; with no pending action set, it only sets
     * the auth flag. A false result releases Bluetooth and clears both flags.
     */
    private void onConnectState(Boolean connected) {
        if (connected) {
            if (pendingAction == PendingAction.DELETE_PWD) {
                showLoading(getString(R.string.is_deleting));
                viewModel.deleteTempPasswordFromLock(selectedPassword, lockInfo.getServerLockInfo().getMacLock(), wifiSn);
            } else if (pendingAction == PendingAction.SYNCHRONIZED_PWD) {
                showLoading(getString(R.string.philips_bf_bluetooth_sys));
                viewModel.reportTempPasswords(lockInfo.getServerLockInfo().getMacLock(),
                        lockInfo.getServerLockInfo().getDeviceSN(),passwordList);
            }
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            bleViewModel.releaseBle();
            lockInfo.setConnected(false);
            lockInfo.setAuth(false);
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }

    /**
     * Routes the selection through runOnUiThread so the views are changed on the main thread,
     * whatever thread the adapter calls from.
     */
    public final void onPasswordClicked(ENBLEPasswordResult.DataBean.TempPwdListBean item) {
        runOnUiThread(() -> selectPassword(item));
    }

    /**
     * A non-null item enables the action button in its filled style; null disables it and restores
     * the outlined style.
     */
    public final void selectPassword(ENBLEPasswordResult.DataBean.TempPwdListBean item) {
        selectedPassword = item;
        binding.actionButton.setEnabled(item != null);
        binding.actionButton.setTextColor(getResources().getColor(item != null ? R.color.white : R.color.cE04A71));
        binding.actionButton.setBackgroundResource(item != null ? R.drawable.philips_retangle_e04a71_3 : R.drawable.philips_retangle_e04a71_linght_3);
    }

    /**
     * On confirm, deletes directly if the lock is connected; otherwise it records DELETE_PWD and
     * starts the connect flow. Cancel does nothing.
     */
    private void showDeleteConfirm() {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(this, getString(R.string.philips_bf_bluetooth_delete_password),
                getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
                            showLoading(getString(R.string.is_deleting));
                            viewModel.deleteTempPasswordFromLock(selectedPassword,
                                    lockInfo.getServerLockInfo().getMacLock(), wifiSn);
                        } else {
                            pendingAction = PendingAction.DELETE_PWD;
                            checkBleAndConnect();
                        }
                    }
                });
    }

    /**
     * On success, removes the selected row by equals and redraws. Once the list is empty, it
     * switches back to normal mode so the empty screen shows the add button. On failure, the
     * selection is kept so the user can retry.
     */
    public final void onDeleteResult(Boolean ok) {
        dismissLoading();
        if (ok) {
            passwordList.remove(selectedPassword);
            ToastUtils.showLong(getString(R.string.delete_success));
            adapter.setData(passwordList);
            binding.setShowTimeExplain(passwordList.size() > 0);
            selectedPassword = null;
            if (passwordList.size() == 0) {
                normalMode = true;
                updateModeUi();
            }
        } else {
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    /**
     * Maps report outcomes: 2 toasts success; 0 toasts the no-password message and, if rows are
     * shown, asks the view model to delete them all for this serial; 1 and 4 toast failure. Any
     * other value only closes the loading dialog.
     */
    private void handleSyncState(Integer state) {
        dismissLoading();
        switch (state) {
            case 2 -> ToastUtils.showShort(getString(R.string.philips_synchronization_success));
            case 0  -> {
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_no_password));
                if(passwordList.size() > 0) {
                    viewModel.deleteTempPasswords(passwordList,wifiSn);
                }
            }
            case 1, 4 ->
                    ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
        }
    }

    /**
     * The Boolean payload is not read; any emission is shown as a sync failure.
     */
    public final void onSyncFailed(Boolean unused) {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
    }

    /**
     * Removes from passwordList each row whose num equals the num of a returned row; for example,
     * returned nums 2 and 5 against shown nums 1, 2 and 5 leave only 1. Matches are collected
     * first and removed after the loops, because removing inside the for-each over passwordList
     * would throw ConcurrentModificationException. A null or empty result just redraws the list.
     */
    public final void onPasswordsRemoved(List<ENBLEPasswordResult.DataBean.TempPwdListBean> result) {
        dismissLoading();
        List<ENBLEPasswordResult.DataBean.TempPwdListBean> removedList = new ArrayList<>();
        if (result!=null && result.size() > 0) {
            for (ENBLEPasswordResult.DataBean.TempPwdListBean removedPwd : result) {
                for (ENBLEPasswordResult.DataBean.TempPwdListBean pwd : passwordList) {
                    if (TextUtils.equals(pwd.getNum(), removedPwd.getNum())) {
                        removedList.add(pwd);
                    }
                }
            }
        }
        if (removedList.size() > 0) {
            passwordList.removeAll(removedList);
        }
        adapter.setData(passwordList);
        binding.setShowTimeExplain(passwordList.size() > 0);
    }
}
