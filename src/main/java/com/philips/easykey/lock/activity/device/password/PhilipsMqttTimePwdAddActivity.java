/*
 * Drives the screen for adding a time-limited lock password, changing its validity period or
 * deleting it, on the device whose serial arrives in the "wifiSn" extra. Click handlers validate
 * input, record the operation in viewModel.methodName and call getSecretKey. From then on, every
 * step runs in LiveData callbacks registered by observeViewModel, and each callback reads
 * methodName to decide how to react. Add and modify send the period through addTimePwd, and delete
 * goes through addCyclePwd. Each request yields an acknowledgement, then a final result whose
 * params id must equal the acknowledgement's data id before it counts as success.
 */
package com.philips.easykey.lock.activity.device.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttTimePwdViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.BaseClickHandler;
import unnamed.CipherUtil;
import unnamed.DataBindingConfig;
import unnamed.NetworkUtil;
import unnamed.TimePickerDialog;
import unnamed.TimePwdAddBindingBase;
import unnamed.TimeUtils;

public class PhilipsMqttTimePwdAddActivity extends AbsBaseActivity<MqttTimePwdViewModel> {

    /**
     * Assigned in bindView; onSecretKeyResult later reads the typed password from its pwdInput
     * field, so the secret-key observer must not fire before bindView runs.
     */
    public TimePwdAddBindingBase binding;

    @Override
    public void bindView(ViewDataBinding lateRefBinder, Bundle savedInstanceState) {
        binding = (TimePwdAddBindingBase) lateRefBinder;

        binding.titleBar.backButton.setOnClickListener(this::onBackClick);

        // The "type" extra seeds methodName, which click handlers later overwrite with the
        // operation in progress. The "wifiSn" extra goes into currentMethod, which stays fixed and
        // is sent with every request and in the result bundle.
        String type = getIntent().getStringExtra("type");
        String wifiSn = getIntent().getStringExtra("wifiSn");

        viewModel.methodName.setValue(type);
        viewModel.currentMethod.setValue(wifiSn);

        if (TextUtils.equals(type, "addPwd")) {
            binding.titleBar.titleText.setText(getString(R.string.philips_bf_bluetooth_time_effective_password));
            viewModel.resetPeriod(1);

        } else if (TextUtils.equals(type, "modifyPwd")) {

            binding.titleBar.titleText.setText(getString(R.string.philips_bf_bluetooth_time_effective_password_info));
            WiFiLockMqttPassword.PwdListBean passwordInfo = (WiFiLockMqttPassword.PwdListBean) getIntent().getSerializableExtra("PwdListBean");
            viewModel.selectedPwd.setValue(passwordInfo);
            // Pads single-digit slot numbers to two digits: num 5 gives the prefix plus "05",
            // while num 12 gives the prefix plus "12".
            StringBuffer num = new StringBuffer().append(getString(R.string.philips_bf_bluetooth_num)).append(passwordInfo.getNum() > 9 ? passwordInfo.getNum() : "0" + passwordInfo.getNum());
            binding.setPwd(num.toString());
            viewModel.setPeriodFromBean(1, passwordInfo);

        }
        // Observers are registered only after methodName and selectedPwd hold their starting
        // values, so any callback that fires sees the mode already set.
        observeViewModel();

    }

    private void onBackClick(View view) {
        finish();

    }

    @Override
    public DataBindingConfig getDataBindingConfig() {

        // Passes the view model under parameter 56 and a new ClickHandler under parameter 6 to the
        // layout.
        return new DataBindingConfig(R.layout.activity_philips_mqtt_time_password, 56, viewModel)
                .addBindingParam(6, new PhilipsMqttTimePwdAddActivity.ClickHandler());

    }

