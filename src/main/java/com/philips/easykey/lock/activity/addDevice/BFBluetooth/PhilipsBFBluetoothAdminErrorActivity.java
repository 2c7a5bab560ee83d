/*
 * Shows the error screen for the administrator password step of Bluetooth lock binding, and keeps
 * the user on it until the binding's checked flag is true. The title-bar back button, the confirm
 * button and the hardware back key all run the same check. If the flag is set, the screen
 * finishes. If not, a long toast appears and the screen stays open.
 */
package com.philips.easykey.lock.activity.addDevice.BFBluetooth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import androidx.databinding.DataBindingUtil;
import unnamed.ComponentBindingBase;

/**
 * 密码管理员信息 Error界面
 */
public class PhilipsBFBluetoothAdminErrorActivity extends BaseAddToApplicationActivity {

    /**
     * Data binding for the layout; its isChecked value decides whether any exit path may finish
     * the screen.
     */
    public ComponentBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated and attached here, so the views used below exist only after this
        // line.
        binding = (ComponentBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_philips_bfbluetooth_admin_error);

        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));

        binding.confirm.setOnClickListener(this::onCloseClicked);
    }

    private void onBackClicked(View v) {
        // Same gate as onCloseClicked and the back key: without the checked flag, the user sees a
        // toast and the screen remains.
        if (binding.isChecked()) {
            finish();
            return;
        }
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_already_modify));
    }

    private void onCloseClicked(View v) {
        if (binding.isChecked()) {
            finish();
            return;
        }
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_already_modify));
    }

    //监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.isChecked()) {
                finish();
                return true;
            }
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_already_modify));
            // Returning true in both branches consumes the back key, so the system's own back
            // handling never closes the screen when the flag is unset.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
