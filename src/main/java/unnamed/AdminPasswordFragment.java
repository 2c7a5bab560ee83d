/*
 * Collects the admin password for the host activity and, when the server config reports base URL
 * type 2, also a timezone entry and a ticked agreement box. When the fragment is shown in that
 * mode, onHiddenChanged opens a loading dialog and runs detectRegion, which sets isTaiwanUser from
 * the device location or, as a fallback, an IP lookup. Each of those paths ends in loadAreaCodes:
 * on success handleAreaCodes fills countryList, and on any failure the host activity is finished.
 * The picker reads countryList and sets selectedCountry, and text changes, the checkbox and picker
 * choices all go through updateNextButton. onNextClick validates the input, disables Next and
 * calls submitAdminPassword, and onDestroy stops both pending requests.
 */
package unnamed;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.wifilock.newadd.BindingTimezoneChangeRiskNotificationActivity;
import com.philips.easykey.lock.activity.device.wifilock.newadd.PhilipsAddVideoLockActivity;
import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.IpAddressResultBean;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Admin password fragment.
 *      完善设备信息-管理员密码 view
 */
public class AdminPasswordFragment extends Fragment {

    /**
     * Host activity, assigned in onCreateView only when the host has this type; it decides whether
     * the timezone choice is hidden and receives the submitted password.
     */
    public PhilipsAddVideoLockActivity activity;
    public EditText pwdEditText;

    public boolean pwdHidden = true;
    public ImageView showPwdIcon;
    public Button nextButton;

    public LinearLayout timezoneLayout;
    public ImageView timezoneChooseIcon;
    public TextView timezoneHitText, tipsText;
    /**
     * Created on the first picker open and reused afterwards, so it keeps the countryList object
     * it was built with.
     */
    public CountryPickerDialog chooseDialog;
    public CheckBox agreeCheckBox;
    /**
     * Created once in onCreateView and never replaced; handleAreaCodes clears and refills this
     * same object, so the dialog built from it sees the new entries.
     */
    public List<PhilipsCountryChooseBean> countryList;
    /**
     * Null until the user picks an entry; in type-2 mode with the timezone choice shown, Next
     * stays disabled and onNextClick refuses while it is null.
     */
    public PhilipsCountryChooseBean selectedCountry;
    /**
     * Copy of the field text, updated only in type-2 mode by the text watcher; updateNextButton
     * reads this rather than the EditText.
     */
    public String pwdText;
    /**
     * Set by the location or IP lookup just before each loadAreaCodes call, and read by
     * handleAreaCodes to decide which nation code to drop.
     */
    public boolean isTaiwanUser;
    public AlertDialogUtil alertDialogUtil;
    /**
     * Subscriptions of the area-code and IP requests, kept so onDestroy can stop them.
     */
    public Stoppable areaDisposable, ipDisposable;
    /**
     * Created lazily the first time the fragment is shown in type-2 mode and reused afterwards;
     * every loadAreaCodes callback dismisses it.
     */
    public LoadingDialog loadingDialog;

    public static AdminPasswordFragment newInstance() {
        return new AdminPasswordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.philips_fragment_add_video_lock_task5, container, false);

