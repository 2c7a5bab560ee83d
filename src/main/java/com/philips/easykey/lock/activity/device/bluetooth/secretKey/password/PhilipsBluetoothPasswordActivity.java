/*
 * Shows a lock's PIN passwords fetched from the server, lets the user switch into a delete mode to
 * pick and delete one entry from the lock, and synchronizes the server list with the lock over
 * Bluetooth. Each onResume reloads the list through the password view model, and its LiveData
 * results rebuild allPwdList (every entry) and visiblePwdList (only type 1 entries, sorted by
 * number), which the adapter displays. Delete and sync go straight to the view model when the lock
 * is already connected. Otherwise the pending action is stored in operation, Bluetooth, location
 * and permissions are checked, a scan runs, and the matching device is connected and authenticated
 * before handleAuthResult resumes the stored action. normalMode and selectedPwd together decide
 * what the bottom button and the title-bar right button do.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.PhilipsBluetoothNicknameModifyActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothPasswordViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityPhilipsBluetoothPasswordBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.PasswordAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PhilipsBluetoothPasswordActivity extends AbsBaseActivity<PhilipsBluetoothPasswordViewModel> {
    public ActivityPhilipsBluetoothPasswordBinding binding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    /**
     * Serial read from the "wifiSn" extra; it is used to look up lockInfo and is passed to every
     * server call on this screen.
     */
    public String lockSerial;
    public BleLockInfo lockInfo;
    public BleDevice connectedDevice;
    /**
     * Action to resume once Bluetooth authentication succeeds; it is only set when the lock was
     * not already connected.
     */
    public PasswordOperation operation;
    public PasswordAdapter adapter;
    /**
     * Every entry from the last query, including types other than 1; sync reports this whole list,
     * and it is what gets deleted when the lock reports no passwords.
     */
    public List<ENBLEPasswordResult.DataBean.PwdListBean> allPwdList;
    /**
     * Type 1 entries only, sorted by number; this is the list the adapter shows.
     */
    public List<ENBLEPasswordResult.DataBean.PwdListBean> visiblePwdList;
    public ENBLEPasswordResult.DataBean.PwdListBean selectedPwd;
    /**
     * True means browse/add mode; false means delete-selection mode, where items show their
     * selection state and the bottom button deletes.
     */
    public boolean normalMode = true;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_password, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        binding = (ActivityPhilipsBluetoothPasswordBinding) dataBinding;
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        // The callback is registered before the observers are attached, so device, scan and auth
        // results can reach this screen.
        networkViewModel.registerCallback();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lockSerial = bundle.getString("wifiSn");
            lockInfo = MyApplication.getInstance().getBleLockInfo(lockSerial);
        }
        // Leave at once when the serial is missing or no cached lock info exists, because almost
        // every handler dereferences lockInfo.getServerLockInfo().
        if (TextUtils.isEmpty(lockSerial) || lockInfo == null) {
            finish();
            return;
        }
        allPwdList = new ArrayList<>();
        visiblePwdList = new ArrayList<>();
        binding.setExpanded(false);
        initView();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the add-password and nickname screens
        // opened from here.
        showLoading(getString(R.string.loading));
        viewModel.fetchPasswords(lockSerial);
    }

    private void initView() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_iot_video_pin_code));
        binding.titleBar.tvRight.setText(getString(R.string.delete));
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.white));
        binding.titleBar.tvRight.setOnClickListener(this::onEditClick);

        adapter = new PasswordAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are switched off, so onRefresh only fires if refresh is
        // enabled somewhere else.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnPasswordSelectedListener(this::onItemSelected);
        adapter.setOnItemClickListener(this::onItemClick);
        // The bottom button adds a password in normal mode and deletes the selected one in delete
        // mode; see onAddClick.
        binding.tvOperation.setOnClickListener(this::onBottomButtonClick);
        binding.tvSync.setOnClickListener(this::onSyncClick);
    }

    private void observeViewModel() {
        viewModel.passwordResult.observe(this, this::handleQueryResult);
        viewModel.baseResult.observe(this, this::handleError);
        viewModel.errorLive.observe(this, this::handleThrowable);
        viewModel.deleteResult.observe(this, this::handleDeleteResult);
        networkViewModel.getDeviceLiveData().observe(this, this::handleDeviceConnected);
        networkViewModel.scanStatus.observe(this, this::handleConnectFail);
        networkViewModel.getConnectStatus().observe(this, this::handleConnectionState);
        networkViewModel.authResult.observe(this, this::handleAuthResult);
        viewModel.statusLive.observe(this, this::handleSyncResult);
        viewModel.deleteFailed.observe(this, this::handleSyncFail);
        viewModel.pwdListLive.observe(this, this::handleSyncList);
    }

    /**
     * Both lists are cleared first, so a null or empty result leaves the screen collapsed with no
     * stale entries.
     */
    private void handleQueryResult(ENBLEPasswordResult result) {
        dismissLoading();
        visiblePwdList.clear();
        allPwdList.clear();
        binding.refreshLayout.finishRefresh();
        if (result == null || result.getData() == null || result.getData().getPwdList() == null || result.getData().getPwdList().size() <= 0) {
            binding.setExpanded(false);
            return;
        }
        allPwdList.addAll(result.getData().getPwdList());
        for (ENBLEPasswordResult.DataBean.PwdListBean pwd : result.getData().getPwdList()) {
            // Only type 1 entries are listed; setShow mirrors the current mode so a reload done in
            // delete mode keeps the selection controls visible.
            if (pwd.getType() != null && pwd.getType() == 1) {
                pwd.setShow(!normalMode);
                visiblePwdList.add(pwd);
            }
            // In delete mode the previous selection is carried over by matching its number. For
            // example, if "3" was selected, the fresh object with num "3" is marked selected and
            // becomes selectedPwd, so later remove() calls find it in the new lists.
            if (normalMode || selectedPwd == null || !TextUtils.equals(selectedPwd.getNum(), pwd.getNum())) {
                continue;
            }
            pwd.setSelect(true);
            selectedPwd = pwd;
        }
        if (visiblePwdList.size() <= 0) {
            binding.setExpanded(false);
            return;
        }
        // Sorting is numeric, not by string; see comparePwdByNum.
        Collections.sort(visiblePwdList, PhilipsBluetoothPasswordActivity::comparePwdByNum);
        binding.setExpanded(true);
        adapter.setData(visiblePwdList);
    }

    /**
     * Orders by the integer value of num, so "2" comes before "10" (10 - 2 = 8 > 0). A num that is
     * not a decimal integer makes Integer.parseInt throw NumberFormatException.
     */
    public static int comparePwdByNum(ENBLEPasswordResult.DataBean.PwdListBean left, ENBLEPasswordResult.DataBean.PwdListBean right) {
        return Integer.parseInt(left.getNum()) - Integer.parseInt(right.getNum());
    }

    private void handleAuthResult(Boolean success) {
        // On success the stored operation resumes: delete sends selectedPwd to the lock, and sync
        // reports the whole allPwdList, not only the visible entries.
        if (success) {
            if (operation == PasswordOperation.DELETE_PWD) {
                showLoading(getString(R.string.is_deleting));
                viewModel.deletePasswordFromLock(selectedPwd, lockInfo.getServerLockInfo().getMacLock(), lockSerial);
            } else if (operation == PasswordOperation.SYNCHRONIZED_PWD) {
                showLoading(getString(R.string.philips_bf_bluetooth_sys));
                viewModel.reportPasswords(lockInfo.getServerLockInfo().getMacLock(), lockInfo.getServerLockInfo().getDeviceSN(), getString(R.string.philips_iot_video_pin_code), allPwdList);
            }
            lockInfo.setAuth(true);
            return;
        }

        // On failure the Bluetooth link is released and both connected and auth flags are reset
        // before the user is told to retry.
        dismissLoading();
        networkViewModel.releaseBle();
        lockInfo.setConnected(false);
        lockInfo.setAuth(false);
        ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    private void handleSyncResult(Integer status) {
        dismissLoading();
        // 0: the lock holds no passwords, 2: synchronized, 1 and 4: failed
        switch (status) {
            case 0:
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_no_password));
                // When the lock reports no passwords, the server-side entries are deleted as well,
                // but only if any exist locally.
                if (allPwdList.size() > 0) {
                    viewModel.deletePasswords(allPwdList, lockSerial);
                }
                break;
            case 1:
            case 4:
                ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
                break;
            case 2:
                ToastUtils.showShort(getString(R.string.philips_synchronization_success));
                break;
            default:
                break;
        }
    }

    private void handleDeviceConnected(BleDevice device) {
        // Scan results for other devices are ignored; only an address equal to the lock's MAC
        // counts.
        if (device == null || !TextUtils.equals(device.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            return;
        }
        // Stopping the scan as soon as the lock is found prevents further scan callbacks. The
        // device is kept for the state-1 step in handleConnectionState.
        networkViewModel.stopScan();
        connectedDevice = device;
        networkViewModel.initDevice(device, true);
    }

    /**
     * Every scanStatus emission is treated as a failure, whatever its value.
     */
    private void handleConnectFail(Integer status) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_ble_connect_fail));
    }

    private void handleConnectionState(BleConnectEvent event) {
        // 1: connected, -3: connection failed, -4: disconnected
        switch (event.state) {
            case 1:
                // Once connected, the lock's two stored passwords are handed over so
                // authentication can run; its outcome arrives at handleAuthResult.
                networkViewModel.updateDeviceInfo(connectedDevice, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                return;
            case -3:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                return;
            case -4:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                return;
            default:
                return;
        }
    }

    /**
     * The Boolean argument is not read; any emission means the sync failed.
     */
    private void handleSyncFail(Boolean success) {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
    }

    /**
     * Drops every local entry whose number appears in the list returned by sync. For example, with
     * local nums 1, 2 and 5 and a returned list holding 2, both lists keep 1 and 5.
     */
    private void handleSyncList(List<ENBLEPasswordResult.DataBean.PwdListBean> syncedList) {
        dismissLoading();
        List<ENBLEPasswordResult.DataBean.PwdListBean> matchedList = new ArrayList<>();
        if (syncedList != null && syncedList.size() > 0) {
            for (ENBLEPasswordResult.DataBean.PwdListBean syncedPwd : syncedList) {
                for (ENBLEPasswordResult.DataBean.PwdListBean pwd : allPwdList) {
                    if (TextUtils.equals(pwd.getNum(), syncedPwd.getNum())) {
                        matchedList.add(pwd);
                    }
                }
            }
        }
        if (matchedList.size() > 0) {
            visiblePwdList.removeAll(matchedList);
            allPwdList.removeAll(matchedList);
        }
        adapter.setData(visiblePwdList);
        binding.setExpanded(visiblePwdList.size() > 0);
        // An emptied list returns the screen to normal mode and re-enables the add button.
        if (visiblePwdList.size() == 0) {
            normalMode = true;
            refreshEditState();
            binding.tvOperation.setEnabled(true);
        }
    }

    /**
     * On success the selected object is removed from both lists by equality and the selection is
     * cleared. On failure the selection stays, so the user can retry.
     */
    private void handleDeleteResult(Boolean success) {
        dismissLoading();
        if (success) {
            visiblePwdList.remove(selectedPwd);
            allPwdList.remove(selectedPwd);
            ToastUtils.showLong(getString(R.string.delete_success));
            adapter.setData(visiblePwdList);
            binding.setExpanded(visiblePwdList.size() > 0);
            selectedPwd = null;
            if (visiblePwdList.size() == 0) {
                normalMode = true;
                refreshEditState();
            }
            return;
        }
        ToastUtils.showLong(getString(R.string.delete_fialed));
    }

    private void handleError(BaseResult result) {
        dismissLoading();
        // Stops any refresh spinner, because errors can also come from a refresh request.
        binding.refreshLayout.finishRefresh();
        ToastUtils.showLong(result.getMsg());
    }

    private void handleThrowable(Throwable throwable) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Toggles the mode. In delete mode the bottom button stays disabled until an item is picked
     * through setSelectedPwd.
     */
    private void onEditClick(View view) {
        normalMode = !normalMode;
        refreshEditState();
        binding.tvOperation.setEnabled(normalMode);
    }

    /**
     * Updates both buttons for the current mode, clears selectedPwd when returning to normal mode,
     * and unselects every visible item while showing or hiding its selection control.
     */
    private void refreshEditState() {
        binding.titleBar.tvRight.setText(normalMode ? getString(R.string.delete) : getString(R.string.philips_cancel));
        binding.tvOperation.setText(normalMode ? getString(R.string.add_password) : getString(R.string.delete));
        binding.tvOperation.setBackgroundResource(normalMode ? R.drawable.philips_shape_btn_bg : R.drawable.philips_retangle_e04a71_linght_3);
        binding.tvOperation.setTextColor(normalMode ? getResources().getColor(R.color.white) : getResources().getColor(R.color.cE04A71));
        if (normalMode) {
            selectedPwd = null;
        }
        for (ENBLEPasswordResult.DataBean.PwdListBean pwd : visiblePwdList) {
            pwd.setShow(!normalMode);
            pwd.setSelect(false);
        }
        adapter.setData(visiblePwdList);
    }

    private void onRefresh(RefreshLayout handle) {
        viewModel.fetchPasswords(lockSerial);
    }

    /**
     * Opens the nickname editor for the tapped entry; the type extra is fixed at 1 because only
     * type 1 entries are listed.
     */
    private void onItemClick(View view, int position, Object object) {
        if (!(object instanceof ENBLEPasswordResult.DataBean.PwdListBean)) {
            return;
        }
        ENBLEPasswordResult.DataBean.PwdListBean pwd = (ENBLEPasswordResult.DataBean.PwdListBean) object;
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", lockSerial);
        bundle.putString("philips_bluetooth_pwd_num", pwd.getNum());
        bundle.putInt("philips_bluetooth_pwd_type", 1);
        bundle.putString("philips_bluetooth_pwd_nickname", pwd.getNickName());
        openActivityWithBundle(PhilipsBluetoothNicknameModifyActivity.class, bundle);
    }

    /**
     * The adapter's selection callback is posted to the UI thread, because setSelectedPwd changes
     * views.
     */
    public final void onItemSelected(final ENBLEPasswordResult.DataBean.PwdListBean pwd) {
        runOnUiThread(() -> setSelectedPwd(pwd));
    }

    private void onBottomButtonClick(View view) {
        onAddClick();
    }

    private void onSyncClick(View view) {
        // Already connected: report right away. Otherwise remember SYNCHRONIZED_PWD and run the
        // connect chain, which ends in handleAuthResult.
        if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.reportPasswords(lockInfo.getServerLockInfo().getMacLock(), lockInfo.getServerLockInfo().getDeviceSN(), getString(R.string.philips_iot_video_pin_code), allPwdList);
            return;
        }
        operation = PasswordOperation.SYNCHRONIZED_PWD;
        checkBleAndConnect();
    }

    private void onAddClick() {
        if (normalMode) {
            Bundle bundle = new Bundle();
            bundle.putString("wifiSn", lockSerial);
            openActivityWithBundle(PhilipsBluetoothAddPasswordActivity.class, bundle);
            return;
        }
        // In delete mode nothing happens until an entry is selected.
        if (selectedPwd == null) {
            return;
        }
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        // On confirm, deletion goes straight to the lock if it is connected; otherwise DELETE_PWD
        // is stored and the connect chain runs first.
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(this, getString(R.string.philips_bf_bluetooth_delete_password), getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    showLoading(getString(R.string.is_deleting));
                    viewModel.deletePasswordFromLock(selectedPwd, lockInfo.getServerLockInfo().getMacLock(), lockSerial);
                    return;
                }
                operation = PasswordOperation.DELETE_PWD;
                checkBleAndConnect();
            }
        });
    }

    private void checkBleAndConnect() {
        // Both Bluetooth and location must be on before permissions are requested.
        if (!networkViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleDisabledDialog();
            return;
        }
        final PermissionHelper permissionHelper = new PermissionHelper(this);
        // Location permissions are requested first; their callback swaps the same helper's
        // callback to connectBle and then requests Bluetooth permissions, so the scan starts only
        // after both requests.
        permissionHelper.withLocationPermissions().withCallback(() -> connectAfterAuth(permissionHelper)).startPermissionRequest();
    }

    private void connectAfterAuth(PermissionHelper permissionHelper) {
        permissionHelper.withCallback(this::connectBle).withBluetoothPermissions().startPermissionRequest();
    }

    private void connectBle() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // Scans for up to 30000 ms (30 s). Matches arrive at handleDeviceConnected and scan status
        // at handleConnectFail.
        networkViewModel.startScan(30000L, "PHL");
    }

    public void showBleDisabledDialog() {
        dismissLoading();
        // The dialog only informs the user; both callbacks are empty, so the pending operation
        // stays set until the next attempt.
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    public enum PasswordOperation {
        DELETE_PWD,
        SYNCHRONIZED_PWD
    }

    /**
     * Enables the bottom delete button only while an entry is selected and switches its colors to
     * match.
     */
    public final void setSelectedPwd(final ENBLEPasswordResult.DataBean.PwdListBean pwd) {
        selectedPwd = pwd;
        binding.tvOperation.setEnabled(pwd != null);
        binding.tvOperation.setTextColor(getResources().getColor(pwd != null ? R.color.white : R.color.cE04A71));
        binding.tvOperation.setBackgroundResource(pwd != null ? R.drawable.philips_retangle_e04a71_3 : R.drawable.philips_retangle_e04a71_linght_3);
    }
}
