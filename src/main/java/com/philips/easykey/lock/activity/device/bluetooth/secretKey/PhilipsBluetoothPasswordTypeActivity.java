/*
 * Routes a lock serial to one of three credential screens: passwords, fingerprints or policy
 * passwords. bindView reads the serial from the intent and closes the screen if it is missing.
 * Otherwise it wires the title, the back button and the three option rows. Each row builds a fresh
 * bundle holding only the serial and opens its target screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.fingerprint.PhilipsBluetoothFingerprintActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.password.PhilipsBluetoothPasswordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.PhilipsBluetoothTacticsPasswordActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothPasswordTypeViewModel;

import unnamed.DataBindingConfig;
import unnamed.PasswordTypeBinding;

public class PhilipsBluetoothPasswordTypeActivity extends AbsBaseActivity<PhilipsBluetoothPasswordTypeViewModel> {
    public PasswordTypeBinding binding;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_password_type, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (PasswordTypeBinding) viewDataBinding;

        String wifiSn = getIntent().getStringExtra("wifiSn");
        // Without a serial none of the target screens could be addressed, so no listeners are set
        // and the screen closes.
        if (TextUtils.isEmpty(wifiSn)) {
            finish();
            return;
        }

        setupOptionClicks(wifiSn);
    }

    /**
     * The serial is captured in each click lambda rather than stored in a field, so each target
     * receives the value read in bindView.
     */
    public final void setupOptionClicks(String wifiSn) {
        binding.titleBar.titleText.setText(getString(R.string.philips_pwd));

        binding.titleBar.backButton.setOnClickListener(this::onBackClick);

        binding.passwordOption.setOnClickListener(view -> openPasswordActivity(wifiSn, view));
        binding.fingerprintOption.setOnClickListener(view -> openFingerprintActivity(wifiSn, view));
        binding.tacticsOption.setOnClickListener(view -> openTacticsPasswordActivity(wifiSn, view));
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * The view argument is unused. It is there so the method fits the lambda shape of a click
     * listener.
     */
    public final void openPasswordActivity(String wifiSn, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);

        openActivityWithBundle(PhilipsBluetoothPasswordActivity.class, bundle);
    }

    public final void openFingerprintActivity(String wifiSn, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);

        openActivityWithBundle(PhilipsBluetoothFingerprintActivity.class, bundle);
    }

    public final void openTacticsPasswordActivity(String wifiSn, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);

        openActivityWithBundle(PhilipsBluetoothTacticsPasswordActivity.class, bundle);
    }

}
