/*
 * Shows the fingerprints stored for one lock, looked up by the wifiSn extra, and lets the user
 * add, rename, delete or sync them. Deleting and syncing need a live Bluetooth link to the lock;
 * without one, the wanted action is saved in currentAction, Bluetooth, location and permissions
 * are checked, and a scan looks for the device whose address equals the lock's MAC. After
 * connecting, the stored passwords are sent, and a successful auth runs the saved action. View
 * model results arrive through LiveData observers registered in bindView, and these update the
 * shared fingerList, selectedFinger, normalMode and adapter. normalMode switches the bottom button
 * between adding and deleting.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.fingerprint;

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
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothFingerprintViewModel;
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
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.FingerprintAdapter;
import unnamed.LocationUtil;
import unnamed.PhilipsBluetoothFingerprintBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PhilipsBluetoothFingerprintActivity extends AbsBaseActivity<PhilipsBluetoothFingerprintViewModel> {
    /**
     * Assigned in bindView; every handler below reads it, so none may run before bindView.
     */
    public PhilipsBluetoothFingerprintBinding binding;
    /**
     * Taken from the application's cache by wifiSn; the lock MAC and the two passwords used for
     * connecting all come from its server info.
     */
    public BleLockInfo lockInfo;
    public String wifiSn;
    /**
     * The single list shown by the adapter; loading, deleting and syncing change it in place
     * instead of replacing it.
     */
    public List<ENBLEPasswordResult.DataBean.FingerListBean> fingerList;
    /**
     * True means browse/add mode; false means delete mode, where items show a selector and the
     * bottom button deletes the selected finger.
     */
    public boolean normalMode = true;
    /**
     * The finger picked in delete mode; it is reset to null after a delete and whenever normal
     * mode returns.
     */
    public ENBLEPasswordResult.DataBean.FingerListBean selectedFinger;
    public FingerprintAdapter adapter;
    public PhilipsWifiBleNetworkViewModel bleViewModel;
    /**
     * The operation to run once auth succeeds after a new connection; nothing resets it, so the
     * latest request wins.
     */
    public FingerAction currentAction;

    /**
     * Kept from onDeviceFound so that a connect event can send the lock passwords to that same
     * device.
     */
    public BleDevice scannedDevice;

    public enum FingerAction {
        DELETE_F,
        SYNCHRONIZED_F
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDeleteModeToggle(View view) {
        // Flipping the mode and redrawing also clears every item's selection. The bottom button is
        // then disabled in delete mode until updateSelectedFinger enables it.
        normalMode = !normalMode;
        refreshEditMode();
        binding.btnBottom.setEnabled(normalMode);
    }

    private void onBottomButtonClick(View view) {
        handleBottomButtonClick();
    }

    private void onSyncClick(View view) {
        // With a link already open, sync starts at once. Otherwise the request is saved and the
        // connect flow runs, and onAuthResult starts the upload later.
        if(bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())){
            // 蓝牙已连接
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            viewModel.uploadLockFingerprints(lockInfo.getServerLockInfo().getMacLock(),wifiSn, getString(R.string.finger), fingerList);
            return;
        }
        currentAction = FingerAction.SYNCHRONIZED_F;
        checkPermissionsAndConnect();
    }

    private void checkPermissionsAndConnect() {
        // Both the Bluetooth adapter and system location must be on; if either is off, only an
        // explanatory dialog is shown and no permission request or scan happens.
        if(!(bleViewModel.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance()))){
            showBleDisabledDialog();
            return;
        }
        final PermissionHelper permissionHelper = new PermissionHelper(this);
        // Location permissions are asked first. Their callback reuses the same helper to ask for
        // Bluetooth permissions, so the scan starts only after both grants.
        permissionHelper.withLocationPermissions().withCallback(() -> connectBleAfterPermission(permissionHelper)).
                startPermissionRequest();
    }

    public final void connectBleAfterPermission(PermissionHelper permissionHelper) {
        permissionHelper.withCallback(this::startBleConnect)
                .withBluetoothPermissions().
                startPermissionRequest();
    }

    public final void startBleConnect(){
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // The scan runs for at most 30*1000L = 30,000 ms with the given name filter. Matches
        // arrive in onDeviceFound, and scan status changes arrive in onConnectFailed.
        bleViewModel.startScan(30*1000L,
                "PHL");
    }

    public void showBleDisabledDialog(){
        // Dismissed first because this dialog can appear while a loading indicator is still
        // showing.
        dismissLoading();
        alertDialogUtil.showTwoContentSingleButtonDialog(PhilipsBluetoothFingerprintActivity.this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    public final void showDeleteConfirmDialog(){
        // The delete dialog has no input field. Its confirm callback either deletes over the open
        // link or saves DELETE_F and connects first.
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(PhilipsBluetoothFingerprintActivity.this,
                getString(R.string.philips_bf_bluetooth_delete_finger),
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1",
                "#FFFFFF",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        //确认按钮
                        // 如果已连接
                        if(bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())){
                            showLoading(getString(R.string.is_deleting));
                            viewModel.removeFingerprint(selectedFinger,
                                    lockInfo.getServerLockInfo().getMacLock(), wifiSn);
                            return;
                        }
                        currentAction = FingerAction.DELETE_F;
                        checkPermissionsAndConnect();
                    }
                });

    }
    public final void onRefresh(RefreshLayout refreshHandle) {
        // Reloads the list from the server by wifiSn; results come back through passwordResult
        // into onFingerListLoaded.
        viewModel.fetchFingerprints(wifiSn);
    }
    public final void onFingerSelected(ENBLEPasswordResult.DataBean.FingerListBean item) {
        // The adapter may call back off the UI thread, so the view update is posted to it.
        runOnUiThread(() -> updateSelectedFinger(item));
    }
    public final void updateSelectedFinger(ENBLEPasswordResult.DataBean.FingerListBean item) {
        selectedFinger = item;
        // Button state follows the selection: a null item disables the button and switches to the
        // light background and colored text.
        binding.btnBottom.setEnabled(selectedFinger != null);
        binding.btnBottom.setTextColor(getResources().getColor(
                selectedFinger != null ? R.color.white : R.color.cE04A71));
        binding.btnBottom.setBackgroundResource(
                selectedFinger != null ? R.drawable.philips_retangle_e04a71_3 : R.drawable.philips_retangle_e04a71_linght_3);
    }
    public final void onFingerItemClick(View view, int position, Object item) {
        if (item instanceof ENBLEPasswordResult.DataBean.FingerListBean) {
            ENBLEPasswordResult.DataBean.FingerListBean fingerprint = (ENBLEPasswordResult.DataBean.FingerListBean) item;
            Bundle extras = new Bundle();
            extras.putString("wifiSn",wifiSn);
            extras.putString("philips_bluetooth_pwd_num", fingerprint.getNum());
            // Along with the finger's num and nickname, a fixed type value of 3 is passed to the
            // nickname screen.
            extras.putInt("philips_bluetooth_pwd_type", 3);
            extras.putString("philips_bluetooth_pwd_nickname", fingerprint.getNickName());
            openActivityWithBundle(PhilipsBluetoothNicknameModifyActivity.class, extras);
        }
    }
    public final void onFingerListLoaded(ENBLEPasswordResult baseResult) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        // Cleared first, so an empty or null response leaves an empty list and the no-data state.
        fingerList.clear();
        if (baseResult != null && baseResult.getData() != null
                && baseResult.getData().getFingerprintList() != null && baseResult.getData().getFingerprintList().size() > 0) {
            for (ENBLEPasswordResult.DataBean.FingerListBean item : baseResult.getData().getFingerprintList()) {
                // Each bean's selector visibility follows the current mode. In delete mode, the
                // bean whose num matches selectedFinger is marked selected again, so a reload does
                // not lose the choice.
                item.setShow(!normalMode);
                if (!normalMode && selectedFinger != null && TextUtils.equals(selectedFinger.getNum(), item.getNum())) {
                    item.setSelect(true);
                }
            }
            fingerList.addAll(baseResult.getData().getFingerprintList());
            // Sorted ascending by numeric value, so "10" comes after "2", where plain string order
            // would put it before.
            Collections.sort(fingerList, (o1, o2) -> compareByNum(o1, o2));
            binding.setHasData(true);
            adapter.setData(fingerList);
        } else {
            binding.setHasData(false);
        }
    }


    public static int compareByNum(ENBLEPasswordResult.DataBean.FingerListBean o1, ENBLEPasswordResult.DataBean.FingerListBean o2) {
        // Each num must parse as a decimal int, or parseInt throws. The sign of the difference
        // gives the order: "3" vs "10" gives 3 - 10 = -7, so "3" comes first.
        return Integer.parseInt(o1.getNum()) - Integer.parseInt(o2.getNum());
    }

    public final void onOperationResult(BaseResult result) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        // Shows the server message for operations that report only a BaseResult.
        ToastUtils.showLong(result.getMsg());
    }

    public final void onError(Throwable throwable) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        // Any failure from the view model ends loading and refresh and shows a readable message
        // derived from the throwable.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    public final void onDeleteResult(Boolean success) {
        dismissLoading();
        // On failure the list and the selection stay as they were, so the user can retry with the
        // same finger.
        if (!success) {
            ToastUtils.showLong(getString(R.string.delete_fialed));
            return;
        }
        // Removes the selected bean itself from the shared list, then clears the selection so the
        // bottom button state matches.
        fingerList.remove(selectedFinger);
        ToastUtils.showLong(getString(R.string.delete_success));
        adapter.setData(fingerList);
        binding.setHasData(fingerList.size() > 0);
        selectedFinger = null;
        // When nothing is left to delete, the screen drops back to normal mode so the bottom
        // button offers adding again.
        if (fingerList.size() == 0) {
            normalMode = true;
            refreshEditMode();
        }
    }
    private void observeViewModels(){
        // Every observer is bound to this activity's lifecycle, so callbacks arrive only while it
        // is active.
        viewModel.passwordResult.observe(this, result -> onFingerListLoaded(result));
        viewModel.baseResult.observe(this, result -> onOperationResult(result));
        viewModel.errorLiveData.observe(this, e -> onError(e));
        viewModel.deleteResult.observe(this, success -> onDeleteResult(success));

        bleViewModel.getDeviceLiveData().observe(this, device -> onDeviceFound(device));
        bleViewModel.scanStatus.observe(this, state -> onConnectFailed(state));
        bleViewModel.getConnectStatus().observe(this, connectEvent -> onConnectEvent(connectEvent));
        bleViewModel.authResult.observe(this, success -> onAuthResult(success));
        viewModel.statusLiveData.observe(this, status -> onSyncStatus(status));
        viewModel.deleteFailed.observe(this, failed -> onSyncFailed(failed));
        viewModel.deletedFingers.observe(this, list -> onDeletedFingers(list));
    }
    public final void onDeviceFound(BleDevice bleDevice) {
        // Scan results for other devices are ignored; only the address equal to the lock MAC stops
        // the scan and starts setup.
        if (bleDevice == null || !TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            return;
        }
        bleViewModel.stopScan();
        scannedDevice = bleDevice;
        // Connect progress is then reported through getConnectStatus into onConnectEvent.
        bleViewModel.initDevice(scannedDevice, true);
    }
    public final void onConnectFailed(Integer state) {
        dismissLoading();
        // Any scan status value is treated as a failure here, so the loading ends and a retry
        // message is shown.
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }
    public final void onConnectEvent(BleConnectEvent connectEvent) {
        switch (connectEvent.state) {
            case 1:
                // On state 1 the saved device gets the lock's two passwords. The auth outcome then
                // arrives through authResult in onAuthResult.
                bleViewModel.updateDeviceInfo(
                        scannedDevice,
                        lockInfo.getServerLockInfo().getPassword1(),
                        lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;
            case -3:
                // States -3 and -4 both release the Bluetooth link and clear the connected and
                // auth flags, and differ only in the message shown. Other states are ignored.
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

    public final void onAuthResult(Boolean success){
        if(success){
            // Resumes whichever request started the connection; with no saved action, only the
            // auth flag is set.
            if(currentAction == FingerAction.DELETE_F){
                showLoading(getString(R.string.is_deleting));
                viewModel.removeFingerprint(selectedFinger,lockInfo.getServerLockInfo().getMacLock(), wifiSn);
            }else if(currentAction == FingerAction.SYNCHRONIZED_F){
                showLoading(getString(R.string.philips_bf_bluetooth_sys));
                viewModel.uploadLockFingerprints(lockInfo.getServerLockInfo().getMacLock(),wifiSn, getString(R.string.finger), fingerList);
            }
            lockInfo.setAuth(true);
        }else {
            dismissLoading();
            // A failed auth releases the link, so the next attempt has to scan and connect again.
            bleViewModel.releaseBle();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }
    public final void onSyncStatus(Integer status){
        dismissLoading();
        // Statuses 1 and 4 both report a sync failure, 2 reports success, and 0 reports no
        // password. Any other value only ends the loading.
        switch (status){
            case 1:
                ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
                break;
            case 4:
                ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
                break;
            case 0:
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_no_password));
                // 删除后台多余数据
                if(fingerList.size()>0){
                    viewModel.deleteFingerprints(fingerList,wifiSn);
                }
                break;
            case 2:
                ToastUtils.showShort(getString(R.string.philips_synchronization_success));
                break;
        }
    }
    public final void onSyncFailed(Boolean finished){
        dismissLoading();
        ToastUtils.showShort(getString(R.string.philips_synchronization_fail));
    }
    public final void onDeletedFingers(List<ENBLEPasswordResult.DataBean.FingerListBean> list){
        dismissLoading();
        // Entries are matched by num against the returned beans, since those may be different
        // objects from the ones in fingerList.
        List<ENBLEPasswordResult.DataBean.FingerListBean> deletedFingerList=new ArrayList<>();
        if(list!=null && list.size()>0){
            for (ENBLEPasswordResult.DataBean.FingerListBean bean : list) {
                for (ENBLEPasswordResult.DataBean.FingerListBean fingerListBean : fingerList) {
                    if (TextUtils.equals(fingerListBean.getNum(), bean.getNum())) {
                        deletedFingerList.add(fingerListBean);
                    }
                }
            }
        }
        if(deletedFingerList.size()>0){
            // Removes every matched bean; a null or empty result leaves the list as it was but
            // still redraws it.
            fingerList.removeAll(deletedFingerList);
        }
        adapter.setData(fingerList);
        binding.setHasData(fingerList.size() > 0);
        // An emptied list returns the screen to normal mode, as onDeleteResult does.
        if (fingerList.size() == 0) {
            normalMode = true;
            refreshEditMode();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        binding.titleBar.backButton.setOnClickListener(v -> onBackClick(v));

        binding.titleBar.titleText.setText(getString(R.string.finger));
        binding.titleBar.tvRight.setText(getString(R.string.delete));
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.white));
        binding.titleBar.tvRight.setOnClickListener(v -> onDeleteModeToggle(v));

        adapter = new FingerprintAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both turned off here, so the list is reloaded in
        // onResume.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));

        // The select callback drives delete mode, and item clicks open the nickname editor for
        // that finger.
        adapter.setOnSelectListener(item -> onFingerSelected(item));
        adapter.setOnItemClickListener((view, position, item) -> onFingerItemClick(view, position, item));

        binding.btnBottom.setOnClickListener(v -> onBottomButtonClick(v));
        binding.btnSync.setOnClickListener(v -> onSyncClick(v));

    }

    // 处理底部按钮点击
    public final void handleBottomButtonClick() {
        // In normal mode the button opens the add screen for this lock; in delete mode it asks for
        // confirmation only when a finger is selected.
        if (normalMode) {
            Bundle extras = new Bundle();
            extras.putString("wifiSn", wifiSn);
            openActivityWithBundle(PhilipsBluetoothAddFingerprintActivity.class, extras);
            return;
        }
        
        if (selectedFinger == null) {
            return; // 未选择指纹，不执行任何操作
        }
        
        showDeleteConfirmDialog();
    }

    public final void refreshEditMode() {
        // Title text, button label, background and text color all switch together with normalMode.
        binding.titleBar.tvRight.setText(normalMode ? getString(R.string.delete) : getString(R.string.philips_cancel));
        binding.btnBottom.setText(normalMode ? getString(R.string.add_password) : getString(R.string.delete));
        binding.btnBottom.setBackgroundResource(normalMode ? R.drawable.philips_shape_btn_bg : R.drawable.philips_retangle_e04a71_linght_3);
        binding.btnBottom.setTextColor(getResources().getColor(normalMode ? R.color.white : R.color.cE04A71));
        if (normalMode) {
            // Leaving delete mode drops the selection. The loop below clears every item's selected
            // flag in both modes.
            selectedFinger = null;
        }
        for (ENBLEPasswordResult.DataBean.FingerListBean item : fingerList) {
            item.setShow(!normalMode);
            item.setSelect(false);
        }
        adapter.setData(fingerList);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        // Setup order matters: the Bluetooth view model registers its callback before any scan,
        // and the screen closes early when wifiSn is empty or no lock is cached for it.
        binding = (PhilipsBluetoothFingerprintBinding) viewDataBinding;
        bleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        bleViewModel.registerCallback();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wifiSn = extras.getString("wifiSn");
            lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        }
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }
        // Created before initViews and the observers, since refreshEditMode and every callback
        // iterate over it.
        fingerList = new ArrayList<>();
        binding.setHasData(false);

        // 初始化UI
        initViews();

        // 观察 ViewModel 中的数据
        observeViewModels();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Supplies the layout and this screen's view model to the base activity's data binding.
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_fingerprint, 56, viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so additions and nickname edits made on other
        // screens show up in the list.
        showLoading(getString(R.string.loading));
        viewModel.fetchFingerprints(wifiSn);
    }
}
