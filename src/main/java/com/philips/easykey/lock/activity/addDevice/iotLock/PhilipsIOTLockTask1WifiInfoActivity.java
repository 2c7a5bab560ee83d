/*
 * Collects the Wi-Fi name and password for the lock and hands them, along with the change-Wi-Fi
 * flag and device type from the launching intent, to the admin-mode step. bindView reads the
 * extras and calls initViews, which builds the network popup and calls checkWifiConnected. Once
 * location permission is granted, checkWifiConnected fills the popup from a scan and fills the
 * SSID field from the current connection. The arrow toggles the popup, and picking an item writes
 * its SSID into the name field. The Next button validates both fields and checks the band before
 * goToAdminModel opens the next screen.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIOTLockTask1WifiInfoViewModel;
import com.philips.easykey.lock.popup.PhilipsWifiListPopup;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.LogUtil3;
import unnamed.BaseItemAdapter;
import unnamed.DataBindingConfig;
import unnamed.LocationUtil;
import unnamed.NetworkUtil;
import unnamed.PermissionUtil;
import unnamed.PhilipsIOTLockTask1WifiInfoBinding;

public class PhilipsIOTLockTask1WifiInfoActivity extends AbsBaseActivity<PhilipsIOTLockTask1WifiInfoViewModel> {

    /**
     * Backs the form; its wifiSsid and wifiPassword values are what onNextClicked checks and
     * goToAdminModel sends on.
     */
    public PhilipsIOTLockTask1WifiInfoBinding binding;

    /**
     * Created once in initWifiPopup before any scan runs, so scanWifiNetworks can push results
     * into it.
     */
    public PhilipsWifiListPopup wifiListPopup;
    /**
     * Only ever appended to, never cleared; each scan adds its SSIDs after any earlier ones.
     */
    public List<String> ssidList;
    public boolean changeWifi;
    /**
     * Starts true, which matches the hidden-password icon, so the first toggle reveals the text.
     */
    public boolean passwordHidden = true;
    public String addDeviceType;

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        // The popup must exist before checkWifiConnected, because a permission grant runs
        // scanWifiNetworks, which skips the update when the popup is null.
        initWifiPopup();
        checkWifiConnected();
        binding.wifiArrow.setOnClickListener(this::onWifiArrowClicked);
        binding.passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onBackClicked(final View view) {
        finish();
    }

    private void onWifiArrowClicked(final View view) {
        // The arrow icon goes up in showWifiPopup and back down through the dismiss listener, so
        // this toggle keeps the icon in step with the popup's real state.
        if (wifiListPopup != null) {
            if (wifiListPopup.isShowing()) {
                wifiListPopup.dismiss();
            } else {
                showWifiPopup();
            }
        }
    }

    private void togglePasswordVisibility(final View view) {
        passwordHidden = !passwordHidden;
        if (passwordHidden) {
            binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordToggle.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordToggle.setImageResource(R.drawable.philips_dms_icon_display);
        }
        // Moves the cursor back to the end of the text after the transformation method is swapped,
        // so the user keeps typing where they left off.
        binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
    }

    private void onNextClicked(final View view) {
        if (TextUtils.isEmpty(binding.getWifiSsid())) {
            ToastUtils.showLong(getString(R.string.philips_wifi_name_disable_empty));
            return;
        }

        // Only emptiness is checked here, so a non-empty password of any length passes, even
        // though the toast text refers to a minimum length.
        if (TextUtils.isEmpty(binding.getWifiPassword())) {
            ToastUtils.showLong(getString(R.string.philips_password_len_not_less_8));
            return;
        }

        // The phone's current network decides the branch: when it matches the typed SSID the
        // router can be asked about dual band; otherwise only the typed name can be checked.
        String currentSsid = NetworkUtil.getCurrentSsid();
        // Quotes are stripped before comparing, so a current SSID of "\"Home\"" matches a typed
        // Home.
        if (currentSsid.replaceAll("\"", "").equals(binding.getWifiSsid())) {
            // When the joined network is dual band, the user must confirm in the dialog, and
            // goToAdminModel runs only from its confirm callback.
            if (NetworkUtil.hasDualFrequency(this)) {
                showDualFrequencyDialog(binding.getWifiSsid(), binding.getWifiPassword());
            } else {
                goToAdminModel();
            }
        } else {
            // For a network the phone is not on, the only band test is a "5G" substring in the
            // name, so a name like Home-5G is blocked and Home is let through.
            if (binding.getWifiSsid().contains("5G")) {
                ToastUtils.showLong(getString(R.string.philips_please_24g_network_for_door_lock_distribution));
            } else {
                goToAdminModel();
            }
        }
    }

    @Override
    public void bindView(final ViewDataBinding viewDataBinding, final Bundle bundle) {
        binding = (PhilipsIOTLockTask1WifiInfoBinding) viewDataBinding;
        ssidList = new ArrayList<>();
        // Defaults to false when the extra is absent, and is passed on unchanged through every
        // later step.
        changeWifi = getIntent().getBooleanExtra("changeWifi", false);
        addDeviceType = getIntent().getStringExtra("AddDeviceType");
        initViews();
    }

    public final void checkWifiConnected() {
        // With location services off, no scan or SSID read is attempted, and the fields stay empty
        // until the user types them.
        if (!LocationUtil.isLocationEnabled(this)) {
            showWifiNotOpenDialog();
            return;
        }
        new PermissionHelper(this)
                .withLocationPermissions()
                .withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Scanning comes before the SSID read; both run only inside the grant
                        // callback, so a refused permission leaves the list and the name empty.
                        scanWifiNetworks();
                        fillCurrentSsid();
                    }
                })
                .startPermissionRequest();
    }

    public final void fillCurrentSsid() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // WifiManager reports SSIDs wrapped in double quotes, so "\"Home\"" becomes Home; an
        // unquoted value is kept as it is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // A null-or-empty SSID is stored as an empty string, which onNextClicked later rejects.
        binding.setWifiSsid(TextUtils.isEmpty(ssid) ? "" : ssid);
    }

    public final void scanWifiNetworks() {
        // Re-checks the coarse-location grant itself, so a call from outside the grant callback
        // returns without scanning.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NetworkUtils.WifiScanResults wifiScanResults = NetworkUtils.getWifiScanResult();
        // Returns before the popup update, so an empty scan leaves any list already shown as it
        // was.
        if (wifiScanResults.getAllResults().isEmpty()) {
            LogUtil3.debug("wifiScanResults.getAllResults().isEmpty()");
            return;
        }
        for (ScanResult result : wifiScanResults.getAllResults()) {
            // Hidden networks give empty SSIDs, and repeated names from several access points are
            // added as separate entries.
            ssidList.add(result.SSID);
            LogUtil3.debugWithTag("log_tag_iot", "扫描wifi：" + result.SSID);
        }

        if (wifiListPopup != null) {
            wifiListPopup.updateWifiList(ssidList);
        }
    }

    public final void initWifiPopup() {
        wifiListPopup = new PhilipsWifiListPopup(this);
        // Taps outside do not close the list; it closes only through the arrow or a selection, and
        // both of those call dismiss.
        wifiListPopup.setOutSideDismiss(false);
        wifiListPopup.setOutSideTouchable(false);
        wifiListPopup.setBackgroundColor(0);
        // Every dismissal path passes through this listener, so the arrow icon is reset in one
        // place.
        wifiListPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowDown();
            }
        });
        wifiListPopup.setOnItemClickListener(this::onWifiItemSelected);
    }

    public final void onWifiItemSelected(BaseItemAdapter baseItemAdapter, View view, int position) {
        // Non-String items are ignored, and the popup then stays open.
        if (baseItemAdapter.getItem(position) instanceof String) {
            String ssid = (String) baseItemAdapter.getItem(position);
            binding.wifiNameEdit.setText(ssid);
            // Puts the cursor after the inserted name.
            binding.wifiNameEdit.setSelection(ssid.length());
            if (wifiListPopup != null) {
                wifiListPopup.dismiss();
            }
        }
    }

    public final void setArrowDown() {
        binding.wifiArrow.setImageResource(R.drawable.philips_dms_icon_cbb_down);
    }

    public final void showDualFrequencyDialog(String ssid, String pwd) {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(PhilipsIOTLockTask1WifiInfoActivity.this,
                getString(R.string.dual_frequency_in_one),
                "#000000",
                getString(R.string.connection),
                getString(R.string.philips_cancel),
                "#0066A1",
                "#FFFFFF",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        goToAdminModel();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void showWifiPopup() {
        if (wifiListPopup != null) {
            // Anchored to the SSID field with bottom gravity, the list opens just below the field.
            wifiListPopup.setPopupGravity(Gravity.BOTTOM);
            wifiListPopup.showPopupWindow(binding.wifiNameEdit);
            binding.wifiArrow.setImageResource(R.drawable.philips_dms_icon_cbb_up);
        }
    }

    /**
     * The dialog only informs the user; neither button does anything, and the scan is not retried
     * afterwards.
     */
    public final void showWifiNotOpenDialog() {
        alertDialogUtil.showIotSingleButtonCalibrationDialog(
                this,
                getString(R.string.dialog_wifi_video_tip),
                "#333333",
                getString(R.string.philips_iot_video_wifi_not_open),
                "#666666",
                null,
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Sends the four values under the same keys that the admin-mode and QR steps read back.
     */
    public final void goToAdminModel() {
        Bundle bundle = new Bundle();
        bundle.putString("wifi_ssid", binding.getWifiSsid());
        bundle.putString("wifi_password", binding.getWifiPassword());
        bundle.putBoolean("philips_change_wifi", changeWifi);
        bundle.putString("AddDeviceType", addDeviceType);
        openActivityWithBundle(PhilipsIOTLockTask2AdminModelActivity.class, bundle);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_iotlock_task1_wifi_info, 56, viewModel);
    }
}
