/*
 * Collects an account or phone number and an optional nickname, and asks the presenter to share
 * the lock named by the "wifiSn" extra with that user. The confirm button turns on only while the
 * trimmed phone field has text. When the server config is type 2, an area-code view is shown.
 * Tapping it opens the country picker, and onActivityResult stores the chosen country bean, which
 * a phone number then requires. submitShare checks the input in a fixed order, may prefix "86",
 * calls the presenter and shows a loading dialog. The three presenter callbacks each dismiss that
 * dialog, and only success closes the screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.login.PhilipsCountryChooseActivity;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.AddShareUserPresenter;
import unnamed.AddShareUserView;
import unnamed.ErrorMessageUtil;
import unnamed.PasswordChecker;
import unnamed.ServerConfig;
import unnamed.SpUtils;
import unnamed.NetworkUtil;

/**
 * 添加分享用户
 */
public class PhilipsENBleLockAddShareUserActivity extends BaseActivity<AddShareUserView, AddShareUserPresenter<AddShareUserView>> implements AddShareUserView {
    private ImageView backButton;
    private EditText phoneEditText;
    private Button confirmButton;
    private String wifiSn;
    private TextView nickNameLabel;
    private BleLockInfo lockInfo;
    private EditText nickNameEditText;
    private String username;
    private TextView areaCodeView;
    private PhilipsCountryChooseBean countryBean;
    /**
     * Pairs the startActivityForResult call in onAreaCodeClick with the check in onActivityResult.
     */
    private final int requestCode = 1233;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_enble_lock_add_share_user);
        wifiSn = getIntent().getStringExtra("wifiSn");
        if (TextUtils.isEmpty(wifiSn)) {
            finish();
        }
        initViews();
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        if (lockInfo != null) {
            // The label shows the lock's nickname; it keeps its layout text when the lock is not
            // cached.
            nickNameLabel.setText(getString(R.string.philips_share_user_nickname, lockInfo.getServerLockInfo().getLockNickName()));
        }
        // Off until the text watcher below sees a non-blank phone field.
        confirmButton.setEnabled(false);
        username = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(username)) {
            username = (String) SpUtils.get("phone", "");
        }

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a field of only spaces keeps the button off and
                // unselected. Any other text turns it on and selected, because the untrimmed text
                // is then non-empty too.
                if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
                    confirmButton.setEnabled(false);
                    updateConfirmState(false);

                } else {
                    confirmButton.setEnabled(true);
                    updateConfirmState(!TextUtils.isEmpty(editable.toString()));
                }
            }
        });
    }


    private void updateConfirmState(boolean selected) {
        confirmButton.setSelected(selected);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        phoneEditText = (EditText) findViewById(R.id.et_telephone);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        nickNameLabel = (TextView) findViewById(R.id.tv_nick_name);
        nickNameEditText = (EditText) findViewById(R.id.et_nick_name);
        areaCodeView = (TextView) findViewById(R.id.tv_area_code);
        // The area-code picker is offered only for the type-2 server config.
        areaCodeView.setVisibility(ServerConfig.getInstance().isBaseUrlType2() ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(this::onBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        areaCodeView.setOnClickListener(this::onAreaCodeClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 分享确认
     */
    private void onConfirmClick(View view) {
        submitShare();
    }

    private void onAreaCodeClick(View v) {
        Intent intent = new Intent(this, PhilipsCountryChooseActivity.class);
        // The current choice is handed to the picker when one exists.
        if (countryBean != null) {
            intent.putExtra("philips_country_selected", countryBean);
        }
        intent.putExtra("philips_country_jump_from", PhilipsCountryChooseActivity.JUMP_SOURCE_SEVEN);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 提交分享信息
     */
    private void submitShare() {
        String phone = phoneEditText.getText().toString().trim();
        // An exact match with the number saved under "phone" is refused, so users cannot share
        // with themselves.
        String localPhone = (String) SpUtils.get("phone", "");
        if (localPhone != null && localPhone.equals(phone)) {
            ToastUtils.showLong(getString(R.string.no_add_my));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showLong(getString(R.string.network_exception));
            return;
        }

        // This check comes after the network check, so an empty field while offline shows the
        // network message first.
        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showNoButtonDialog(this, getString(R.string.philips_account_message_not_empty));
            return;
        }
        // An area code is demanded only for a phone number on the type-2 config. Other input and
        // the type-1 config go ahead with countryBean possibly null.
        if (PasswordChecker.isPhoneNumber(phone) && ServerConfig.getInstance().isBaseUrlType2()) {
            if (countryBean == null) {
                ToastUtils.showLong(getString(R.string.philips_please_choose_areacode));
                return;
            }
        }

        // The nickname defaults to the number as typed, taken before the "86" prefix below is
        // added. On type 1, a phone number is sent with the prefix while the nickname keeps the
        // bare digits.
        String nickName = !nickNameEditText.getText().toString().trim().isEmpty() ? nickNameEditText.getText().toString().trim() : phone;

        if (PasswordChecker.isPhoneNumber(phone)) {
            if (ServerConfig.getInstance().isBaseUrlType1())
                phone = "86" + phone;
        }
        // The loading dialog is shown after the request is issued. Each of onShareThrowable,
        // onShareSuccess and onShareFailed dismisses it.
        presenter.addShareUser(countryBean, MyApplication.getInstance().getUid(),
                phone, nickName, lockInfo.getServerLockInfo().getMacLock(), lockInfo.getServerLockInfo().getLockName(),
                lockInfo.getServerLockInfo().getDeviceSN(), lockInfo.getServerLockInfo().getLockNickName());
        showLoading(getString(R.string.is_adding));
    }

    @Override
    public AddShareUserPresenter<AddShareUserView> createPresenter() {
        return new AddShareUserPresenter<AddShareUserView>();
    }

    @Override
    public void onShareThrowable(Throwable e) {
        dismissLoading();
        // The screen stays open so the user can try again.
        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, e));
    }

    @Override
    public void onShareSuccess() {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.share_success));
        finish();
    }

    @Override
    public void onShareFailed(BaseResult result) {
        dismissLoading();
        if (TextUtils.isEmpty(result.getMsg())) {
            // With no server message, the text is looked up from the result code. Both branches
            // show the same white, centred toast and leave the screen open.
            ToastUtils.make().setTextColor(Color.WHITE).setBgResource(R.drawable.background_7f000000_3pt).setGravity(Gravity.CENTER, 0, 0).show(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.make().setTextColor(Color.WHITE).setBgResource(R.drawable.background_7f000000_3pt).setGravity(Gravity.CENTER, 0, 0).show(result.getMsg());
        }
    }


    /**
     * 更新区号
     */
    private void updateAreaCode() {
        areaCodeView.setText(countryBean.getAreaCode());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, so an earlier choice stays in
        // place.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            countryBean = (PhilipsCountryChooseBean) data.getExtras().getSerializable("philips_country_choose_result");
            if (countryBean == null) {
                return;
            }
            // Refreshes the area-code label from the bean just stored.
            runOnUiThread(this::updateAreaCode);
        }
    }
}
