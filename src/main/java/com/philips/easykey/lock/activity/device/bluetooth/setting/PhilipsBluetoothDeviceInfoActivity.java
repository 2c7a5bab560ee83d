/*
 * Shows a Bluetooth lock's detail page and drives its firmware upgrade. On each resume it loads
 * the lock record for the "wifiSn" extra and shows the front panel and software versions. For
 * admins it also asks the view model for two OTA checks, whose results set the updating and
 * checking flags. Taps routed through UpdateHandler either start the Bluetooth permission and
 * connect path or, once the lock is connected and authenticated, subscribe to OTA. That
 * subscription leads through a battery check, a confirm dialog and a file URL request to launching
 * PhilipsENBleLockOtaActivity. devNum, currentVersion and otaVersion are set at tap time and read
 * later by the dialog and the launch intent.
 */
package com.philips.easykey.lock.activity.device.bluetooth.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockOtaActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothDeviceInfoViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.BaseClickHandler;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.DataBindingConfig;
import unnamed.DeviceInfoBinding;
import unnamed.LockStatus;
import unnamed.NetworkUtil;
import androidx.lifecycle.Observer;
public class PhilipsBluetoothDeviceInfoActivity extends AbsBaseActivity<PhilipsBluetoothDeviceInfoViewModel> {

    /**
     * Same object as the generic binding passed to bindView, cast to the layout's concrete type so
     * the title bar and upgrade rows can be reached.
     */
    public DeviceInfoBinding binding;
    /**
     * Owns the connect, bind and authentication state that this screen observes in
     * observeViewModel and queries in isLockConnectable.
     */
    public PhilipsWifiBleNetworkViewModel wifiBleViewModel;

    /**
     * Set to 6 or 7 by the UpdateHandler method that was tapped, then sent both in GetFileURLBean
     * and as the "devNum" extra of the OTA screen.
     */
    public int devNum;
    public String currentVersion;
    public String otaVersion;
    /**
     * Filled only when a lock record exists, so it stays null otherwise and is forwarded as null
     * in the launch intent.
     */
    public String bluetoothMac;

