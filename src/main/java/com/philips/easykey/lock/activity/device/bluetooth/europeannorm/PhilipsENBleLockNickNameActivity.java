/*
 * Edits a lock's nickname. The intent supplies the serial ("wifiSn") and the current name. The
 * confirm button is enabled only while the trimmed text is non-empty. Confirming with a network
 * sends the trimmed name to the presenter, but only when it differs from the starting name. On
 * success the name is written into the cached lock record and returned with RESULT_OK before the
 * screen closes. A failed result shows a message and closes the screen; an error only shows a
 * toast.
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
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BleDevice;
import unnamed.ErrorMessageUtil;
import unnamed.KeyboardAdjuster;
import unnamed.NetworkUtil;
import unnamed.PhilipsEnBleLockNickNamePresenter;
import unnamed.PhilipsEnBleLockNickNameView;

public class PhilipsENBleLockNickNameActivity extends BaseActivity<PhilipsEnBleLockNickNameView, PhilipsEnBleLockNickNamePresenter<PhilipsEnBleLockNickNameView>> implements PhilipsEnBleLockNickNameView {

    public Button confirmButton;
    public EditText nickNameInput;
    public ImageView backButton;
    public String lockSn = "";
    public String originalNickName = "";
    public ConstraintLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_nick_name);
        // Views must be bound before initData, which writes into the input and the button.
        initViews();
        initData();
        bindListeners();
    }

    private void initData() {
        lockSn = getIntent().getStringExtra("wifiSn");
        // String concatenation turns a missing extra into the text "null", which is then shown and
        // compared as the original name.
        originalNickName = "" + getIntent().getStringExtra("wifiLockNewName");
        nickNameInput.setText(originalNickName);
        // Sets the initial button state, since the text watcher fires only on later edits.
        if (TextUtils.isEmpty(nickNameInput.getText().toString().trim())) {
            setConfirmButtonEnabled(false);
        } else {
            setConfirmButtonEnabled(true);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed check rejects blank input. For example, "   " disables the button
                // and " A " enables it.
                if (TextUtils.isEmpty(nickNameInput.getText().toString().trim())) {
                    setConfirmButtonEnabled(false);
                } else {
                    setConfirmButtonEnabled(!TextUtils.isEmpty(s.toString()));
                }
            }
        });
    }

    public final void setConfirmButtonEnabled(boolean enabled) {
        // The button is also marked selected so its selected-state look matches whether it can be
        // pressed.
        confirmButton.setSelected(enabled);
        confirmButton.setEnabled(enabled);
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.confirm);
        nickNameInput = (EditText) findViewById(R.id.et_nickname);
        backButton = (ImageView) findViewById(R.id.back);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root_view);
        new KeyboardAdjuster(this).attach(rootLayout, confirmButton);
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final void onConfirmClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            // An unchanged trimmed name sends nothing and shows no message, so the screen stays
            // open.
            if (!originalNickName.equals(nickNameInput.getText().toString().trim())) {
                presenter.modifyNickName(lockSn, nickNameInput.getText().toString().trim());
            }
        } else {
            ToastUtils.showShort(getResources().getString(R.string.network_exception));
        }
    }

    @Override
    public PhilipsEnBleLockNickNamePresenter<PhilipsEnBleLockNickNameView> createPresenter() {
        return new PhilipsEnBleLockNickNamePresenter<>();
    }

    @Override
    public void onDataPacket(String macAddress, String type, byte[] messageData) {

    }

    @Override
    public void onDataReceived(byte[] messageData) {

    }

    @Override
    public void onConnectStateChanged(boolean openState, BleDevice bleDevice) {

    }

    @Override
    public void onBleConnectResult(boolean isOtaConnect) {

    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onModifyNameSuccess() {
        ToastUtils.showLong(getResources().getString(R.string.modify_success));
        Intent intent = new Intent();
        // Uses the trimmed input, the same value that was sent to the presenter.
        String name = nickNameInput.getText().toString().trim();
        // Uses the same key the name arrived under, so the caller reads the result the way it
        // passed the name in.
        intent.putExtra("wifiLockNewName", name);
        setResult(RESULT_OK, intent);
        BleLockInfo bleLockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
        // Updating the cached record lets screens that read the cache, such as the device info
        // screen on resume, show the new name.
        bleLockInfo.getServerLockInfo().setLockNickName(name);
        finish();
    }

    @Override
    public void onModifyNameError(Throwable throwable) {
        // Keeps the screen open so the user can retry, unlike onModifyNameFailed, which closes it.
        ToastUtils.showLong(getResources().getString(R.string.network_exception));
    }

    @Override
    public void onModifyNameFailed(BaseResult baseResult) {
        // The server message is preferred; an empty one falls back to text mapped from the result
        // code.
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
        finish();
    }
}
