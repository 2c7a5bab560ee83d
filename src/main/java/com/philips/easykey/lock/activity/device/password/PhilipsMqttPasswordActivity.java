/*
 * Menu screen of credential categories for one Wi-Fi lock, identified by the wifiSn extra.
 * onCreate looks up the lock's info in MyApplication, asks FunctionSetChecker which categories its
 * function set supports, and hands each answer to the layout binding for the matching row. Every
 * row gets a click opener. The four credential openers start the same list activity after a
 * network check and differ only in the password_type extra; the share opener starts family
 * management without that check.
 */
package com.philips.easykey.lock.activity.device.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.wifilock.family.PhilipsWifiLockFamilyManagerActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

import unnamed.ActivityMqttPasswordBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.FunctionSetChecker;
import unnamed.NetworkUtil;

public class PhilipsMqttPasswordActivity extends BaseAddToApplicationActivity {

    public ActivityMqttPasswordBinding binding;
    public WifiLockInfo lockInfo;
    public String functionSet;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen sets up its own content view and binding directly in onCreate.
        binding = (ActivityMqttPasswordBinding) DataBindingUtil.setContentView(this, R.layout.activity_mqtt_password);
        binding.titleBar.titleText.setText(getString(R.string.philips_pwd));
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);

        String wifiSN = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSN);
        // The function set is read once, so the row flags below reflect the lock info as it was
        // when the screen was created.
        functionSet = lockInfo.getFunctionSet();
        binding.setShowPassword(FunctionSetChecker.getInstance().isSupportPassword(functionSet));
        binding.setShowFingerprint(FunctionSetChecker.getInstance().isSupportFingerprint(functionSet));
        binding.setShowCard(FunctionSetChecker.getInstance().isSupportCard(functionSet));
        binding.setShowFace(FunctionSetChecker.getInstance().isSupportFace(functionSet));
        binding.setShowShare(FunctionSetChecker.getInstance().isSupportShare(functionSet));
        // Each lambda captures wifiSN, so every opener forwards the serial the screen was started
        // with.
        binding.passwordItem.setOnClickListener(v -> openPasswordList(wifiSN, v));
        binding.fingerprintItem.setOnClickListener(v -> openFingerprintList(wifiSN, v));
        binding.cardItem.setOnClickListener(v -> openCardList(wifiSN, v));
        binding.faceItem.setOnClickListener(v -> openFaceList(wifiSN, v));
        binding.shareItem.setOnClickListener(v -> openShareActivity(wifiSN, v));
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * PhilipsPasswordListActivity receives "password" as password_type. The fingerprint, card and
     * face openers below repeat this method with only that string changed.
     */
    public final void openPasswordList(String wifiSN, View view) {
        // With no network the user gets a toast and no screen opens.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        Intent intent = new Intent(this, PhilipsPasswordListActivity.class);
        intent.putExtra("password_type", "password");
        intent.putExtra("wifiSn", wifiSN);
        startActivity(intent);
    }

    public final void openFingerprintList(String wifiSN, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        Intent intent = new Intent(this, PhilipsPasswordListActivity.class);
        intent.putExtra("password_type", "fingerprint");
        intent.putExtra("wifiSn", wifiSN);
        startActivity(intent);
    }

    public final void openCardList(String wifiSN, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        Intent intent = new Intent(this, PhilipsPasswordListActivity.class);
        intent.putExtra("password_type", "card");
        intent.putExtra("wifiSn", wifiSN);
        startActivity(intent);
    }

    public final void openFaceList(String wifiSN, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        Intent intent = new Intent(this, PhilipsPasswordListActivity.class);
        intent.putExtra("password_type", "face");
        intent.putExtra("wifiSn", wifiSN);
        startActivity(intent);
    }

    /**
     * Unlike the four list openers, this one has no network check and passes only wifiSn.
     */
    public final void openShareActivity(String wifiSN, View view) {
        Intent intent = new Intent(this, PhilipsWifiLockFamilyManagerActivity.class);
        intent.putExtra("wifiSn", wifiSN);
        startActivity(intent);
    }
}
