package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Video call with a video lock whose camera is reached the older way (no function 111). The
 * camera answers over the same P2P video service as the newer locks, so this screen hands its
 * extras ("wifiSn", "wifi_video_lock_calling") to the live video screen and closes.
 */
public class PhilipsWifiVideoLockCallingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, PhilipsIotLockLiveVideoActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
