/*
 * Edits or deletes one fingerprint entry whose details arrive in the launching Intent, and keeps
 * the editable validity period in the view model's periodPwdLiveData. bindView checks the extras,
 * seeds the view model and the week list from the entry's stored type, then registers observers;
 * ClickHandler methods, bound into the layout, open pickers, dialogs and other screens that
 * rewrite that period. Save and delete both set startDateLiveData to a marker ("addPwd" or
 * "delPwd") and call getSecretKey, and the key observer uses that marker to choose addTimePwd or
 * addCyclePwd. A later pushed result whose id matches the stored request result ends the flow.
 */
package com.philips.easykey.lock.activity.device.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword.PhilipsBluetoothCyclePasswordRepeatActivity;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.TimePickerDialog;
import unnamed.DataBindingConfig;
import unnamed.BaseFingerprintBinding;
import unnamed.BaseClickHandler;
import unnamed.BitFlags;
import unnamed.TimeUtils;
import unnamed.PasswordTypeSelectDialog;
import unnamed.NetworkUtil;

/**
 * Screen bound to AddMqttFingerprintViewModel; almost all state lives in that view model's
 * LiveData fields rather than in this activity.
 */
public class PhilispModifyFingerprintActivity extends AbsBaseActivity<AddMqttFingerprintViewModel> {


    /**
     * Validity type the entry had when the screen opened, read from the "type" extra (-1 if
     * absent); 0, 1 and 5 are handled in initPeriodByType, and it is later compared with the type
     * picked in the dialog to decide whether the stored times are restored.
     */
    public int type;
    /**
     * Days chosen for a weekly (type 5) entry; filled by initPeriodByType, replaced by
     * onActivityResult, passed to the repeat screen, and turned into the bean's item indexes by
     * refreshWeekText.
     */
    public List<BluetoothBFWeekBean> weekList;

    /**
     * dataBinding
     */
    public BaseFingerprintBinding binding;
    /**
     * Created in getDataBindingConfig and handed to the layout, so the click methods below are
     * called from layout bindings.
     */
    public ClickHandler clickHandler;


    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        // The base class passes a generic binding; the cast assumes the layout given in
        // getDataBindingConfig produces this binding type.
        this.binding = (BaseFingerprintBinding) binding;
        WiFiLockMqttPassword.PwdListBean item = (WiFiLockMqttPassword.PwdListBean) getIntent().getSerializableExtra("PwdListBean");
        this.type = getIntent().getIntExtra("type", -1);
        String wifiSn = getIntent().getStringExtra("wifiSn");
        boolean isAdmin = getIntent().getBooleanExtra("admin", false);

        // Without the entry or the lock serial there is nothing to edit or send, so the screen
        // closes before any view model state is set.
        if (item == null || TextUtils.isEmpty(wifiSn)) {
            finish();
            return;
        }
        StringBuffer name = new StringBuffer();
        // Numbers below 10 get a leading zero, e.g. num 7 gives the prefix followed by "07", while
        // 12 stays "12".
        name.append(getString(R.string.philips_bf_bluetooth_num)).append(item.getNum() > 9 ? item.getNum() : "0" + String.valueOf(item.getNum()));
        this.binding.setFingerprintName(name.toString());
        this.binding.titleBar.titleText.setText(isAdmin ? getString(R.string.edit_admin_fingerprint) : getString(R.string.modify_fingerprint));

