/*
 * Collects a lock ESN, checks it with the cloud service, then requests permissions and fetches the
 * lock's password1 before opening the matching binding page. The Next button runs the cloud SN
 * check. A legal result starts the permission chain through ScanPermissionCallback and
 * ScanPermissionGrantedCallback, which calls checkLockBind. That is followed by
 * fetchPwd1AndNavigate. The "ENType" extra, passed along as type, chooses between the master-lock
 * page and the door-magnetism page. For the door-magnetism type, the master lock's ESN and
 * passwords from the starting intent are forwarded unchanged.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import io.reactivex.disposables.Disposable;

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
import com.philips.easykey.lock.activity.addDevice.PhilipsInventoryTransshipmentActivity;
import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.normal.NormalBaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPwdBySnResult;
import com.philips.easykey.lock.publiclibrary.http.temp.resultbean.CheckBindResult;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.LogUtil3;
import unnamed.ScanAddFragment;
import unnamed.CloudClient;
import unnamed.ErrorMessageUtil;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsAddENBleLockActivity extends NormalBaseActivity {

    public EditText esnEditText;
    public Button nextButton;
    public ImageView backButton;
    /**
     * Read from the "AddDeviceType" extra and only forwarded to the next page.
     */
    public String addDeviceType = "";
    public Disposable checkDisposable;
    /**
     * These three master-lock values are filled only when ENType is "DoorMagnetism"; otherwise
     * they stay null.
     */
    public String masterEsn;
    public String masterPwd1;
    public String masterPwd2;

    @Override
    public void initView(Bundle savedInstanceState, View intiDataFromNet) {
        String enType = getIntent().getStringExtra("ENType");
        String esn = getIntent().getStringExtra("esn");
        addDeviceType = getIntent().getStringExtra("AddDeviceType");

        if (TextUtils.equals(enType, "DoorMagnetism")) {
            masterEsn = getIntent().getStringExtra("masterESN");
            masterPwd1 = getIntent().getStringExtra("masterPwd1");
            masterPwd2 = getIntent().getStringExtra("masterPwd2");
        }

        nextButton = findViewById(R.id.next);
        esnEditText = findViewById(R.id.et_esn);

        // an ESN is 13 characters long
        if (!TextUtils.isEmpty(esn) && esn.length() == ScanAddFragment.ESN_LENGTH) {
            esnEditText.setText(esn);
            setNextEnabledState(true);
        }

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClicked);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is not gated on Next's selected state; ScanPermissionGrantedCallback
                // re-checks the ESN length before any request is made.
                checkMoneyThenProceed(enType);
            }
        });

        esnEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the trimmed text. Once the trimmed ESN is non-empty and the right
                // length, s is never empty, so the else branch always marks Next as ready.
                String ESN = esnEditText.getText().toString().trim();
                if (TextUtils.isEmpty(ESN) || ESN.length() != ScanAddFragment.ESN_LENGTH) {
                    setNextEnabledState(false);
                } else {
                    setNextEnabledState(!TextUtils.isEmpty(s.toString()));
                }
            }
        });
    }

    @Override
    public void onDebouncingClick(View view) {

    }

    @Override
    public int bindLayout() {
        return R.layout.philips_activity_en_ble_lock_esn;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Only the button's selected look changes; its click listener stays active.
     */
    public final void setNextEnabledState(boolean isMatch) {
        nextButton.setSelected(isMatch);
    }

    public final void requestScanPermission(String type) {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // Bluetooth permissions are requested first. ScanPermissionCallback then chains the
        // location request on the same helper.
        permissionHelper.withBluetoothPermissions().withCallback(new ScanPermissionCallback(this, permissionHelper, type)).startPermissionRequest();
    }

    public final void checkMoneyThenProceed(String type) {
        // The untrimmed text goes to the SN check, unlike the trimmed value used for the length
        // check.
        String esn = esnEditText.getText().toString();
        // A previous check is disposed so that only the latest press reaches onMoneyChecked.
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        // The subscription exists before checkSn runs, so the result comes back on the main thread
        // to onMoneyChecked with this ESN and type.
        checkDisposable = CloudClient.getInstance().getResultObservable().observeOn(SchedulerProvider.mainThread()).subscribe(response -> onMoneyChecked(esn, type, response));
        CloudClient.getInstance().checkSn(esn);
    }

    void checkLockBind(final String type, final String esn) {
        LockHttpApi.checkBind(esn).observeOn(SchedulerProvider.mainThread()).subscribe(new HttpObserver<CheckBindResult>() {

            @Override
            public void onFailed(Throwable e) {
                LogUtil3.debug("获取pwd1失败");
            }

            @Override
            public void onSubscribe(Stoppable d) {

            }

            @Override
            public void onSuccess(CheckBindResult checkBindResult) {
                LogUtil3.debug("根据SN checkLockBind    " + checkBindResult.getData());
                // A "202" code stops the flow and shows either the server message or one mapped
                // from the code. Any other success code goes on to fetch password1.
                if ("202".equals(checkBindResult.getCode())) {
                    if (TextUtils.isEmpty(checkBindResult.getMsg())) {
                        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsAddENBleLockActivity.this, checkBindResult.getCode()));
                    } else {
                        ToastUtils.showShort(checkBindResult.getMsg());
                    }
                } else {
                    fetchPwd1AndNavigate(type, esn);
                }
            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                LogUtil3.debug("获取pwd1失败 " + baseResult.getCode());
                // Server error codes show the server message when present; otherwise
                // ErrorMessageUtil maps the code to text.
                if (TextUtils.isEmpty(baseResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsAddENBleLockActivity.this, baseResult.getCode()));
                } else {
                    ToastUtils.showShort(baseResult.getMsg());
                }
            }
        });
    }

    public void fetchPwd1AndNavigate(final String type, final String esn) {
        LockHttpApi.getPwdBySn(esn).subscribe(new HttpObserver<GetPwdBySnResult>() {

            @Override
            public void onFailed(Throwable e) {
                LogUtil3.debug("获取pwd1失败");
            }

            @Override
            public void onSubscribe(Stoppable d) {

            }

            @Override
            public void onSuccess(GetPwdBySnResult getPwdBySnResult) {
                LogUtil3.debug("根据SN 获取pwd1    " + !TextUtils.isEmpty(getPwdBySnResult.getData().getPassword1()));
                // Navigation happens only on code "200" with type "Master" or "DoorMagnetism". Any
                // other code or type leaves the user on this page with no message.
                if ("200".equals(getPwdBySnResult.getCode())) {
                    if (TextUtils.equals(type, "Master")) {
                        Intent intent = new Intent(PhilipsAddENBleLockActivity.this, PhilipsAddENBleLockBindingActivity.class);
                        intent.putExtra("AddDeviceType", addDeviceType);
                        intent.putExtra("pwd1", getPwdBySnResult.getData().getPassword1());
                        intent.putExtra("esn", esn);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(type, "DoorMagnetism")) {
                        Intent intent = new Intent(PhilipsAddENBleLockActivity.this, PhilipsAddENBleLockDoorMagnetismFirstActivity.class);
                        intent.putExtra("AddDeviceType", addDeviceType);
                        intent.putExtra("pwd1", getPwdBySnResult.getData().getPassword1());
                        intent.putExtra("esn", esn);
                        // The door-magnetism page also receives the master lock's ESN and
                        // passwords read in initView.
                        intent.putExtra("masterESN", masterEsn);
                        intent.putExtra("masterPwd1", masterPwd1);
                        intent.putExtra("masterPwd2", masterPwd2);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                LogUtil3.debug("获取pwd1失败 " + baseResult.getCode());
                if (TextUtils.isEmpty(baseResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsAddENBleLockActivity.this, baseResult.getCode()));
                } else {
                    ToastUtils.showShort(baseResult.getMsg());
                }
            }
        });
    }

    public final void onMoneyChecked(String esn, String type, CheckMoneyResultBean.MoneyResultBean response) throws Exception {
        // finishCheck runs first on every result.
        CloudClient.getInstance().finishCheck();
        if (response != null && !response.isLegal()) {
            Intent intent = new Intent(this, PhilipsInventoryTransshipmentActivity.class);
            String sn;
            if (!TextUtils.isEmpty(response.getSn())) {
                sn = response.getSn();
            } else if (!TextUtils.isEmpty(response.getEsn())) {
                sn = response.getEsn();
            } else {
                sn = esn;
            }
            LogUtil3.debugWithTag("log_tag_501", "设备串货：" + sn);
            intent.putExtra("wifiSn", sn);
            startActivity(intent);
            finish();
        } else {
            // A null or legal response continues to the permission requests with the same type.
            requestScanPermission(type);
        }
    }
}
