/*
 * Shows the QR code the lock scans to get the Wi-Fi credentials, then waits for the view model to
 * report the outcome. On every resume, addDeviceType picks the route: the two IOT types fetch a
 * network token and draw the code in showQrCode, and the XM type builds the code locally and
 * starts waitVideoBind. Any of the three bind observers opens the admin-password step with the
 * random code, SSID and SN. bindTimeout instead switches the screen to its failure state. The
 * loading flag on the binding starts true and is cleared only on failure; back navigation checks
 * it to decide whether to open another screen before finishing.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.addDevice.iotLock.help.PhilipsOutOfAdminModelActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockWifiDetailActivity;
import com.philips.easykey.lock.bean.CheckPairResultBean;
import com.philips.easykey.lock.bean.NetTokenResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIOTLockTask3QrCodeViewModel;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.WifiLockIotBindBean;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.WifiLockVideoBindBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil3;
import unnamed.DataBindingConfig;
import unnamed.LoadingDialog;
import unnamed.NetworkType;
import unnamed.PhilipsIOTLockTask3QrCodeBinding;
import unnamed.QrCodePagerAdapter;
import unnamed.QrCodeUtil;
import unnamed.Stoppable;
import unnamed.VideoQrCodeFragment;
import unnamed.WifiQrCodeFragment;

public class PhilipsIOTLockTask3QrCodeActivity extends AbsBaseActivity<PhilipsIOTLockTask3QrCodeViewModel> {

    public PhilipsIOTLockTask3QrCodeBinding binding;
    public String wifiSsid;
    public String wifiPassword;
    public boolean changeWifi;
    public NetTokenResult tokenResult;
    /**
     * Only stopped in onPause when set; it is not assigned anywhere in this class.
     */
    public Stoppable pollTask;
    public String addDeviceType;
    public LoadingDialog loadingDialog;

    /**
     * Filled with the Wi-Fi and video QR fragments by initViewPager, and the adapter reads its
     * count and items from this list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public QrCodePagerAdapter pagerAdapter;

    private void navigateBackOnFinish() {
        // While loading is still true, which covers the whole wait for pairing, back only finishes
        // this screen. After a failure it first opens the Wi-Fi detail screen or the main screen,
        // depending on changeWifi.
        if (!binding.isLoading()) {
            if (changeWifi) {
                openActivity(PhilipsWifiLockWifiDetailActivity.class);
            } else {
                openActivity(MainActivity.class);
            }
        }
        finish();
    }

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));


        // Each observer is registered with this activity as lifecycle owner, so its callbacks run
        // only while the activity is active.
        viewModel.netTokenResult.observe(this, this::showQrCode);

        viewModel.bindTimeout.observe(this, this::onConfigResult);

        // All three results go to the same admin-password screen; they differ in where the random
        // code and SN come from, and in the source flag they send.
        viewModel.checkPairResult.observe(this, this::goToAdminPasswordFromPair);
        viewModel.videoBindResult.observe(this, this::goToAdminPasswordFromVideo);
        viewModel.iotBindResult.observe(this, this::goToAdminPasswordFromIot);

        binding.wifiSettingsButton.setOnClickListener(this::onWifiSettingsClicked);
        binding.detailButton.setOnClickListener(this::onDetailClicked);
        binding.outOfAdminButton.setOnClickListener(this::onOutOfAdminClicked);
    }

    private void onBackClicked(final View view) {
        navigateBackOnFinish();
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle bundle) {
        binding = (PhilipsIOTLockTask3QrCodeBinding) viewDataBinding;

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            wifiSsid = extras.getString("wifi_ssid");
            wifiPassword = extras.getString("wifi_password");
            changeWifi = extras.getBoolean("philips_change_wifi");
            addDeviceType = getIntent().getStringExtra("AddDeviceType");
            LogUtil3.debugWithTag("log_tag_iot", "ssid:" + wifiSsid);
        }

        // Without credentials there is nothing to encode, so the screen ends before any observer
        // or adapter is set up.
        if (TextUtils.isEmpty(wifiSsid) || TextUtils.isEmpty(wifiPassword)) {
            finish();
            return;
        }
        // Set before initViews, so navigateBackOnFinish treats the screen as waiting until
        // onConfigFailed clears it.
        binding.setLoading(true);

        initViews();

        initViewPager();
    }

    public int getQrCodeSize() {
        getWindow();
        // The QR code is 90% of the screen width; for example, 1080 px becomes 972.0, which is
        // cast to 972.
        int width = getResources().getDisplayMetrics().widthPixels;
        double qrCodeSize = width * 0.9;
        return (int) qrCodeSize;
    }

    public final void initViewPager() {
        WifiQrCodeFragment wifiQrCodeFragment = new WifiQrCodeFragment();
        VideoQrCodeFragment videoQrCodeFragment = new VideoQrCodeFragment();

        fragments.add(wifiQrCodeFragment);
        fragments.add(videoQrCodeFragment);

        // The null check keeps a second call from replacing an adapter built earlier, but the
        // fragments are still appended to the list again.
        if (pagerAdapter == null) {
            pagerAdapter = new QrCodePagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public int getItemPosition(Object object) {
                    return -2;  // 强制刷新
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // Gives each fragment instance its own id, so a new instance in a slot is not
                    // mixed up with the old one.
                    return fragments.get(position).hashCode(); // 使用 Fragment 的 hashCode
                }
            };
        }
    }

    private static String escapeJson(String value) {
        // Backslashes are doubled first so the escapes added for quotes are not doubled again: a"b
        // becomes a\"b and a\b becomes a\\b. Control characters are not escaped.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public final void showQrCode(NetTokenResult tokenResult) {
        // The loading dialog opened in onResume is closed whether the token request succeeded or
        // failed.
        dismissLoading();
        this.tokenResult = tokenResult;
        if (tokenResult.isSuccess()) {
            Bitmap qrBitmap = null;
            if (TextUtils.equals(addDeviceType, NetworkType.TYPE_WIFI_IOT.getNetworkType())) {
                // Plain IOT payload: ssid, pd and t keys carrying the escaped SSID, the escaped
                // password and the token.
                qrBitmap = QrCodeUtil.createQrCode("{\"ssid\":\"" + escapeJson(wifiSsid) + "\",\"pd\":\"" + escapeJson(wifiPassword) + "\",\"t\":\"" + tokenResult.getData().getNetworkToken() + "\"}", getQrCodeSize());
            } else if (TextUtils.equals(addDeviceType, NetworkType.TYPE_WIFI_XM_IOT.getNetworkType())) {
                // XM IOT payload: short s, p and u keys (u is the user id), followed by the same
                // ssid, pd and t keys as the plain IOT code. The user id and the token are
                // inserted without escaping.
                qrBitmap = QrCodeUtil.createQrCode("{\"s\":\"" + escapeJson(wifiSsid) + "\",\"p\":\"" + escapeJson(wifiPassword) + "\",\"u\":\"" + MyApplication.getInstance().getUid() + "\",\"ssid\":\"" + escapeJson(wifiSsid) + "\",\"pd\":\"" + escapeJson(wifiPassword) + "\",\"t\":\"" + tokenResult.getData().getNetworkToken() + "\"}", getQrCodeSize());
            }
            com.bumptech.glide.Glide.with(PhilipsIOTLockTask3QrCodeActivity.this)
                    .load(qrBitmap)
                    .into(binding.qrCodeImage);

        } else {
            // With no token a QR code cannot be built, so the screen closes after the toast.
            ToastUtils.showLong(getString(R.string.philips_iot_video_qr_fail));
            finish();
        }
    }

    public final void onConfigFailed(Boolean isTimeout) {
        // A false value changes nothing; only a reported timeout clears loading and switches the
        // title to the failure text.
        if (isTimeout) {
            // config failed
            binding.setLoading(false);
            binding.titleBar.titleText.setText(getString(R.string.philips_iot_video_config_network_fail));

            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
        }
    }

    public final void onConfigResult(Boolean isTimeout) {
        // runOnUiThread runs the handler at once when already on the main thread, and otherwise
        // posts it there.
        runOnUiThread(() -> onConfigFailed(isTimeout));
    }

    public final void goToAdminPasswordFromPair(CheckPairResultBean checkPairResultBean) {
        // A null bean or a null data object is ignored, so an empty result opens no screen.
        if (checkPairResultBean == null || checkPairResultBean.getData() == null) {
            return;
        }

        Intent aboutIntent = new Intent(PhilipsIOTLockTask3QrCodeActivity.this, PhilipsIOTLockTask4AdminPasswordActivity.class);
        // The same random code is sent under both password_Factor and password.
        aboutIntent.putExtra("password_Factor", checkPairResultBean.getData().getRandomCode());
        aboutIntent.putExtra("password", checkPairResultBean.getData().getRandomCode());
        aboutIntent.putExtra("wifiLockWifiSsid", wifiSsid);

        String wifiSn = checkPairResultBean.getData().getWifiSN();
        aboutIntent.putExtra("wifiSn", wifiSn);
        aboutIntent.putExtra("philips_change_wifi", changeWifi);
        aboutIntent.putExtra("AddDeviceType", addDeviceType);
        // Source flag 2 is shared with the IOT path, while the video path sends 1.
        aboutIntent.putExtra("philips_mqtt_event_from_device", 2);
        startActivity(aboutIntent);
    }

    public final void goToAdminPasswordFromVideo(WifiLockVideoBindBean wifiLockVideoBindBean) {
        if (wifiLockVideoBindBean == null) {
            return;
        }

        Intent aboutIntent = new Intent(PhilipsIOTLockTask3QrCodeActivity.this, PhilipsIOTLockTask4AdminPasswordActivity.class);
        aboutIntent.putExtra("password_Factor", wifiLockVideoBindBean.getEventparams().getRandomCode());
        aboutIntent.putExtra("password", wifiLockVideoBindBean.getEventparams().getRandomCode());
        aboutIntent.putExtra("wifiLockWifiSsid", wifiSsid);

        String wifiSn = wifiLockVideoBindBean.getWfId();
        aboutIntent.putExtra("wifiSn", wifiSn);
        aboutIntent.putExtra("philips_change_wifi", changeWifi);
        aboutIntent.putExtra("AddDeviceType", addDeviceType);
        // Only this path sends the whole bind bean, so the next screen receives the video-specific
        // data.
        aboutIntent.putExtra("PHILIPS_XM_VIDEO_BINDBEAN", wifiLockVideoBindBean);
        aboutIntent.putExtra("philips_mqtt_event_from_device", 1);
        startActivity(aboutIntent);
    }

    public final void goToAdminPasswordFromIot(WifiLockIotBindBean wifiLockIotBindBean) {
        if (wifiLockIotBindBean == null) {
            return;
        }

        Intent aboutIntent = new Intent(PhilipsIOTLockTask3QrCodeActivity.this, PhilipsIOTLockTask4AdminPasswordActivity.class);
        aboutIntent.putExtra("password_Factor", wifiLockIotBindBean.getEventparams().getRandomCode());
        aboutIntent.putExtra("password", wifiLockIotBindBean.getEventparams().getRandomCode());
        aboutIntent.putExtra("wifiLockWifiSsid", wifiSsid);

        String wifiSn = wifiLockIotBindBean.getWfId();
        aboutIntent.putExtra("wifiSn", wifiSn);
        aboutIntent.putExtra("philips_change_wifi", changeWifi);
        aboutIntent.putExtra("AddDeviceType", addDeviceType);
        aboutIntent.putExtra("philips_mqtt_event_from_device", 2);
        startActivity(aboutIntent);
    }

    public final void onWifiSettingsClicked(final View view) {
        openActivity(PhilipsIOTLockTask1WifiInfoActivity.class);
    }

    public final void onDetailClicked(final View view) {
        if (changeWifi) {
            openActivity(PhilipsWifiLockWifiDetailActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
    }

    public final void onOutOfAdminClicked(final View view) {
        openActivity(PhilipsOutOfAdminModelActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same route as the title-bar back button and is consumed,
        // so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBackOnFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pollTask != null) {
            pollTask.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from another screen requests the token again
        // and shows the loading dialog again. Device types matching none of the three branches get
        // no QR code.
        if (TextUtils.equals(addDeviceType, NetworkType.TYPE_WIFI_IOT.getNetworkType()) || TextUtils.equals(addDeviceType, NetworkType.TYPE_WIFI_XM_IOT.getNetworkType())) {
            showLoading(getString(R.string.loading));
            viewModel.requestNetToken(addDeviceType);
        } else if (TextUtils.equals(addDeviceType, NetworkType.TYPE_WIFI_XM.getNetworkType())) {
            // The XM type needs no server token; the view model builds the code from the SSID and
            // password alone, and then waitVideoBind starts waiting for the bind result.
            Bitmap qrBitmap = viewModel.createQrCode(wifiSsid, wifiPassword, getQrCodeSize());
            com.bumptech.glide.Glide.with(PhilipsIOTLockTask3QrCodeActivity.this)
                    .load(qrBitmap)
                    .into(binding.qrCodeImage);
            viewModel.waitVideoBind();
        }

    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_iotlock_task3_qr_code, 56, viewModel);
    }
}
