/*
 * Shows the screen for changing the administrator password during lock binding, and watches the
 * Bluetooth link while it is open. bindView gets a PhilipsWifiBleNetworkViewModel through
 * getActivityViewModel and observes its connect status. States -4 and -3 release the BLE link and
 * show a disconnect dialog whose confirm button opens MainActivity and finishes this screen. The
 * confirm button, the title-bar back button and the hardware back key all route through
 * exitIfSaved. That method finishes the screen only when the binding reports a saved state, and
 * otherwise shows a long toast.
 */
package com.philips.easykey.lock.activity.addDevice.BFBluetooth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBFBluetoothChangeAdminViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.BleConnectEvent;
import unnamed.ChangeAdminBinding;
import unnamed.DataBindingConfig;

/**
 * 修改密码管理员密码
 */
public class PhilipsBFBluetoothChangeAdminActivity
        extends AbsBaseActivity<PhilipsBFBluetoothChangeAdminViewModel> {

    /**
     * Assigned in bindView; its isSaved value gates every exit path.
     */
    public ChangeAdminBinding binding;
    /**
     * Source of the connection-state LiveData observed in bindView.
     */
    public PhilipsWifiBleNetworkViewModel networkViewModel;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bfbluetooth_change_admin, 56, viewModel);
    }

    private void observeNetworkState() {
        networkViewModel.getConnectStatus().observe(this, this::onConnectionStateChanged);
    }

    /**
     * Single exit gate shared by both buttons and the back key: finish when saved, otherwise show
     * a toast and stay.
     */
    public final void exitIfSaved() {
        if (binding.isSaved()) {
            finish();
        } else {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_voice_success));
        }
    }

    public final void onConnectionStateChanged(BleConnectEvent event) {
        // 锁端连接断开
        switch (event.state) {
            // States -4 and -3 are handled the same way; any other state is ignored.
            case -4:
            case -3:
                // The BLE link is released before the dialog appears, so the dialog's confirm path
                // has no open connection left to close.
                networkViewModel.releaseBle();
                showDisconnectDialog();
                break;
        }
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ChangeAdminBinding) binding;

        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        // Must run after networkViewModel is assigned on the line above, or observing its status
        // would throw.
        observeNetworkState();

        // The confirm button and the back button both end in exitIfSaved, so they behave
        // identically.
        this.binding.confirm.setOnClickListener(this::onBackClicked);

        this.binding.titleBar.titleText.setText(getString(R.string.modify_manager_password));
        this.binding.titleBar.backButton.setOnClickListener(this::onCancelClicked);
        
    }

    public final void onBackClicked(View v) {
        exitIfSaved();
    }

    public final void onCancelClicked(View v) {
        exitIfSaved();
    }

    public final void showDisconnectDialog() {
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_wifi_ble_lock_disconnect), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Confirm leaves the binding flow for MainActivity and removes this screen from
                // the back stack; the cancel callback does nothing.
                PhilipsBFBluetoothChangeAdminActivity.this.openActivity(MainActivity.class);
                PhilipsBFBluetoothChangeAdminActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed whether or not the screen finishes, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitIfSaved();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
