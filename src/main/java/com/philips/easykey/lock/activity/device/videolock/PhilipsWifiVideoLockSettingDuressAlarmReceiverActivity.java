/*
 * Lets the user set the account that receives a lock's duress alarm, using a duress record passed
 * in the intent. loadDuressInfo fills the edit box from that record, and the TextWatcher marks the
 * confirm button as selected while the box holds non-blank text. Confirm runs saveDuressAccount,
 * which checks the input, picks a submit type and calls presenter.updateDuressAlarm. The answer
 * arrives in onDataUpdated, which either opens the duress alarm screen or reports the failure. On
 * type-2 servers an area code must first be chosen through the country chooser and returned in
 * onActivityResult.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.login.PhilipsCountryChooseActivity;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.bean.PhilipsDuressBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.AlertDialogHelper;
import unnamed.DuressAlarmReceiverPresenter;
import unnamed.LockRequestCallback;
import unnamed.PasswordChecker;
import unnamed.ServerConfig;

/**
 * 设置胁迫报警接受人
 */
public class PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity extends BaseActivity<LockRequestCallback, DuressAlarmReceiverPresenter<LockRequestCallback>> implements LockRequestCallback {
    /**
     * Request code that onActivityResult matches before it reads a country selection.
     */
    public final int COUNTRY_REQUEST_CODE = 1233;

    public ImageView backButton;
    public TextView confirmButton;
    public TextView areaCodeText;
    public EditText receiverEdit;
    /**
     * Read from the intent in loadDuressInfo and stays null if the extra is missing; with no
     * record, back does nothing and saving ends the screen with a failure toast.
     */
    public PhilipsDuressBean duressBean;

