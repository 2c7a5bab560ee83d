/*
 * Renames a sub-device. The lock serial, current name and sub-device number come from intent
 * extras, and the current name prefills the edit field. A text watcher keeps the confirm button
 * selected and enabled only while the trimmed input is non-empty. On confirm, the presenter is
 * asked to update the name only if the network is available and the trimmed text differs from the
 * original. Success returns the new name as a RESULT_OK extra, while failure shows a toast and
 * finishes.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BleDevice;
import unnamed.KeyboardAdjuster;
import unnamed.NetworkUtil;
import unnamed.PhilipsEnBleLockNickNamePresenter;
import unnamed.PhilipsEnBleLockNickNameView;

public class PhilipsENBleLockSubDeviceNickNameActivity extends BaseActivity<PhilipsEnBleLockNickNameView, PhilipsEnBleLockNickNamePresenter<PhilipsEnBleLockNickNameView>> implements PhilipsEnBleLockNickNameView {

    public EditText nicknameEditText;
    public Button confirmButton;
    public ImageView backButton;

    public ConstraintLayout rootLayout;

    public String wifiSn = "";
    /**
     * The original name is compared with the trimmed input so that an unchanged name sends no
     * request.
     */
    public String originalName = "";
    public String subNum = "";

    @Override
    public void onModifyNameError(Throwable e) {
        // This only shows a toast and the screen stays open, unlike onModifyNameFailed.
        ToastUtils.showLong(PhilipsENBleLockSubDeviceNickNameActivity.this.getResources().getString(R.string.network_exception));
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        
    }

    @Override
    public void onDataPacket(String command, String uuid, byte[] bytes) {
        
    }

    @Override
    public PhilipsEnBleLockNickNamePresenter<PhilipsEnBleLockNickNameView> createPresenter() {
        return new PhilipsEnBleLockNickNamePresenter<>();
    }

    @Override
    public void onBleConnectResult(boolean loading) {

    }

    @Override
    public void onConnectStateChanged(boolean connected, BleDevice bleDevice) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_nick_name);

        initViews();
        loadIntentData();
        bindListeners();
    }

    private void setConfirmSelected(boolean selected) {
        confirmButton.setSelected(selected);
    }

    private void loadIntentData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        // If the extra is absent, null + "" yields the text "null", which is then shown in the
        // field and counts as non-empty.
        originalName = getIntent().getStringExtra("wifiLockNewName") + "";
        subNum = getIntent().getStringExtra("subNum");
        nicknameEditText.setText(originalName);

        // This sets only the initial selected state, and enabled is left untouched until the
        // watcher first fires.
        if (TextUtils.isEmpty(nicknameEditText.getText().toString().trim())) {
            setConfirmSelected(false);
            return;
        }

        setConfirmSelected(true);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showShort(PhilipsENBleLockSubDeviceNickNameActivity.this.getResources().getString(R.string.network_exception));
                    return;
                }

                // For example, with original "Door", an input of " Door " trims to "Door", so
                // nothing is sent and the screen stays open.
                if (!originalName.equals(nicknameEditText.getText().toString().trim())) {
                    presenter.updateNickName(wifiSn, subNum, nicknameEditText.getText().toString().trim());
                }
            }
        });

        nicknameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input trims to empty, so the button is both deselected and
                // disabled.
                if (TextUtils.isEmpty(nicknameEditText.getText().toString().trim())) {
                    setConfirmSelected(false);
                    confirmButton.setEnabled(false);
                    return;
                }

                // The trimmed text is non-empty here, so the untrimmed editable is too, and this
                // always selects.
                setConfirmSelected(!TextUtils.isEmpty(editable.toString()));
                confirmButton.setEnabled(true);
            }
        });
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        nicknameEditText = findViewById(R.id.et_nickname);
        backButton = findViewById(R.id.back);
        rootLayout = findViewById(R.id.cl_root_view);
        KeyboardAdjuster keyboardAdjuster = new KeyboardAdjuster(this);
        keyboardAdjuster.attach((ConstraintLayout)findViewById(R.id.cl_root_view),confirmButton);
    }

    @Override
    public void onModifyNameSuccess() {
        ToastUtils.showLong(PhilipsENBleLockSubDeviceNickNameActivity.this.getResources().getString(R.string.modify_success));
        Intent intent = new Intent();
        // The same key as the incoming extra is used, and the trimmed text is returned, so the
        // caller reads the name under one key.
        intent.putExtra("wifiLockNewName", nicknameEditText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onModifyNameFailed(BaseResult baseResult) {
        // No setResult is called, so the caller receives the default RESULT_CANCELED.
        ToastUtils.showLong(PhilipsENBleLockSubDeviceNickNameActivity.this.getResources().getString(R.string.modify_failed));
        finish();
    }

    @Override
    public void onRequestError(Throwable e) {

    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }
}