        if (getActivity() instanceof PhilipsAddVideoLockActivity) {
            activity = (PhilipsAddVideoLockActivity) getActivity();
        }
        // bindViews reads activity.isTimezoneChoiceHidden, so activity must be assigned before
        // this call.
        bindViews(root);
        alertDialogUtil = new AlertDialogUtil();
        getLifecycle().addObserver(alertDialogUtil);
        countryList = new ArrayList<>();
        return root;
    }

    private void bindViews(View root) {
        pwdEditText = root.findViewById(R.id.etAdminPwd);
        nextButton = root.findViewById(R.id.btnNext);
        showPwdIcon = root.findViewById(R.id.ivShow);
        timezoneLayout = root.findViewById(R.id.ll_timezone_choose);
        timezoneChooseIcon = root.findViewById(R.id.iv_choose_timezone);
        timezoneHitText = root.findViewById(R.id.tv_show_timezone_hit);
        tipsText = root.findViewById(R.id.tv_tips);
        agreeCheckBox = root.findViewById(R.id.cb_agree);
        //重置密码提示

        TextView pwdFailedText = root.findViewById(R.id.tvPwdFailed);
        // In type-2 mode the timezone row, tips text and agreement box start visible; the tips and
        // checkbox are also hidden when the host hides the timezone choice, and the row is hidden
        // for that case further down.
        timezoneLayout.setVisibility(ServerConfig.getInstance().isBaseUrlType2() ? View.VISIBLE : View.GONE);
        tipsText.setVisibility(ServerConfig.getInstance().isBaseUrlType2() && !activity.isTimezoneChoiceHidden() ? View.VISIBLE :View.GONE);
        agreeCheckBox.setVisibility(ServerConfig.getInstance().isBaseUrlType2() && !activity.isTimezoneChoiceHidden() ? View.VISIBLE :View.GONE);
        // Next starts disabled; the text watcher, updateNextButton or enableNextButton turn it on
        // later.
        nextButton.setEnabled(false);

        showPwdIcon.setOnClickListener(v -> togglePasswordVisibility(v));
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In type-2 mode, password, timezone and agreement decide the button state
                // together, so the work goes to updateNextButton. Otherwise a non-empty field is
                // enough: typing one character enables Next, and deleting it disables Next again.
                if (ServerConfig.getInstance().isBaseUrlType2()) {
                    pwdText = editable.toString();
                    updateNextButton();
                } else {
                    nextButton.setEnabled(editable.length() > 0);
                    nextButton.setBackgroundResource(editable.length() > 0 ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
                }
            }
        });

        nextButton.setOnClickListener(v->onNextClick(v));
        pwdFailedText.setOnClickListener(v-> showRestoreDialog(v));
        timezoneChooseIcon.setOnClickListener(v-> onTimezoneIconClick(v));
        // Overrides the visibility set above: with the choice hidden, the timezone row is gone
        // even in type-2 mode.
        if(activity.isTimezoneChoiceHidden()) timezoneLayout.setVisibility(View.GONE);

        // The link is appended under the same condition that made the tips text visible.
        if (ServerConfig.getInstance().isBaseUrlType2() && !activity.isTimezoneChoiceHidden())
            appendRiskLink();
        agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onAgreeChecked(compoundButton,isChecked));
    }

    private void appendRiskLink() {
        final String changeTimezoneTips = getString(R.string.philips_en_change_timezone_read);
        final String risk = getString(R.string.philips_en_risk_notification);
        // start is the length of the text before the first occurrence of the link text. For
        // example, tips "Read the risk notice" with link text "risk notice" gives start 9 and end
        // 20, so only those two words become clickable.
        int start = changeTimezoneTips.split(risk)[0].length();
        int end = start + risk.length();
        SpannableString tipsSpannable = new SpannableString(changeTimezoneTips);
        tipsSpannable.setSpan(new BlueLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), BindingTimezoneChangeRiskNotificationActivity.class);
                startActivity(intent);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps any text already in tipsText and adds the spanned string after it;
        // LinkMovementMethod is what makes the span respond to taps.
        tipsText.append(tipsSpannable);
        tipsText.setHighlightColor(getResources().getColor(R.color.device_item_background));
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Decides isTaiwanUser before area codes are loaded. With location permission granted, it
     * waits for an address from LocationUtil and compares it to "TW", ignoring case. An empty
     * address, or a cancelled permission request, falls back to queryIpRegion.
     */
    private void detectRegion() {
        new PermissionHelper(getActivity()).withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                //通过gps获取用户地区来初始化时区
                LocationUtil.getInstance().setOnAddressListener(new LocationUtil.AddressListener() {
                    @Override
                    public void onAddress(String address) {
                        // Example: an address of "tw" upper-cases to "TW" and sets the flag, while
                        // "JP" clears it; both load area codes straight away.
                        if (!TextUtils.isEmpty(address) && TextUtils.equals(address.toUpperCase(), "TW")) {
                            isTaiwanUser = true;
                            loadAreaCodes();
                        } else if (!TextUtils.isEmpty(address) && !TextUtils.equals(address.toUpperCase(), "TW")) {
                            isTaiwanUser = false;
                            loadAreaCodes();
                        } else {
                            // A null or empty address gives no region, so the IP lookup decides
                            // instead.
                            queryIpRegion();
                        }
                    }
                });
                LocationUtil.getInstance().startLocation(getContext());
            }

            @Override
            public void cancel() {
                PermissionHelper.PermissionCallback.super.cancel();
                queryIpRegion();
            }
        }).startPermissionRequest();
    }

    private void togglePasswordVisibility(View v){
        // pwdHidden true means the mask is applied.
        pwdHidden = !pwdHidden;
        // The icon reflects the state after the toggle: the hidden icon while masked, the display
        // icon while plain.
        if (pwdHidden) {
            pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdIcon.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdIcon.setImageResource(R.drawable.philips_dms_icon_display);
        }
        //设置光标显示位置
        pwdEditText.setSelection(pwdEditText.getText().toString().length());
    }

    private void onNextClick(View v){
        String pwd = pwdEditText.getText().toString();
        // PasswordChecker applies a stricter rule than the non-empty check that enables Next, so
        // an enabled button can still be refused with a toast.
        if (!PasswordChecker.isValidPassword(pwd)) {
            ToastUtils.showLong(getString(R.string.philips_random_verify_error));
            return;
        }
        //若是Base2时，需要检查是否选择时区
        if(!activity.isTimezoneChoiceHidden() && ServerConfig.getInstance().isBaseUrlType2() && selectedCountry == null) {
            ToastUtils.showLong(getString(R.string.philips_please_choose_timezone));
            return;
        }
        if (activity != null) {
            // Disabling before submitting stops a second tap from submitting again;
            // enableNextButton turns it back on.
            nextButton.setEnabled(false);
            activity.submitAdminPassword(pwd, selectedCountry);
        }
    }

    public void clearPwdText() {
        // Null until onCreateView has run, so an earlier call does nothing.
        if (pwdEditText != null)
            pwdEditText.setText("");
    }

    private void showRestoreDialog(View v){
        // RestoreDialogListener has empty confirm and cancel methods, so the dialog only shows the
        // tip.
        alertDialogUtil.showSingleButtonNoTitleDialog(getContext(), getString(R.string.philips_lock_restore_tip), getString(R.string.philips_confirm), "#ffffff", new RestoreDialogListener(this));
    }

    private void onTimezoneIconClick(View v){
        showTimezonePicker();
    }

    public final void onAgreeChecked(CompoundButton buttonView, boolean isChecked) {
        updateNextButton();
    }

    /**
     * 选择时区
     */
    private void showTimezonePicker() {
        // Built once with countryList; later opens call refresh on the existing dialog, and the
        // selection listener is set again on every open.
        if (chooseDialog == null) {
            chooseDialog = new CountryPickerDialog(getActivity(), countryList);
        } else {
            chooseDialog.refresh();
        }
        chooseDialog.setOnCountrySelectedListener(philipsCountryChooseBean -> {
            onCountrySelected(philipsCountryChooseBean);
        });
        chooseDialog.setWindowScale(0.9f, 0.9f);
        chooseDialog.show();
    }
    public void loadAreaCodes() {

        // Every outcome dismisses the loading dialog. An empty or missing list, a failure or an
        // error code also shows a toast and finishes the host activity, so the flow does not
        // continue without area codes.
        LockHttpApi.getAreaCodes()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new HttpObserver<AreaCodeResponseBean>() {

                    @Override
                    public void onSubscribe(Stoppable d) {
                        areaDisposable = d;
                    }

                    @Override
                    public void onSuccess(AreaCodeResponseBean areaCodeResponseBean) {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                        if (areaCodeResponseBean != null && areaCodeResponseBean.getData() != null
                                && areaCodeResponseBean.getData().size() > 0) {
                            //处理时区信息
                            handleAreaCodes(areaCodeResponseBean);
                        } else {
                            ToastUtils.showLong(getString(R.string.philips_cloud_storage_H5_load_error));
                            if (getActivity() != null)
                                getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), e));
                        if (getActivity() != null)
                            getActivity().finish();
                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                        // The server's message is preferred; only when it is empty is the code
                        // turned into a message.
                        if (!TextUtils.isEmpty(baseResult.getMsg())) {
                            ToastUtils.showLong(baseResult.getMsg());
                        } else {
                            ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), baseResult.getCode()));
                        }
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                });
    }

    /**
     * 查询IP用户地区
     */
    public final void queryIpRegion() {
        // Every outcome calls loadAreaCodes. Only a reply whose en_short value upper-cases to "TW"
        // sets isTaiwanUser; other replies, failures and error codes all clear it.
        LockHttpApi.getNetToken().subscribe(new HttpObserver<IpAddressResultBean>() {
            @Override
            public void onSubscribe(Stoppable d) {
                ipDisposable = d;
            }

            @Override
            public void onSuccess(IpAddressResultBean baseResult) {
                if (baseResult != null && baseResult.getData() != null && !TextUtils.isEmpty(baseResult.getData().getEn_short())
                        && TextUtils.equals(baseResult.getData().getEn_short().toUpperCase(), "TW")) {
                    isTaiwanUser = true;
                    loadAreaCodes();
                } else {
                    isTaiwanUser = false;
                    loadAreaCodes();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                isTaiwanUser = false;
                loadAreaCodes();
            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                isTaiwanUser = false;
                loadAreaCodes();
            }
        });
    }

    /**
     * 处理分好时区的list,塞入需要展示的时区信息
     */
    private void handleAreaCodes(AreaCodeResponseBean areaCodeResponseBean) {
        countryList.clear();

        // An entry is kept only if its app address is a substring of one of two fixed host
        // strings. Its nation code must also not be the one excluded for this user: "TW" when
        // isTaiwanUser is set, "00886" otherwise. An empty nation code passes this check.
        for (int i = 0; i < areaCodeResponseBean.getData().size(); i++) {
            if ((("https://api-asia.alpha-host.example/".contains(areaCodeResponseBean.getData().get(i).getAppHttpAddr()) || "https://api-asia.beta-host.example/".contains(areaCodeResponseBean.getData().get(i).getAppHttpAddr())) && (isTaiwanUser ?
                    (TextUtils.isEmpty(areaCodeResponseBean.getData().get(i).getNationCode()) || !TextUtils.equals(areaCodeResponseBean.getData().get(i).getNationCode().toUpperCase(), "TW")) :
                    (TextUtils.isEmpty(areaCodeResponseBean.getData().get(i).getNationCode()) || !TextUtils.equals(areaCodeResponseBean.getData().get(i).getNationCode().toUpperCase(), "00886"))))) {
                PhilipsCountryChooseBean bean = new PhilipsCountryChooseBean();
                String nationName = areaCodeResponseBean.getData().get(i).getNationName();
                // The city is appended with no separator: nation "Japan" and city "Tokyo" give
                // "JapanTokyo", and an empty city leaves the nation name alone.
                if (!TextUtils.isEmpty(areaCodeResponseBean.getData().get(i).getCityName()))
                    nationName = nationName + areaCodeResponseBean.getData().get(i).getCityName();
                bean.setCountryCity(nationName);
                bean.setAreaCode(areaCodeResponseBean.getData().get(i).getAreaCode());
                bean.setTimeZone(TimeUtils.getTimeZoneDisplayName(areaCodeResponseBean.getData().get(i).getZoneId()));
                bean.setLanguage(areaCodeResponseBean.getData().get(i).getLanguageDesc());
                bean.setCountryAbbreviation(areaCodeResponseBean.getData().get(i).getNationCode());
                bean.setZoneId(areaCodeResponseBean.getData().get(i).getZoneId());
                // Type "1" when the app address is a substring of either of two other fixed host
                // strings, "2" for every other kept entry.
                bean.setBaseUrlType(("https://api.alpha-host.example:8090/".contains(areaCodeResponseBean.getData().get(i).getAppHttpAddr()) || "https://api-test.beta-host.example/".contains(areaCodeResponseBean.getData().get(i).getAppHttpAddr())) ? "1" : "2");
                // The list is cleared at the start of each run of handleAreaCodes, so it holds
                // only the latest entries.
                countryList.add(bean);
            }
        }

    }

    public void enableNextButton() {
        // nextButton is null before onCreateView, so an early call is a no-op.
        if (nextButton != null) {
            nextButton.setEnabled(true);
        }
    }

    public final void showSelectedTimezone() {
        // selectedCountry must already be set; onCountrySelected assigns it before posting this.
        timezoneHitText.setText(selectedCountry.getCountryCity());
    }

    public final void onCountrySelected(PhilipsCountryChooseBean country) {
        this.selectedCountry = country;
        updateNextButton();
        // runOnUiThread puts the text update on the main thread, whatever thread the listener was
        // called on.
        getActivity().runOnUiThread(this::showSelectedTimezone);
    }

    /**
     * 更新下一步按钮可用状态
     */
    private void updateNextButton() {
        //timezone && admin password && checkbox
        boolean enable = selectedCountry != null && !TextUtils.isEmpty(pwdText) && agreeCheckBox.isChecked();
        //timezone choice hidden -> only need pwd
        if(activity.isTimezoneChoiceHidden())
            enable = !TextUtils.isEmpty(pwdText);
        // Example: with the choice shown, a chosen entry, password "1234" and an unchecked box
        // give false, so Next is disabled with the invalid background.
        nextButton.setEnabled(enable);
        nextButton.setBackgroundResource(enable ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Region detection and the list rebuild run each time the fragment is shown in type-2
        // mode; the loading dialog is created once and shown again on every run.
        if (!hidden && ServerConfig.getInstance().isBaseUrlType2()) {
            //检测区域
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(getContext());
            loadingDialog.showWithTip(getString(R.string.loading));
            detectRegion();
        }
    }

    @Override
    public void onDestroy() {
        // The requests are stopped here because their callbacks call getString, which needs the
        // fragment attached, and may finish the host activity.
        if (areaDisposable != null) {
            areaDisposable.stop();
            areaDisposable = null;
        }
        if (ipDisposable != null) {
            ipDisposable.stop();
            ipDisposable = null;
        }
        super.onDestroy();
    }
}
