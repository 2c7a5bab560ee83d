/*
 * Second step of adding the lock: it takes the Wi-Fi name, password, change-Wi-Fi flag and device
 * type from the first step. It closes straight away if the name or password is missing. The user
 * must have Wi-Fi connected and tick the agreement box before Next forwards the same four values
 * to the QR-code step. A forget-password button opens a help screen with a flag that marks the
 * admin-password case.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.iotLock.help.PhilipsIOTLockForgetPasswordActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import androidx.databinding.DataBindingUtil;
import unnamed.NetworkUtil;
import unnamed.PhilipsIOTLockTask2AdminModelBinding;

/**
 * Uses plain data binding in onCreate instead of the view-model base class that the other steps
 * extend.
 */
public class PhilipsIOTLockTask2AdminModelActivity extends BaseAddToApplicationActivity {

    public PhilipsIOTLockTask2AdminModelBinding binding;
    /**
     * These four fields are copied unchanged from the incoming intent and sent out unchanged by
     * onNextClicked.
     */
    public String wifiSsid;
    public String wifiPassword;
    public boolean changeWifi;
    public String addDeviceType;

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.forgetPasswordButton.setOnClickListener(this::onForgetPasswordClicked);
        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onBackClicked(final View view) {
        finish();
    }

    private void onForgetPasswordClicked(final View view) {
        Intent aboutIntent = new Intent(this, PhilipsIOTLockForgetPasswordActivity.class);
        // The integer flag tells the help screen which case to show; 1 is the value sent from this
        // step.
        aboutIntent.putExtra("philips_forget_admin_password", 1);
        startActivity(aboutIntent);
    }

    private void onNextClicked(final View view) {
        // Wi-Fi must be connected before the QR step, because that step's QR code carries these
        // credentials for the lock.
        if (!NetworkUtil.isWifiConnected()) {
            showWifiNotConnectedDialog();
            return;
        }
        // If the box is unticked, the tap does nothing at all: no message is shown and no screen
        // is opened.
        if (binding.agreementCheckBox.isChecked()) {
            Bundle bundle = new Bundle();
            bundle.putString("wifi_ssid", wifiSsid);
            bundle.putString("wifi_password", wifiPassword);
            bundle.putBoolean("philips_change_wifi", changeWifi);
            bundle.putString("AddDeviceType", addDeviceType);
            Intent mainIntent = new Intent(PhilipsIOTLockTask2AdminModelActivity.this, PhilipsIOTLockTask3QrCodeActivity.class);
            mainIntent.putExtras(bundle);
            startActivity(mainIntent);
        }
    }

    public final void showWifiNotConnectedDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this,
                getString(R.string.philips_wifi_not_connect),
                getString(R.string.philips_compliance_permission_open_wifi),
                getString(R.string.philips_dialog_go_to_connect),
                getString(R.string.philips_cancel),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    // This dialog's cancel callback is the one that opens the system Wi-Fi picker,
                    // while onConfirm is empty.
                    @Override
                    public void onCancel() {
                        Intent intent = new Intent();
                        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_philips_iotlock_task2_admin_model);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            wifiSsid = bundle.getString("wifi_ssid");
            wifiPassword = bundle.getString("wifi_password");
            changeWifi = bundle.getBoolean("philips_change_wifi");
            // Read from the intent directly, which gives the same value as the bundle entry under
            // this key.
            addDeviceType = getIntent().getStringExtra("AddDeviceType");
        }
        // A missing name or password ends the screen before initViews, so no listeners are ever
        // attached.
        if (TextUtils.isEmpty(wifiSsid) || TextUtils.isEmpty(wifiPassword)) {
            finish();
            return;
        }
        initViews();
    }
}
