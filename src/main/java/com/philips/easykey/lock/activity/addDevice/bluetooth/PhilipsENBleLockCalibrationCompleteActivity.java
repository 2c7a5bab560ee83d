/*
 * Shows a calibration notice with a single button that closes the screen; nothing is read from the
 * Intent and no state is kept.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.normal.NormalBaseActivity;

/**
 * 校准提示
 */
public class PhilipsENBleLockCalibrationCompleteActivity extends NormalBaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        Button btnComplete = findViewById(R.id.btnComplete);
        // The complete button is the only exit wired here, and it simply finishes this page.
        btnComplete.setOnClickListener(view -> closeActivity(view));

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int bindLayout() {
        return R.layout.philips_activity_en_ble_lock_calibration_complete;
    }

    @Override
    public void onDebouncingClick(View v) {

    }

    private void closeActivity(View view) {
        finish();
    }
}
