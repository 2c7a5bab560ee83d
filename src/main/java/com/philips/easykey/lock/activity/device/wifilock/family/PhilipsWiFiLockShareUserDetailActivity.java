/*
 * Shows one user a Wi-Fi lock is shared with, and lets the owner rename or remove that user.
 * initData reads the share record and lock serial from the Intent, then fills the nickname field,
 * the area code with the formatted account, and the share time in the lock's time zone. Delete
 * asks for confirmation before calling presenter.deleteShareUser. Confirm checks that the nickname
 * changed and is valid, then calls presenter.modifyNickname. newNickname is stored before that
 * request so that onStatusChanged can apply it to the field and to shareUser on success; the
 * failure and error callbacks show a toast and hide the loading dialog.
 */
package com.philips.easykey.lock.activity.device.wifilock.family;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.ErrorMessageUtil;
import unnamed.PasswordChecker;
import unnamed.TimeUtils;
import unnamed.WifiLockShareUserDetailPresenter;
import unnamed.WifiLockShareUserDetailView;
import unnamed.SpUtils;
import unnamed.NetworkUtil;

public class PhilipsWiFiLockShareUserDetailActivity extends BaseActivity<WifiLockShareUserDetailView, WifiLockShareUserDetailPresenter<WifiLockShareUserDetailView>>
        implements WifiLockShareUserDetailView, View.OnClickListener {
    public ImageView backButton;
    public TextView tvContent;
    public Button btnConfirm;
    public EditText etNumber;
    public TextView tvName, tvTime;
    public TextView btnDelete;

    /**
     * Taken from the "shareUserInfo" extra and required by initData; its id is the key for both
     * delete and rename, and a successful rename updates its nickname in place.
     */
    public WifiLockShareResult.WifiLockShareUser shareUser;
    public String wifiSn;
    public WifiLockInfo wifiLockInfo;
    public String username;
    /**
     * Set just before the rename request and read back in onStatusChanged; without it the success
     * callback would have no value to show.
     */
    public String newNickname;
    /**
     * The text last put into the field; confirm compares the raw field with it to detect an
     * untouched nickname.
     */
    public String displayNickname;

    @Override
    public WifiLockShareUserDetailPresenter<WifiLockShareUserDetailView> createPresenter() {
        return new WifiLockShareUserDetailPresenter<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_family_member_detail);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        tvContent = findViewById(R.id.tv_content);
        btnConfirm = findViewById(R.id.confirm);
        etNumber = findViewById(R.id.tv_number);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        btnDelete = findViewById(R.id.btn_delete);
        backButton.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvContent.setText(getString(R.string.philips_user_detail));
    }

    private void initData() {
        Intent intent = getIntent();
        shareUser = (WifiLockShareResult.WifiLockShareUser) intent.getSerializableExtra("shareUserInfo");
        wifiSn = intent.getStringExtra("wifiSn");
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        // When the nickname is the account name itself, it is shown through formatAccount like the
        // account line below. Otherwise the nickname is shown as stored.
        if (TextUtils.equals(shareUser.getUserNickname(), shareUser.getUname())) {
            displayNickname = PasswordChecker.formatAccount(shareUser.getUserNickname());
        } else {
            displayNickname = shareUser.getUserNickname();
        }
        etNumber.setText(displayNickname);
        // The button is enabled here only for a non-empty initial nickname; otherwise it keeps the
        // state the layout gives it until the user types.
        if (!TextUtils.isEmpty(etNumber.getText().toString().trim())) {
            setConfirmEnabled(true);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The area code is placed before the account with three spaces between them, and only when
        // the record has one.
        if (!TextUtils.isEmpty(shareUser.getAreaCode())) {
            stringBuilder.append(shareUser.getAreaCode()).append("   ");
        }
        stringBuilder.append(PasswordChecker.formatAccount(shareUser.getUname()));
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        // Wrapping the text as left-to-right keeps the area code and account in that order in
        // right-to-left locales.
        String wrappedString = bidiFormatter.unicodeWrap(stringBuilder.toString(), TextDirectionHeuristics.LTR);
        tvName.setText(wrappedString);



        // createTime is in seconds and is multiplied by 1000 for milliseconds; for example, 1700
        // becomes 1700000. A zero time is replaced by the current time in seconds, so the line
        // shows the moment of viewing.
        long shareTime = shareUser.getCreateTime();
        if (shareTime == 0) {
            onZeroCreateTime();
            shareTime = System.currentTimeMillis()/1000;
        }
        tvTime.setText(TimeUtils.formatDateTime(shareTime * 1000, wifiLockInfo.getTimeZone()));

       // The same fallback as on the add screen: the stored "phone" is used when "username" is
       // empty, and the result is sent with the delete request.
       username = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(username)) {
            username = (String) SpUtils.get("phone", "");
        }

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nickname = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    setConfirmEnabled(false);
                } else {
                    boolean isEnable = !TextUtils.isEmpty(editable.toString());
                    setConfirmEnabled(isEnable);
                }
            }
        });
    }

    public final void onZeroCreateTime() {
    }

    /**
     * The enabled state, background and text colour are switched together, so a disabled button
     * also looks disabled.
     */
    private void setConfirmEnabled(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
        btnConfirm.setBackgroundResource(isEnable ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_login_bg);
        btnConfirm.setTextColor(isEnable ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onResultReceived(BaseResult result) {
        // Delete success shows a toast and closes the screen; the list screen reloads when it
        // resumes.
        ToastUtils.showLong(getString(R.string.delete_common_user_success));
        finish();
    }

    @Override
    public void onDataLoaded(BaseResult result) {
        // Failure with a server message shows that message; without one, the result code is mapped
        // to text.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
        dismissLoading();
    }

    @Override
    public void onResponse(BaseResult result) {
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
        dismissLoading();
    }

    @Override
    public void onStatusChanged(BaseResult result) {
        // Applies the value stored before the request. Updating shareUser means a later confirm
        // with the same text is caught by the unchanged check.
        displayNickname = newNickname;
        etNumber.setText(displayNickname);
        shareUser.setUserNickname(displayNickname);
        ToastUtils.showLong(getString(R.string.modify_user_nickname_success));
        dismissLoading();
    }

    @Override
    public void onNetworkError(Throwable error) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error));
        dismissLoading();
    }


    @Override
    public void onRequestError(Throwable error) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error));
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_delete) {
            // The network is checked before the dialog opens. Loading starts and the request is
            // sent only from onConfirm; onCancel does nothing.
            if (NetworkUtil.isNetworkAvailable()) {
                alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(this, getString(R.string.sure_delete_user_permission),
                        getString(R.string.philips_cancel), getString(R.string.delete),
                        "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                showLoading(getString(R.string.is_deleting));
                               presenter.deleteShareUser(wifiLockInfo.getFunctionSet(), shareUser.get_id(), username);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                ToastUtils.showShort(getString(R.string.network_exception));
            }
        } else if (id == R.id.confirm) {
            // An unchanged nickname is refused without a request. The trimmed field is compared
            // with the stored nickname, and the untouched field with displayNickname.
            if (shareUser.getUserNickname().equals(etNumber.getText().toString().trim())
                    || etNumber.getText().toString().equals(displayNickname)) {
                ToastUtils.showLong(getString(R.string.user_nickname_no_update));
                return;
            }
            // The trimmed value is the one validated, stored for onStatusChanged and sent.
            newNickname = etNumber.getText().toString().trim();
            if (!PasswordChecker.isValidNickname(newNickname)) {
                ToastUtils.showLong(getString(R.string.nickname_verify_error));
                return;
            }
            showLoading(getString(R.string.is_modifing));
            presenter.modifyNickname(wifiLockInfo.getFunctionSet(), shareUser.get_id(), newNickname);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
