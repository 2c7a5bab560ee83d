/*
 * onCreate builds the country from preferences or DEFAULT_COUNTRY; readExtras, which also runs for
 * each onNewIntent, then lets non-empty extras override the account, password and country and
 * shows any passed message. The country goes to ServerConfig each time it is shown or changed
 * through the country picker. onLoginClick picks e-mail or phone login by an "@" in the account. A
 * success stores the session in onLoggedIn; the observer's onRegisterSuccess path hands the result
 * to onLoginRefused, which turns the code into a message or opens the abnormal-login screen.
 * onDestroy stops a pending request.
 */
package com.philips.easykey.lock.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.videolock.PhilipsLanguageSetActivity;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;

import java.util.TimeZone;

import io.reactivex.Observable;

import unnamed.ErrorMessageUtil;
import unnamed.LoadingDialog;
import unnamed.LockHttpApi;
import unnamed.LoginObserver;
import unnamed.LoginTrustFlow;
import unnamed.Md5Util;
import unnamed.MmkvHelper;
import unnamed.ServerConfig;
import unnamed.SpUtils;
import unnamed.Stoppable;
import unnamed.TimeUtils;

/**
 * Sign-in with a phone number or an e-mail address and a password. The country picked here (else
 * the stored one, else DEFAULT_COUNTRY) decides the server region and is kept with the session. A successful login goes on through LoginTrustFlow to the main screen.
 * Extras: account, password, country (PhilipsCountryChooseBean) and message_detail_content, a
 * message to show at once (as PhilipsAccountAbnormalityActivity passes them back).
 */
public class PhilipsLoginActivity extends BaseAddToApplicationActivity {

