/*
 * Lets the user rename one finger-vein entry on a Wi-Fi lock. onCreate reads the lock serial, the
 * ForeverPassword entry and a position from the intent, and closes at once if the serial or the
 * entry is missing. initViews shows the current name, or a numbered fallback, as the input hint,
 * and enables the confirm button only while the trimmed input is non-empty. submitNickname checks
 * the text, picks an account name from stored preferences and sends the request through the
 * presenter. The presenter's callbacks close the loading dialog, then either finish the page with
 * RESULT_OK or show a toast.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ChangeVeinNicknamePresenter;
import unnamed.ChangeVeinNicknameView;
import unnamed.SpUtils;

/**
 * <p>
 * 指静脉修改昵称页面
 * </p >
 */
public class PhilipsVeinChangeNikeNameActivity extends BaseActivity<ChangeVeinNicknameView, ChangeVeinNicknamePresenter<ChangeVeinNicknameView>> implements ChangeVeinNicknameView {

    public ImageView backIcon;
    public TextView contentText;
    public EditText nickNameInput;
    public Button confirmButton;

    public String wifiSn;
    public ForeverPassword lockPassword;
    public int veinPosition;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_change_nike_name);
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockPassword = (ForeverPassword) getIntent().getSerializableExtra("philips_change_vein_nickname");
        veinPosition = getIntent().getIntExtra("Vein_position", 0);
        // Without the serial or the entry, no update request can be built, so the page closes
        // before any view is bound.
        if (TextUtils.isEmpty(wifiSn) || lockPassword == null) {
            finish();
            return;
        }
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        nickNameInput = findViewById(R.id.et_nickname);
        confirmButton = findViewById(R.id.confirm);
        contentText.setText(getString(R.string.philips_video_activity_nickname));

        Resources res = getResources();
        // getNum is parsed as a decimal integer; a non-numeric value throws NumberFormatException
        // here.
        int num = Integer.parseInt(lockPassword.getNum());
        // Hint priority: the existing nickname first; otherwise the bare number when it is above
        // 9; otherwise the pin-code label plus a leading zero. So entry 3 shows the label followed
        // by "03", and entry 12 shows "12".
        nickNameInput.setHint(!TextUtils.isEmpty(lockPassword.getNickName()) ? lockPassword.getNickName() : num > 9 ? String.valueOf(num) :
                res.getString(R.string.philips_iot_video_pin_code) + "0" + num);

        confirmButton.setOnClickListener(this::onConfirmClick);
        backIcon.setOnClickListener(this::onBackClick);
        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty and keeps the
                // button disabled.
                String nickName = nickNameInput.getText().toString().trim();
                confirmButton.setEnabled(!TextUtils.isEmpty(nickName));
                confirmButton.setBackgroundResource(TextUtils.isEmpty(nickName) ?
                        R.drawable.philips_shape_btn_invalid_bg : R.drawable.philips_shape_btn_bg);
                // Enabled buttons get white text and disabled ones get the c0066A1 colour,
                // matching the background swap above.
                confirmButton.setTextColor(!TextUtils.isEmpty(nickName) ?
                        getResources().getColor(R.color.white) : getResources().getColor(R.color.c0066A1));
            }
        });
    }

    private void onConfirmClick(View view) {
        submitNickname();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override public ChangeVeinNicknamePresenter<ChangeVeinNicknameView> createPresenter() {
        return new ChangeVeinNicknamePresenter<>();
    }

    public final void submitNickname() {
        String nickname = nickNameInput.getText().toString().trim();
        // Still checked although the button is disabled for blank input, because submitNickname is
        // public and can be called directly.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(getString(R.string.philips_finger_vein_nike_name));
            return;
        }
        // An unchanged name is rejected locally, so no request is sent to the server.
        if (TextUtils.equals(nickname, lockPassword.getNickName())) {
            ToastUtils.showLong(getString(R.string.nickname_not_modify));
            return;
        }
        // Falls back to the stored phone value when no username is saved. If both are empty, an
        // empty string is sent.
        String userName = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(userName)) {
            userName = (String) SpUtils.get("phone", "");
        }
        showLoading(getString(R.string.is_modifing));
        // 5 is the same type value that the result page passes when it names a newly added vein
        // entry. The entry number is parsed again from getNum.
        presenter.updateNickname(wifiSn, 5, Integer.parseInt(lockPassword.getNum()), nickname, userName);
    }

    @Override public void onUpdateNicknameSuccess() {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.modify_success));
        // RESULT_OK tells a caller that started this page for a result that the name was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override public void onUpdateNicknameFailed(BaseResult result) {
        dismissLoading();
        // Prefers the server's own message. Falls back to a generic failure text when the result
        // or its message is missing.
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(result.getMsg());
        } else {
            ToastUtils.showLong(R.string.modify_failed);
        }
    }

    @Override public void onUpdateNicknameError(Throwable e) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.modify_failed));
    }
}
