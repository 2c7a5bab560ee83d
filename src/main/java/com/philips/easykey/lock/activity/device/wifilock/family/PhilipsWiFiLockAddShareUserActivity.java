/*
 * Collects an account (a phone number or another account string) and a nickname for sharing one
 * Wi-Fi lock, checks them locally, then hands them to the presenter and reacts to its success,
 * failure or error callback. onCreate binds the views, then initData reads the lock serial from
 * the Intent, looks up the lock and loads the sender's own account from SpUtils. The area-code
 * picker is shown only when the server is of type 2. Tapping it opens a country chooser, and the
 * chooser's result fills countryChooseBean and the label. On confirm, the checks run in a fixed
 * order and the request goes out with the account formatted according to the server type.
 */
package com.philips.easykey.lock.activity.device.wifilock.family;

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

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.login.PhilipsCountryChooseActivity;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ErrorMessageUtil;
import unnamed.PasswordChecker;
import unnamed.WifiLockAddShareUserPresenter;
import unnamed.WifiLockAddShareUserView;
import unnamed.SpUtils;
import unnamed.ServerConfig;
import unnamed.NetworkUtil;

public class PhilipsWiFiLockAddShareUserActivity
        extends BaseActivity<WifiLockAddShareUserView, WifiLockAddShareUserPresenter<WifiLockAddShareUserView>>
        implements View.OnClickListener, WifiLockAddShareUserView {
    public ImageView backButton;
    public EditText etTelephone;
    public Button btnConfirm;
    public TextView tvNickNameLabel;
    public EditText etNickName;
    public TextView tvAreaCode;

    /**
     * Read from the Intent extra "wifiSn"; it is the key used to look up the lock and is sent with
     * the share request.
     */
    public String wifiSn;
    /**
     * Null when the serial is not known to the application; confirm then returns silently after
     * all other checks pass.
     */
    public WifiLockInfo wifiLockInfo;
    public String username; // current account name, or phone if none
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only the country
     * chooser's reply is taken as an area-code choice.
     */
    public final int countryRequestCode = 1233;
    /**
     * Stays null until a country is picked; on the type-2 server a phone-number account is refused
     * while it is null.
     */
    public PhilipsCountryChooseBean countryChooseBean=null;

    @Override
    public WifiLockAddShareUserPresenter<WifiLockAddShareUserView> createPresenter() {
        return new WifiLockAddShareUserPresenter<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_add_family_member);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        etTelephone = findViewById(R.id.et_telephone);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvNickNameLabel = findViewById(R.id.tv_nick_name);
        etNickName = findViewById(R.id.et_nick_name);
        tvAreaCode = findViewById(R.id.tv_area_code);
        // The same server-type check decides at confirm time whether the phone number goes out
        // bare or with the "86" prefix.
        if (ServerConfig.getInstance().isBaseUrlType2()) {
            tvAreaCode.setVisibility(View.VISIBLE);
        } else {
            tvAreaCode.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
    }

    private void initData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        if (wifiLockInfo != null) {
            tvNickNameLabel.setText(getString(R.string.philips_share_user_nickname, wifiLockInfo.getLockNickname()));
        }
        // Falls back to the stored "phone" when no "username" is saved; this value is sent as the
        // sharing user's name.
        username = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(username)) {
            username = (String) SpUtils.get("phone", "");
        }


        // Add TextWatcher for real-time validation
        etTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = etTelephone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    setConfirmSelected(false);
                } else {
                    boolean isValid = !TextUtils.isEmpty(s.toString());
                    setConfirmSelected(isValid);
                }
            }
        });
    }

    private void setConfirmSelected(boolean isValid) {
        btnConfirm.setSelected(isValid);
    }

    @Override
    public void onShareSuccess() {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.share_success));
        finish();
    }

    @Override
    public void onShareFailure(BaseResult result) {
        dismissLoading();
        // The server's own message is preferred; when it is empty, the result code is mapped to
        // text by ErrorMessageUtil.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.make().setTextColor(Color.WHITE).setBgResource(R.drawable.background_7f000000_3pt).setGravity(
                    Gravity.CENTER, 0, 0)
                    .show(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.make().setTextColor(Color.WHITE).setBgResource(R.drawable.background_7f000000_3pt).setGravity(
                    Gravity.CENTER, 0, 0)
                    .show(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable error) {
        dismissLoading();
        String errorMessage = ErrorMessageUtil.getErrorMessage(this, error);
        ToastUtils.showShort(errorMessage);
    }

    /**
     * Requires countryChooseBean to be non-null; onActivityResult checks this before calling.
     */
    public final void showAreaCode(){
        tvAreaCode.setText(countryChooseBean.getAreaCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a reply without data leaves any earlier country choice in place.
        if (requestCode == countryRequestCode && resultCode == RESULT_OK && data != null){
            Bundle bundle = data.getExtras();
            countryChooseBean = (PhilipsCountryChooseBean) bundle.getSerializable("philips_country_choose_result");
            if (countryChooseBean!=null){
                runOnUiThread(() -> showAreaCode());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_area_code) {
            //去更改国家
            Intent intent = new Intent(this, PhilipsCountryChooseActivity.class);
            // The current choice is passed along so the chooser receives what is already selected;
            // on the first visit nothing is sent.
            if (countryChooseBean != null) {
                intent.putExtra("philips_country_selected", countryChooseBean);
            }
            intent.putExtra("philips_country_jump_from", PhilipsCountryChooseActivity.JUMP_SOURCE_SEVEN);
            startActivityForResult(intent, countryRequestCode);
        } else if (id == R.id.btn_confirm) {
            String phoneNumber = etTelephone.getText().toString().trim();
            String nickName = etNickName.getText().toString().trim();
            // An account equal to the sender's own stored phone is refused before any request; the
            // comparison is an exact string match on the trimmed input.
            String userId = (String) SpUtils.get("phone","");
            if (userId != null && userId.equals(phoneNumber)){
                ToastUtils.showLong(getString(R.string.no_add_my));
                return;
            }

            // The checks run in this order: own account, network, empty account, empty nickname,
            // missing area code. The first one that fails shows its message and stops.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showLong(getString(R.string.philips_noNet));
                return;
            }

            if (TextUtils.isEmpty(phoneNumber)) {
                alertDialogUtil.showNoButtonDialog(this, getString(R.string.philips_account_message_not_empty));
                return;
            }
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showLong(getString(R.string.nickName_not_empty));
                return;
            }
            if (PasswordChecker.isPhoneNumber(phoneNumber)
                    && ServerConfig.getInstance().isBaseUrlType2()
                    && countryChooseBean == null) {
                ToastUtils.showLong(getString(R.string.philips_please_choose_areacode));
                return;
            }
            String finalNickName = etNickName.getText().toString().trim().isEmpty()
                    ? phoneNumber : etNickName.getText().toString().trim();
            if (wifiLockInfo == null) {
                return;
            }

            // Each presenter callback (success, failure, error) calls dismissLoading, so the
            // dialog closes whichever way the request ends.
            showLoading(getString(R.string.is_adding));

            // Only phone numbers are reformatted. For example, on a server that is not type 2,
            // "123" is sent as "86123". On a type-2 server it is sent as "123", with the area code
            // carried in countryChooseBean. Other accounts are always sent unchanged.
            if (PasswordChecker.isPhoneNumber(phoneNumber)) {
                if (ServerConfig.getInstance().isBaseUrlType2()) {
                    presenter.addShareUser(wifiLockInfo.getFunctionSet(), wifiSn, phoneNumber, finalNickName, username, countryChooseBean);
                } else {
                    presenter.addShareUser(wifiLockInfo.getFunctionSet(), wifiSn, "86" + phoneNumber, finalNickName, username, countryChooseBean);
                }
            } else {
                presenter.addShareUser(wifiLockInfo.getFunctionSet(), wifiSn, phoneNumber, finalNickName, username, countryChooseBean);
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
