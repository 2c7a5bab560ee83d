/*
 * Shown when the admin password is to be changed. Its one button leads on to the one-admin step.
 * Both the title-bar back button and the hardware back key go straight to the main screen instead
 * of stepping back through the earlier add-lock pages.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import androidx.databinding.DataBindingUtil;
import unnamed.DeviceListBinding;

public class PhilipsWifiBleChangAdminPasswordActivity extends BaseAddToApplicationActivity {

    public DeviceListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_philips_wifi_ble_chang_admin_password);
        initViews();
    }

    /**
     * Wires the title bar and the single action button; it runs from onCreate after
     * setContentView, so binding is already set.
     */
    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::goToMain);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.button.setOnClickListener(this::goToOneAdmin);
    }

    /**
     * Returning true consumes the back press, so the default back handling never runs and this
     * activity is not finished here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //复写返回键逻辑，使其直接返回 wifi蓝牙门锁需求的多层页面，到直接返回主页的需求
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goToMain(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void goToOneAdmin(View view) {
        Intent intent = new Intent(this, PhilipsWifiBleOneAdminActivity.class);
        startActivity(intent);
    }
}