        this.binding.titleBar.backButton.setOnClickListener(v -> onBackClick(v));
        weekList = new ArrayList<>();
        // The view model fields are reused under their own names: fingerprintNameLiveData holds
        // the wifiSn, loadingLiveData holds the admin flag, and fingerprintIdLiveData receives the
        // formatted creation time.
        viewModel.pwdListLiveData.setValue(item);
        viewModel.fingerprintNameLiveData.setValue(wifiSn);
        viewModel.loadingLiveData.setValue(isAdmin);
        // getCreateTime is multiplied by 1000, so it is taken as seconds and converted to
        // milliseconds for formatting.
        String startTime = TimeUtils.formatDateTime(item.getCreateTime() * 1000L, null);
        viewModel.fingerprintIdLiveData.postValue(startTime);
        // The period must be built before observers are registered, because the save path reads
        // periodPwdLiveData when the key result arrives.
        initPeriodByType(item);
        bindViewModelObservers();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        clickHandler = new ClickHandler();
        // The view model and the click handler are bound to the layout as data-binding variables
        // by numeric id.
        return new DataBindingConfig(R.layout.philips_modify_fingerprint_activity, 56, viewModel)
                .addBindingParam(6, clickHandler);
    }

    /**
     * 页面点击事件
     */
    public class ClickHandler extends BaseClickHandler {
        public void onPasswordTypeClick() {
            PasswordTypeSelectDialog dialog = new PasswordTypeSelectDialog();
            // The lambda parameter named type shadows the field, which is why the comparison below
            // uses the qualified outer field.
            dialog.setOnPasswordTypeSelectListener(type -> {
                dialog.dismiss();
                viewModel.endDateLiveData.postValue(type.getName());
                PeriodPwdBean bean = viewModel.periodPwdLiveData.getValue();
                if (bean == null) {
                    return;
                }
                // Switching type clears both bounds; they are refilled from the stored entry only
                // when the user picks back the type the entry originally had, so a new type always
                // starts with empty times.
                bean.setStartTime(0);
                bean.setEndTime(0);
                if (type.getType()==PhilispModifyFingerprintActivity.this.type)
                {
                    if (viewModel.pwdListLiveData.getValue()!=null)
                    {
                        bean.setEndTime(viewModel.pwdListLiveData.getValue().getEndTime());
                        bean.setStartTime(viewModel.pwdListLiveData.getValue().getStartTime());
                    }
                }
                // Setting the same bean back on the LiveData notifies observers even though the
                // object itself was changed in place.
                bean.setCycleType(type.getType());
                viewModel.periodPwdLiveData.setValue(bean);

            });
            dialog.show(getSupportFragmentManager(), "passwordTypeSelectDialog");
        }


        /**
         * 删除指纹
         */
        public void onDeleteClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            // Deletion only starts after the user confirms in the dialog.
            showDeleteConfirmDialog();
        }

        /**
         * 结束日期
         */
        public void onEndDateClick() {
            showPeriodPicker(R.string.philips_bf_bluetooth_choose_end_data, false, true, viewModel.periodPwdLiveData.getValue());

        }

        /**
         * 结束时间
         */
        public void onEndTimeClick() {
            showPeriodPicker(R.string.philips_bf_bluetooth_choose_end_time, false, false, viewModel.periodPwdLiveData.getValue());
        }

        /**
         * 录入指纹
         */
        public void onAddFingerprintClick() {
            Intent intent = new Intent(PhilispModifyFingerprintActivity.this, PhilipsAddMqttFingerprintActivity.class);
            intent.putExtra("wifiSn", viewModel.fingerprintNameLiveData.getValue());
            intent.putExtra("admin", true);
            if (viewModel.pwdListLiveData.getValue()!=null)
            {
                intent.putExtra("num", viewModel.pwdListLiveData.getValue().getNum());
            }
            startActivity(intent);
            // This screen closes so the add-fingerprint screen, opened in admin mode with the same
            // num, takes over the entry.
            finish();
        }

        /**
         * 指纹名称
         */
        public void onNicknameClick() {
            Intent intent = new Intent(PhilispModifyFingerprintActivity.this, PhilipsMqttNicknameModifyActivity.class);
            intent.putExtra("passwordType", 2);
            intent.putExtra("toPwdDetail", viewModel.pwdListLiveData.getValue());
            intent.putExtra("wifiSn", viewModel.fingerprintNameLiveData.getValue());
            // Request code 1111 routes the returned nickname to the second branch of
            // onActivityResult.
            startActivityForResult(intent, 1111);
        }

        /**
         * 周重复
         */
        public void onWeekRepeatClick() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("philips_bluetooth_choose_week", (Serializable) weekList);
            // Request code 122; the selected days come back under the same
            // "philips_bluetooth_choose_week" key.
            openActivityForResult(PhilipsBluetoothCyclePasswordRepeatActivity.class, bundle, 122);
        }

        /**
         * 保存
         */
        public void onSaveClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            PeriodPwdBean bean = viewModel.periodPwdLiveData.getValue();
            if (bean == null) {
                return;
            }
            // Permanent entries (cycle type 0) skip the period check; every other type must pass
            // the view model's isValidPeriod.
            if (bean.getCycleType()!=0) {
                if (!viewModel.isValidPeriod(bean)) {
                    ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_time_short));
                    return;
                }
            }

            // A weekly entry needs at least one day, otherwise the day mask sent to the lock would
            // be empty.
            if (bean.getCycleType() == 5 && (bean.getItems() == null || bean.getItems().size() == 0)) {
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_not_set) + getString(R.string.philips_bf_bluetooth_repeat_setup));
                return;
            }
            showLoading(getString(R.string.is_modifing));
            // The marker tells the secret key observer that this key request is for saving, not
            // deleting.
            viewModel.startDateLiveData.setValue("addPwd");
            viewModel.getSecretKey();
        }

        /**
         * 开始日期
         */
        public void onStartDateClick() {
            showPeriodPicker(R.string.philips_bf_bluetooth_choose_start_data, true, true, viewModel.periodPwdLiveData.getValue());

        }

        /**
         * 开始时间
         */
        public void onStartTimeClick() {
            showPeriodPicker(R.string.philips_bf_bluetooth_choose_start_time, true, false, viewModel.periodPwdLiveData.getValue());
        }

    }

    public final void initPeriodByType(WiFiLockMqttPassword.PwdListBean item) {
        if (type == 0) {
            //永久有效
            viewModel.resetPeriodCycle(0);
            viewModel.endDateLiveData.postValue(getString(R.string.permanent_valid));
        } else if (type == 5) {
            //周期有效
          List<BluetoothBFWeekBean> weekList1 = viewModel.buildPeriodWeekBeans(5, item,getResources().getStringArray(R.array.cycle_password_repeat));

        // Only a non-empty day list is copied, so the week text and item indexes stay unset when
        // the entry has no days.
        if (weekList1 != null && weekList1.size() > 0) {
                weekList.addAll(weekList1);
                refreshWeekText();
            }
            viewModel.endDateLiveData.postValue(getString(R.string.cycle_valid));
        } else if (type == 1) {
            //时效有效
            viewModel.endDateLiveData.postValue(getString(R.string.ageing_valid));
            // Time-limited validity: the view model converts the entry's stored bounds into the
            // local period bean.
            viewModel.convertToLocalPeriod(1,item);
        }
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * 显示时间选择
     */
    private void showPeriodPicker(int title, boolean isStartTime, boolean isDate, PeriodPwdBean periodPwdBean) {
        TimePickerDialog dialogFragment = new TimePickerDialog();
        dialogFragment.setTitle(getString(title));
        dialogFragment.setDateMode(isDate);
        // The picker starts from the stored bound; this value is captured once, so later
        // selections in the same dialog still start from it.
        long timStamp = isStartTime ? periodPwdBean.getStartTime() : periodPwdBean.getEndTime();
        dialogFragment.setTime(timStamp);
        dialogFragment.setOnTimeSelectListener((mode, year, month, date, hour, minute) -> {
            // Weekly entries store only a time of day, as seconds since midnight, e.g. 08:30 gives
            // 8*3600 + 30*60 = 30600.
            if (periodPwdBean.getCycleType() == 5) {
                long second = hour * 60 * 60L + minute * 60L;
                if (isStartTime) {
                    periodPwdBean.setStartTime(second);
                } else {
                    periodPwdBean.setEndTime(second);
                }

            } else if (periodPwdBean.getCycleType() == 1) {
                Calendar cal = Calendar.getInstance();
                long millis = timStamp * 1000;
                // An unset bound (0 or less) starts from the current time, so a time-only pick
                // still has a valid date.
                if (millis <= 0) {
                    millis = System.currentTimeMillis();
                }
                cal.setTime(new Date(millis));
                if (year > 0) cal.set(Calendar.YEAR, year);
                // The picker month is 1-based while Calendar.MONTH is 0-based, so March (3)
                // becomes 2.
                if (month > 0) cal.set(Calendar.MONTH, month - 1);
                if (date > 0) cal.set(Calendar.DAY_OF_MONTH, date);
                if (hour >= 0) cal.set(Calendar.HOUR_OF_DAY, hour);
                if (minute >= 0) cal.set(Calendar.MINUTE, minute);
                // Seconds are zeroed so bounds fall on whole minutes before dividing milliseconds
                // by 1000.
                cal.set(Calendar.SECOND, 0);

                if (isStartTime) {
                    periodPwdBean.setStartTime(cal.getTimeInMillis() / 1000);
                } else {
                    periodPwdBean.setEndTime(cal.getTimeInMillis() / 1000);
                }
            }
            // For cycle types other than 5 and 1 nothing is changed, but the bean is still posted.
            viewModel.periodPwdLiveData.postValue(periodPwdBean);
        });

        dialogFragment.show(PhilispModifyFingerprintActivity.this);
    }

    /**
     * 选择完周重复及修改昵称的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs for any request code whenever the result is OK and carries data.
        if (resultCode == RESULT_OK && data != null) {
                List<BluetoothBFWeekBean> chooseBean = (List<BluetoothBFWeekBean>) data.getSerializableExtra("philips_bluetooth_choose_week");
                if (chooseBean != null && chooseBean.size() > 0) {
                    weekList.clear();
                    weekList.addAll(chooseBean);
                    // Days are ordered by getSort so the displayed text and item list keep a fixed
                    // week order whatever the selection order.
                    Collections.sort(weekList, (bluetoothWeekBean, t1) -> bluetoothWeekBean.getSort() - t1.getSort());
                    refreshWeekText();
                } else {
                    // An empty selection clears the day list, the week text and the bean's items,
                    // which makes saving a weekly entry fail the non-empty check.
                    ArrayList<Integer> items = new ArrayList<>();
                    weekList.clear();
                    viewModel.timeLiveData.postValue("");
                    PeriodPwdBean bean = viewModel.periodPwdLiveData.getValue();
                    if (bean != null) {
                        bean.setItems(items);
                        viewModel.periodPwdLiveData.postValue(bean);

                    }

                }
        }else if (requestCode==1111)
        {
            WiFiLockMqttPassword.PwdListBean pwd=viewModel.pwdListLiveData.getValue();
            // The nickname is applied only when one was returned and the entry is still present.
            if (data==null||TextUtils.isEmpty(data.getStringExtra("nickname"))||pwd==null)
            {
                return;
            }
            pwd.setNickName(data.getStringExtra("nickname"));
            viewModel.pwdListLiveData.setValue(pwd);
        }
    }
    public void refreshWeekText() {
        ArrayList<Integer> items = new ArrayList<>();
        StringBuilder everyDay = new StringBuilder();
        // With all seven days the single string resource is shown instead of listing each day;
        // item indexes are collected either way.
        if (weekList.size() == 7) {
            viewModel.timeLiveData.postValue(getString(R.string.week_day_1));
            for (BluetoothBFWeekBean par : weekList) {
                items.add(par.getIndex());
            }
        } else {
            for (BluetoothBFWeekBean par : weekList) {
                //去除周字
                everyDay.append(par.getName().substring(1)).append("\t");
                items.add(par.getIndex());
            }
            viewModel.timeLiveData.postValue(everyDay.toString());
        }

        // The collected getIndex values become the bean's items, which the save path turns into
        // the weekly day flags.
        PeriodPwdBean bean = viewModel.periodPwdLiveData.getValue();
        if (bean != null) {
            bean.setItems(items);
            viewModel.periodPwdLiveData.postValue(bean);
        }
    }

    /**
     * 监听秘钥及设置结果
     */

    private void bindViewModelObservers() {
        viewModel.secretKeyLiveData.observe(this, (SecretKeyResult secretKeyResult) -> {
            // Anything but a save with both entry and period present is treated as a delete,
            // including when the marker is "delPwd".
            if (viewModel.pwdListLiveData.getValue()==null||viewModel.periodPwdLiveData.getValue()==null||!TextUtils.equals(viewModel.startDateLiveData.getValue(),"addPwd"))
            {
                //监听删除的结果
                if (secretKeyResult.isSuccess()) {
                    // Deletion goes through addCyclePwd with the lock serial, the "f" kind, the
                    // entry number and the fetched key; its answer arrives on cyclePwdResult.
                    viewModel.addCyclePwd(viewModel.fingerprintNameLiveData.getValue(), "f", viewModel.pwdListLiveData.getValue().getNum(), secretKeyResult.getData().getKey());
                } else {
                    dismissLoading();
                    ToastUtils.showLong(getString(R.string.delete_fialed));
                }
                return;
            }
            if (!secretKeyResult.isSuccess()) {
                dismissLoading();
                ToastUtils.showLong(getString(R.string.set_failed));
                return;
            }
            int startTime = 0;
            int endTime = 0;
            // Each cycle type sends addTimePwd with different times and day flags; any other cycle
            // type sends nothing.
            switch (viewModel.periodPwdLiveData.getValue().getCycleType())
            {
                case 0:
                    // Permanent entries send zero for both times and for the day flags.
                    viewModel.addTimePwd( viewModel.fingerprintNameLiveData.getValue(), "f", viewModel.periodPwdLiveData.getValue().getCycleType(), viewModel.pwdListLiveData.getValue().getNum(), null, 0, 0,0,secretKeyResult.getData().getKey());

                    break;
                case 5:

                    // toSeconds converts the stored time-of-day bounds into the values sent for a
                    // weekly entry.
                    startTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getStartTime());
                    endTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getEndTime());
                    ArrayList<Integer>  items = viewModel.periodPwdLiveData.getValue().getItems();
                    BitFlags bitFlags_mqtt = new BitFlags();
                    // One flag for each index 0 to 6, set when that index appears in the bean's
                    // items, e.g. items [1, 3] set only flags 1 and 3.
                    for (int index = 0; index < 7; index++) {

                        boolean flag = false;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) == index)
                                flag = true;
                        }
                        Log.e("cycle", "周次：" + index + " 是否匹配：" + flag);
                        bitFlags_mqtt.setFlag(index, flag);
                    }
                    viewModel.addTimePwd( viewModel.fingerprintNameLiveData.getValue(), "f", viewModel.periodPwdLiveData.getValue().getCycleType(), viewModel.pwdListLiveData.getValue().getNum(), null, startTime, endTime,bitFlags_mqtt.flags,secretKeyResult.getData().getKey());

                    break;
                case 1:
                    startTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getStartTime());
                    endTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getEndTime());
                    TimeZone timeZone = TimeZone.getDefault();
                    String timeZoneId = timeZone.getID();
                    // The offset for the device's default time zone is added to both bounds before
                    // sending, e.g. an offset of 3600 turns a start of 1000 into 4600.
                    int timeZoneOffset = (int) TimeUtils.getTimeZoneOffsetSeconds(timeZoneId);
                    viewModel.addTimePwd(viewModel.fingerprintNameLiveData.getValue(), "f", viewModel.periodPwdLiveData.getValue().getCycleType(), viewModel.pwdListLiveData.getValue().getNum(), null, startTime + timeZoneOffset, endTime + timeZoneOffset,0,secretKeyResult.getData().getKey());
                    break;

            }


        });
        // Delete and save each have a request result observer, which arms the countdown, and a
        // pushed result observer, which ends the flow.
        viewModel.cyclePwdResult.observe(this, setSecretResult -> {
            onDelSecretResult(setSecretResult);
        });
        // Shares one timeout message for both the save and delete flows.
        viewModel.timeoutLiveData.observe(this, timedOut -> {
            onTimeout(timedOut);
        });
        viewModel.delSecretLiveData.observe(this, setSecretBean -> {
            handleDelSecretBean(setSecretBean);
        });
        viewModel.timePwdResult.observe(this, setSecretResult -> {
            onSetSecretResult(setSecretResult);
        });
        viewModel.setSecretLiveData.observe(this, setSecretBean -> {
            handleSetSecretBean(setSecretBean);
        });

    }

    private void showDeleteConfirmDialog() {
        // The dialog helper is the alertDialogUtil field inherited from the base activity.
        alertDialogUtil.showIotTitleTwoButtonDialog(this,
                getString(R.string.delete_fingerprint),
                getString(R.string.delete_fingerprint_tips),
                getString(R.string.philips_confirm),
                getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoading(getResources().getString(R.string.is_deleting));
                        // The "delPwd" marker makes the key observer take the delete branch.
                        viewModel.startDateLiveData.setValue("delPwd");
                        viewModel.getSecretKey();

                    }
                });
    }

    private void onDelSecretResult(SetSecretResult setSecretResult) {
        if (setSecretResult.isSuccess()) {
            // A successful request only means it was sent, so a 15000 ms countdown is armed while
            // waiting for the pushed result.
            viewModel.countDownTimer.setDelay(15 * 1000);
            viewModel.countDownTimer.schedule();
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    private void onTimeout(Boolean timedOut) {
        if (timedOut) {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.add_fingerprint_timeout));
        }
    }

    private void handleDelSecretBean(SetSecretBean setSecretBean) {
        // The pushed result ends the wait whatever its code, so the countdown is cancelled and
        // loading hidden first.
        viewModel.countDownTimer.cancel();
        dismissLoading();
        int code = setSecretBean.getCode();
        if (code == 200) {
            // Success needs code 200 and an id equal to the id returned by the delete request; any
            // other result counts as a failure.
            if (viewModel.cyclePwdResult.getValue() != null && TextUtils.equals(setSecretBean.getParams().getId(), viewModel.cyclePwdResult.getValue().getData().getId())) {
                ToastUtils.showLong(getString(R.string.delete_success));
                finish();
            } else {
                ToastUtils.showLong(getString(R.string.delete_fialed));
            }
        } else {
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    private void onSetSecretResult(SetSecretResult setSecretResult) {
        if (setSecretResult.isSuccess()) {
            // Same 15-second wait as the delete flow, now waiting for the save confirmation.
            viewModel.countDownTimer.setDelay(15 * 1000);
            viewModel.countDownTimer.schedule();
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.set_failed));
        }
    }

    private void handleSetSecretBean(SetSecretBean setSecretBean) {
        viewModel.countDownTimer.cancel();
        dismissLoading();
        int code = setSecretBean.getCode();
        if (code == 200) {
            // The screen only closes when the pushed id matches the id from the save request.
            if (viewModel.timePwdResult.getValue() != null && TextUtils.equals(setSecretBean.getParams().getId(), viewModel.timePwdResult.getValue().getData().getId())) {
                ToastUtils.showLong(getString(R.string.set_success));
                finish();
            } else {
                ToastUtils.showLong(getString(R.string.set_failed));
            }
        } else {
            ToastUtils.showLong(getString(R.string.set_failed));
        }
    }
}
