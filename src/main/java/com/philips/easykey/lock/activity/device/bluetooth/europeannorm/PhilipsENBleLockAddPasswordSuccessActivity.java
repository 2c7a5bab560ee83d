/*
 * Lets the user name a password that was just added to a lock, using the deviceSN, pwdType and num
 * extras sent by the add-password screen. onCreate binds the views, hides the back arrow, reads
 * the extras and wires the clicks, and onResume hides the loading indicator and tips. Pressing
 * complete checks the network and that a name was entered, then asks the presenter to store the
 * nickname and closes the screen at once. Most callbacks of the two implemented view interfaces
 * are empty; only connect start, auth failure and auth success act.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

import java.util.List;

import unnamed.BleDevice;

import unnamed.NetworkUtil;
import unnamed.PasswordView;
import unnamed.PhilipsEnBleLockNickNamePresenter;
import unnamed.PhilipsEnBleLockNickNameView;

/**
 * 添加密码成功页面
 */
public class PhilipsENBleLockAddPasswordSuccessActivity extends BaseActivity<PhilipsEnBleLockNickNameView, PhilipsEnBleLockNickNamePresenter<PhilipsEnBleLockNickNameView>> implements PasswordView, View.OnClickListener, PhilipsEnBleLockNickNameView {

    public ImageView backImage;
    public TextView completeButton, tipsText;
    public EditText addPasswordEdit, nameEdit;
    public String wifiSn;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * deviceSn, pwdType and num are passed unchanged to setPasswordNickname.
     */
    public String deviceSn, nickname;
    /**
     * getIntExtra fills this with 0 when the "pwdType" extra is absent.
     */
    public Integer pwdType;
    /**
     * Kept as the string it arrived as, for example "3", and never parsed.
     */
    public String num;


    @Override
    public void onStartConnect() {
        // Within this class only onAuthFailed calls dismissLoading.
        showLoading(getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public PhilipsEnBleLockNickNamePresenter<PhilipsEnBleLockNickNameView> createPresenter() {
        return new PhilipsEnBleLockNickNamePresenter<>();
    }

    @Override
    public void onInputValidated(boolean isOk) {

    }

    @Override
    public void onAuthFailed(String errorInfo) {
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onDataReceived(byte[] result) {

    }

    @Override
    public void onOperationResult(Boolean result) {

    }

    @Override
    public void onPasswordListLoaded(List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {

    }

    @Override
    public void onBleConnectResult(boolean isConnectSuccess) {

    }

    @Override
    public void onAddPasswordFailed(String erroeInfo) {

    }

    @Override
    public void onConnectStateChanged(boolean success, BleDevice bleDevice) {

    }

    @Override
    public void onAddPasswordSuccess(int number) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPasswordTipsChanged(boolean readSuccess) {

    }

    @Override
    public void onDataPacket(String bleMac, String type, byte[] data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.complete_finish:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showShort(getResources().getString(R.string.network_exception));
                    return;
                }
                // The name is taken untrimmed, so text made only of spaces passes the emptiness
                // check.
                nickname = nameEdit.getText().toString();
                if (!TextUtils.isEmpty(nickname)) {
                    // finish follows the presenter call directly, without waiting for any result
                    // callback.
                    presenter.setPasswordNickname(deviceSn, pwdType, num, nickname);
                    finish();
                } else {
                    ToastUtils.showShort(getString(R.string.please_enter_password_nickname));
                }

                break;
        }
    }

    private void bindClickListeners() {
        backImage.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    private void readWifiSn() {
        Intent intent = getIntent();
        // Reads a separate "wifiSn" extra. The nickname call uses deviceSn, not this field.
        wifiSn = intent.getStringExtra("wifiSn");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_add_password_suceess);
        loadingIndicator = (AVLoadingIndicatorView) this.findViewById(R.id.avi);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        backImage = (ImageView) findViewById(R.id.iv_back);
        nameEdit = (EditText) findViewById(R.id.etName);
        completeButton = (TextView) findViewById(R.id.complete_finish);
        addPasswordEdit = (EditText) findViewById(R.id.et_add_password);
        // The back arrow is hidden, which leaves the complete button as the on-screen exit.
        backImage.setVisibility(View.GONE);
        Intent intent = getIntent();
        deviceSn = intent.getStringExtra("deviceSN");
        pwdType = intent.getIntExtra("pwdType", 0);
        num = intent.getStringExtra("num");
        bindClickListeners();
        readWifiSn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the loading indicator is hidden. The tips text is hidden too, but only
        // when the indicator view was found.
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAuthSuccess() {
        Log.e("DeviceInformation Auth", " onAuthSuccess ");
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
