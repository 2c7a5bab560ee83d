/*
 * Shows an "add failed" screen for a device, with its wifi serial, the current time and a button
 * that copies the serial to the clipboard. Both the title-bar back button and the hardware back
 * key open MainActivity instead of going back. bindView stores the binding before initContentViews
 * runs, because that method reads the binding.
 */
package com.philips.easykey.lock.activity.addDevice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.PhilipsInventoryTransshipmentViewModel;

import java.util.Date;

import unnamed.DataBindingConfig;
import unnamed.ActivityPhilipsInventoryTransshipmentBinding;

public class PhilipsInventoryTransshipmentActivity extends AbsBaseActivity<PhilipsInventoryTransshipmentViewModel> {
    public ActivityPhilipsInventoryTransshipmentBinding binding;

    /**
     * wifiSN
     */
    public String wifiSn;

    private void navigateToMain() {
        openActivity(MainActivity.class);
    }

    private void initContentViews() {
        binding.titleBar.titleText.setText(getString(R.string.philips_add_failed));
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        // When the "wifiSn" extra is null or empty, the ESN text keeps its layout content, but the
        // copy button still uses this value.
        wifiSn = getIntent().getStringExtra("wifiSn");
        if (!TextUtils.isEmpty(wifiSn)) {
            // The serial is inserted into the format string resource.
            String contentEsn = String.format(getString(R.string.philips_inventory_transshipment_device_esn), wifiSn);
            binding.esnText.setText(contentEsn);
        }
        binding.copyButton.setOnClickListener(this::copySerialToClipboard);
        // Timestamp taken when the screen is built, formatted with a four-digit year and a 24-hour
        // clock.
        binding.timeText.setText(TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm:ss"));
    }

    private void onBackClicked(View view) {
        navigateToMain();
    }

    private void copySerialToClipboard(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is labelled "text" and holds the wifi serial.
        ClipData clipData = ClipData.newPlainText("text", wifiSn);
        cmb.setPrimaryClip(clipData);
        ToastUtils.showLong(getString(R.string.philips_iot_video_serial_copy));
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle bundle) {
        // The binding must be assigned before initContentViews, which uses it.
        binding = (ActivityPhilipsInventoryTransshipmentBinding) viewDataBinding;
        initContentViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back action does not run;
        // MainActivity opens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToMain();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Pairs this screen's layout with the view model for the base class's data binding.
        return new DataBindingConfig(R.layout.activity_philips_inventory_transshipment, 56, viewModel);
    }
}
