/*
 * Shows the screen reached when the lock's admin password has been forgotten. The title back
 * button and the retry button both restart the add flow at the Wi-Fi info step.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import androidx.databinding.DataBindingUtil;
import unnamed.PhilipsIotlockTask6ForgetAdminBinding;

/**
 * 管理员密码忘记6
 */
public class PhilipsIOTLockTask6ForgetAdminActivity extends BaseAddToApplicationActivity {
    public PhilipsIotlockTask6ForgetAdminBinding binding;

    /**
     * Forwards the received AddDeviceType extra unchanged so the restarted flow keeps the same
     * device type; finishing keeps this page out of the back stack.
     */
    private void returnToWifiInfo() {
        Intent intent = new Intent(PhilipsIOTLockTask6ForgetAdminActivity.this, PhilipsIOTLockTask1WifiInfoActivity.class);
        intent.putExtra("AddDeviceType", getIntent().getStringExtra("AddDeviceType"));
        startActivity(intent);
        finish();
    }

    public final void onBackClick(View v) {
        returnToWifiInfo();
    }

    public final void onRetryClick(View v) {
        returnToWifiInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToWifiInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and the title and click handlers are then set on the
        // bound views.
        binding = (PhilipsIotlockTask6ForgetAdminBinding) DataBindingUtil.setContentView(this, R.layout.activity_philips_iotlock_task6_forget_admin);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.titleBar.backButton.setOnClickListener(view -> onBackClick(view));
        binding.btnRetry.setOnClickListener(view -> onRetryClick(view));
    }
}
