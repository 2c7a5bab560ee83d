/*
 * Shows the records screen of one Wi-Fi lock. It reads the serial from the intent, shows it under
 * the title, and hosts a WifiVideoRecordFragment in fl_record that gets the same serial as its own
 * "wifiSn" argument.
 */
package com.philips.easykey.lock.activity.device.wifilock;

import android.os.Bundle;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.WifiVideoRecordFragment;

/**
 * The records of a Wi-Fi (video) lock ("wifiSn"), opened from the home list: the lock's alarm
 * records with their videos, in WifiVideoRecordFragment.
 */
public class PhilipsWifiLockRecordActivity extends BaseAddToApplicationActivity {

    /**
     * Null when the launching intent has no "wifiSn" extra; then the serial text is empty and the
     * fragment receives a null argument.
     */
    public String wifiSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_record);
        wifiSn = getIntent().getStringExtra("wifiSn");
        ((TextView) findViewById(R.id.title_text)).setText(R.string.philips_video_lock_records);
        ((TextView) findViewById(R.id.tv_wifi_sn)).setText(wifiSn);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy in fl_record.
        if (savedInstanceState == null) {
            WifiVideoRecordFragment fragment = new WifiVideoRecordFragment();
            Bundle arguments = new Bundle();
            arguments.putString("wifiSn", wifiSn);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_record, fragment).commit();
        }
    }
}
