/*
 * Shows a menu of credential types for a Wi-Fi video lock, hiding rows its function set does not
 * support, and opens the matching management screen. The serial from the intent extra "wifiSn" is
 * used to look up a WifiLockInfo in MyApplication's cache. That record's function set is tested
 * with FunctionTable checks to toggle each row. The password, fingerprint, card and face rows open
 * PhilipsWiFiLockPasswordManagerActivity with keyType 1 to 4. The vein row opens
 * PhilipsVeinListActivity, and the offline-password row opens
 * PhilipsWifiLockFamilyManagerActivity.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinListActivity;
import com.philips.easykey.lock.activity.device.wifilock.password.PhilipsWiFiLockPasswordManagerActivity;
import com.philips.easykey.lock.activity.device.wifilock.family.PhilipsWifiLockFamilyManagerActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

import unnamed.FunctionTable;

public class PhilipsWifiVideoLockPasswordTypeActivity extends BaseAddToApplicationActivity {
    public ImageView backButton;
    public RelativeLayout passwordTypeLayout;
    public RelativeLayout fingerprintLayout;
    public RelativeLayout cardLayout;
    public RelativeLayout offlinePasswordLayout;
    public RelativeLayout veinLayout;
    public RelativeLayout faceLayout;
    /**
     * Null when the serial is not in the application's cached lock list.
     */
    public WifiLockInfo wifiLockInfo;
    /**
     * Remains "" until updateItemVisibility reads the intent, and every click handler forwards
     * this value.
     */
    public String wifiSn = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_password_type);

        initViews();
        bindListeners();
        // Runs after initViews because it sets visibility on those views. The serial is read here
        // rather than in onCreate.
        updateItemVisibility();
    }

    private void updateItemVisibility() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);

        // When the lock is unknown, the app is asked to refresh bound devices and the method
        // returns, leaving every row at its layout default. Nothing in this class calls
        // updateItemVisibility again after that refresh.
        if (wifiLockInfo == null) {
            MyApplication.getInstance().refreshAllBindDevices();
            return;
        }

        // Concatenation yields a String even when getFunctionSet returns null, in which case the
        // text is "null".
        String functonSet = wifiLockInfo.getFunctionSet() + "";
        if (FunctionTable.hasPinCodeFunction(functonSet)) {
            passwordTypeLayout.setVisibility(View.VISIBLE);

        } else {
            passwordTypeLayout.setVisibility(View.GONE);
        }

        if (FunctionTable.hasFunction9(functonSet)) {
            cardLayout.setVisibility(View.VISIBLE);

        } else {
            cardLayout.setVisibility(View.GONE);
        }

        if (FunctionTable.hasFingerFunction(functonSet)) {

            fingerprintLayout.setVisibility(View.VISIBLE);
        } else {
            fingerprintLayout.setVisibility(View.GONE);

        }

        // This test is inverted relative to the others: the row is hidden when the check returns
        // true and shown when it returns false.
        if (FunctionTable.hasFunction42(functonSet)) {
            offlinePasswordLayout.setVisibility(View.GONE);

        } else {
            offlinePasswordLayout.setVisibility(View.VISIBLE);
        }

        if (FunctionTable.hasFunction107(functonSet)) {
            veinLayout.setVisibility(View.VISIBLE);

        } else {
            veinLayout.setVisibility(View.GONE);
        }

        // Unlike the other checks, this one receives the raw getFunctionSet value rather than the
        // string copy in functonSet.
        if (FunctionTable.hasFaceFunction(wifiLockInfo.getFunctionSet())) {
            faceLayout.setVisibility(View.VISIBLE);

        } else {
            faceLayout.setVisibility(View.GONE);
        }

    }


    private void initViews() {
        backButton = findViewById(R.id.back);
        passwordTypeLayout = findViewById(R.id.rl_type_password);
        fingerprintLayout = findViewById(R.id.rl_type_fingeprint);
        cardLayout = findViewById(R.id.rl_type_card);
        offlinePasswordLayout = findViewById(R.id.rl_offline_password);
        veinLayout = findViewById(R.id.rl_type_vein);
        faceLayout = findViewById(R.id.rl_type_face);
    }

    public final void bindListeners() {
        // Listeners are attached to every row regardless of visibility; rows set to GONE are not
        // drawn, so they receive no clicks.
        backButton.setOnClickListener(v -> onBackClick(v));
        passwordTypeLayout.setOnClickListener(v -> onPasswordClick(v));
        fingerprintLayout.setOnClickListener(v -> onFingerprintClick(v));
        cardLayout.setOnClickListener(v -> onCardClick(v));
        // The offline-password row is wired to onShareClick, which opens the family manager rather
        // than a password screen.
        offlinePasswordLayout.setOnClickListener(v -> onShareClick(v));
        veinLayout.setOnClickListener(v -> onVeinClick(v));
        faceLayout.setOnClickListener(v -> onFaceClick(v));
    }

    public final void onBackClick(View v) {
        finish();
    }

    public final void onPasswordClick(View v) {
        Intent intent = new Intent(PhilipsWifiVideoLockPasswordTypeActivity.this, PhilipsWiFiLockPasswordManagerActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        // keyType selects the list shown by the shared manager screen: 1 here, 2 for fingerprint,
        // 3 for card, 4 for face.
        intent.putExtra("keyType", 1);
        startActivity(intent);
    }

    public final void onFingerprintClick(View v) {
        Intent intent = new Intent(PhilipsWifiVideoLockPasswordTypeActivity.this, PhilipsWiFiLockPasswordManagerActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        intent.putExtra("keyType", 2);
        startActivity(intent);
    }

    public final void onCardClick(View v) {
        Intent intent = new Intent(PhilipsWifiVideoLockPasswordTypeActivity.this, PhilipsWiFiLockPasswordManagerActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        intent.putExtra("keyType", 3);
        startActivity(intent);
    }

    public final void onVeinClick(View v) {
        // The vein list receives only the serial, with no keyType.
        Intent intent = new Intent(PhilipsWifiVideoLockPasswordTypeActivity.this, PhilipsVeinListActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    public final void onFaceClick(View v) {
        Intent intent = new Intent(PhilipsWifiVideoLockPasswordTypeActivity.this, PhilipsWiFiLockPasswordManagerActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        intent.putExtra("keyType", 4);
        startActivity(intent);
    }

    public final void onShareClick(View v) {
        // Only the serial is passed, so the family manager must resolve the lock from it.
        Intent intent = new Intent(PhilipsWifiVideoLockPasswordTypeActivity.this, PhilipsWifiLockFamilyManagerActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }
}
