/*
 * Checks the lock's administrator password while a lock is being added and, once it matches, binds
 * the lock to the account. Start data comes from intent extras. On base URL type 2 servers the
 * screen also shows a country picker, filled from view-model area codes after a location lookup or
 * IP check decides whether Taiwan entries are filtered. Tapping Next first asks CloudClient
 * whether the serial is legal. An illegal serial opens the inventory page; otherwise the MQTT
 * event source picks video binding, admin binding or a direct jump to the result page, and all
 * four bind observers open the result page too.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsInventoryTransshipmentActivity;
import com.philips.easykey.lock.activity.addDevice.iotLock.help.PhilipsIOTLockAdminPasswordActivity;
import com.philips.easykey.lock.activity.device.wifilock.newadd.BindingTimezoneChangeRiskNotificationActivity;
import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIOTLockTask4AdminViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.WifiLockVideoBindBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil3;
import unnamed.CloudClient;
import unnamed.CountryPickerDialog;
import unnamed.CryptoUtil;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.PasswordChecker;
import unnamed.PasswordEncryptor;
import unnamed.SchedulerProvider;
import unnamed.SpUtils;
import unnamed.ServerConfig;
import unnamed.Stoppable;
import unnamed.TimeUtils;
import unnamed.UserProfileBinding;
import unnamed.BlueLinkSpan;

/**
 * 管理员密码校验
 */
public class PhilipsIOTLockTask4AdminPasswordActivity extends AbsBaseActivity<PhilipsIOTLockTask4AdminViewModel> {

    /**
     * Cast and stored in bindView, so every view access in this class assumes bindView has already
     * run.
     */
    private UserProfileBinding binding;
    /**
     * Password factor from the intent, uppercased before each password check; if it is empty or
     * missing, bindView closes the screen.
     */
    private String passwordFactor;
    /**
     * Both values must be non-empty or bindView finishes; the serial is what the cloud legality
     * check and the serial binding use.
     */
    private String wifiSn, wifiSsid;
    /**
     * Only forwarded to the forget-password page.
     */
    private String addDeviceType;

    /**
     * Filled by collectCountries and handed to the picker when it is first built.
     */
    private List<PhilipsCountryChooseBean> countryList;
    private CountryPickerDialog countryPicker;
    private PhilipsCountryChooseBean selectedCountry;

    /**
     * The single live subscription to CloudClient results; it is replaced on each Next tap and
     * disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * In change-Wi-Fi mode the country row and agreement are hidden, the button depends only on
     * the password, and the country is taken from the stored lock.
     */
    private boolean changeWifi;
    /**
     * 1 takes the video binding path, 2 the admin binding path; any other value, including the
     * default 0, goes straight to the result page.
     */
    private int mqttEventFrom;
    /**
     * Read from the intent only when the event source is 1, and null otherwise.
     */
    private WifiLockVideoBindBean videoBindBean;

