/*
 * Scans for nearby Bluetooth locks, lists each one once, and takes a chosen lock through a region
 * check, a password fetch, a connection and a function-set read before opening the admin-password
 * page. onResume empties the lists and starts a scan. Each reported device is deduplicated by MAC
 * and sent to viewModel.checkBind, and only devices posted back through scannedDevice reach the
 * adapter. A tap runs the cloud SN check and then a confirm dialog. Confirming fetches password1,
 * which triggers initDevice; connect state 1 triggers observeProgress, whose function set opens
 * the next page. selectedDevice and password1 carry the chosen lock between these callbacks.
 */
package com.philips.easykey.lock.activity.addDevice.BFBluetooth;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsInventoryTransshipmentActivity;
import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBFBluetoothScanViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPwdBySnResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil3;
import unnamed.ActivityPhilipsBfbluetoothScanBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.CloudClient;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.PhilipsBFBluetoothDeviceAdapter;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsBFBluetoothScanActivity extends AbsBaseActivity<PhilipsBFBluetoothScanViewModel> {
    public ActivityPhilipsBfbluetoothScanBinding binding;
    public PhilipsWifiBleNetworkViewModel bleNetworkViewModel;
    public List<BleDevice> foundDevices;
    public PhilipsBFBluetoothDeviceAdapter adapter;
    /**
     * Works as a set of MACs already sent to checkBind: key and value are both the MAC, so an
     * empty lookup means the device is new. It is cleared on resume and on refresh, so a rescan
     * can list the same locks again.
     */
    public Map<String, String> addedMacs;
    /**
     * Set when the user confirms the connect dialog and read later by onPwd1Fetched,
     * onConnectionEvent and onFunctionSetRead. It stays null until the first confirm.
     */
    public BleDevice selectedDevice;
    /**
     * Taken from the server result in onPwd1Fetched and forwarded as the "password1" extra once
     * the function set is read.
     */
    public String password1;
    /**
     * Holds the subscription to the cloud SN check so that a second tap, or onDestroy, can drop a
     * pending one.
     */
    public Disposable checkDisposable;
    public String firmwareVersion;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 is the binding variable id the view model is bound to
        return new DataBindingConfig(R.layout.activity_philips_bfbluetooth_scan, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (ActivityPhilipsBfbluetoothScanBinding) viewDataBinding;
        bleNetworkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        foundDevices = new ArrayList<>();
        addedMacs = new HashMap<>();
        adapter = new PhilipsBFBluetoothDeviceAdapter(this);
        binding.rvDevices.setAdapter(adapter);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this));

        observeViewModels();
        bindViews();
    }

    /**
     * Scan results, scan state and connect events come from the network view model; firmware
     * version, function set, checked devices and the password1 outcomes come from this page's own
     * view model.
     */
    private void observeViewModels() {
        bleNetworkViewModel.getDeviceLiveData().observe(this, this::onDeviceFound);
        bleNetworkViewModel.scanStatus.observe(this, this::onScanStateChanged);
        bleNetworkViewModel.getConnectStatus().observe(this, this::onConnectionEvent);
        viewModel.message.observe(this, this::onFirmwareVersion);
        viewModel.progress.observe(this, this::onFunctionSetRead);
        viewModel.scannedDevice.observe(this, this::addFoundDevice);
        viewModel.pwdBySn.observe(this, this::onPwd1Fetched);
        viewModel.pwdResult.observe(this, this::onPwd1Failed);
        viewModel.pwdError.observe(this, this::onPwd1Error);
    }

    private void bindViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));

        binding.btnSearchAgain.setOnClickListener(this::onRefreshClicked);

        adapter.setOnItemClickListener(this::onDeviceItemClick);
    }

    /**
     * The state value itself is ignored. Any scan-state change closes the loading dialog, and with
     * no listed devices the view model's scanEnabled flag is cleared.
     */
    private void onScanStateChanged(Integer state) {
        dismissLoading();
        if (foundDevices == null || foundDevices.size() <= 0) {
            viewModel.scanEnabled.setValue(false);
        }
    }

    /**
     * Only two states are handled. -3 ends the attempt with a retry toast. 1 starts reading the
     * function set for the confirmed device, which is skipped if none has been confirmed. Every
     * other state is ignored.
     */
    public final void onConnectionEvent(BleConnectEvent event) {
        switch (event.state) {
            case -3:
                dismissLoading();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                break;
            case 1:
                if (selectedDevice != null) {
                    viewModel.observeProgress(selectedDevice);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty version counts as a failed read. A non-empty one is only stored; navigation waits
     * for the function set.
     */
    public final void onFirmwareVersion(String version) {
        LogUtil3.debugWithTag("log_tag_502", "固件版本：" + version);

        if (TextUtils.isEmpty(version)) {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        } else {
            firmwareVersion = version;
        }
    }

    /**
     * The loading dialog closes on every outcome. A null function set, or no confirmed device,
     * ends with a retry toast instead of opening the next page.
     */
    public final void onFunctionSetRead(Integer philipsFunctionSet) {
        LogUtil3.debugWithTag("log_tag_502", "功能集读取：" + philipsFunctionSet);

        dismissLoading();

        if (philipsFunctionSet == null || selectedDevice == null) {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            return;
        }

        Intent intent = new Intent(PhilipsBFBluetoothScanActivity.this, PhilipsBFBluetoothCheckAdminPasswordActivity.class);
        intent.putExtra("bleMac", selectedDevice.getAddress());
        intent.putExtra("password1", password1);
        // The function set is passed as its decimal string, so the value 5 becomes the extra "5".
        intent.putExtra("philips_function_set", String.valueOf(philipsFunctionSet));
        startActivity(intent);
    }

    /**
     * Success needs a result, its data and a non-empty password1. Any gap in that chain is treated
     * as a failure.
     */
    public final void onPwd1Fetched(GetPwdBySnResult result) {
        LogUtil3.debugWithTag("log_tag_502", "获取设备P1是否成功：" + (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getPassword1())));

        if (result == null || result.getData() == null || TextUtils.isEmpty(result.getData().getPassword1())) {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        } else {
            password1 = result.getData().getPassword1();
            // The connection starts only after password1 is stored; the flow continues in
            // onConnectionEvent when the connect status reports state 1.
            bleNetworkViewModel.initDevice(selectedDevice, true);
        }
    }

    /**
     * Server-side rejection: the toast shows the server's own message.
     */
    public final void onPwd1Failed(BaseResult result) {
        LogUtil3.debugWithTag("log_tag_502", "获取设备P1失败：" + result.getMsg());
        dismissLoading();
        ToastUtils.showLong(result.getMsg());
    }

    /**
     * Transport or parsing failure: ErrorMessageUtil turns the throwable into the toast text.
     */
    public final void onPwd1Error(Throwable error) {
        LogUtil3.debugWithTag("log_tag_502", "获取设备P1失败：" + error.getMessage());
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error));
    }

    @Override
    public void onDestroy() {
        // Both lists are emptied, the view model's subscriptions are released and a pending SN
        // check is disposed before the activity goes away.
        foundDevices.clear();
        addedMacs.clear();
        viewModel.clearDisposables();
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page starts from empty lists and a new scan. Because onStop halts
        // scanning, coming back from the next page shows a fresh result set.
        foundDevices.clear();
        addedMacs.clear();
        bleNetworkViewModel.registerCallback();
        adapter.setData(foundDevices);
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        bleNetworkViewModel.stopScan();
    }

    public final void onDeviceFound(BleDevice device) {
        dismissLoading();
        // Null devices and devices without an address are dropped, though any report still closes
        // the loading dialog.
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        // A MAC seen before is ignored, so a lock reported many times during one scan is
        // bind-checked only once.
        if (TextUtils.isEmpty(addedMacs.get(device.getAddress()))) {
            addedMacs.put(device.getAddress(), device.getAddress());
            viewModel.checkBind(device);
        }

    }

    /**
     * Called only for devices the view model returns from checkBind. The whole list is re-sent to
     * the adapter each time.
     */
    public final void addFoundDevice(BleDevice device) {
        foundDevices.add(device);
        adapter.setData(foundDevices);
    }

    public final void checkDeviceAndConnect(BleDevice device) {
        // Devices without an SN skip the cloud check and go straight to the connect dialog.
        if (!TextUtils.isEmpty(device.getSn())) {
            showLoading(getString(R.string.philips_oversea_cloud_checking));
            // Any earlier pending check is disposed first, so only the latest tapped device
            // reaches onMoneyChecked.
            if (checkDisposable != null && !checkDisposable.isDisposed()) {
                checkDisposable.dispose();
            }
            // The subscription is in place before checkSn runs, so the result of this check
            // reaches onMoneyChecked with the tapped device.
            checkDisposable = CloudClient.getInstance().getResultObservable().observeOn(SchedulerProvider.mainThread()).subscribe(response -> onMoneyChecked(device, response));
            CloudClient.getInstance().checkSn(device.getSn());
        } else {
            showBleConnectDialog(device);
        }
    }

    public final void onMoneyChecked(BleDevice device, CheckMoneyResultBean.MoneyResultBean response) throws Exception {
        dismissLoading();
        // finishCheck runs before branching, on both the illegal and the legal path.
        CloudClient.getInstance().finishCheck();
        // a device that is not legal for this region goes to the transshipment page
        if (response != null && !response.isLegal()) {
            Intent intent = new Intent(PhilipsBFBluetoothScanActivity.this, PhilipsInventoryTransshipmentActivity.class);
            // The SN for the transshipment page is the response SN, then the response ESN, then
            // the device's own SN. For example, an empty response SN with a non-empty ESN sends
            // the ESN.
            String sn;
            if (!TextUtils.isEmpty(response.getSn())) {
                sn = response.getSn();
            } else if (!TextUtils.isEmpty(response.getEsn())) {
                sn = response.getEsn();
            } else {
                sn = device.getSn();
            }
            LogUtil3.debugWithTag("log_tag_502", "当前设备串货：" + sn);
            intent.putExtra("wifiSn", sn);
            startActivity(intent);
            finish();
        } else {
            // A null response is treated like a legal device and proceeds to the connect dialog.
            showBleConnectDialog(device);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRefreshClicked(View view) {
        // Pending view-model work is dropped before the lists are emptied, so a late checkBind
        // result from the old scan cannot repopulate the list.
        viewModel.clearDisposables();
        addedMacs.clear();
        foundDevices.clear();
        adapter.setData(foundDevices);
        startScan();
    }

    public final void onDeviceItemClick(View view, int position, Object object) {
        // Items that are not BleDevice instances are ignored.
        if (object instanceof BleDevice) {
            BleDevice method = (BleDevice) object;
            LogUtil3.debugWithTag("log_tag_502", "当前连接的设备：" + method.toString());
            checkDeviceAndConnect(method);
        }
    }

    // 蓝牙和GPS是否打开提示窗
    public void showBluetoothDisabledDialog() {
        // The dialog is only informational: both callbacks do nothing, and the scan is not retried
        // when it closes.
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble)
                , getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps)
                , getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void showBleConnectDialog(BleDevice method) {
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.ps_prompt)
                , getString(R.string.philips_bf_bluetooth_connect_ble)
                , getString(R.string.philips_confirm), getString(R.string.philips_cancel)
                , new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Scanning stops before the connection attempt begins. selectedDevice is
                        // assigned after fetchPwdBySn is called, and onPwd1Fetched reads it.
                        bleNetworkViewModel.stopScan();
                        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
                        viewModel.fetchPwdBySn(method);
                        selectedDevice = method;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void startScan() {
        // Scanning needs both Bluetooth and system location to be on. Otherwise scanEnabled is
        // cleared and the prompt is shown instead.
        if (bleNetworkViewModel.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            viewModel.scanEnabled.setValue(true);
            showLoading(getString(R.string.philips_bf_bluetooth_search));
            bleNetworkViewModel.startScan(30000, "PHL");
        } else {
            viewModel.scanEnabled.setValue(false);
            showBluetoothDisabledDialog();
        }
    }
}
