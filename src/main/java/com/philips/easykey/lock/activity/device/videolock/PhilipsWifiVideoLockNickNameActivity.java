/*
 * Lets the user rename a Wi-Fi video lock. The lock serial and current name come from the
 * launching intent; the current name is shown as the field's hint. On confirm, the trimmed text is
 * sent through the presenter's updateLockName only when it differs from the old name. The
 * presenter reports back through the WifiLockView callbacks. Success returns the new name to the
 * caller with RESULT_OK; failure or error shows a toast and closes, and only these nickname
 * callbacks have bodies.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.WifiLockView;
import unnamed.WifiLockPresenter;

public class PhilipsWifiVideoLockNickNameActivity extends BaseActivity<WifiLockView, WifiLockPresenter<WifiLockView>> implements WifiLockView {
    public Button confirmButton;
    public EditText nickNameEditText;
    public ImageView backButton;
    /**
     * Both stay empty strings until initData overwrites them from the intent extras "wifiSn" and
     * "wifiLockNewName".
     */
    public String wifiSn = "";
    public String oldName = "";

    @Override
    public void onOperationSuccess() {

    }

    @Override
    public void onOperationStarted() {

    }

    @Override
    public void onOperationError(Throwable e) {

    }

    @Override
    public void onSwitchStatusChanged(boolean isOpen, int status) {

    }

    @Override
    public void onUpdateNickNameError(Throwable e) {
        ToastUtils.showLong(this.getString(R.string.philips_device_nick_name_update_failed));
        // finish is called without setResult, so the caller receives Android's default
        // RESULT_CANCELED and no name.
        finish();
    }

    @Override
    public void onOperationFailed(BaseResult baseResult) {

    }

    @Override
    public void onUpdateNickNameSuccess() {
        ToastUtils.showLong(this.getString(R.string.device_nick_name_update_success));
        Intent mIntent = new Intent();
        // The key matches the extra that initData reads the old name from.
        mIntent.putExtra("wifiLockNewName", nickNameEditText.getText().toString().trim());
        //设置返回数据
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onUpdateNickNameFailed(BaseResult result) {
        ToastUtils.showLong(this.getString(R.string.philips_device_nick_name_update_failed));
        finish();
    }


    @Override
    public void onAdminPasswordChanged(boolean isAdminPasswordChanged) {

    }

    @Override
    public WifiLockPresenter<WifiLockView> createPresenter() {
        return new WifiLockPresenter<WifiLockView>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_nick_name);

        // initViews must run first, because initData and bindListeners both dereference the view
        // fields it fills.
        initViews();
        initData();
        bindListeners();
    }

    private void initData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        // String concatenation turns a missing extra into the text "null" rather than null, so the
        // later oldName.equals call cannot throw.
        oldName = getIntent().getStringExtra("wifiLockNewName") + "";

        // The starting button state depends on whatever text the layout puts in the field, since
        // the old name only becomes a hint.
        String nickName=nickNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            updateConfirmState(false);
        }else {
            updateConfirmState(true);
        }
        nickNameEditText.setHint(oldName);

    }

    /**
     * Only the selected (visual) state changes here; afterTextChanged sets the enabled state
     * separately.
     */
    private void updateConfirmState(boolean confirmEnabled) {
        confirmButton.setSelected(confirmEnabled);
    }


    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of spaces trims to empty, so "   " gets the toast instead of a
                // request.
                if (TextUtils.isEmpty(nickNameEditText.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.input_device_name));
                    return;
                }
                // A name equal to the old one after trimming does nothing, and the screen stays
                // open. The comparison is case-sensitive, so "Door" versus "door" still sends a
                // request.
                if (!oldName.equals(nickNameEditText.getText().toString().trim())) {

                    presenter.updateLockName(wifiSn, nickNameEditText.getText().toString().trim());
                }
            }
        });
        nickNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String nickName=nickNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    updateConfirmState(false);
                    confirmButton.setEnabled(false);
                }else {
                    // Reaching this branch means the trimmed text is non-empty, so s is non-empty
                    // too and both calls pass true.
                    updateConfirmState(!TextUtils.isEmpty(s.toString()));
                    confirmButton.setEnabled(!TextUtils.isEmpty(s.toString()));
                }
            }
        });
    }


    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        nickNameEditText = findViewById(R.id.et_nickname);
        backButton = findViewById(R.id.back);
    }

}