    private void showDeleteConfirmDialog() {
        // Cancelling does nothing. Confirming starts the delete flow, whose result arrives through
        // onSecretKeyResult and then onDeletePwdResult and onDelPwdResult.
        alertDialogUtil.showIotTitleTwoButtonDialog(this,
                getString(R.string.delete_time_password_title),
                getString(R.string.delete_time_password_tips),
                getString(R.string.philips_confirm),
                getString(R.string.philips_cancel),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoading(getString(R.string.is_deleting));
                        // The "delPwd" value makes onSecretKeyResult take its delete branch, and
                        // makes onTimeout show a toast instead of opening the result page.
                        viewModel.methodName.setValue("delPwd");
                        viewModel.getSecretKey();
                    }
                });
    }

    /**
     * Holds the actions the layout calls. Every action that sends a request checks connectivity
     * first and shows a network toast instead of proceeding.
     */
    public class ClickHandler extends BaseClickHandler {

        public void onDeleteClick() {

            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            showDeleteConfirmDialog();

        }

        public void onNicknameClick() {

            Intent intent = new Intent(PhilipsMqttTimePwdAddActivity.this, PhilipsMqttNicknameModifyActivity.class);
            intent.putExtra("passwordType", 1);
            intent.putExtra("toPwdDetail", viewModel.selectedPwd.getValue());
            intent.putExtra("wifiSn", viewModel.currentMethod.getValue());
            // Request code 1111 is matched in onActivityResult, which copies the returned nickname
            // onto selectedPwd.
            startActivityForResult(intent, 1111);
        }

        public void onModifyClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            // The mode must be set before getSecretKey, because the key callback branches on it.
            viewModel.methodName.setValue("modifyPwd");
            showLoading(getString(R.string.is_modifing));
            viewModel.getSecretKey();
        }

        public void onSubmitAdd() {

            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }

            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            // Checks run in this order: the bean must exist, the password must be all digits, it
            // must not be weak, and the period must be valid. The first failure shows its own
            // message and stops, so no loading indicator is left open.
            PeriodPwdBean periodPwdBean = viewModel.periodPwdLiveData.getValue();
            if (periodPwdBean == null) {
                return;
            }
            if (!viewModel.isDigitPassword(periodPwdBean.getPwd())) {

                ToastUtils.showLong(getString(R.string.please_enter_unlock_code));
                return;
            }
            if (viewModel.isWeakPassword(periodPwdBean.getPwd())) {
                ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_simple_password));

                return;
            }
            if (!viewModel.isValidPeriod(periodPwdBean)) {
                ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_time_short));

                return;
            }
            showLoading(getString(R.string.is_adding));
            viewModel.methodName.setValue("addPwd");
            viewModel.getSecretKey();

        }

        public void onPwdInputChanged() {
            // An empty generated value leaves the current password unchanged. Otherwise the bean
            // is updated in place and re-posted so bound views refresh.
            String pwd = viewModel.generateRandomPwd();
            if (!TextUtils.isEmpty(pwd)) {
                PeriodPwdBean periodPwdBean = viewModel.periodPwdLiveData.getValue();
                if (periodPwdBean != null) {
                    periodPwdBean.setPwd(pwd);
                    viewModel.periodPwdLiveData.postValue(periodPwdBean);

                }
            }
        }

        public void onStartTimeClick() {

            showTimePicker(R.string.philips_bf_bluetooth_choose_start_time, true, false, viewModel.periodPwdLiveData.getValue());
        }

        public void onStartDateClick() {

            showTimePicker(R.string.philips_bf_bluetooth_choose_start_data, true, true, viewModel.periodPwdLiveData.getValue());
        }

        public void onEndTimeClick() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_end_time, false, false, viewModel.periodPwdLiveData.getValue());
        }

        public void onEndDateClick() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_end_data, false, true, viewModel.periodPwdLiveData.getValue());
        }
    }

    /**
     * Opens a picker preset to the start or end time of periodPwdBean, stored in epoch seconds.
     * The selection is written back into the same bean, which is then re-posted to
     * periodPwdLiveData.
     */
    private void showTimePicker(int tip, boolean isStart, boolean isDate, PeriodPwdBean periodPwdBean) {


        TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.setTitle(getString(tip));
        timePickerDialog.setDateMode(isDate);

        long initTime = 0L;
        if (isStart) {
            initTime = periodPwdBean.getStartTime();
        } else {
            initTime = periodPwdBean.getEndTime();
        }

        final long timeSeconds = initTime;

        timePickerDialog.setTime(timeSeconds);

        timePickerDialog.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int dateMode, int year, int month, int day, int hour, int minute) {

                // The picked values are applied only when the bean's cycleType is 1. For any other
                // type, the bean is re-posted unchanged.
                if (periodPwdBean.getCycleType() == 1) {

                    Calendar calendar = Calendar.getInstance();

                    long millis = timeSeconds * 1000L;

                    // A stored time of zero or less seeds the calendar with the current moment, so
                    // picking only a time of day still yields a full date.
                    if (millis <= 0L) {
                        millis = System.currentTimeMillis();
                    }

                    calendar.setTime(new Date(millis));

                    // Year, month and day are applied only when positive, and hour and minute only
                    // when non-negative. Any other value keeps the seeded calendar field, so a
                    // time-only pick preserves the date.
                    if (year > 0) {
                        calendar.set(Calendar.YEAR, year);
                    }
                    if (month > 0) {
                        // The picker's month is 1-based and Calendar.MONTH is 0-based: a picked 3
                        // (March) is stored as 2.
                        final int calendarMonth = month - 1;
                        calendar.set(Calendar.MONTH, calendarMonth);
                    }
                    if (day > 0) {
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                    }
                    if (hour >= 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                    }
                    if (minute >= 0) {
                        calendar.set(Calendar.MINUTE, minute);
                    }

                    // Seconds are cleared so a pick of 10:30 stores 10:30:00 whatever the seeded
                    // time's seconds were.
                    calendar.set(Calendar.SECOND, 0);

                    long currentTimeSeconds = calendar.getTimeInMillis() / 1000L;

                    if (isStart) {
                        periodPwdBean.setStartTime(currentTimeSeconds);
                    } else {
                        periodPwdBean.setEndTime(currentTimeSeconds);
                    }
                }

                // Posts from the listener, so observers refresh even if the dialog calls back off
                // the main thread.
                viewModel.periodPwdLiveData.postValue(periodPwdBean);
            }
        });


        timePickerDialog.show(PhilipsMqttTimePwdAddActivity.this);

    }


    /**
     * secretKeyLiveData starts every operation. timePwdResult and setSecretLiveData are the
     * acknowledgement and final result for add or modify. cyclePwdResult and delSecretLiveData
     * play the same roles for delete. timeoutLiveData covers any operation.
     */
    public void observeViewModel() {

        viewModel.secretKeyLiveData.observe(this, this::onSecretKeyResult);
        viewModel.timePwdResult.observe(this, this::onSetSecretResult);
        viewModel.setSecretLiveData.observe(this, this::onAddPwdResult);
        viewModel.cyclePwdResult.observe(this, this::onDeletePwdResult);
        viewModel.timeoutLiveData.observe(this, this::onTimeout);
        viewModel.delSecretLiveData.observe(this, this::onDelPwdResult);


    }


    /**
     * Final delete result. Success requires code 200 and a params id equal to the data id of the
     * cyclePwdResult acknowledgement. Any other outcome shows the delete-failed toast and keeps
     * the screen open.
     */
    public final void onDelPwdResult(SetSecretBean bean) {

        dismissLoading();
        viewModel.timeoutTimer.cancel();
        if (bean.getCode() == 200) {
            if (viewModel.cyclePwdResult.getValue() != null && TextUtils.equals(bean.getParams().getId(), viewModel.cyclePwdResult.getValue().getData().getId())) {
                ToastUtils.showLong(getString(R.string.delete_success));
                finish();

            } else {
                ToastUtils.showLong(getString(R.string.delete_fialed));
            }
        } else {
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }

    }

    public final void onTimeout(Boolean isTimeout) {
        // Only a true value acts. A timed-out add or modify both open the result page as a failure
        // with slot -1.
        if (isTimeout) {
            if (TextUtils.equals(viewModel.methodName.getValue(), "delPwd")) {
                dismissLoading();
                ToastUtils.showLong(getString(R.string.add_password_timeout));

            } else {
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.add_password_timeout), -1);
            }
        }

    }

    /**
     * Delete acknowledgement. On success it only cancels the timer and keeps the loading
     * indicator, because onDelPwdResult closes it. On failure it ends the flow here.
     */
    public final void onDeletePwdResult(SetSecretResult deleteResult) {
        if (deleteResult.isSuccess()) {

            viewModel.timeoutTimer.cancel();


        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.delete_fialed));

        }


    }

    /**
     * Final add or modify result. Code 200 counts as success only when params id matches the
     * timePwdResult acknowledgement's data id. Codes 205, 206 and 207 and any other code select
     * the failure message shown for an add. A failed modify always shows a toast and keeps the
     * screen open for a retry.
     */
    public final void onAddPwdResult(SetSecretBean setSecretBean) {
        dismissLoading();
        viewModel.timeoutTimer.cancel();

        if (setSecretBean.getCode() == 200) {
            if (viewModel.timePwdResult.getValue() != null && TextUtils.equals(setSecretBean.getParams().getId(), viewModel.timePwdResult.getValue().getData().getId())) {

                if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {
                    // The slot number from the response goes to the result page, where a
                    // non-negative value marks success.
                    goToResultPage(getString(R.string.philips_add_success), getString(R.string.philips_bf_bluetooth_time_success), setSecretBean.getParams().getNum());

                } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                    ToastUtils.showLong(getString(R.string.modify_success));
                    finish();
                }
            } else {
                if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {
                    goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_time_fail), -1);
                } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                    ToastUtils.showLong(getString(R.string.modify_failed));

                }
            }
        } else if (setSecretBean.getCode() == 205) {
            if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.the_password_already_exists_and_cannot_be_added), -1);
            } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                ToastUtils.showLong(getString(R.string.modify_failed));

            }
        } else if (setSecretBean.getCode() == 206) {
            if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.add_password_timeout), -1);
            } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                ToastUtils.showLong(getString(R.string.modify_failed));

            }
        } else if (setSecretBean.getCode() == 207) {
            if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
            } else {
                // Unlike the neighbouring branches, this else covers every mode other than
                // "addPwd".
                ToastUtils.showLong(getString(R.string.modify_failed));

            }
        } else {
            if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {

                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_cycle_fail), -1);
            } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                ToastUtils.showLong(getString(R.string.modify_failed));

            }
        }

    }

    /**
     * Add or modify acknowledgement. Code "200" only cancels the timer and keeps loading until
     * onAddPwdResult arrives. A null bean or any other code ends the flow.
     */
    private void onSetSecretResult(SetSecretResult bean) {
        if (bean != null && TextUtils.equals(bean.getCode(), "200")) {
            viewModel.timeoutTimer.cancel();
        } else {

            // Code "1118" during an add shows the complete-the-operation-on-the-lock message.
            // goToResultPage dismisses the loading indicator itself.
            if (bean != null && TextUtils.equals(bean.getCode(), "1118") && TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {

                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);

            } else {
                dismissLoading();

                if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {

                    goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_time_fail), -1);
                } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                    ToastUtils.showLong(getString(R.string.modify_failed));

                }
            }
        }

    }

    /**
     * A successful key request sends the add or modify request when a period bean exists.
     * Otherwise it sends the delete request for the selected password. A failed key request ends
     * whichever flow is running.
     */
    private void onSecretKeyResult(SecretKeyResult result) {
        if (result.isSuccess()) {

            if ((TextUtils.equals(viewModel.methodName.getValue(), "addPwd") || TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) && viewModel.periodPwdLiveData.getValue() != null) {
                try {
                    // Encrypts the trimmed text of the input field with the returned key, not the
                    // bean's pwd, and Base64-encodes the result for sending.
                    byte[] encrypt = CipherUtil.encrypt(result.getData().getKey(), binding.pwdInput.getText().toString().trim().getBytes());
                    String s = new String(Base64.getEncoder().encodeToString(encrypt));
                    // Times are converted with toSeconds, then shifted by the offset for the
                    // default time zone. For example, an offset of 3600 turns a start of 1000 into
                    // 4600.
                    int startTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getStartTime());
                    int endTime = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getEndTime());
                    int offset = (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
                    startTime += offset;
                    endTime += offset;

                    // -1 is sent for an add. A modify sends the slot number of the selected
                    // password so the request targets that slot.
                    int num = -1;

                    if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                        if (viewModel.selectedPwd.getValue() != null) {

                            num = viewModel.selectedPwd.getValue().getNum();

                        }
                    }

                    // A modify sends no password content, only the slot number and new period, so
                    // the typed input is ignored in that mode.
                    if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                        s = null;
                    }

                    // Sent as type "p" with 1 and 0 as fixed arguments, plus the key. The response
                    // arrives through timePwdResult and then setSecretLiveData.
                    viewModel.addTimePwd(viewModel.currentMethod.getValue(),
                            "p", 1,
                            num,
                            s, startTime, endTime, 0, result.getData().getKey());

                } catch (Exception e) {
                    // Any encryption or conversion exception is rethrown unchecked, so it is not
                    // turned into a failure message here.
                    throw new RuntimeException(e);
                }

            } else if (viewModel.selectedPwd.getValue() != null) {
                // neither adding nor modifying: act on the selected password
                viewModel.addCyclePwd(viewModel.currentMethod.getValue(),
                        "p",
                        viewModel.selectedPwd.getValue().getNum(), result.getData().getKey());
            }
        } else {
            dismissLoading();

            // Any mode other than add or modify, which here means delete, gets the delete-failed
            // toast.
            if (TextUtils.equals(viewModel.methodName.getValue(), "addPwd")) {

                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_time_fail), -1);
            } else if (TextUtils.equals(viewModel.methodName.getValue(), "modifyPwd")) {
                ToastUtils.showLong(getString(R.string.modify_failed));

            } else {
                ToastUtils.showLong(getString(R.string.delete_fialed));

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {

            WiFiLockMqttPassword.PwdListBean pwdListBean = viewModel.selectedPwd.getValue();
            // The nickname is copied only for request 1111, a non-empty "nickname" extra and an
            // existing selected password. setValue then notifies observers of the change.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("nickname")) && pwdListBean != null) {
                pwdListBean.setNickName(data.getStringExtra("nickname"));
                viewModel.selectedPwd.setValue(pwdListBean);

            }
        }
    }

    /**
     * Opens the shared result screen and finishes this one. A num of 0 or more means success, and
     * the failure paths pass -1.
     */
    private void goToResultPage(String title, String info, int num) {
        dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", num >= 0);
        bundle.putString("titleText", title);
        bundle.putString("resultText", info);
        bundle.putInt("num", num);
        bundle.putInt("pwdType", 1);
        bundle.putString("wifiSn", viewModel.currentMethod.getValue());
        // The label is the PIN-code string plus the slot padded to two digits, so 7 becomes "07"
        // and 12 stays "12".
        bundle.putString("name", num > 9 ? getString(R.string.philips_iot_video_pin_code) + num : getString(R.string.philips_iot_video_pin_code) + "0" + num);
        openActivityWithBundle(PhilipsAddPwdResultActivity.class, bundle);
        finish();
    }
}
