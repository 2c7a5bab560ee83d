/*
 * Lists the BLE locks found by scanning, with no address listed twice, and opens the connect page
 * for the one tapped. Each onResume and each rescan tap clears the list and the address map and
 * starts a new scan. Scanning needs Bluetooth and location to be on; otherwise a dialog is shown.
 * onStop stops both the scan and the rotating scan image. Devices arrive through the network view
 * model's device LiveData, and scanStatus changes end the animation. A tapped device with a serial
 * number is first checked through CloudClient. The result either opens the transshipment page or
 * continues to the connect page.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsInventoryTransshipmentActivity;
import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleTwoScanViewModel;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil3;
import unnamed.ActivityPhilipsWifiBleTwoScanBinding;
import unnamed.BleDevice;
import unnamed.CloudClient;
import unnamed.DataBindingConfig;
import unnamed.LocationUtil;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;
import unnamed.WifiBleDeviceAdapter;

public class PhilipsWifiBleTwoScanActivity extends AbsBaseActivity<PhilipsWifiBleTwoScanViewModel> {
    public ActivityPhilipsWifiBleTwoScanBinding layoutBinding;
    public WifiBleDeviceAdapter deviceAdapter;
    public List<BleDevice> scannedDevices;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    /**
     * Maps each address to itself and serves only as a seen-set for removing duplicates.
     */
    public Map<String, String> foundDevices;
    public Disposable checkDisposable;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        layoutBinding = (ActivityPhilipsWifiBleTwoScanBinding) viewDataBinding;
        networkViewModel = getApplicationScopeViewModel(PhilipsWifiBleNetworkViewModel.class);

        init();
        networkViewModel.getDeviceLiveData().observe(this, eventBus -> addScannedDevice(eventBus));
        networkViewModel.scanStatus.observe(this, scanStatus -> onScanStatus(scanStatus));
    }

    public final void addScannedDevice(BleDevice device) {
        // An unseen address gives null from the map, which isEmpty treats as empty. A repeated
        // address is ignored, and so is a null device or a blank address.
        if (null != device && !TextUtils.isEmpty(device.getAddress()) && TextUtils.isEmpty(foundDevices.get(device.getAddress()))) {
            foundDevices.put(device.getAddress(), device.getAddress());
            scannedDevices.add(device);
            deviceAdapter.setData(scannedDevices);
            // Any added device switches the page from the empty layout to the list.
            setEmptyState(true);
        }
    }

    private void init() {
        scannedDevices = new ArrayList<>();
        foundDevices = new HashMap<>();
        deviceAdapter = new WifiBleDeviceAdapter(this);
        layoutBinding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        layoutBinding.deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this::onDeviceClick);
        layoutBinding.rescanButton.setOnClickListener(this::onRescanClick);
        layoutBinding.titleBar.backButton.setOnClickListener(this::onBackClick);
        layoutBinding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
    }

    public final void setEmptyState(boolean haveData) {
        layoutBinding.noDeviceLayout.setVisibility(haveData ? View.GONE : View.VISIBLE);
        layoutBinding.deviceList.setVisibility(haveData ? View.VISIBLE : View.GONE);
        layoutBinding.noDeviceTip.setVisibility(haveData ? View.GONE : View.VISIBLE);
    }

    /**
     * Any scan status change ends the rotation. The empty layout appears only if nothing was
     * collected during the scan.
     */
    public final void onScanStatus(Integer status) {
        viewModel.stopRotate();
        if (scannedDevices.size() <= 0) {
            setEmptyState(false);
        }
    }

    public final void onDeviceClick(BleDevice bleDevice, int i, View view) {
        // The scan is stopped before the cloud check or navigation, so no more devices reach the
        // list meanwhile.
        networkViewModel.stopScan();
        checkAndProceed(bleDevice);
    }

    private void checkAndProceed(BleDevice bleDevice) {
        // A device with no serial number skips the cloud check and goes straight to the connect
        // page.
        if (!TextUtils.isEmpty(bleDevice.getSn())) {
            showLoading(getString(R.string.philips_oversea_cloud_checking));
            // Disposing the earlier subscription keeps one result listener at a time, so repeated
            // taps do not open pages twice.
            if (null != checkDisposable) {
                checkDisposable.dispose();
            }
            // The result listener is subscribed before checkSn sends the request.
            checkDisposable = CloudClient.getInstance().getResultObservable()
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(moneyResultBean -> {
                        onMoneyChecked(bleDevice, moneyResultBean);
                    });
            CloudClient.getInstance().checkSn(bleDevice.getSn());
        } else {
            openThreeConnectPage(bleDevice);
        }
    }

    public final void onMoneyChecked(BleDevice bleDevice, CheckMoneyResultBean.MoneyResultBean moneyResultBean) throws Exception {
        dismissLoading();
        CloudClient.getInstance().finishCheck();
        // A null result counts the same as a legal one and continues to the connect page. Only an
        // explicit not-legal result diverts.
        if (null != moneyResultBean && !moneyResultBean.isLegal()) {
            Intent intent = new Intent(this, PhilipsInventoryTransshipmentActivity.class);
            String wifiSn;
            // The serial sent on is the first non-empty one among the result's sn, then its esn,
            // then the device's own sn. For example, an empty sn with esn "X" gives "X".
            if (!TextUtils.isEmpty(moneyResultBean.getSn())) {
                wifiSn = moneyResultBean.getSn();
            } else if (!TextUtils.isEmpty(moneyResultBean.getEsn())) {
                wifiSn = moneyResultBean.getEsn();
            } else {
                wifiSn = bleDevice.getSn();
            }
            LogUtil3.debugWithTag("log_tag_wifi_ble", "设备串货：" + wifiSn);
            intent.putExtra("wifiSn", wifiSn);
            startActivity(intent);
            finish();
        } else {
            openThreeConnectPage(bleDevice);
        }
    }

    /**
     * The connect page resolves this address through the shared network view model. This page is
     * not finished, so returning to it triggers onResume and a fresh scan.
     */
    public final void openThreeConnectPage(BleDevice bleDevice) {
        Bundle bundle = new Bundle();
        bundle.putString("device_info", bleDevice.getAddress());
        openActivityWithBundle(PhilipsWifiBleThreeConnectActivity.class, bundle);
    }

    public final void onRescanClick(View view) {
        scannedDevices.clear();
        deviceAdapter.setData(scannedDevices);
        foundDevices.clear();
        // The list is shown, not the empty layout, while the new scan runs. The empty layout
        // appears only after a scan status arrives with no devices.
        setEmptyState(true);
        startScanning();
    }

    private void startScanning() {
        // Both Bluetooth and system location must be enabled. If either is off, no scan starts and
        // the dialog appears instead.
        if (networkViewModel.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            viewModel.startRotate(layoutBinding.scanImage);
            networkViewModel.startScan(30000L, "PHL");
        } else {
            showBluetoothDialog();
        }
    }

    public final void onBackClick(View view) {
        finish();
    }

    /**
     * 蓝牙打开提示框
     */
    public void showBluetoothDialog() {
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

    @Override
    public void onDestroy() {
        // BLE is released unconditionally here, unlike the connect page, which releases only after
        // a failed password result.
        networkViewModel.releaseBle();
        if (null != foundDevices) {
            foundDevices.clear();
            foundDevices = null;
        }
        if (null != checkDisposable) {
            checkDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reset as a rescan tap. Every return to the page starts from an empty list and a new
        // scan.
        scannedDevices.clear();
        deviceAdapter.setData(scannedDevices);
        foundDevices.clear();
        setEmptyState(true);
        startScanning();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume: the scan and animation stop whenever the page is hidden, including
        // while the connect page is on top.
        viewModel.stopRotate();
        networkViewModel.stopScan();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_wifi_ble_two_scan, 56, viewModel);
    }
}
