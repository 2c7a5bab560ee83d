/*
 * Collects the admin password for a lock already found over Bluetooth and passes it on for
 * verification. bindView looks the device up by the device_info address in the extras and finishes
 * straight away when the extras or the device are missing, so later handlers can use device
 * without a null check. The page keeps watching the shared connection status, and on a drop it
 * disconnects and offers a way back to the main screen. Both the toolbar back button and the
 * hardware back key open the scan step rather than just closing this page.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.device.wifilock.newadd.PhilipsModifyPassWordHelpActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleFourInputAdminViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.DataBindingConfig;
import unnamed.InputFormBinding;

/**
 * 输入管理员密码的页面
 */
public class PhilipsWifiBleFourInputAdminActivity extends AbsBaseActivity<PhilipsWifiBleFourInputAdminViewModel> {

    public PhilipsWifiBleNetworkViewModel networkViewModel;

    public InputFormBinding binding;

    /**
     * Starts true, so the first tap on the eye icon reveals the text.
     */
    public boolean pwdHidden = true;
    public BleDevice device;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_wifi_ble_four_input_admin, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle bundle) {
        binding = (InputFormBinding) viewDataBinding;

        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            String s = bundle1.getString("device_info");
            device = BleManager.getInstance().getDevice(s);
        }
        if (bundle1 == null || device == null) {
            finish();
            return;
        }
        observeBleState();
        initViews();

    }

    private void observeBleState() {
        networkViewModel.getConnectStatus().observe(this, this::onBleStateChanged);
    }

    private void initViews() {

        binding.toolbar.backButton.setOnClickListener(this::gotoTwoScan);
        binding.toolbar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));

        binding.confirmButton.setOnClickListener(this::onNextClick);

        binding.subtitleText.setOnClickListener(this::gotoModifyPasswordHelp);
        binding.imageView.setOnClickListener(this::togglePwdVisible);
    }

    private void onBleStateChanged(BleConnectEvent event) {
        // States -4 and -3 mean the lock connection dropped, as the log records; the device is
        // disconnected before the dialog appears.
        if (event.state == -4 || event.state == -3) {
            Log.e("bleWifi", "four 管理员密码输入  蓝牙断开连接");
            viewModel.disconnectDevice();
            showDisconnectDialog();
        }
    }

    private void gotoTwoScan(View view) {
        openActivity(PhilipsWifiBleTwoScanActivity.class);
    }

    private void onNextClick(View view) {
        submitAdminPassword();
    }

    private void gotoModifyPasswordHelp(View view) {
        openActivity(PhilipsModifyPassWordHelpActivity.class);
    }

    /**
     * Flips the flag, applies the matching transformation and icon, and then puts the cursor back
     * at the end of the text.
     */
    private void togglePwdVisible(View view) {
        boolean wasHidden = pwdHidden;
        pwdHidden = !wasHidden;
        if (!wasHidden) {
            binding.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.imageView.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            binding.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.imageView.setImageResource(R.drawable.philips_dms_icon_display);
        }
        EditText userPsdEdit = binding.inputField;
        userPsdEdit.setSelection(userPsdEdit.getText().toString().length());
    }

    @Override
    public void onDestroy() {
        // Releases the Bluetooth link held through the shared network view model whenever this
        // page is destroyed.
        networkViewModel.releaseBle();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //复写返回键逻辑，使其直接返回 wifi蓝牙门锁需求的多层页面，到直接返回主页的需求
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens the scan step without calling finish on this page.
            openActivity(PhilipsWifiBleTwoScanActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty password only shows a toast. Otherwise the lock address and the password go to the
     * verification screen, which finishes itself if either is missing; opening it does not finish
     * this page.
     */
    private void submitAdminPassword() {
        String password = binding.getPassword();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getString(R.string.please_input_admin_password));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("device_info", device.getAddress());
            bundle.putString("admin_password", binding.getPassword());
            openActivityWithBundle(PhilipsWifiBleFiveCheckAdminActivity.class, bundle);
        }
    }

    /**
     * Confirm returns to the main screen and closes this page, while cancel does nothing.
     */
    private void showDisconnectDialog() {
        //显示蓝牙断开的弹框
        alertDialogUtil.showSingleButtonDialog(this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_wifi_ble_lock_disconnect),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        openActivity(MainActivity.class);
                        finish();
                    }
                });
    }
}
