/*
 * Lets the user edit or delete one existing card or other credential entry, read from the Intent
 * together with a serial extra (wifiSn) that is kept in cardNumberLiveData. Save and delete both
 * start by calling getSecretKey. The marker in startDateLiveData ("addPwd" or "delPwd") then sends
 * the key result to addTimePwd or addCyclePwd. After a successful send the view model's countdown
 * timer starts. The later response cancels it, hides the loading dialog and closes the screen only
 * when its id matches the send result's id. The pickers, the type dialog and the weekday screen
 * all edit the PeriodPwdBean in periodPwdLiveData, which save then reads.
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
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttCardViewModel;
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
import unnamed.ModifyCardBinding;
import unnamed.DataBindingConfig;
import unnamed.BaseClickHandler;
import unnamed.BitFlags;
import unnamed.TimeUtils;
import unnamed.PasswordTypeSelectDialog;
import unnamed.NetworkUtil;

public class PhilispModifyCardActivity extends AbsBaseActivity<AddMqttCardViewModel> {

    /**
     * Cast from the generic binding in bindView, so it is null before that call.
     */
    public ModifyCardBinding binding;
    /**
     * Validity type from the "type" extra, -1 when absent. bindView sets up 0, 5 and 1, and the
     * type dialog compares against it to restore the entry's own times.
     */
    public int type;
    /**
     * Weekdays currently chosen. It is created in bindView only for a valid entry, replaced from
     * the repeat-screen result and passed back to that screen.
     */
    public List<BluetoothBFWeekBean> weekBeans;
    /**
     * Raw password_type extra. Every card-or-other choice (names, timeouts, texts) goes through
     * viewModel.isCardType with this value.
     */
    public String passwordType;
    /**
     * Assigned as a side effect of building the binding config in getDataBindingConfig.
     */
    public ClickHandler handler;

    /**
     * Called from bindView only after pwdListLiveData and cardNumberLiveData are set, because the
     * handlers read both.
     */
    private void observeViewModel() {
        //密钥返回
        viewModel.secretKeyLiveData.observe(this, this::onSecretKeyResult);
        // Result of the delete-path send. Its data id is later matched in onDeleteResponse.
        viewModel.cyclePwdResult.observe(this, this::onDeleteSecretResult);
        //删除返回
        viewModel.delSecretLiveData.observe(this, this::onDeleteResponse);
        //倒计时
        viewModel.timeoutLiveData.observe(this, this::onSecretTimeout);
        // Result of the save-path send. Its data id is matched in onModifyResponse.
        viewModel.timePwdResult.observe(this, this::onSetSecretResult);
        viewModel.setSecretLiveData.observe(this, this::onModifyResponse);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Second step of both save and delete. It turns the fetched key into the matching send call.
     */
    private void onSecretKeyResult(SecretKeyResult result) {
        // The save path runs only when the marker is "addPwd" and both the entry and the period
        // bean exist. Every other case falls through to the delete branch.
        if (null != viewModel.pwdListLiveData.getValue() && null != viewModel.periodPwdLiveData.getValue() && TextUtils.equals(viewModel.startDateLiveData.getValue(), "addPwd")) {
            //选择周期后修改
            if (result != null && result.isSuccess() && result.getData() != null) {
                // "c" for card entries, "r" otherwise. The delete branch uses the same mapping.
                String name = "c";
                if (!viewModel.isCardType(passwordType)) {
                    name = "r";
                }
                // Only cycle types 0, 5 and 1 are sent. Any other value sends nothing.
                switch (viewModel.periodPwdLiveData.getValue().getCycleType()) {
                    case 0:
                        // Permanent validity, so start time, end time and the weekday flags are
                        // all zero.
                        viewModel.addTimePwd(viewModel.cardNumberLiveData.getValue(), name, viewModel.periodPwdLiveData.getValue().getCycleType(), viewModel.pwdListLiveData.getValue().getNum(), null, 0, 0, 0, result.getData().getKey());
                        break;
                    case 5:
                        int startTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getStartTime());
                        int endTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getEndTime());
                        ArrayList<Integer> weekDays = viewModel.periodPwdLiveData.getValue().getItems();
                        BitFlags bitFlags = new BitFlags();
                        boolean isExist;
                        // Sets flag i when weekday index i appears in the items list. For example,
                        // items [1, 4] set flags 1 and 4 and clear the other five.
                        for (int i = 0; i < 7; i++) {
                            isExist = false;
                            for (int j = 0; j < weekDays.size(); j++) {
                                if (weekDays.get(j) == i) {
                                    isExist = true;
                                }
                            }
                            Log.e("cycle", "周次：" + i + " 是否匹配：" + isExist);
                            bitFlags.setFlag(i, isExist);
                        }
                        viewModel.addTimePwd(viewModel.cardNumberLiveData.getValue(), name, viewModel.periodPwdLiveData.getValue().getCycleType(), viewModel.pwdListLiveData.getValue().getNum(), null, startTime, endTime, bitFlags.flags, result.getData().getKey());
                        break;
                    case 1:
                        startTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getStartTime());
                        endTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getEndTime());
                        //这里的起始时间的时区是秒，不是毫秒
                        int timezoneOffset = (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
                        // The offset is added to both ends. If the offset is 3600, a start of 1000
                        // is sent as 4600.
                        viewModel.addTimePwd(viewModel.cardNumberLiveData.getValue(), name, viewModel.periodPwdLiveData.getValue().getCycleType(), viewModel.pwdListLiveData.getValue().getNum(), null, startTime + timezoneOffset, endTime + timezoneOffset, 0, result.getData().getKey());
                        break;
                }

            } else {
                // The key request failed on the save path, so the loading dialog closes and no
                // send happens.
                dismissLoading();
                ToastUtils.showLong(getString(R.string.set_failed));
            }

        } else {
            //删除
            if (result.isSuccess()) {
                String name = "r";
                if (viewModel.isCardType(passwordType)) {
                    name = "c";
                }
                // Sends the entry number with the key. The reply arrives through cyclePwdResult.
                viewModel.addCyclePwd(viewModel.cardNumberLiveData.getValue(),
                        name, viewModel.pwdListLiveData.getValue().getNum(), result.getData().getKey());
            } else {
                dismissLoading();
                ToastUtils.showLong(getString(R.string.delete_fialed));
            }
        }

    }

    /**
     * A successful delete send starts the countdown; a failed one ends the loading state at once.
     */
    private void onDeleteSecretResult(SetSecretResult result) {
        if (result.isSuccess()) {
            // Delay is 20000 by default and 15000 for card entries. The response handlers cancel
            // this timer.
            int countdown = 20000;
            if (viewModel.isCardType(passwordType)) {
                countdown = 15000;
            }
            viewModel.getCountDownTimer().setDelay(countdown);
            viewModel.countDownTimer.schedule();
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    /**
     * Same countdown rule as the delete path, with the "set failed" message on failure.
     */
    public final void onSetSecretResult(SetSecretResult result) {
        if (result.isSuccess()) {
            int countdown = 20000;
            if (viewModel.isCardType(passwordType)) {
                countdown = 15000;
            }
            viewModel.getCountDownTimer().setDelay(countdown);
            viewModel.countDownTimer.schedule();
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.set_failed));
        }
    }

    /**
     * Only a true value acts. The timeout text depends on whether the entry is a card.
     */
    private void onSecretTimeout(Boolean timedOut) {
        if (timedOut) {
            dismissLoading();
            if (viewModel.isCardType(passwordType)) {
                ToastUtils.showLong(getString(R.string.add_card_timeout));
            } else {
                ToastUtils.showLong(getString(R.string.philips_remote_face_time_out));
            }
        }
    }

    /**
     * Stops the countdown and loading first, then decides success.
     */
    private void onDeleteResponse(SetSecretBean setSecretBean) {
        viewModel.countDownTimer.cancel();
        dismissLoading();
        if (setSecretBean.getCode() == 200) {
            // Success needs code 200 and a response id equal to the id returned by the earlier
            // delete send. A mismatched id counts as a failure.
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

    /**
     * Final step of the save path; it reports delete messages when the marker is not "addPwd".
     */
    private void onModifyResponse(SetSecretBean setSecretBean) {
        viewModel.countDownTimer.cancel();
        dismissLoading();

        // The marker set before getSecretKey chooses set or delete texts. Both branches compare
        // against timePwdResult.
        if (TextUtils.equals(viewModel.startDateLiveData.getValue(), "addPwd")) {
            if (setSecretBean.getCode() == 200) {
                if (viewModel.timePwdResult.getValue() != null && TextUtils.equals(setSecretBean.getParams()
                        .getId(), viewModel.timePwdResult.getValue().getData().getId())) {
                    ToastUtils.showLong(getString(R.string.set_success));
                    finish();
                } else {
                    ToastUtils.showLong(getString(R.string.set_failed));
                }
            } else {
                ToastUtils.showLong(getString(R.string.set_failed));
            }
        } else {
            if (setSecretBean.getCode() == 200) {
                if (viewModel.timePwdResult.getValue() != null && TextUtils.equals(setSecretBean.getParams().getId(), viewModel.timePwdResult.getValue().getData().getId())) {
                    ToastUtils.showLong(getString(R.string.delete_success));
                    finish();
                } else {
                    ToastUtils.showLong(getString(R.string.delete_fialed));
                }
            } else {
                ToastUtils.showLong(getString(R.string.delete_fialed));
            }
        }
    }


    /**
     * Ascending order by sort value. For sorts 3 and 1 it returns 2, so the bean with sort 1 comes
     * first.
     */
    public static int compareBySort(BluetoothBFWeekBean bean1,
                                    BluetoothBFWeekBean bean2) {
        return bean1.getSort() - bean2.getSort();
    }

    private void showDeleteConfirm() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.delete_card),
                getString(R.string.delete_card_tips),
                getString(R.string.philips_confirm), getString(R.string.philips_cancel),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoading(getResources().getString(R.string.is_deleting));
                        // The marker must be set before getSecretKey so that onSecretKeyResult
                        // takes the delete branch.
                        viewModel.startDateLiveData.setValue("delPwd");
                        viewModel.getSecretKey();
                    }
                });
    }

    /**
     * bean is the live period bean. The picker edits it in place and then reposts it.
     */
    private void showTimePicker(int titleId, boolean isStart, boolean isDate, PeriodPwdBean bean) {
        TimePickerDialog timePicker = new TimePickerDialog();
        timePicker.setTitle(getString(titleId));
        timePicker.setDateMode(isDate);
        // The picker opens at the stored start or end value.
        long time = 0;
        if (isStart) {
            time = bean.getStartTime();
        } else {
            time = bean.getEndTime();
        }
        long initialTime = time;
        timePicker.setTime(initialTime);
        timePicker.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int index, int year, int month, int day, int hour, int minute) {
                // Weekly type: stores seconds since midnight. For example, 08:30 gives 8*3600 +
                // 30*60 = 30600.
                if (bean.getCycleType() == 5) {
                    long timeSeconds = hour * 3600L + minute * 60L;
                    if (isStart) {
                        bean.setStartTime(timeSeconds);
                    } else {
                        bean.setEndTime(timeSeconds);
                    }
                } else if (bean.getCycleType() == 1) {
                    // Date type: the stored value is epoch seconds, so it is multiplied by 1000
                    // before being placed in the Calendar.
                    Calendar calendar = Calendar.getInstance();
                    long currentTimeWithSecond = initialTime * 1000L;
                    // With no stored time (zero or less), the current time is used as the base.
                    if (currentTimeWithSecond <= 0) {
                        currentTimeWithSecond = System.currentTimeMillis();
                    }
                    calendar.setTime(new Date(currentTimeWithSecond));
                    // Only positive date parts overwrite the base, so a picker that returns 0 for
                    // a part keeps that part unchanged.
                    if (year > 0) {
                        calendar.set(Calendar.YEAR, year);
                    }
                    if (month > 0) {
                        // Calendar months are zero-based, so picker month 3 becomes index 2.
                        calendar.set(Calendar.MONTH, month - 1);
                    }
                    if (day > 0) {
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                    }
                    // Zero is a valid hour and minute, so the test is >= 0.
                    if (hour >= 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                    }
                    if (minute >= 0) {
                        calendar.set(Calendar.MINUTE, minute);
                    }
                    // Seconds are cleared and the value is stored back as epoch seconds.
                    calendar.set(Calendar.SECOND, 0);
                    long timeSeconds = calendar.getTimeInMillis() / 1000;
                    if (isStart) {
                        bean.setStartTime(timeSeconds);
                    } else {
                        bean.setEndTime(timeSeconds);
                    }
                }
                // Posted for every cycle type, even when neither branch changed the bean.
                viewModel.periodPwdLiveData.postValue(bean);
            }
        });
        timePicker.show(this);
    }


    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (ModifyCardBinding) viewDataBinding;
        // Without the entry or a non-empty serial, the screen finishes at once.
        WiFiLockMqttPassword.PwdListBean pwdListBean = (WiFiLockMqttPassword.PwdListBean) getIntent().getSerializableExtra("PwdListBean");
        type = getIntent().getIntExtra("type", -1);
        passwordType = getIntent().getStringExtra("password_type");
        String cardNumber = getIntent().getStringExtra("wifiSn");

        if (pwdListBean != null && !TextUtils.isEmpty(cardNumber)) {
            StringBuffer nameBuilder = new StringBuffer();
            // Numbers below 10 are padded with a leading zero, so 7 shows as "07" and 12 as "12".
            nameBuilder.append(getString(R.string.philips_bf_bluetooth_num)).append(pwdListBean.getNum() > 9 ? pwdListBean.getNum() : "0" + String.valueOf(pwdListBean.getNum()));
            binding.setNickName(nameBuilder.toString());
            weekBeans = new ArrayList<>();
            binding.setFlagEnabled(viewModel.isCardType(passwordType));
            binding.titleBar.titleText.setText(getString(viewModel.isCardType(passwordType) ? R.string.modify_card : R.string.philips_remote_face_modify));
            binding.titleBar.backButton.setOnClickListener(this::onBackClick);

            viewModel.pwdListLiveData.setValue(pwdListBean);
            viewModel.cardNumberLiveData.setValue(cardNumber);
            // createTime is in seconds and is formatted in the device's default time zone.
            String createDate = TimeUtils.formatDate(pwdListBean.getCreateTime() * 1000L, TimeZone.getDefault().getID());
            viewModel.cardNameLiveData.postValue(createDate);

            if (type == 0) {
                // Permanent entries get their period reset to cycle type 0.
                viewModel.resetPeriodCycle(0);
                viewModel.endDateLiveData.postValue(getString(R.string.permanent_valid));
            } else if (type == 5) {
                // The weekday beans are built from the entry and the repeat-name array. The
                // summary is refreshed only when at least one is built.
                List<BluetoothBFWeekBean> weeks = viewModel.buildPeriodWeekBeans(5, pwdListBean, getResources().getStringArray(R.array.cycle_password_repeat));
                if (weeks != null && weeks.size() > 0) {
                    weekBeans.addAll(weeks);
                    refreshWeekSummary();
                }
                viewModel.endDateLiveData.postValue(getString(R.string.cycle_valid));
            } else if (type == 1) {
                viewModel.endDateLiveData.postValue(getString(R.string.ageing_valid));
                // Date-range entries have their stored times converted by the view model.
                viewModel.convertToLocalPeriod(1, pwdListBean);
            }

            observeViewModel();
        } else {
            finish();
        }

    }

    /**
     * Handles results from the weekday screen and the nickname screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This test ignores requestCode, so the nickname result (1111) reaches the second branch
        // only when resultCode is not RESULT_OK or data is null.
        if (resultCode == RESULT_OK && data != null) {
            List<BluetoothBFWeekBean> weeks = (List<BluetoothBFWeekBean>) data.getSerializableExtra("philips_bluetooth_choose_week");
            if (weeks != null && weeks.size() > 0) {
                weekBeans.clear();
                weekBeans.addAll(weeks);
                // Kept in sort order so the summary and the items follow weekday order.
                Collections.sort(weekBeans, (bean1, bean2) -> compareBySort(bean1, bean2));
                refreshWeekSummary();
            } else {
                // An empty choice clears the weekdays and the summary. Save then rejects a weekly
                // period.
                ArrayList<Integer> weekDays = new ArrayList<>();
                weekBeans.clear();
                viewModel.timeLiveData.postValue("");
                PeriodPwdBean period = viewModel.periodPwdLiveData.getValue();
                if (null != period) {
                    period.setItems(weekDays);
                    viewModel.periodPwdLiveData.postValue(period);
                }
            }
        } else if (requestCode == 1111) {
            WiFiLockMqttPassword.PwdListBean pwdListBean = viewModel.pwdListLiveData.getValue();

            if (data != null && !TextUtils.isEmpty(data.getStringExtra("nickname")) && pwdListBean != null) {
                pwdListBean.setNickName(data.getStringExtra("nickname"));
                viewModel.pwdListLiveData.setValue(pwdListBean);
            }
        }
    }

    /**
     * Rebuilds the weekday summary text and writes the chosen indexes into the period bean's
     * items.
     */
    public void refreshWeekSummary() {
        ArrayList<Integer> weekDays = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // All seven days show a single resource string instead of the list.
        if (weekBeans.size() == 7) {
            viewModel.timeLiveData.postValue(getString(R.string.week_day_1));
            for (BluetoothBFWeekBean weekBean : weekBeans) {
                weekDays.add(weekBean.getIndex());
            }
        } else {
            for (BluetoothBFWeekBean weekBean : weekBeans) {
                // Drops the first character of each name and joins the rest with tabs, keeping a
                // trailing tab.
                stringBuilder.append(weekBean.getName().substring(1)).append("\t");
                weekDays.add(weekBean.getIndex());
            }
            viewModel.timeLiveData.postValue(stringBuilder.toString());
        }
        PeriodPwdBean period = viewModel.periodPwdLiveData.getValue();
        if (null != period) {
            period.setItems(weekDays);
            viewModel.periodPwdLiveData.postValue(period);
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Builds the layout config and adds the click handler, which is also stored in the handler
        // field.
        return new DataBindingConfig(R.layout.philips_modify_card_activity, 56, viewModel)
                .addBindingParam(6, handler = new ClickHandler());
    }

    public class ClickHandler extends BaseClickHandler {
        public void chooseStartDate() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_start_data, true, true, viewModel.periodPwdLiveData.getValue());
        }

        public void chooseStartTime() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_start_time, true, false, viewModel.periodPwdLiveData.getValue());
        }

        public void showPasswordTypeDialog() {
            PasswordTypeSelectDialog passwordTypeSelectDialog = new PasswordTypeSelectDialog();
            // Choosing a type shows its name and resets the period to that type.
            passwordTypeSelectDialog.setOnPasswordTypeSelectListener(passwordTypeBean -> {
                passwordTypeSelectDialog.dismiss();
                viewModel.endDateLiveData.postValue(passwordTypeBean.getName());
                PeriodPwdBean periodBean = viewModel.periodPwdLiveData.getValue();
                if (periodBean != null) {
                    // Times reset to zero for a new type.
                    periodBean.setStartTime(0L);
                    periodBean.setEndTime(0L);
                    // Choosing the entry's original type restores its stored start and end.
                    // Choosing any other type keeps both at zero.
                    if (passwordTypeBean.getType() == type && viewModel.pwdListLiveData.getValue() != null) {
                        periodBean.setEndTime(viewModel.pwdListLiveData.getValue().getEndTime());
                        periodBean.setStartTime(viewModel.pwdListLiveData.getValue().getStartTime());
                    }
                    periodBean.setCycleType(passwordTypeBean.getType());
                    viewModel.periodPwdLiveData.setValue(periodBean);
                }
            });
            passwordTypeSelectDialog.show(getSupportFragmentManager(), "passwordTypeSelectDialog");
        }

        /**
         * Offline attempts stop here with a toast; online ones ask for confirmation first.
         */
        public void deleteCard() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            showDeleteConfirm();
        }

        public void chooseEndDate() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_end_data, false, true, viewModel.periodPwdLiveData.getValue());
        }

        public void chooseEndTime() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_end_time, false, false, viewModel.periodPwdLiveData.getValue());
        }

        public void openCyclePasswordRepeat() {
            //循环有效
            Bundle bundle = new Bundle();
            bundle.putSerializable("philips_bluetooth_choose_week", ((Serializable) weekBeans));
            // Request code 122. The result is handled in onActivityResult through its resultCode
            // check.
            openActivityForResult(PhilipsBluetoothCyclePasswordRepeatActivity.class, bundle, 122);
        }

        public void openNicknameModify() {
            Intent intent = new Intent(PhilispModifyCardActivity.this, PhilipsMqttNicknameModifyActivity.class);
            // Code 3 for card entries, 4 for others.
            intent.putExtra("passwordType", viewModel.isCardType(passwordType) ? 3 : 4);
            intent.putExtra("toPwdDetail", viewModel.pwdListLiveData.getValue());
            intent.putExtra("wifiSn", viewModel.cardNumberLiveData.getValue());
            // Request code 1111 matches the nickname branch in onActivityResult.
            startActivityForResult(intent, 1111);
        }

        /**
         * Checks the network, the period and its weekdays in order, then starts the key-then-send
         * chain.
         */
        public void onSaveClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            PeriodPwdBean periodPwdBean = viewModel.periodPwdLiveData.getValue();
            if (null == periodPwdBean) {
                return;
            }
            // Permanent type 0 skips the range check. All other types must pass isValidPeriod.
            if (periodPwdBean.getCycleType() != 0 && !viewModel.isValidPeriod(periodPwdBean)) {
                ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_time_short));
                return;
            }
            // A weekly period needs at least one weekday.
            if (periodPwdBean.getCycleType() == 5 && (periodPwdBean.getItems() == null || periodPwdBean.getItems().size() == 0)) {
                String msg = getString(R.string.philips_bf_bluetooth_not_set) + getString(R.string.philips_bf_bluetooth_repeat_setup);
                ToastUtils.showShort(msg);
                return;
            }
            showLoading(getString(R.string.is_modifing));
            // The marker must be set before the key request so that onSecretKeyResult takes the
            // save branch.
            viewModel.startDateLiveData.setValue("addPwd");
            viewModel.getSecretKey();
        }
    }


}
