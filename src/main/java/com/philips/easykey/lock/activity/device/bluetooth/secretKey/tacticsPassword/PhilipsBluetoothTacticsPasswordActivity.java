/*
 * Shows a menu screen for one lock's tactics passwords and hands the device serial on to one of
 * three password screens. onCreate inflates the bound layout, reads the serial from the "wifiSn"
 * extra and wires the toolbar back button and three text views. Each click handler builds an
 * Intent carrying the same "wifiSn" extra and starts the chosen activity.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword.PhilipsBluetoothCyclePasswordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.temporaryPassword.PhilipsBluetoothTemporaryListActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword.PhilipsBluetoothTimePasswordActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import androidx.databinding.DataBindingUtil;
import unnamed.HeaderTextBinding;

public class PhilipsBluetoothTacticsPasswordActivity extends BaseAddToApplicationActivity {

    public String deviceSn;
    public HeaderTextBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_philips_bluetooth_tactics_password);
        binding.toolbar.titleText.setText(getString(R.string.philips_bf_bluetooth_secret_key));
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);

        // When extras exist but the serial is null or empty, the screen closes at once. When there
        // are no extras at all, deviceSn stays null and the screen still opens, so every click
        // handler forwards a null serial.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceSn = bundle.getString("wifiSn");
            if (TextUtils.isEmpty(deviceSn)) {
                finish();
                return;
            }
        }

        // The centre entry opens the temporary password list, the left one cyclic passwords and
        // the right one time-bound passwords.
        binding.centerText.setOnClickListener(this::openTemporaryList);
        binding.leftText.setOnClickListener(this::openCyclePassword);
        binding.rightText.setOnClickListener(this::openTimePassword);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void openCyclePassword(View v) {
        Intent intent = new Intent(this, PhilipsBluetoothCyclePasswordActivity.class);
        intent.putExtra("wifiSn", deviceSn);
        startActivity(intent);
    }

    private void openTimePassword(View v) {
        Intent intent = new Intent(this, PhilipsBluetoothTimePasswordActivity.class);
        intent.putExtra("wifiSn", deviceSn);
        startActivity(intent);
    }

    private void openTemporaryList(View v) {
        Intent intent = new Intent(this, PhilipsBluetoothTemporaryListActivity.class);
        intent.putExtra("wifiSn", deviceSn);
        startActivity(intent);
    }
}
