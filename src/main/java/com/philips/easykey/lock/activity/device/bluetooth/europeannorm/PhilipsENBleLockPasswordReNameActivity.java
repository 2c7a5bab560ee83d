/*
 * Screen for renaming one lock password. It receives the lock serial, the current nickname and the
 * password number from the intent, shows the name for editing and sends a changed name to the
 * presenter. The confirm button's selected and enabled states follow whether the trimmed text is
 * empty. The result arrives through the modify-name callbacks: success returns the new name to the
 * caller with RESULT_OK, a failure closes the screen, and an error keeps it open.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.app.Activity;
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
import unnamed.NickNamePresenter;
import unnamed.PhilipsEnBleLockNickNameView;

public class PhilipsENBleLockPasswordReNameActivity extends BaseActivity<PhilipsEnBleLockNickNameView, NickNamePresenter<PhilipsEnBleLockNickNameView>> implements PhilipsEnBleLockNickNameView {
    public ConstraintLayout rootView;
    public ImageView backButton;
    public EditText nicknameEdit;
    public Button confirmButton;
    /**
     * These defaults hold only until loadIntentData overwrites them from the intent extras.
     */
    public String wifiSn = "";
    public String oldNickname = "";
    public String passwordNum = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_nick_name);
        initViews();
        // Views must be found before the intent data fills the edit text. Listeners are bound
        // afterwards, so setting the initial text does not pass through the text watcher.
        loadIntentData();
        bindListeners();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        rootView = findViewById(R.id.cl_root_view);
        nicknameEdit = findViewById(R.id.et_nickname);
        backButton = findViewById(R.id.back);
        new KeyboardAdjuster(this).attach(rootView, confirmButton);
    }

    private void loadIntentData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        // A missing extra becomes an empty string rather than a null
        // reference, so the equals check on confirm cannot throw.
        String currentName = getIntent().getStringExtra("wifiLockNewName");
        oldNickname = currentName == null ? "" : currentName;
        passwordNum = getIntent().getStringExtra("num");
        nicknameEdit.setText(oldNickname);
        // Only the selected state is set here; the enabled state stays as the layout defines it
        // until the first edit runs the watcher.
        if (TextUtils.isEmpty(nicknameEdit.getText().toString().trim())) {
            setConfirmSelected(false);
        } else {
            setConfirmSelected(true);
        }
    }

    private void setConfirmSelected(boolean selected) {
        confirmButton.setSelected(selected);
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
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showShort(getResources().getString(R.string.network_exception));
                    return;
                }
                // Sends nothing when the trimmed text matches the old name; e.g. " Home " against
                // "Home" counts as unchanged, and the tap has no effect.
                if (!oldNickname.equals(nicknameEdit.getText().toString().trim())) {
                    presenter.renameNickname(wifiSn, 1, passwordNum, nicknameEdit.getText().toString().trim());
                }
            }
        });

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty and disables confirm. In the other branch
                // the text is non-empty, so the button is always marked selected.
                if (TextUtils.isEmpty(nicknameEdit.getText().toString().trim())) {
                    setConfirmSelected(false);
                    confirmButton.setEnabled(false);
                } else {
                    setConfirmSelected(!TextUtils.isEmpty(s.toString()));
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public NickNamePresenter<PhilipsEnBleLockNickNameView> createPresenter() {
        return new NickNamePresenter<>();
    }

    @Override
    public void onBleConnectResult(boolean type) {

    }


    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onConnectStateChanged(boolean type, BleDevice bleDevice) {

    }

    @Override
    public void onRequestError(Throwable errorMsg) {

    }

    @Override
    public void onModifyNameSuccess() {
        // Hands the trimmed new name back with RESULT_OK; the list screen reloads in
        // onActivityResult whatever the result is.
        ToastUtils.showLong(getResources().getString(R.string.modify_success));
        Intent intent = new Intent();
        intent.putExtra("wifiLockNewName", nicknameEdit.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onModifyNameFailed(BaseResult result) {
        // A failed rename closes the screen, while onModifyNameError below only shows a toast and
        // keeps the screen open for another try.
        ToastUtils.showLong(getResources().getString(R.string.modify_failed));
        finish();
    }

    @Override
    public void onModifyNameError(Throwable error) {
        ToastUtils.showLong(getResources().getString(R.string.network_exception));
    }

    @Override
    public void onDataPacket(String mac, String dataType, byte[] originData) {

    }

    @Override
    public void onDataReceived(byte[] mBytes) {

    }
}
