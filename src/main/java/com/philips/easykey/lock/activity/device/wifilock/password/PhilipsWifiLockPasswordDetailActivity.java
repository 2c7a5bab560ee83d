/*
 * Edits the nickname of one lock credential that was passed in from the password list. The
 * credential's type, the lock serial and the credential object come from the intent, which gives
 * the current nickname, used as the hint, and the slot number. The confirm button is enabled only
 * while the trimmed input is non-empty. Submitting sends the new name through one of two presenter
 * calls, chosen by the lock's function set. On success the screen returns RESULT_OK, so the list
 * screen refetches.
 */
package com.philips.easykey.lock.activity.device.wifilock.password;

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

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.WiFiLockCardAndFingerShowBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.FacePassword;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.FunctionTable;
import unnamed.PasswordChecker;
import unnamed.SpUtils;
import unnamed.WifiLockPasswordDetailPresenter;
import unnamed.WifiLockPasswordDetailView;

/**
 * WiFi门锁密码详情界面，用于修改密码、指纹、卡片、面容的昵称
 */
public class PhilipsWifiLockPasswordDetailActivity extends BaseActivity<WifiLockPasswordDetailView, WifiLockPasswordDetailPresenter<WifiLockPasswordDetailView>>
        implements WifiLockPasswordDetailView {

    public EditText nicknameInput;
    public Button confirmButton;
    public ImageView backButton;
    /**
     * Only the field that matches passwordType is filled; the other two stay null.
     */
    public ForeverPassword foreverPassword;
    public WiFiLockCardAndFingerShowBean cardAndFingerPassword;
    public FacePassword facePassword;
    public int passwordType;
    public String wifiSn;
    public String nickname;
    /**
     * The credential's slot number on the lock. It is sent with the nickname so the presenter
     * knows which entry to rename.
     */
    public int num;
    /**
     * Read from SpUtils: "username" first, then "phone" if the username is empty.
     */
    public String userAccount;
    public WifiLockInfo wifiLockInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_password_detail);

        initViews();
        loadPasswordInfo();
        bindListeners();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        nicknameInput = findViewById(R.id.et_nickname);
        backButton = findViewById(R.id.back);
    }

    private void loadPasswordInfo() {
        Intent intent = getIntent();
        passwordType = intent.getIntExtra("passwordType", 1);
        wifiSn = intent.getStringExtra("wifiSn");
        // May be null if no lock matches the serial. The confirm handler then takes the legacy
        // path.
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);

        if (passwordType == 1) {
            foreverPassword = (ForeverPassword) intent.getSerializableExtra("toPwdDetail");
            // If the nickname is null, the field stays null and the hint is empty.
            if (foreverPassword.getNickName() != null) {
                nickname = foreverPassword.getNickName();
            }
            // The number is stored as a string here. A value that is not numeric makes parseInt
            // throw, and onCreate fails.
            num = Integer.parseInt(foreverPassword.getNum());
        } else if (passwordType == 2 || passwordType == 3) {
            cardAndFingerPassword = (WiFiLockCardAndFingerShowBean) intent.getSerializableExtra("toPwdDetail");
            nickname = cardAndFingerPassword.getNickName();
            num = cardAndFingerPassword.getNum();
        } else if (passwordType == 4) {
            facePassword = (FacePassword) intent.getSerializableExtra("toPwdDetail");
            nickname = facePassword.getNickName();
            num = Integer.parseInt(facePassword.getNum());
        }
        // The current name is shown as a hint rather than as text, so the input starts empty and
        // confirm starts in its unset state.
        nicknameInput.setHint(nickname);

        userAccount = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = (String) SpUtils.get("phone", "");
        }
    }

    private void bindListeners() {
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed input decides whether confirm is enabled. For example, "  " leaves
                // the button disabled, while " a" enables it. In the else branch the raw text is
                // never empty, so both setters receive true.
                if (TextUtils.isEmpty(nicknameInput.getText().toString().trim())) {
                    confirmButton.setSelected(false);
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setSelected(!TextUtils.isEmpty(s.toString()));
                    confirmButton.setEnabled(!TextUtils.isEmpty(s.toString()));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the empty check because the button's initial state is not set from this
                // code.
                if (TextUtils.isEmpty(nicknameInput.getText().toString().trim())) {
                    return;
                }
                if (PasswordChecker.isNicknameUnchanged(nickname, nicknameInput.getText().toString().trim())) {
                    ToastUtils.showLong(getString(R.string.nickname_not_modify));
                    return;
                }

                // Only a name that differs from the original, after trimming, is sent.
                if (!nicknameInput.getText().toString().trim().equals(nickname)) {
                    // The lock's function set decides which presenter call is made. If no lock
                    // info is found, modifyPasswordNicknameLegacy is always used.
                    if (wifiLockInfo != null && FunctionTable.hasFunction111(wifiLockInfo.getFunctionSet())) {
                        presenter.modifyPasswordNickname(wifiSn, passwordType, num, nicknameInput.getText().toString().trim(), userAccount);
                    } else {
                        presenter.modifyPasswordNicknameLegacy(wifiSn, passwordType, num, nicknameInput.getText().toString().trim(), userAccount);
                    }

                }
            }
        });
    }

    @Override
    public void onModifySuccess() {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.modify_success));
        // RESULT_OK is what the list screen checks under request code 1111 before fetching the
        // list again.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onModifyFailed(BaseResult baseResult) {
        dismissLoading();
        // This variant passes the resource id directly, while onModifyError resolves the string
        // first; both show the same text.
        ToastUtils.showLong(R.string.modify_failed);
    }

    @Override
    public void onModifyError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.modify_failed));
    }

    @Override
    public WifiLockPasswordDetailPresenter<WifiLockPasswordDetailView> createPresenter() {
        return new WifiLockPasswordDetailPresenter<>();
    }

}
