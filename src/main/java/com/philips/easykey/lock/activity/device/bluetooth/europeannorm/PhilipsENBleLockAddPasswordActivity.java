/*
 * Collects a new lock password typed twice and adds it over Bluetooth to the lock whose serial
 * arrives as the "wifiSn" extra. Start-up binds the views and text watchers, checks that Bluetooth
 * and location are on, asks for location and then Bluetooth permissions, and has the presenter
 * connect. Each keystroke sends both fields to the presenter, and its onInputValidated result
 * enables the next button. Pressing next checks the network and that the two entries match, then
 * either adds the password on a live connection or restarts the connect chain. The presenter's
 * success or failure callback opens the matching result screen and closes this one.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.List;

import unnamed.BleDevice;

import unnamed.BleManager;
import unnamed.KeyboardAdjuster;
import unnamed.LocationUtil;
import unnamed.NetworkUtil;
import unnamed.PasswordPresenter;
import unnamed.PasswordView;
import unnamed.PhilipsEnBleLockNickNameView;

/**
 * 添加密码页面
 */
public class PhilipsENBleLockAddPasswordActivity extends BaseActivity<PasswordView, PasswordPresenter<PasswordView>> implements PasswordView, View.OnClickListener, PhilipsEnBleLockNickNameView {
    public ImageView backImage;
    public Button nextButton;
    public EditText passwordEdit, passwordAgainEdit;
    public boolean beCheck = false, tips = false;
    public TextView passwordTipsText;
    public String wifiSn;
    /**
     * The raw text of the two boxes, updated on every change. Both start empty, so validation and
     * the equality check never see null.
     */
    public String password = "", passwordAgain = "";
    /**
     * Looked up from the application by serial. onClick reads its server MAC to test the
     * connection and passes the object on to addPassword.
     */
    public BleLockInfo bleLockInfo;

    /**
     * The permissions are requested in sequence. The Bluetooth request starts only inside the
     * location grant callback, and connect runs only after both grants.
     */
    private void requestBleConnect() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                permissionHelper.withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.connect(PhilipsENBleLockAddPasswordActivity.this, wifiSn);
                    }
                }).withBluetoothPermissions().startPermissionRequest();
            }
        }).startPermissionRequest();
    }

    private void initData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        bleLockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // The presenter is given the serial as the lock address.
        presenter.setLockMac(wifiSn);
        // This runs last, after bleLockInfo and the presenter's address are set, because it may
        // start connecting at once.
        checkBleAndGps();
    }

    private void showBleNotOpenDialog() {
        // Both callbacks are empty, so closing the dialog starts nothing. A later press of next
        // calls checkBleAndGps again.
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void checkBleAndGps() {
        // Bluetooth and system location must both be on. If either is off, the dialog is shown
        // instead of the permission requests.
        if (presenter.isBleEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            requestBleConnect();
        }else{
            showBleNotOpenDialog();
        }
    }

    @Override
    public void onStartConnect() {
        // The loading shown here is closed by onAuthSuccess, onAuthFailed or onBleConnectResult.
        showLoading(getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onInputValidated(boolean isOk) {
        // presenter.validatePasswords calls this after each keystroke. The button's drawable
        // follows the same flag.
        nextButton.setEnabled(isOk);
        nextButton.setBackgroundResource(isOk ? R.drawable.edittext_cursor : R.drawable.philips_shape_btn_login_bg);

    }

    @Override
    public void onAuthFailed(String errorInfo) {
        Log.e("DeviceInformation Auth", " onAuthFailed " + errorInfo);
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onDataReceived(byte[] result) {

    }

    @Override
    public PasswordPresenter<PasswordView> createPresenter() {
        return new PasswordPresenter<>();
    }

    public final void initListeners() {
        backImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher stores its own field and then revalidates with both values, so an
                // edit to either box re-evaluates the pair.
                password = s.toString();
                presenter.validatePasswords(password, passwordAgain);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordAgainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordAgain = s.toString();
                presenter.validatePasswords(password, passwordAgain);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onOperationResult(Boolean result) {

    }

    @Override
    public void onPasswordListLoaded(List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {

    }

    @Override
    public void onBleConnectResult(boolean isConnectSuccess) {
        if (isConnectSuccess) {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }

    @Override
    public void onAddPasswordFailed(String erroeInfo) {
        // The failure screen reads the serial under "esn" and uses it to open this screen again.
        Intent intent = new Intent(this, PhilipsENBleLockAddPasswordFailedActivity.class);
        intent.putExtra("esn", wifiSn);
        startActivity(intent);
        ToastUtils.showShort(getResources().getString(R.string.philips_add_failed));
        finish();
    }

    @Override
    public void onConnectStateChanged(boolean success, BleDevice bleDevice) {

    }

    @Override
    public void onAddPasswordSuccess(int number) {
        ToastUtils.showShort(getResources().getString(R.string.philips_add_success));
        Intent intent = new Intent(this, PhilipsENBleLockAddPasswordSuccessActivity.class);
        // The success screen reads these three extras: deviceSN, pwdType (1 here) and num. num is
        // the callback's number as a string, so 3 becomes "3".
        intent.putExtra("deviceSN", wifiSn);
        intent.putExtra("pwdType", 1);
        intent.putExtra("num", "" + number);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPasswordTipsChanged(boolean readSuccess) {
        // Shows one of two states. True shows password_tips in one color, and false shows
        // remember_the_password in another.
        if (readSuccess) {
            passwordTipsText.setText(getString(R.string.password_tips));
            passwordTipsText.setTextColor(Color.parseColor("#E04A71"));
        } else {
            passwordTipsText.setText(getString(R.string.remember_the_password));
            passwordTipsText.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void onDataPacket(String bleMac, String type, byte[] data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_next:
                // The checks run in order: network first, then whether the two raw texts are
                // equal. If either fails, a toast is shown and nothing else happens.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showShort(getResources().getString(R.string.network_exception));
                    return;
                }
                if (!password.equals(passwordAgain)) {
                    ToastUtils.showShort(getResources().getString(R.string.password_does_not_match));
                    return;
                }
                // The value sent is read again from the first box and trimmed, while the equality
                // check above compared the untrimmed texts.
                String imkey = passwordEdit.getText().toString().trim();
                // The connection is tested using the lock's MAC from its server info. Without a
                // live connection, the Bluetooth, location and permission chain starts again
                // instead of the add.
                if (BleManager.getInstance().isConnected(bleLockInfo.getServerLockInfo().getMacLock())) {
                    presenter.addPassword(imkey, bleLockInfo);
                }else{
                    checkBleAndGps();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_add_password);
        backImage = (ImageView) findViewById(R.id.ivBack);
        nextButton = (Button) findViewById(R.id.btn_next);
        passwordEdit = (EditText) findViewById(R.id.et_add_password);
        passwordAgainEdit = (EditText) findViewById(R.id.et_add_password_again);
        passwordTipsText = findViewById(R.id.tv_password_tips);
        // The keyboard adjuster and listeners need the views bound above. initData comes last
        // because it may start the permission requests and the connection.
        new KeyboardAdjuster(this).attach(((RelativeLayout) findViewById(R.id.rl_root_view)), nextButton);
        initListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onAuthSuccess() {
        Log.e("DeviceInformation Auth", " onAuthSuccess ");
        dismissLoading();
    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onFeatureReceived(String featureId) {

    }

    @Override
    public void onTimeout() {

    }
}