    /**
     * Request code checked in onActivityResult for the country picker's reply.
     */
    public static final int REQUEST_COUNTRY = 100;
    /** The "philips_country_jump_from" value of this screen. */
    public static final int JUMP_FROM_LOGIN = 1;
    /** The region until one is chosen: the one the region list preselects (China, the first hosts). */
    public static final String DEFAULT_COUNTRY = "{\"countryCity\":\"China\",\"areaCode\":\"86\","
            + "\"countryAbbreviation\":\"CN\",\"zoneId\":\"Asia/Shanghai\",\"baseUrlType\":\"1\"}";

    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView countryText;
    public PhilipsCountryChooseBean country;
    public LoadingDialog loadingDialog;
    /**
     * Stop handle of the pending login, set in onSubscribe and used by onDestroy.
     */
    public Stoppable loginRequest;
    /**
     * Taken just before the login request starts and handed to LoginTrustFlow.
     */
    public long requestStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_login);
        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        countryText = findViewById(R.id.tv_country);
        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        countryText.setOnClickListener(this::onCountryClick);
        findViewById(R.id.tv_language).setOnClickListener(this::onLanguageClick);

        // The default applies only when nothing is stored; a stored empty string leaves country
        // null, so showCountry shows the region prompt instead.
        String savedCountry = (String) SpUtils.get("philips_country_choose", DEFAULT_COUNTRY);
        if (!TextUtils.isEmpty(savedCountry)) {
            country = new Gson().fromJson(savedCountry, PhilipsCountryChooseBean.class);
        }
        // Prefilled from the "phone" key, which onLoggedIn writes with the last account, whether
        // e-mail or phone.
        accountEdit.setText((String) SpUtils.get("phone", ""));
        // Extras are read after the stored values so that values passed back by another screen
        // win.
        readExtras(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance would otherwise keep its old fields; re-reading applies the new extras
        // and message.
        readExtras(intent);
    }

    private void readExtras(Intent intent) {
        String account = intent.getStringExtra("account");
        // Only non-empty extras overwrite, so a plain launch keeps the stored account and any
        // typed text.
        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
        }
        String password = intent.getStringExtra("password");
        if (!TextUtils.isEmpty(password)) {
            passwordEdit.setText(password);
        }
        PhilipsCountryChooseBean passedCountry = (PhilipsCountryChooseBean) intent.getSerializableExtra("country");
        if (passedCountry != null) {
            country = passedCountry;
        }
        // Always run, even without a country extra, so ServerConfig gets the current country on
        // each entry.
        showCountry();
        String message = intent.getStringExtra("message_detail_content");
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
        }
    }

    private void showCountry() {
        ServerConfig.setCountryBean(country);
        if (country != null) {
            // With DEFAULT_COUNTRY this reads "China +86".
            countryText.setText(country.getCountryCity() + " +" + country.getAreaCode());
        } else {
            countryText.setText(R.string.philips_region_selection);
        }
    }

    private void showMessage(String message) {
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_tisp), message,
                getString(R.string.philips_confirm), null);
    }

    private void onCountryClick(View view) {
        Intent intent = new Intent(this, PhilipsCountryChooseActivity.class);
        intent.putExtra("philips_country_jump_from", JUMP_FROM_LOGIN);
        // The current selection is passed so the picker can start from it.
        intent.putExtra("philips_country_selected", country);
        startActivityForResult(intent, REQUEST_COUNTRY);
    }

    private void onLanguageClick(View view) {
        Intent intent = new Intent(this, PhilipsLanguageSetActivity.class);
        intent.putExtra("activity", "login");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, missing data or a null result keeps the previous country.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            PhilipsCountryChooseBean chosen = (PhilipsCountryChooseBean) data.getSerializableExtra("philips_country_choose_result");
            if (chosen != null) {
                country = chosen;
                showCountry();
            }
        }
    }

    private void onLoginClick(View view) {
        // The account is trimmed but the password is not, so spaces in the password count.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(R.string.philips_input_account);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.philips_input_password);
            return;
        }
        showLoading();
        requestStartTime = System.currentTimeMillis();
        // Any account containing "@" goes to the e-mail login, which takes no country; all others
        // log in by phone with the chosen country.
        Observable<LoginResult> request = account.contains("@")
                ? LockHttpApi.loginByEmail(account, password)
                : LockHttpApi.loginByPhone(account, password, country);
        request.subscribe(new LoginObserver<LoginResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                // Kept so onDestroy can stop the request if the screen closes first.
                loginRequest = stoppable;
            }

            @Override
            public void onLoginSuccess(LoginResult result) {
                dismissLoading();
                onLoggedIn(account, password, result);
            }

            @Override
            public void onRegisterSuccess(LoginResult result) {
                dismissLoading();
                onLoginRefused(account, password, result);
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoading();
                ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsLoginActivity.this, throwable));
            }
        });
    }

    public final void onLoggedIn(String account, String password, LoginResult result) {
        // Without data nothing is stored and the user stays on this screen.
        if (result.getData() == null) {
            ToastUtils.showShort(R.string.philips_cloud_storage_H5_load_error);
            return;
        }
        // Saved here and not when picked, so the stored country changes only with a successful
        // login.
        SpUtils.put("philips_country_choose", new Gson().toJson(country));
        SpUtils.put("phone", account);
        // Only the MD5 hex digest of the password is stored, not the typed text.
        SpUtils.put("password", Md5Util.md5Hex(password));
        SpUtils.put("philips_cancellation_type", 1);
        // A missing logout time leaves any earlier stored value unchanged.
        if (result.getData().getLastLogoutTime() != null) {
            SpUtils.put("philips_cancellation_time", result.getData().getLastLogoutTime());
        }
        // Token and user id are set before the trust flow starts.
        MyApplication.getInstance().setToken(result.getData().getToken());
        MyApplication.getInstance().setUid(result.getData().getUid());
        // The push services upload their token for this user id (as the abnormal-login screen stores it).
        MmkvHelper.putEncryptedString("user_id", result.getData().getUid());
        new LoginTrustFlow(this, result, requestStartTime).proceed();
    }

    /**
     * 101 wrong password (with the tries left), 705 account locked until a time, 102 a login that
     * needs a picture code; any other code shows the server's message or the code's own text.
     */
    public final void onLoginRefused(String account, String password, LoginResult result) {
        String code = result.getCode();
        LoginResult.DataBean data = result.getData();
        // Code 101 shows the tries left only when that count is above zero; 101 with zero or no
        // count falls through to the generic branches.
        if (TextUtils.equals("101", code) && data != null && data.getLeftTimes() != null && data.getLeftTimes() > 0) {
            showMessage(String.format(getString(R.string.philips_account_pwd_error_left_times), String.valueOf(data.getLeftTimes())));
        } else if (TextUtils.equals("705", code) && data != null) {
            // Seconds times 1000 give milliseconds, formatted as hour and minute in the phone's
            // default time zone.
            showMessage(String.format(getString(R.string.philips_account_login_locked),
                    TimeUtils.formatHourMinute(data.getUnlockUserTime() * 1000L, TimeZone.getDefault().getID())));
        } else if (TextUtils.equals("102", code)) {
            // Account, password and country are passed on so that screen can send them back here
            // as extras.
            Intent intent = new Intent(this, PhilipsAccountAbnormalityActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("password", password);
            intent.putExtra("country", country);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(result.getMsg())) {
            showMessage(result.getMsg());
        } else {
            showMessage(ErrorMessageUtil.getErrorMessage(this, code));
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showWithTip(getString(R.string.login_in));
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed first so the dialog window does not outlive the activity.
        dismissLoading();
        if (loginRequest != null) {
            // Stops the pending login so its callbacks do not reach a destroyed activity.
            loginRequest.stop();
        }
        super.onDestroy();
    }
}