    /**
     * Counts mismatches on both verification paths; the fifth one shows the locked dialog, and
     * nothing in this class resets it.
     */
    private int errorCount = 0;
    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.activity_philips_iotlock_task4_admin_password,
                56,
                viewModel);
    }

    /**
     * Starts false to match the masked input that initViews sets.
     */
    private boolean passwordVisible = false;
    /**
     * Set by the location callback or the IP check and read by collectCountries; on the location
     * path it is set before fetchAreaCodes is called.
     */
    private boolean isTaiwan;

    /**
     * Wires the click handlers, the text watcher and the bind observers; bindView calls it only
     * after the intent extras pass validation.
     */
    private void initViews() {
        // 默认不显示管理员密码
        binding.nicknameInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // 切换密码可见
        binding.avatarEditImage.setOnClickListener(this::togglePasswordVisibility);
        // 返回
        binding.includedToolbar.backButton.setOnClickListener(this::onBackClick);
        binding.includedToolbar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.subtitleText.setOnClickListener(this::onForgetPasswordClick);

        binding.saveButton.setOnClickListener(this::onNextClick);
        // 国家选择对话框
        binding.avatarImage.setOnClickListener(this::onCountryClick);
        // observe

        viewModel.bindResult.observe(this, this::onBindResult);
        viewModel.bindSuccess.observe(this, this::onBindSuccess);
        viewModel.bindSnResult.observe(this, this::onBindSnResult);
        viewModel.bindSnError.observe(this, this::onBindSnError);
        // The country row and agreement checkbox appear only on type 2 servers outside
        // change-Wi-Fi mode.
        binding.secondLayout.setVisibility(ServerConfig.getInstance().isBaseUrlType2()&&!changeWifi?View.VISIBLE:View.GONE);
        binding.agreeCheckBox.setVisibility(ServerConfig.getInstance().isBaseUrlType2()&&!changeWifi?View.VISIBLE:View.GONE);

        // When the agreement is shown, the clickable risk-notice text is appended; otherwise the
        // plain initial-password hint is shown.
        if (ServerConfig.getInstance().isBaseUrlType2()&&!changeWifi){
            setTimezoneRiskLink();
        }else {
            binding.valueText.setText(getString(R.string.philips_lock_init_admin_pwd));
        }
        binding.nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Type 2 servers use the full rule in refreshNextButton; other servers check
                // length only, so 5 characters leave the button disabled and 6 enable it.
                if (ServerConfig.getInstance().isBaseUrlType2()){
                    refreshNextButton();
                }else {
                    binding.saveButton.setEnabled(s.length() > 5);
                    binding.saveButton.setBackgroundResource(s.length() > 5 ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
                    binding.saveButton.setTextColor(s.length() > 5 ? getColor(R.color.white) : getColor(R.color.c0066A1));
                }
            }
        });
        binding.agreeCheckBox.setOnCheckedChangeListener((compoundButton, flag) ->  onAgreeChanged(compoundButton,flag));
    }

    /**
     * The full binding opens the result page with its outcome. The serial-binding result and error
     * open it with false.
     */
    private final void onBindSuccess(Boolean success) {
        // Boolean.TRUE.equals turns a null value into false, so a null outcome opens the result
        // page as a failure.
        goToResult(Boolean.TRUE.equals(success));
    }

    private final void onBindResult(BaseResult result) {
        goToResult(true);
    }

    private final void onBindSnResult(BaseResult result) {
        goToResult(false);
    }

    private final void onBindSnError(Throwable throwable) {
        goToResult(false);
    }

    private void onForgetPasswordClick(View view) {
        openActivity(PhilipsIOTLockAdminPasswordActivity.class);
    }

    private void onCountryClick(View view) {
        showCountryPicker();
    }

    private void showCountryPicker() {
        // The dialog is built once from countryList; later opens call refresh on the same
        // instance, and the selection listener is set again each time.
        if(countryPicker==null){
            countryPicker = new CountryPickerDialog(this, countryList);
        }else{
            countryPicker.refresh();
        }
        countryPicker.setOnCountrySelectedListener(this::onCountrySelected);
        countryPicker.setWindowScale(0.90f,0.90f);
        countryPicker.show();
    }

    private void onCountrySelected(PhilipsCountryChooseBean bean) {
        selectedCountry = bean;
        refreshNextButton();
        // The label update is posted with runOnUiThread, while the button refresh runs directly on
        // the calling thread.
        runOnUiThread(this::refreshCountryText);
    }
    private void refreshCountryText() {
        binding.labelText.setText(selectedCountry.getCountryCity());
    }

    private void refreshNextButton() {

        // Example: a country chosen, a 6-character password and the box checked enable the button;
        // any one missing disables it.
        boolean enable = selectedCountry!=null&& !TextUtils.isEmpty(binding.getNickname())
                &&binding.getNickname().length()>5&&binding.agreeCheckBox.isChecked();
        // Change-Wi-Fi mode overrides the rule above, so only the password length counts there.
        if (changeWifi){//更换wifi页面只校验密码
            enable=!TextUtils.isEmpty(binding.getNickname())
                    &&binding.getNickname().length()>5;
        }
        binding.saveButton.setEnabled(enable);
        binding.saveButton.setBackgroundResource(enable ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
        binding.saveButton.setTextColor(enable ? getColor(R.color.white) : getColor(R.color.c0066A1));
    }

    /**
     * Next does not check the password itself; the serial's legality check runs first and its
     * result decides what follows.
     */
    private void onNextClick(View view) {

        checkOverseaCloud();
    }

    /**
     * The result page gets every original extra plus the check flag and the change-Wi-Fi flag;
     * finishing keeps Back from returning here.
     */
    private void goToResult(boolean adminReady) {
        Intent intent = new Intent(this, PhilipsIOTLockTask5ResultActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("philips_check_admin_result", adminReady);
        intent.putExtra("philips_change_wifi",changeWifi);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle bundle) {
        this.binding = (UserProfileBinding)binding;

        // The extra keys are case-sensitive strings; the three checked below must all be
        // non-empty.
        passwordFactor = getIntent().getStringExtra("password_Factor");
        wifiSn = getIntent().getStringExtra("wifiSn");
        wifiSsid = getIntent().getStringExtra("wifiLockWifiSsid");
        changeWifi = getIntent().getBooleanExtra("philips_change_wifi",false);
        addDeviceType=getIntent().getStringExtra("AddDeviceType");
        // mqtt事件来源为1时获取mqtt绑定视频机数据
        mqttEventFrom=getIntent().getIntExtra("philips_mqtt_event_from_device", 0);
        // Only event source 1 carries a video bind bean, so other sources leave videoBindBean
        // null.
        if(mqttEventFrom==1){
            videoBindBean= (WifiLockVideoBindBean) getIntent().getSerializableExtra("PHILIPS_XM_VIDEO_BINDBEAN");
        }
        /***********************配置国家************************/
        countryList=new ArrayList<>();
        // Validation runs before initViews, so when it fails the screen closes with no listeners
        // or observers attached.
        if (TextUtils.isEmpty(passwordFactor) ||
                TextUtils.isEmpty(wifiSn) ||
                TextUtils.isEmpty(wifiSsid)) {
            finish();
            return;
        }
        initViews();
        /***********************配置国家************************/
        if(ServerConfig.getInstance().isBaseUrlType2()){

            // Area-code observers are registered before the permission request starts the lookup
            // that ends in them; the loading dialog is dismissed only by those observers.
            observeViewModel();
            showLoading(getString(R.string.loading));
            requestLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        // Stops a cloud check still pending from the last Next tap.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }
    private void observeViewModel() {

        viewModel.areaCodeResult.observe(this, this::onAreaCodeResult);
        viewModel.ipCheckResult.observe(this, this::onIpCheckResult);
        viewModel.areaCodeResponse.observe(this, this::onAreaCodeResponse);
        viewModel.areaCodeError.observe(this, this::onAreaCodeError);
    }

    /**
     * ip地址校验
     * @param inTaiwan true 台湾  false其他地区
     */
    private void onIpCheckResult(Boolean inTaiwan) {
        // Result of the IP fallback; it sets the flag collectCountries reads when filtering.
        isTaiwan = inTaiwan;
    }

    /**
     * 国家码请求结果
     *
     * @param bean
     */
    private void onAreaCodeResult(AreaCodeResponseBean bean) {
        dismissLoading();
        // A null bean, a null list or an empty list all close the screen with a load-error toast.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            ToastUtils.showLong(getString(R.string.philips_cloud_storage_H5_load_error));
            finish();
            return;
        }
        collectCountries(bean);

    }

    /**
     * Appends to countryList, which bindView creates once and this method never clears.
     */
    private void collectCountries(AreaCodeResponseBean bean)  {

        for (int i = 0; i < bean.getData().size(); i++) {
            // Keeps only entries whose app HTTP address is contained in one of two fixed server
            // addresses; every other entry is skipped by the else branch.
            if ("https://app-sg.platform-a.example/".contains(bean.getData().get(i).getAppHttpAddr()) ||
                    "https://p-sg1.platform-b.example/".contains(bean.getData().get(i).getAppHttpAddr())) {
                // With isTaiwan true, entries whose nation code is TW in any case are dropped;
                // otherwise entries with code 00886 are dropped.
                if (isTaiwan) {
                    if (!TextUtils.isEmpty(bean.getData().get(i).getNationCode()) &&
                            TextUtils.equals(bean.getData().get(i).getNationCode().toUpperCase(), "TW")) {
                        continue;
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getData().get(i).getNationCode()) &&
                            TextUtils.equals(bean.getData().get(i).getNationCode().toUpperCase(), "00886")) {
                        continue;
                    }
                }

            }else {
                continue;
            }
            PhilipsCountryChooseBean countryChooseBean = new PhilipsCountryChooseBean();
            String countryCityName = bean.getData().get(i).getNationName();
            // The city name is appended with no separator, so nation "A" and city "B" display as
            // "AB".
            if (!TextUtils.isEmpty(bean.getData().get(i).getCityName())) {
                countryCityName = countryCityName + bean.getData().get(i).getCityName();
            }
            countryChooseBean.setCountryCity(countryCityName);
            countryChooseBean.setAreaCode(bean.getData().get(i).getAreaCode());
            // The readable time zone is for display, and the raw zone id is kept separately for
            // binding.
            countryChooseBean.setTimeZone(TimeUtils.getTimeZoneDisplayName( bean.getData().get(i).getZoneId()));
            countryChooseBean.setLanguage(bean.getData().get(i).getLanguageDesc());
            countryChooseBean.setCountryAbbreviation(bean.getData().get(i).getNationCode());
            countryChooseBean.setZoneId(bean.getData().get(i).getZoneId());
            // The base URL type is "1" when the address is contained in either of two other fixed
            // addresses, and "2" otherwise.
            countryChooseBean.setBaseUrlType( "https://app.platform-a.example:8090/".contains(bean.getData().get(i).getAppHttpAddr())|| "https://p-test1.platform-b.example/".contains(bean.getData().get(i).getAppHttpAddr())?"1":"2");
            countryList.add(countryChooseBean);
        }

    }

    /**
     * 国家码请求结果
     *
     * @param bean
     */
    private void onAreaCodeResponse(BaseResult bean) {
        dismissLoading();
        // The server message is preferred and the code is mapped only when it is empty; either way
        // the screen closes.
        if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastUtils.showLong(bean.getMsg());
        } else {
            ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this,bean.getCode()));
        }

        finish();
    }

    /**
     * A request error also ends the flow, showing the mapped error message.
     */
    private void onAreaCodeError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this,throwable));
        finish();
    }
    /**
     * If permission is granted, the location's country code sets isTaiwan and fetches area codes;
     * an empty code or a refused permission falls back to the IP check.
     */
    private void requestLocationPermission() {
        PermissionHelper permissionHelper=new PermissionHelper(this);
        permissionHelper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback(){
            @Override
            public void onGranted() {
                LocationUtil.getInstance().setOnAddressListener(new LocationUtil.AddressListener() {
                    @Override
                    public void onAddress(String countryCode) {
                        // The comparison is case-insensitive, so "tw" also counts as Taiwan.
                        if (!TextUtils.isEmpty(countryCode)&& TextUtils.equals(countryCode.toUpperCase(), "TW")) {
                            isTaiwan = true;
                            viewModel.fetchAreaCodes();
                        } else if (!TextUtils.isEmpty(countryCode)&&!TextUtils.equals(countryCode.toUpperCase(), "TW")) {
                            isTaiwan = false;
                            viewModel.fetchAreaCodes();
                        } else {
                            // 定位失败，判断ip
                            viewModel.checkIpAddress();
                        }
                    }
                });
                LocationUtil.getInstance().startLocation(PhilipsIOTLockTask4AdminPasswordActivity.this);
            }

            @Override
            public void cancel() {
                // The default cancel behaviour runs first, then the IP fallback starts.
                PermissionHelper.PermissionCallback.super.cancel();
                // 定位失败，判断ip
                viewModel.checkIpAddress();
            }
        }).startPermissionRequest();
    }

    private void checkOverseaCloud(){
        // This loading dialog is dismissed only in onCheckMoneyResult, so it stays up until
        // CloudClient emits a result.
        showLoading(getString(R.string.philips_oversea_cloud_checking));
        // The result observer is subscribed before checkDevice runs, so it is already listening
        // when that call reports back. A pending check of an earlier Next tap is stopped first.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = CloudClient.getInstance().getResultObservable().observeOn(SchedulerProvider.mainThread()).subscribe(this::onCheckMoneyResult);
        CloudClient.getInstance().checkSn(wifiSn);
    }
    /**
     * Runs on the main thread through observeOn, which lets it touch views and start activities
     * directly.
     */
    private  void  onCheckMoneyResult(CheckMoneyResultBean.MoneyResultBean moneyResultBean)  throws Exception  {
        dismissLoading();
        // finishCheck is called on every result, before branching.
        CloudClient.getInstance().finishCheck();
        // Only a non-null result marked not legal leads to the inventory page; a null result falls
        // through to the normal path.
        if(moneyResultBean!=null && !moneyResultBean.isLegal() ) {
            Intent intent = new Intent(this, PhilipsInventoryTransshipmentActivity.class);

            String sn;

            // The serial falls back from sn to esn to wifiSn; for example an empty sn with esn
            // "E1" sends "E1".
            if (!TextUtils.isEmpty(moneyResultBean.getSn())) {
                sn = moneyResultBean.getSn();
            } else if (!TextUtils.isEmpty(moneyResultBean.getEsn())) {
                sn = moneyResultBean.getEsn();
            } else {
                sn = wifiSn;
            }
            LogUtil3.debugWithTag("log_tag_iot","设备串货："+sn);
            intent.putExtra("wifiSn",sn);
            startActivity(intent);
            finish();
        }else {
            // The event source from the intent chooses the verification path.
            if(mqttEventFrom==1){
                verifyVideoPassword(binding.getNickname(),selectedCountry);
            }else if(mqttEventFrom==2){
                verifyAdminPassword();
            }else {
                goToResult(false);
            }
        }
    }

    private void verifyAdminPassword() {
        // A country is required only on type 2 servers outside change-Wi-Fi mode.
        if(!changeWifi&&ServerConfig.getInstance().isBaseUrlType2()&&selectedCountry==null){
            ToastUtils.showLong(getString(R.string.philips_please_choose_timezone));
            return;
        }
        // 校验密码
        if (!PasswordChecker.isValidPassword(binding.getNickname())) {
            ToastUtils.showLong(getString(R.string.philips_random_verify_error));
            return;
        }
        // The typed password is checked against the uppercased factor; the returned code decides
        // the outcome, and the key is hex-encoded for binding.
        PasswordEncryptor.CheckResult result = PasswordEncryptor.checkPassword(binding.getNickname(), passwordFactor.toUpperCase());
        LogUtil3.debugWithTag("log_tag_iot", "管理员密码校验：" + result.code);
        int res = result.code;
        // 密码不匹配
        if (res != PasswordEncryptor.OK) {
            // The pre-increment makes the fifth mismatch show the locked dialog, while the first
            // four show the retry dialog.
            if (++errorCount >= 5) {
                showPasswordLockedDialog();
            } else {
                showPasswordErrorDialog();
            }
            return;
        }

        // The stored lock's zone and country replace the selection only when the saved serial is
        // non-empty and matches a known lock; otherwise selectedCountry stays as it was, which may
        // be null.
        if (changeWifi) {
            String sn = (String) SpUtils.get("philips_iot_video_device_sn", "");
            WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(sn);
            if (!TextUtils.isEmpty(sn) && wifiLockInfo != null) {
                selectedCountry = new PhilipsCountryChooseBean();
                selectedCountry.setZoneId(wifiLockInfo.getTimeZone());
                selectedCountry.setCountryAbbreviation(wifiLockInfo.getCountryCode());
            }
        }
        // The empty second argument is passed exactly as shown.
        viewModel.bindDeviceBySn(wifiSn, "", wifiSsid, CryptoUtil.toHex(result.key),selectedCountry);
    }

    /**
     * The video path takes the password and country as arguments instead of reading them from the
     * views.
     */
    public  void  verifyVideoPassword(String password,PhilipsCountryChooseBean selectedCountry) {
        // With no password factor, the else branch unbinds the video device.
        if(!TextUtils.isEmpty(passwordFactor)) {
            PasswordEncryptor.CheckResult result = PasswordEncryptor.checkPassword(password, passwordFactor.toUpperCase());
            int res = result.code;
            // 密码校验成功
            if (res == PasswordEncryptor.OK) {
                Log.e("func", "func："+ result.func);
                //视频已绑定
                if (MyApplication.getInstance().getWifiLockInfoBySn(videoBindBean.getWfId()) != null) {
                    if(videoBindBean!=null&&videoBindBean.getEventparams()!=null){
                        viewModel.updateVideoBind(videoBindBean.getEventparams().getDevice_sn(), videoBindBean.getWfId(),  videoBindBean.getUserId(), CryptoUtil.toHex(result.key), wifiSsid, result.func,  videoBindBean.getEventparams().getDevice_did(), videoBindBean.getEventparams().getP2p_password(), selectedCountry);
                    }
                } else {
                    if  (videoBindBean!=null){
                        viewModel.bindVideo(videoBindBean.getWfId(), videoBindBean.getWfId(),  videoBindBean.getUserId(), CryptoUtil.toHex(result.key), wifiSsid,
                                result.func,  3,  videoBindBean.getEventparams().getDevice_sn(),  videoBindBean.getEventparams().getMac(), videoBindBean.getEventparams().getDevice_did(), videoBindBean.getEventparams().getP2p_password(),selectedCountry);
                    }

                }
            } else if (res == PasswordEncryptor.BAD_FACTOR) {
                // A bad factor unbinds the video device and does not count as a wrong password.
                viewModel.unbindVideo(videoBindBean.getWfId());
            } else {
                // Shares errorCount with the admin path, so mismatches on both paths add up.
                if (++errorCount >= 5) {
                   showPasswordLockedDialog();
                } else {
                    showPasswordErrorDialog();
                }
            }
        }else {
            // 没有密码因子时解绑视频
            viewModel.unbindVideo(videoBindBean.getWfId());
        }
    }
    /**
     * 密码错误达到5次
     */
    private void showPasswordLockedDialog() {
        // Confirm opens the forget-password page with the locked flag, which also closes this
        // screen.
        alertDialogUtil.showTwoContentSingleButtonCalibrationDialog(this,
                getString(R.string.philips_password_error),
                "#333333",
                getString(R.string.philips_iot_video_alread_error_five_time),
                "#666666",
                null,
                getString(R.string.philips_forget_password),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        PhilipsIOTLockTask4AdminPasswordActivity.this.navigateToForgetAdmin(true);
                    }
                });
    }
    /**
     * 密码错误弹框
     */
    private void showPasswordErrorDialog() {
        // Confirm opens the forget-password page and keeps this screen open; the cancel callback
        // does nothing.
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.philips_password_error), getString(R.string.philips_iot_video_admin_password_error),
                getString(R.string.philips_forget_password), getString(R.string.philips_re_input),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        PhilipsIOTLockTask4AdminPasswordActivity.this.navigateToForgetAdmin(false);
                    }
                });
    }
    /**
     * 跳转到忘记密码流程
     *
     * @param isLocked 是否是锁定状态
     */
    private void navigateToForgetAdmin(boolean isLocked) {
        // Only the add-device type is forwarded; the serial and other extras are not.
        Intent intent = new Intent(this, PhilipsIOTLockTask6ForgetAdminActivity.class);
        intent.putExtra("AddDeviceType", addDeviceType);
        startActivity(intent);
        // 如果已经锁定，则需要关闭当前页面
        if (isLocked) {
            finish();
        }
    }
    /**
     * Toggling the agreement checks the button rule again.
     */
    private  void onAgreeChanged(CompoundButton compoundButton, boolean flag){
        refreshNextButton();
    }
    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility(View view) {
        // The first tap shows the password, because the flag starts false to match the masked
        // input.
        passwordVisible = !passwordVisible;
        if (!passwordVisible) {
            binding.nicknameInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end of the text after the transformation changes.
            binding.nicknameInput.setSelection(binding.nicknameInput.getText().toString().length());
            binding.avatarEditImage.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            binding.nicknameInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.nicknameInput.setSelection(binding.nicknameInput.getText().toString().length());
            binding.avatarEditImage.setImageResource(R.drawable.philips_dms_icon_display);
        }
    }
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Turns the risk-notice phrase inside the agreement text into a link that opens the risk
     * notification page.
     */
    private void setTimezoneRiskLink(){
        String agreeText=getString(R.string.philips_en_change_timezone_read);
        String subText=getString(R.string.philips_en_risk_notification);
        // 提取超链接部分的起始和结束位置
        int  splitIndex = agreeText.split(subText)[0].length();
        int start = splitIndex;
        int end = start + subText.length();
        // 创建 SpannableString 对象
        SpannableString spannableString = new SpannableString(agreeText);
        spannableString.setSpan(new BlueLinkSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PhilipsIOTLockTask4AdminPasswordActivity.this, BindingTimezoneChangeRiskNotificationActivity.class);
                PhilipsIOTLockTask4AdminPasswordActivity.this.startActivity(intent);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appends to the view's existing text instead of replacing it; LinkMovementMethod is what
        // makes the span respond to taps.
        binding.valueText.append(spannableString);
        binding.valueText.setHighlightColor(getResources().getColor(R.color.device_item_background));
        binding.valueText.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