    /**
     * Holds the last successful lockCheckResult; a failed check clears the updating flag but
     * leaves this value as it was.
     */
    public OTACheckResult softwareCheckResult;
    /**
     * Holds the last successful firmwareCheckResult; a failed check clears the checking flag but
     * leaves this value as it was.
     */
    public OTACheckResult frontPanelCheckResult;
    /**
     * Created in getDataBindingConfig rather than here, at the point where it is handed to the
     * layout.
     */
    public UpdateHandler updateHandler;

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        wifiBleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        this.binding = (DeviceInfoBinding) binding;
        this.binding.titleBar.titleText.setText(getResources().getString(R.string.device_detail));
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClick);//返回


        // Observers are registered once here and tied to this activity's lifecycle, while onResume
        // may run many times.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so coming back from the OTA screen reloads the record and
        // repeats the version checks.
        String wifiSn = getIntent().getStringExtra("wifiSn");

        BleLockInfo bleLockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        if (bleLockInfo != null) {
            // Assumes getServerLockInfo is non-null whenever the record itself exists.
            bluetoothMac = bleLockInfo.getServerLockInfo().getMacLock();
        }

        // Stored even when null, so later reads of lockInfo see null and the code below returns
        // before any check.
        viewModel.lockInfo.setValue(bleLockInfo);

        updateProductAbbreviation(wifiSn);

        //初始化front panel
        if (bleLockInfo != null && !TextUtils.isEmpty(bleLockInfo.getServerLockInfo().getFrontPanelVersion())) {
            // The title text holds the front panel version; when the server value is empty the
            // previous text is left in place.
            viewModel.titleText.setValue(bleLockInfo.getServerLockInfo().getFrontPanelVersion());
        }
        //初始化software panel
        if (bleLockInfo != null && !TextUtils.isEmpty(bleLockInfo.getServerLockInfo().getSoftwareVersion())) {
            viewModel.messageText.setValue(bleLockInfo.getServerLockInfo().getSoftwareVersion());
        }

        // Non-admin users lose the drawables on both upgrade rows; the UpdateHandler methods also
        // return early for them.
        if (bleLockInfo != null && !TextUtils.equals(bleLockInfo.getServerLockInfo().getIs_admin(), "1")) {

            binding.tvFrontPanelUpgrade.setCompoundDrawablesRelative(null, null, null, null);
            binding.tvSoftwareUpgrade.setCompoundDrawablesRelative(null, null, null, null);
        }

        // Called on every resume, before the early return below, so it runs even when no OTA check
        // follows.
        wifiBleViewModel.registerCallback();

        // Stops when there is no record or its software version is empty, so no OTA check is sent
        // in those cases.
        if (viewModel.lockInfo.getValue() == null || TextUtils.isEmpty(viewModel.lockInfo.getValue().getServerLockInfo().getSoftwareVersion()) ||
                TextUtils.isEmpty(viewModel.lockInfo.getValue().getServerLockInfo().getSoftwareVersion())) return;
        // The first check uses the title text and device number "6"; it is sent only for admins.
        CheckOTABean beanFront = new CheckOTABean(18, viewModel.lockInfo.getValue().getServerLockInfo().getDeviceSN(),
                viewModel.titleText.getValue(), String.valueOf(6), viewModel.lockInfo.getValue().getServerLockInfo().getModel());
        if (TextUtils.equals(viewModel.lockInfo.getValue().getServerLockInfo().getIs_admin(), "1")) {

            viewModel.checkOta(beanFront, String.valueOf(6));
        }
        // The second check uses the message text and device number "7", under the same admin rule.
        CheckOTABean bean = new CheckOTABean(18, viewModel.lockInfo.getValue().getServerLockInfo().getDeviceSN(),
                viewModel.messageText.getValue(), String.valueOf(7), viewModel.lockInfo.getValue().getServerLockInfo().getModel());
        if (TextUtils.equals(viewModel.lockInfo.getValue().getServerLockInfo().getIs_admin(), "1")) {

            viewModel.checkOta(bean, String.valueOf(7));
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // updateHandler is created here and passed as a binding parameter with the view model, so
        // click bindings in the layout reach its methods.
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_device_info, 56, viewModel)
                .addBindingParam(6, updateHandler = new UpdateHandler());
    }


    private void onBackClick(View v) {
        finish();
    }

    public class UpdateHandler extends BaseClickHandler {
        public void checkSoftwareUpgrade() {
            // Returns for a missing record or a non-admin user.
            if (viewModel.lockInfo.getValue() == null || !TextUtils.equals(viewModel.lockInfo.getValue().getServerLockInfo().getIs_admin(), "1")) {
                return;
            }
            // The updating flag becomes true only after a successful lockCheckResult; otherwise
            // the tap just reports that the version is current.
            if (viewModel.updating.getValue()) {
                //锁是否已连接
                if (!isLockConnectable()) {
                    // This path only connects and authenticates and does not call subscribeOta, so
                    // the upgrade starts on a later tap once isLockConnectable returns true.
                    checkBluetoothState();
                } else {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtils.showShort(getResources().getString(R.string.network_exception));
                        return;
                    }
                    // This method pairs device number 6 with the title text and
                    // softwareCheckResult; the values are kept in fields for showUpgradeDialog and
                    // the launch intent.
                    devNum = 6;
                    currentVersion = viewModel.titleText.getValue();
                    // With no stored result, otaVersion keeps whatever value it last had.
                    if (null != softwareCheckResult && softwareCheckResult.getData().getFileVersion() != null) {
                        otaVersion = softwareCheckResult.getData().getFileVersion();
                    }

                    // The answer arrives through connectResult, which gates the upgrade dialog on
                    // battery level.
                    viewModel.subscribeOta(viewModel.lockInfo.getValue().getServerLockInfo().getMacLock());

                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.already_newest_version));
            }
        }

        public void checkFrontPanelUpgrade() {
            // Works like checkSoftwareUpgrade, but is gated by the checking flag and uses device
            // number 7, the message text and frontPanelCheckResult.
            if (viewModel.lockInfo.getValue() == null || !TextUtils.equals(viewModel.lockInfo.getValue().getServerLockInfo().getIs_admin(), "1")) {
                return;
            }
            if (viewModel.checking.getValue()) {
                //锁是否已连接
                if (!isLockConnectable()) {
                    checkBluetoothState();
                } else {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtils.showShort(getResources().getString(R.string.network_exception));
                        return;
                    }
                    devNum = 7;
                    currentVersion = viewModel.messageText.getValue();
                    if (null != frontPanelCheckResult && frontPanelCheckResult.getData().getFileVersion() != null) {
                        otaVersion = frontPanelCheckResult.getData().getFileVersion();
                    }

                    viewModel.subscribeOta(viewModel.lockInfo.getValue().getServerLockInfo().getMacLock());
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.already_newest_version));
            }
        }

    }

    public void checkBluetoothState() {
        // When Bluetooth is off, the dialog's buttons do nothing, so the user must enable it and
        // tap again.
        if (BleManager.getInstance().isBluetoothEnabled()) {
            requestPermissionsAndConnect();
        } else {
            showBluetoothDisabledDialog();
        }
    }

    public final void showBluetoothDisabledDialog() {
        //请先打开手机蓝牙和定位功能
        alertDialogUtil.showTwoContentSingleButtonDialog(
                this,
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
                }
        );
    }

    public final void requestPermissionsAndConnect() {
        // Location permissions are requested first, and the Bluetooth request is started only
        // inside that grant callback. The loading dialog and the connect attempt happen only after
        // both are granted.
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                permissionHelper.withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
                        connectLock();
                    }
                }).withBluetoothPermissions().startPermissionRequest();
            }
        }).startPermissionRequest();
    }

    public void connectLock() {
        // Looks the device up by the lock's MAC; the connect outcome is reported through
        // connectStatus.
        BleDevice bleDevice = BleManager.getInstance().getDevice(viewModel.lockInfo.getValue().getServerLockInfo().getMacLock());

        wifiBleViewModel.initDevice(bleDevice, true);
    }

    public boolean isLockConnectable() {
        // Both conditions must hold; a connected but unauthenticated lock still sends the tap down
        // the connect path.
        return wifiBleViewModel.isDeviceAuthenticated(viewModel.lockInfo.getValue().getServerLockInfo().getMacLock())
                && wifiBleViewModel.isDeviceConnected(viewModel.lockInfo.getValue().getServerLockInfo().getMacLock());
    }

    /**
     * 更新产品简称
     */
    public final void updateProductAbbreviation(String wifiMac) {
        // Scans the whole product list, so when several entries share the serial, the last match
        // sets the abbreviation.
        for (ProductInfo productInfo : MyApplication.getInstance().getProductInfos()) {
            // An exception from one entry is swallowed so the remaining entries are still checked.
            try {
                if (TextUtils.equals(productInfo.getEsn(), wifiMac)) {
                    viewModel.versionText.setValue(productInfo.getAbbreviation());
                }
            } catch (Exception e) {
            }
        }
    }

    public final void onDataLoadFailed(Boolean showTost) {
        ToastUtils.showShort(getString(R.string.failed_to_get_data));
    }

    public void observeViewModel() {
        wifiBleViewModel.connectStatus.observe(this, new Observer<BleConnectEvent>() {
            @Override
            public void onChanged(BleConnectEvent event) {
                // State 1 goes on to bind with both stored passwords and keeps the loading dialog
                // until authResult arrives. State -4 and any other state close it with a toast.
                switch (event.state) {
                    case 1:
                        wifiBleViewModel.bindDevice(viewModel.lockInfo.getValue().getServerLockInfo().getMacLock(),
                                viewModel.lockInfo.getValue().getServerLockInfo().getPassword1(),
                                viewModel.lockInfo.getValue().getServerLockInfo().getPassword2());
                        break;
                    case -4:
                        dismissLoading();
                        ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                        break;
                    default:
                        dismissLoading();
                        ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                        break;
                }
            }
        });
        wifiBleViewModel.authResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean authResult) {
                // Closes the loading dialog whatever the result value is.
                dismissLoading();
            }
        });
        viewModel.connectResult.observe(this, new Observer<LockStatus>() {
            @Override
            public void onChanged(LockStatus status) {
                // A battery of 21 shows the upgrade dialog, while 20 or below shows the
                // cannot-upgrade notice.
                if (status.getBattery() > 20) {
                    showUpgradeDialog();

                } else {
                    alertDialogUtil.showSingleButtonDialog(
                            PhilipsBluetoothDeviceInfoActivity.this,
                            "", getResources().getString(R.string.can_not_upgrade), getResources().getString(R.string.philips_confirm),
                            new AlertDialogUtil.DialogCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {

                                }
                            });
                }
            }
        });
        // Any connect failure reported by the view model ends in the generic data-load toast.
        viewModel.connectFailed.observe(this, this::onDataLoadFailed);

        viewModel.lockCheckResult.observe(this, new Observer<OTACheckResult>() {
            @Override
            public void onChanged(OTACheckResult checkResult) {
                // On success the result is kept for otaVersion and the software row becomes
                // tappable for upgrade; on failure the flag is cleared.
                if (checkResult.isSuccess()) {
                    softwareCheckResult = checkResult;
                    viewModel.updating.postValue(true);
                } else {
                    viewModel.updating.postValue(false);
                }


            }
        });
        viewModel.firmwareCheckResult.observe(this, new Observer<OTACheckResult>() {
            @Override
            public void onChanged(OTACheckResult checkResult) {
                // Same handling as lockCheckResult, but for the front panel result and the
                // checking flag.
                if (checkResult.isSuccess()) {
                    frontPanelCheckResult = checkResult;
                    viewModel.checking.postValue(true);
                } else {
                    viewModel.checking.postValue(false);
                }


            }
        });
        viewModel.fileUrlResult.observe(this, new Observer<FileUrlResult>() {
            @Override
            public void onChanged(FileUrlResult fileUrlResult) {
                // The extras carry the download details plus the devNum, version and MAC values
                // recorded at tap time.
                if (fileUrlResult.isSuccess()) {
                    Intent intent = new Intent(PhilipsBluetoothDeviceInfoActivity.this, PhilipsENBleLockOtaActivity.class);
                    intent.putExtra("url", fileUrlResult.getData().getFileUrl());
                    intent.putExtra("md5", fileUrlResult.getData().getFileMd5());
                    intent.putExtra("mainEsn", viewModel.lockInfo.getValue().getServerLockInfo().getDeviceSN());
                    intent.putExtra("devNum", devNum);
                    intent.putExtra("otaVersion", otaVersion);
                    intent.putExtra("currentVersion", currentVersion);
                    intent.putExtra("bluetoothMac", bluetoothMac);
                    startActivity(intent);

                } else {
                    // On failure the server's message is shown and no screen is opened.
                    ToastUtils.showShort(fileUrlResult.getMsg());
                }

            }
        });


    }

    public void showUpgradeDialog() {
        // The tip text is filled with currentVersion first and otaVersion second, both recorded
        // when the upgrade row was tapped.
        String tips = String.format(getResources().getString(R.string.philips_en_ble_update_tips), currentVersion, otaVersion);
        alertDialogUtil.showTitleTwoButtonColoredDialog(
                PhilipsBluetoothDeviceInfoActivity.this,
                getString(R.string.ota_update_title),
                tips,
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1",
                "#333333",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The request carries customer 18 and the tapped device number as a
                        // string; its response comes back through fileUrlResult.
                        GetFileURLBean bean = new GetFileURLBean();
                        bean.setDeviceSN(viewModel.lockInfo.getValue().getServerLockInfo().getDeviceSN());
                        bean.setCustomer(18);
                        bean.setDevNum(String.valueOf(devNum));
                        bean.setVersion(currentVersion);
                        bean.setProductModel(viewModel.lockInfo.getValue().getServerLockInfo().getModel());
                        viewModel.fetchFileUrl(bean);
                    }
                });
    }


}
