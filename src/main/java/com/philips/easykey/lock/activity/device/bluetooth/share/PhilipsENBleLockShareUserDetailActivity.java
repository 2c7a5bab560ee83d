/*
 * Screen that shows one member a lock is shared with and lets the user rename that member or
 * remove them. onCreate reads the member and the wifiSn from the intent, resolves the lock, and
 * fills the views. Clicking confirm calls updateNickname, which stores the new name in the
 * nickname field before the presenter request is sent. The delete dialog asks the presenter to
 * remove the member. The presenter then reports back through the ApiResultView callbacks, which
 * show a toast, hide the loading indicator, and either apply the stored nickname or close the
 * screen.
 */
package com.philips.easykey.lock.activity.device.bluetooth.share;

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
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleMemberBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.ShareUserDetailPresenter;
import unnamed.ErrorMessageUtil;
import unnamed.PasswordChecker;
import unnamed.TimeUtils;
import unnamed.ApiResultView;
import unnamed.NetworkUtil;

public class PhilipsENBleLockShareUserDetailActivity extends BaseActivity<ApiResultView, ShareUserDetailPresenter<ApiResultView>>
        implements ApiResultView {
    /**
     * Member passed in the "shareUserInfo" extra; it is non-null once initViews runs, and its
     * nickname is changed in place after a successful rename.
     */
    private ENBleMemberBean shareUser;
    private ImageView backView;
    private TextView contentText;
    private EditText numberInput;
    private TextView nameText;
    private TextView timeText;
    private Button confirmButton;
    private TextView deleteButton;
    private BleLockInfo lockInfo;
    private String wifiSn;

    /**
     * Trimmed text that updateNickname sent to the server; it stays held so the success callback
     * can apply exactly that value once the reply arrives.
     */
    private String nickname;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_enble_lock_share_user_detail);
        shareUser = (ENBleMemberBean) getIntent().getSerializableExtra("shareUserInfo");
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        // All three values are used without further null checks later, so the screen closes before
        // any view is bound if one is missing.
        if (shareUser == null || TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }
        initViews();
    }

    /**
     * Enabled and disabled states use different backgrounds and text colours, so the button's look
     * always matches whether it can be clicked.
     */
    private void setConfirmEnabled(boolean enable) {
        confirmButton.setEnabled(enable);
        confirmButton.setBackgroundResource(enable ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_login_bg);
        confirmButton.setTextColor(enable ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorPrimary));
    }

    private void initViews() {
        backView = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.confirm);
        numberInput = findViewById(R.id.tv_number);
        nameText = findViewById(R.id.tv_name);
        timeText = findViewById(R.id.tv_time);
        deleteButton = findViewById(R.id.btn_delete);

        backView.setOnClickListener(this::onBackClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        contentText.setText(getString(R.string.philips_user_detail));
        // When the nickname equals the username, the nickname was never customised, so it is shown
        // in the same formatted form as the account line.
        numberInput.setText(TextUtils.equals(shareUser.getUname(),shareUser.getUnickname())?PasswordChecker.formatAccount(shareUser.getUnickname()):shareUser.getUnickname());

        // The button starts disabled in the layout and is enabled only when the prefilled name has
        // visible characters.
        if (!TextUtils.isEmpty(numberInput.getText().toString().trim())) {
            setConfirmEnabled(true);
        }

        String name;
        StringBuilder sBuilder = new StringBuilder();
        // The area code is shown only when present, followed by three spaces before the formatted
        // account.
        if (!TextUtils.isEmpty(shareUser.getAreaCode())) {
            sBuilder.append(shareUser.getAreaCode());
            sBuilder.append("   ");
        }
        sBuilder.append(PasswordChecker.formatAccount(shareUser.getUname()));
        name = sBuilder.toString();

        // 为了能够正常显示unicode特殊字符
        name = BidiFormatter.getInstance().unicodeWrap(name,
                TextDirectionHeuristics.LTR);
        nameText.setText(name);
        // createTime is treated as seconds and multiplied by 1000 for milliseconds; a value of 0
        // means no time is known, so the current time is shown instead.
        String time = TimeUtils.formatDateTime(shareUser.getCreateTime() == 0 ? System.currentTimeMillis() : shareUser.getCreateTime() * 1000, "");
        timeText.setText(time);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name made only of spaces counts as empty, so the button stays disabled until a
                // visible character is typed.
                if (TextUtils.isEmpty(numberInput.getText().toString().trim())) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(!TextUtils.isEmpty(s.toString()));
                }
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDeleteClick(View v) {
        showDeleteDialog();
    }

    private void onConfirmClick(View v) {
        updateNickname();
    }

    @Override
    public ShareUserDetailPresenter<ApiResultView> createPresenter() {
        return new ShareUserDetailPresenter<>();
    }

    /**
     * The server's message is preferred; when it is empty, the result code is turned into a local
     * error message.
     */
    @Override
    public void onResultSaved(BaseResult baseResult) {
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
        dismissLoading();
    }

    @Override
    public void onResultUpdated(BaseResult baseResult) {
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
        dismissLoading();
    }

    /**
     * This callback confirms the rename: the field and the cached member both take the value
     * stored by updateNickname, so a later confirm without edits is treated as no change.
     */
    @Override
    public void onResultDeleted(BaseResult baseResult) {
        numberInput.setText(nickname);
        shareUser.setUnickname(nickname);
        ToastUtils.showLong(getString(R.string.modify_user_nickname_success));
        dismissLoading();
    }

    /**
     * This callback confirms the removal, so the screen closes because the member no longer
     * exists.
     */
    @Override
    public void onResultOk(BaseResult baseResult) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_en_lock_delete_success));
        finish();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
        dismissLoading();
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
        dismissLoading();
    }

    /**
     * Network availability is checked before the dialog opens, so with no connection only a toast
     * appears and no request can start.
     */
    public final void showDeleteDialog() {
        if (NetworkUtil.isNetworkAvailable()) {
            alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this,
                    getString(R.string.philips_en_lock_delete_share_user),
                    "#333333",
                    getString(R.string.philips_cancel),
                    getString(R.string.philips_confirm),
                    "#0066A1",
                    "#FFFFFF",
                    new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            showLoading(getString(R.string.is_deleting));
                            // The member is removed by their uid from the device identified by the
                            // lock's server serial number.
                            presenter.deleteShareUser(shareUser.getUid(), lockInfo.getServerLockInfo().getDeviceSN());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.current_net_not_enable));
        }
    }

    public final void updateNickname() {

        // Two cases count as no change: the text equals the stored nickname, or the nickname was
        // never customised and the text equals the formatted account shown for it.
        if(shareUser.getUnickname().equals(numberInput.getText().toString().trim())
                || (TextUtils.equals(shareUser.getUname(),shareUser.getUnickname())
                && TextUtils.equals(PasswordChecker.formatAccount(shareUser.getUnickname()), numberInput.getText().toString().trim()))){
            ToastUtils.showLong(getString(R.string.user_nickname_no_update));
            return;
        }
        // The value is stored before validation and sending so that onResultDeleted can apply the
        // same string.
        nickname = numberInput.getText().toString().trim();
        boolean valid = PasswordChecker.isValidNickname(nickname);
        if(!valid){
            ToastUtils.showLong(getString(R.string.nickname_verify_error));
            return;
        }
        showLoading(getString(R.string.is_modifing));
        // The request carries the signed-in user's uid as well as the member's uid and the new
        // name.
        presenter.modifyNickname(MyApplication.getInstance().getUid(), shareUser.getUid(), nickname);
    }
}
