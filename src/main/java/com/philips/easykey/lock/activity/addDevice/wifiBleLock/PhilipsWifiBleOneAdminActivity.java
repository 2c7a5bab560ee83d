/*
 * Shows the first step of adding a lock: Next proceeds only when the agreement box is ticked, then
 * asks for Bluetooth permissions, then location permissions on the same helper, and finally opens
 * the scan screen. Each time the screen resumes it removes the stored "check_surplus_num" and
 * "send_wifi_num" values and unticks the box. Removing "send_wifi_num" means the send-password
 * screen falls back to its default of 5 remaining attempts.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.wifilock.newadd.PhilipsModifyPassWordHelpActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleOneViewModel;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.BaseCheckTaskBinding;
import unnamed.SpUtils;
import unnamed.DataBindingConfig;

public class PhilipsWifiBleOneAdminActivity extends AbsBaseActivity<PhilipsWifiBleOneViewModel> {

    public BaseCheckTaskBinding binding;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        // The binding must be assigned before initViews, because every listener set there reads
        // it.
        binding = (BaseCheckTaskBinding) viewDataBinding;
        initViews();
    }

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));

        // The right title-bar icon gets an empty listener, so taps on it do nothing.
        binding.titleBar.ivRight.setOnClickListener(PhilipsWifiBleOneAdminActivity::onNoOpClick);

        // 下一步：勾选后才继续
        binding.btnNext.setOnClickListener(this::onAgreementCheckedClick);
        // 帮助按键
        binding.tvHelp.setOnClickListener(this::onHelpClick);

    }

    private void onBackClick(View view) {
        finish();
    }

    private static void onNoOpClick(View view) {
        // No-op
    }

    /**
     * With the box unticked a tap is silently ignored; no message is shown.
     */
    private void onAgreementCheckedClick(View view) {
        boolean isChecked = binding.cbAgreement.isChecked();
        if (isChecked) {
            checkPermissionAndProceed();
        }
    }

    private void onHelpClick(View view) {
        startActivity(new Intent(this, PhilipsModifyPassWordHelpActivity.class));
    }

    /**
     * The callback passed to withCallback is what runs the next step; here it moves on to the
     * location request on the same helper object.
     */
    public final void checkPermissionAndProceed() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper
                .withBluetoothPermissions()
                .withCallback(() -> checkSurplusThenScan(permissionHelper))
                .startPermissionRequest();
    }

    /**
     * The same helper is reused: its callback is replaced with navigateToScan before the location
     * permissions are added and requested.
     */
    public final void checkSurplusThenScan(PermissionHelper permissionHelper) {
        permissionHelper
                .withCallback(this::navigateToScan)
                .withLocationPermissions()
                .startPermissionRequest();
    }

    public final void navigateToScan() {
        startActivity(new Intent(this, PhilipsWifiBleTwoScanActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the send counter makes a new attempt start again from the default count read by
        // the send-password screen.
        SpUtils.remove("check_surplus_num");
        SpUtils.remove("send_wifi_num");
        // The box is unticked on every resume, so the user must agree again after coming back from
        // a later step.
        binding.setChecked(false);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.activity_philips_wifi_ble_one_admin,
                56,
                viewModel
        );
    }
}
