package com.philips.easykey.lock.activity.device.wifilock;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.iotLock.PhilipsIOTLockTask1WifiInfoActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

/**
 * Where the Wi-Fi change of a lock ends: the Wi-Fi the phone (and so the lock) now uses, and a
 * row to change it again.
 */
public class PhilipsWifiLockWifiDetailActivity extends BaseAddToApplicationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_wifi_detail);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.philips_wifi_lock_wifi_detail);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        String ssid = MyApplication.getInstance().getWifiSsid();
        ((TextView) findViewById(R.id.tv_wifi_name)).setText(TextUtils.isEmpty(ssid) ? "-" : ssid);
        findViewById(R.id.rl_change_wifi).setOnClickListener(v ->
                startActivity(new android.content.Intent(this, PhilipsIOTLockTask1WifiInfoActivity.class)));
    }
}
