/*
 * Lists the time-limited passwords stored for one Bluetooth lock and pushes the lock's full
 * password list through the view model after a Bluetooth session. Each onResume asks the view
 * model for the list. The loaded result fills allPasswords with every entry and timePasswords with
 * the type 2 entries sorted by number, which the adapter shows. Tapping sync calls reportPwds at
 * once if the lock's MAC is already connected; otherwise it runs a chain of service and permission
 * checks, a scan, a connect, a key update and an auth step, and onAuthResult then calls
 * reportPwds. A sync status of 0 asks the view model to delete the loaded passwords, and the
 * numbers it returns are removed from both lists.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTimeViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityPhilipsBluetoothTimePasswordBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.PwdListAdapter;

public class PhilipsBluetoothTimePasswordActivity extends AbsBaseActivity<PhilipsBluetoothTimeViewModel> {
    public ActivityPhilipsBluetoothTimePasswordBinding dataBinding;


    /**
     * Holds only the entries whose type is 2, sorted by number. The adapter shows this list and it
     * decides the empty state.
     */
    public List<ENBLEPasswordResult.DataBean.PwdListBean> timePasswords;
    public PwdListAdapter adapter;
    /**
     * Holds every entry from the last load, whatever its type. This full list is what reportPwds
     * and deletePwds receive.
     */
    public List<ENBLEPasswordResult.DataBean.PwdListBean> allPasswords;

    public PhilipsWifiBleNetworkViewModel bleViewModel;
    public BleLockInfo lockInfo;
    /**
     * Set only when a scan finds a device whose address equals the lock's MAC.
     * onBleConnectionChanged passes it to updateDeviceInfo once that device connects.
     */
    public BleDevice bleDevice;

    /**
     * Key used to look up lockInfo and to load or delete passwords. It is also forwarded to the
     * add and modify screens.
     */
    public String wifiSn;

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        dataBinding = (ActivityPhilipsBluetoothTimePasswordBinding) binding;

        bleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        // Called before any scan or connect can start from this screen.
        bleViewModel.registerCallback();

        // Get intent data
        wifiSn = getIntent().getStringExtra("wifiSn");

        // Validate device info
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // Returning right after finish keeps views and observers from being set up, because every
        // Bluetooth handler below dereferences lockInfo.
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }

        // allPasswords is created here and timePasswords in initViews. Both must exist before the
        // first observer fires.
        allPasswords = new ArrayList<>();

        initViews();

        // Shows the empty state until onPasswordListLoaded decides otherwise.
        dataBinding.setHasData(false);

        observeViewModel();
    }



    private void observeViewModel() {
        // Observe success result from list loading
        viewModel.pwdResult.observe(this, this::onPasswordListLoaded);

        // Observe failure result from list loading
        viewModel.baseResult.observe(this, this::onPasswordRequestError);

        // Observe error result from list loading
        viewModel.errorResult.observe(this, this::onLoadError);

        // Observe device scan from  bleViewModel
        bleViewModel.getDeviceLiveData().observe(this, this::onBleDeviceFound);

        // connect fail
        bleViewModel.scanStatus.observe(this, this::onConnectFailed);

        // Observe connection state from bleViewModel
        bleViewModel.getConnectStatus().observe(this, this::onBleConnectionChanged);

        // Observe authentication result from bleViewModel
        bleViewModel.authResult.observe(this, this::onAuthResult);

        // Observe sync result from viewModel
        viewModel.status.observe(this, this::onSyncResult);

        // Observe sync failure from viewModel
        viewModel.deleteDone.observe(this, this::onSyncFailed);
        // Observe delete result from viewModel
        viewModel.deletedPwdList.observe(this, this::onPasswordsDeleted);

    }


    private void initViews() {
        dataBinding.titleBar.backButton.setOnClickListener(view -> onBackClick());
        dataBinding.titleBar.titleText.setText(getString(R.string.philips_bf_bluetooth_time_password));

        adapter = new PwdListAdapter(this);
        dataBinding.recyclerView.setAdapter(adapter);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        timePasswords = new ArrayList<>();

        // Pull-to-refresh and load-more are both turned off, so reloadPasswords only runs if
        // refresh is switched back on. Reloading actually happens in onResume.
        dataBinding.refreshLayout.setEnableRefresh(false);
        dataBinding.refreshLayout.setEnableLoadMore(false);
        dataBinding.refreshLayout.setEnableAutoLoadMore(true);
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> reloadPasswords());

        adapter.setOnItemClickListener((view, position, data) -> onPasswordItemClick(data));

        dataBinding.addButton.setOnClickListener(view -> onAddClick());

        dataBinding.syncButton.setOnClickListener(view -> onSendPasswordsClick());
    }


    /**
     * The status code is not inspected; any value means the scan did not lead to a connection.
     */
    private void onConnectFailed(Integer statusCode) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    /**
     * State 1 means connected. -3 and -4 both release Bluetooth and clear the connected and auth
     * flags, and differ only in the message shown. Any other state is ignored.
     */
    private void onBleConnectionChanged(BleConnectEvent connectEvent) {
        // Handle disconnection and connection events
        switch (connectEvent.state) {
            case 1:
                // Hands the scanned device and the lock's two server keys to updateDeviceInfo. The
                // outcome of the handshake comes back through authResult.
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
     * On success this does the same report as the connected branch of onSendPasswordsClick, so a
     * sync tap that first had to connect finishes here. On failure the Bluetooth session is torn
     * down.
     */
    private void onAuthResult(Boolean success) {
        // Update auth flag and start sending passwords or show failure
        if (success) {
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.reportPwds(
                    getString(R.string.philips_bf_bluetooth_time_effective_password),
                    lockInfo.getServerLockInfo().getMacLock(),
                    lockInfo.getServerLockInfo().getDeviceSN(),
                    allPasswords
            );
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            bleViewModel.releaseBle();
            lockInfo.setConnected(false);
            lockInfo.setAuth(false);
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }

    private void onSyncResult(Integer status) {
        dismissLoading();
        // Status 0 means no password was found; 1 and 4 mean failure; 2 means success. Any other
        // value only dismisses the loading spinner.
        switch (status) {
            case 0: // no password found
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_no_password));
                if (allPasswords.size() > 0) {
                    // Skipped when nothing was loaded. The reply arrives in deletedPwdList and is
                    // handled by onPasswordsDeleted.
                    viewModel.deletePwds(allPasswords, wifiSn);
                }
                break;
            case 1: // failed
            case 4:
                ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
                break;
            case 2: // success
                ToastUtils.showShort(getString(R.string.philips_synchronization_success));
                break;
        }
    }

    private void onSyncFailed(Boolean failed) {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
    }

    /**
     * Matches the returned entries to allPasswords by num. For example, if the reply holds num "3"
     * and allPasswords holds "1" and "3", the "3" entry leaves both lists and the adapter shows
     * "1". A null or empty reply changes nothing, but the adapter and empty state are still
     * refreshed.
     */
    private void onPasswordsDeleted(List<ENBLEPasswordResult.DataBean.PwdListBean> list) {
        dismissLoading();

        List<ENBLEPasswordResult.DataBean.PwdListBean> needRemove = new ArrayList<>();
        if(list != null && list.size() > 0) {
            for(ENBLEPasswordResult.DataBean.PwdListBean bean : list) {
                for(ENBLEPasswordResult.DataBean.PwdListBean temp : allPasswords) {
                    if(TextUtils.equals(temp.getNum(), bean.getNum())) {
                        needRemove.add(temp);
                    }
                }
            }
        }

        if(needRemove.size() > 0) {
            // needRemove holds the very instances that allPasswords and timePasswords share, so
            // removeAll finds them in both lists.
            timePasswords.removeAll(needRemove);
            allPasswords.removeAll(needRemove);
        }

        adapter.setData(timePasswords);
        dataBinding.setHasData(timePasswords.size() > 0);
    }

    private void onPasswordListLoaded(ENBLEPasswordResult result) {
        dismissLoading();
        dataBinding.refreshLayout.finishRefresh();

        // Both lists are cleared first, so a reload replaces the data instead of appending to it.
        // A null result, null data or an empty list ends in the empty state.
        timePasswords.clear();
        allPasswords.clear();
        if (null != result && null != result.getData() && null != result.getData().getPwdList() && result.getData().getPwdList().size() > 0) {
            allPasswords.addAll(result.getData().getPwdList());
            for (ENBLEPasswordResult.DataBean.PwdListBean bean : result.getData().getPwdList()) {
                // Entries with a null type stay in allPasswords and are still reported, but they
                // are never displayed.
                if (null == bean.getType()) {
                    continue;
                }
                if (bean.getType() == 2) {
                    timePasswords.add(bean);
                }
            }

            if (timePasswords.size() > 0) {
                // Sorts numerically instead of by string: "12" comes after "3".
                Collections.sort(timePasswords, PhilipsBluetoothTimePasswordActivity::compareByNum);
                dataBinding.setHasData(true);
                adapter.setData(timePasswords);
            } else {
                dataBinding.setHasData(false);
            }
        } else {
            dataBinding.setHasData(false);
        }
    }

    private void onPasswordRequestError(BaseResult baseResult) {
        dismissLoading();
        dataBinding.refreshLayout.finishRefresh();
        ToastUtils.showLong(baseResult.getMsg());
    }

    private void onLoadError(Throwable throwable) {
        dismissLoading();
        dataBinding.refreshLayout.finishRefresh();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    private void onBleDeviceFound(BleDevice bleDevice) {
        // Stop scanning if device found, connect to it
        if (null != bleDevice && TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            bleViewModel.stopScan();
            this.bleDevice = bleDevice;
            bleViewModel.initDevice(bleDevice, true);
        }
    }


    private void onBackClick() {
        finish();
    }

    private void reloadPasswords() {
        viewModel.getPwdList(wifiSn);
    }

    /**
     * Parses num as an int on both sides. A num that is not numeric makes parseInt throw
     * NumberFormatException during the sort.
     */
    private static int compareByNum(ENBLEPasswordResult.DataBean.PwdListBean lhs, ENBLEPasswordResult.DataBean.PwdListBean rhs) {
        int pwdNum1 = Integer.parseInt(lhs.getNum());
        int pwdNum2 = Integer.parseInt(rhs.getNum());
        return pwdNum1 - pwdNum2;
    }

    private void onPasswordItemClick(Object data) {
        // The adapter hands back an Object, so the cast is guarded. Type 1 and the bean go to the
        // modify screen.
        if (data instanceof ENBLEPasswordResult.DataBean.PwdListBean) {
            ENBLEPasswordResult.DataBean.PwdListBean bean = (ENBLEPasswordResult.DataBean.PwdListBean) data;
            Bundle bundle = new Bundle();
            bundle.putString("wifiSn", wifiSn);
            bundle.putInt("philips_bluetooth_pwd_type", 1);
            bundle.putSerializable("philips_bluetooth_password_info", bean);
            openActivityWithBundle(PhilipsBluetoothTimePasswordModifyActivity.class, bundle);
        }
    }

    private void onAddClick() {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        openActivityWithBundle(PhilipsBluetoothTimePasswordAddActivity.class, bundle);
    }

    /**
     * start upload password
     */
    private void onSendPasswordsClick() {
        // upload passwords
        if (bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            // Already connected to this lock, so there is no scan or auth step and the report goes
            // out at once.
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.reportPwds(
                    getString(R.string.philips_bf_bluetooth_time_effective_password),
                    lockInfo.getServerLockInfo().getMacLock(),
                    lockInfo.getServerLockInfo().getDeviceSN(),
                    allPasswords
            );
        } else {
            // The connect chain ends in onAuthResult, which sends the same report.
            checkBlePermissionAndConnect();
        }
    }

    private void checkBlePermissionAndConnect() {
        // Bluetooth and location must both be on. If either is off, only the dialog appears and no
        // permission is requested.
        if (!bleViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleUnavailableDialog();
            return;
        }

        PermissionHelper helper = new PermissionHelper(this);
        // Location permissions are asked first. Only after they are granted does
        // connectBleWithPermission ask for Bluetooth permissions.
        helper.withLocationPermissions()
                .withCallback(() -> connectBleWithPermission(helper))
                .startPermissionRequest();
    }

    private void startBleConnect() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // The scan window is 30 * 1000L = 30000 ms. A found lock arrives in onBleDeviceFound and a
        // failure arrives in onConnectFailed.
        bleViewModel.startScan(30 * 1000L, "PHL");
    }

    private void connectBleWithPermission(PermissionHelper helper) {
        // Reuses the same helper with a new callback, so the scan starts only after the Bluetooth
        // permissions are granted as well.
        helper.withCallback(this::startBleConnect)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }


    /**
     * Show dialog when Bluetooth or location services are not available
     *
     */
    public void showBleUnavailableDialog() {
        // Removes any spinner so it does not stay behind the dialog. Both dialog callbacks do
        // nothing; the dialog only informs.
        dismissLoading();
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

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so passwords added or changed in the child screens appear on
        // return.
        showLoading(getString(R.string.loading));
        viewModel.getPwdList(wifiSn);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_time_password, 56, viewModel);
    }
}