    /**
     * Stays null until a country is picked; it is sent to the presenter even when null, and it is
     * required only for phone-number accounts on type-2 servers.
     */
    public PhilipsCountryChooseBean country;
    /**
     * The value of the last submit, which carries the "86" prefix for phone numbers on type-1
     * servers; on success it is written back into duressBean.
     */
    public String account;
    public int submitType;
    /**
     * Is -1 when the intent has no position; it is only passed on to the next screen after a
     * successful update.
     */
    public int duressPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindListeners runs before loadDuressInfo, so the setText that fills the box in also
        // fires the TextWatcher and sets the confirm state for the filled-in text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_setting_duress_alarm_receiver);
        initViews();
        bindListeners();
        loadDuressInfo();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        receiverEdit = (EditText) findViewById(R.id.et_receiver);
        confirmButton = (TextView) findViewById(R.id.confirm);
        areaCodeText = (TextView) findViewById(R.id.tv_area_code);
        // The area code selector is shown only on type-2 servers, so on other servers country
        // stays null.
        areaCodeText.setVisibility(ServerConfig.getInstance().isBaseUrlType2() ? View.VISIBLE : View.GONE);
    }

    private void loadDuressInfo() {
        duressBean = (PhilipsDuressBean) getIntent().getSerializableExtra("duressPasswordInfo");
        duressPosition = getIntent().getIntExtra("duressPasswordPositionInfo", -1);
        if (ServerConfig.getInstance().isBaseUrlType1()) {
            // On type-1 servers the stored account carries a two-character prefix, added in
            // saveDuressAccount, which is cut off for editing: "86" + "x" is shown as "x".
            // Accounts that fail isPhoneNumber or are too short are shown as stored.
            if (null != duressBean && !TextUtils.isEmpty(duressBean.getDuressAlarmAccount()) && duressBean.getDuressAlarmAccount().length() > 2 && PasswordChecker.isPhoneNumber(duressBean.getDuressAlarmAccount())) {
                receiverEdit.setText(duressBean.getDuressAlarmAccount().substring(2));
                return;
            }
        }
        // Type-2 servers, and accounts that are not phone numbers, show the stored value
        // unchanged.
        if (null != duressBean && !TextUtils.isEmpty(duressBean.getDuressAlarmAccount()))
            receiverEdit.setText(duressBean.getDuressAlarmAccount());
    }

    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        receiverEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so an input of only spaces such as "   " leaves
                // confirm unselected.
                if (TextUtils.isEmpty(receiverEdit.getText().toString().trim())) {
                    applyConfirmSelected(false);
                } else {
                    applyConfirmSelected(!TextUtils.isEmpty(s.toString()));
                }
            }
        });
        areaCodeText.setOnClickListener(this::onAreaCodeClick);
    }


    private void onBackClick(View v) {
        // With no record the button is ignored, while the back key in onKeyDown falls back to the
        // default behaviour.
        if (duressBean == null) {
            return;
        }
        startActivity(new Intent(PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.this, PhilipsWifiVideoLockDuressAlarmActivity.class).putExtra("wifiSn", duressBean.getWifiSN()));
        finish();
    }

    private void onConfirmClick(View v) {
        saveDuressAccount();
    }

    private void onAreaCodeClick(View v) {
        Intent intent = new Intent(this, PhilipsCountryChooseActivity.class);
        // Passes the current selection so the chooser can start from it.
        if (null != country) {
            intent.putExtra("philips_country_selected", country);
        }
        intent.putExtra("philips_country_jump_from", PhilipsCountryChooseActivity.JUMP_SOURCE_EIGHT);
        startActivityForResult(intent, COUNTRY_REQUEST_CODE);
    }

    private void showAreaCode() {
        areaCodeText.setText(country.getAreaCode());
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showLong(getString(R.string.set_failed));
    }

    @Override
    public DuressAlarmReceiverPresenter<LockRequestCallback> createPresenter() {
        return new DuressAlarmReceiverPresenter<>();
    }

    @Override
    public void onDataLoaded(BaseResult result) {
        // Appending "" makes the comparison work whether getCode returns a number or a String; on
        // 200 the fields stored by the last save are sent again.
        if ("200".equals(result.getCode() + "")) {
            presenter.updateDuressAlarm(
                    duressBean.getWifiSN(),
                    duressBean.getPwdType(),
                    duressBean.getNum(),
                    submitType,
                    account,
                    country
            );
        } else {
            ToastUtils.showLong(getString(R.string.set_failed));
        }
    }

    public final void saveDuressAccount() {
        account = receiverEdit.getText().toString().trim();
        // If the alarm is already on and the trimmed input equals the stored account, the screen
        // closes without a request; the stored value is compared before any prefix is added.
        if (duressBean != null && duressBean.getPwdDuressSwitch() == 1
                && TextUtils.equals(duressBean.getDuressAlarmAccount(), account)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(account)) {
            AlertDialogHelper.showMessage(PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.this, getString(R.string.philips_account_message_not_empty));
            return;
        }
        // Phone numbers on type-2 servers cannot be sent until an area code has been chosen.
        if (PasswordChecker.isPhoneNumber(account) && ServerConfig.getInstance().isBaseUrlType2() && null == country) {
            ToastUtils.showLong(getString(R.string.philips_please_choose_areacode));
            return;
        }

        if (PasswordChecker.isPhoneNumber(account)) {
            if (duressBean == null) {
                finish();
                ToastUtils.showLong(getString(R.string.modify_failed));
                return;
            }
            // The submit type is 1 for accounts that pass isPhoneNumber.
            submitType = 1;

            if (ServerConfig.getInstance().isBaseUrlType1()) {
                // For example "5551234" is sent as "865551234", and loadDuressInfo removes those
                // two characters again when the screen is next shown.
                account = "86" + account;
            }
            presenter.updateDuressAlarm(
                    duressBean.getWifiSN(),
                    duressBean.getPwdType(),
                    duressBean.getNum(),
                    submitType,
                    account,
                    country
            );
        } else {
            if (duressBean == null) {
                ToastUtils.showLong(getString(R.string.set_failed));
                finish();
                return;
            }
            // Input that fails isPhoneNumber is sent with type 2, has no prefix added, and is sent
            // with country even when it is null.
            submitType = 2;
            presenter.updateDuressAlarm(
                    duressBean.getWifiSN(),
                    duressBean.getPwdType(),
                    duressBean.getNum(),
                    submitType,
                    account,
                    country
            );
        }
    }

    @Override
    public void onDataUpdated(BaseResult result) {
        if ("200".equals(result.getCode() + "")) {
            // Before the record is handed on, the local copy takes the submitted account and the
            // switch is set to 1, so the next screen matches the server state.
            duressBean.setDuressAlarmAccount(account);
            duressBean.setPwdDuressSwitch(1);
            ToastUtils.showLong(getString(R.string.set_success));
            Intent intent = new Intent(PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.this, PhilipsWifiVideoLockDuressAlarmActivity.class);
            intent.putExtra("duressPasswordInfo", duressBean);
            intent.putExtra("wifiSn", duressBean.getWifiSN());
            intent.putExtra("duressPasswordPositionInfo", duressPosition);
            startActivity(intent);
            // The refresh is requested after the next screen starts and before this one finishes.
            presenter.refreshDuressAlarm(duressBean.getWifiSN());
            finish();
        } else if ("453".equals(result.getCode() + "")) {
            // Code 453 leaves this screen open so the user can enter a different account.
            AlertDialogHelper.showMessage(this, getString(R.string.phliips_user_not_registered));
        } else {
            ToastUtils.showLong(getString(R.string.set_failed));
            // Any other code returns to the alarm screen with only wifiSn, without the record or
            // its position.
            Intent intent = new Intent(PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.this, PhilipsWifiVideoLockDuressAlarmActivity.class);
            intent.putExtra("wifiSn", duressBean.getWifiSN());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == RESULT_OK) {
            // The extra is read even if it is absent, in which case country is set to null, but
            // the label changes only for a non-null selection.
            country = (PhilipsCountryChooseBean) data.getExtras().getSerializable("philips_country_choose_result");
            if (null != country) {
                runOnUiThread(() -> showAreaCode());
            }
        }
    }

    private void applyConfirmSelected(boolean selected) {
        // Only the look of the button changes; clicks still reach saveDuressAccount, which checks
        // for empty input itself.
        confirmButton.setSelected(selected);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the duress alarm screen only when a record exists; otherwise it is
        // handled by the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && duressBean != null) {
            startActivity(new Intent(PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.this, PhilipsWifiVideoLockDuressAlarmActivity.class).putExtra("wifiSn", duressBean.getWifiSN()));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
