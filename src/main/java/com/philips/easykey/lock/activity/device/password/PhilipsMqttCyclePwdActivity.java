/*
 * Drives the add, modify and delete flows for a weekly repeating password on a network-connected
 * lock, with all state held in LiveData on the shared view model. bindView reads the mode and
 * serial number from the intent, seeds the view model and registers the observers. Each user
 * action first sets currentMethod and then requests a secret key. handleKeyResult encrypts the
 * typed password and sends the add or modify request, or otherwise calls addCyclePwd. An accepted
 * request starts the timeout timer, and the later lock response cancels it and shows the outcome.
 * Every handler branches on currentMethod, so it must be set before getSecretKey is called.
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
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttCyclePwdViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import unnamed.BaseClickHandler;
import unnamed.BitFlags;
import unnamed.CipherUtil;
import unnamed.DataBindingConfig;
import unnamed.MqttCyclePwdBinding;
import unnamed.NetworkUtil;
import unnamed.TimePickerDialog;

public class PhilipsMqttCyclePwdActivity extends AbsBaseActivity<MqttCyclePwdViewModel> {

    /**
     * Holds the binding cast in bindView; it is null until bindView runs.
     */
    public MqttCyclePwdBinding binding;
    /**
     * Days chosen in the repeat picker, kept in getSort order; a size of 7 is shown as the single
     * every-day label.
     */
    public List<BluetoothBFWeekBean> weekList;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        this.binding = ((MqttCyclePwdBinding) viewDataBinding);
        this.binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        // The "wifiSn" extra is stored in methodName and is later passed as the first argument of
        // addTimePwd and addCyclePwd.
        String type = getIntent().getStringExtra("type");
        String wifiSN = getIntent().getStringExtra("wifiSn");
        viewModel.methodName.setValue(wifiSN);
        viewModel.currentMethod.setValue(type);
        weekList = new ArrayList<>();

        if (TextUtils.equals(type, "addPwd")) {
            this.binding.toolbar.titleText.setText(getString(R.string.philips_bf_bluetooth_cycle_password));
            // The same cycle type 5 is passed to toWeekBeans and addTimePwd, and showTimePicker
            // compares against it before it stores a picked time.
            viewModel.resetPeriod(5);
        } else if (TextUtils.equals(type, "modifyPwd")) {
            this.binding.toolbar.titleText.setText(getString(R.string.philips_bf_bluetooth_cycle_password_info));
            WiFiLockMqttPassword.PwdListBean pwdListBean = (WiFiLockMqttPassword.PwdListBean) getIntent().getSerializableExtra("PwdListBean");
            viewModel.selectedPwd.setValue(pwdListBean);
            StringBuffer name = new StringBuffer();
            name.append(getString(R.string.philips_bf_bluetooth_num));
            // Pads the slot number to two digits: 3 becomes "03" and 12 stays "12".
            if (pwdListBean.getNum() > 9) {
                name.append(pwdListBean.getNum());
            } else {
                name.append("0" + pwdListBean.getNum());
            }
            this.binding.setPassword(name.toString());

            String[] dayFilters = getResources().getStringArray(R.array.cycle_password_repeat);
            // Rebuilds the selected days from the stored password so the repeat text and the items
            // list match it before any edit.
            List<BluetoothBFWeekBean> weekBeans = viewModel.toWeekBeans(5, pwdListBean, dayFilters);
            if (weekBeans != null && weekBeans.size() > 0) {
                weekList.addAll(weekBeans);
                updateWeekDisplay();
            }
        }
        observeViewModel();
    }

    /**
     * Any RESULT_OK reply that carries data is read as a week-picker reply, whatever its
     * requestCode. The nickname branch runs only when that test fails and the requestCode is 1111.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<BluetoothBFWeekBean> chooseWeeks = (List<BluetoothBFWeekBean>) data.getSerializableExtra("philips_bluetooth_choose_week");
            if (chooseWeeks != null && chooseWeeks.size() > 0) {
                weekList.clear();
                weekList.addAll(chooseWeeks);
                // Sorting keeps the displayed order and the item order independent of the order in
                // which days were tapped.
                Collections.sort(weekList, (o1, o2) -> compareBySort(o1, o2));
                updateWeekDisplay();
            } else {
                // An empty selection clears the days, the display text and the items, so the
                // bitmask later built in handleKeyResult has no flags set.
                ArrayList<Integer> items = new ArrayList<>();
                weekList.clear();
                viewModel.resultText.postValue("");
                PeriodPwdBean pwdBean = viewModel.periodPwdLiveData.getValue();
                if (pwdBean != null) {
                    pwdBean.setItems(items);
                    viewModel.periodPwdLiveData.postValue(pwdBean);
                }
            }
        } else if (requestCode == 1111) {
            WiFiLockMqttPassword.PwdListBean pwdListBean = viewModel.selectedPwd.getValue();
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("nickname")) && pwdListBean != null) {
                pwdListBean.setNickName(data.getStringExtra("nickname"));
                viewModel.selectedPwd.setValue(pwdListBean);
            }
        }
    }

    // 改变星期的值
    public void updateWeekDisplay() {
        ArrayList<Integer> items = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        if (weekList.size() == 7) {
            viewModel.resultText.postValue(getString(R.string.week_day_1));
            for (BluetoothBFWeekBean weekBean : weekList) {
                items.add(weekBean.getIndex());
            }
        } else {
            for (BluetoothBFWeekBean weekBean : weekList) {
                result.append(weekBean.getName().substring(1));
                result.append("\t");
                items.add(weekBean.getIndex());
            }
            viewModel.resultText.postValue(result.toString());
        }
        PeriodPwdBean pwdBean = viewModel.periodPwdLiveData.getValue();
        if (pwdBean != null) {
            pwdBean.setItems(items);
            viewModel.periodPwdLiveData.postValue(pwdBean);
        }
    }

    /**
     * Subtraction gives the ascending order that Collections.sort needs.
     */
    public static int compareBySort(BluetoothBFWeekBean o1, BluetoothBFWeekBean o2) {
        return o1.getSort() - o2.getSort();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_mqtt_cycle_password_add, 56, viewModel)
                .addBindingParam(6, new PwdClickHandler());
    }

    /**
     * Called once from bindView. The observers are tied to this activity's lifecycle, so the
     * callbacks stop when it is destroyed.
     */
    public void observeViewModel() {
        viewModel.textLiveData.observe(this, password -> {
            applyPassword(password);
        });

        viewModel.secretKeyLiveData.observe(this, result -> {
            handleKeyResult(result);
        });

        viewModel.timePwdResult.observe(this, result -> {
            handleAddResult(result);
        });
        viewModel.timeoutLiveData.observe(this, result -> {
            handleTimeout(result);
        });
        viewModel.setSecretLiveData.observe(this, result -> {
            handleAddResponse(result);
        });
        viewModel.cyclePwdResult.observe(this, result -> {
            handleDeleteResult(result);
        });
        viewModel.delSecretLiveData.observe(this, result -> {
            handleDeleteResponse(result);
        });
    }

    /**
     * Handles the first acknowledgement of an add or modify request. Code "200" only means the
     * request was accepted, so the final answer waits on setSecretLiveData while the timer runs.
     */
    private void handleAddResult(SetSecretResult result) {
        //        添加循环密码
        if (result != null && TextUtils.equals(result.getCode(), "200")) {
            // The timer is cancelled in handleAddResponse or handleDeleteResponse. If it fires
            // first, timeoutLiveData drives handleTimeout.
            viewModel.timeoutTimer.schedule();
        } else if (result != null && TextUtils.equals(result.getCode(), "1118") && TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd")) {
            goToResultPage(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
        } else {
            dismissLoading();
            //                添加失败
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_cycle_fail), -1);
            else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                ToastUtils.showLong(getString(R.string.modify_failed));
        }
    }

    /**
     * Handles the acknowledgement for the addCyclePwd call. Success only starts the timer, and the
     * outcome arrives through delSecretLiveData.
     */
    public final void handleDeleteResult(SetSecretResult result) {
        if (result.isSuccess()) {
            viewModel.timeoutTimer.schedule();
        } else {
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    /**
     * Runs once the secret key arrives. The add and modify modes need a period bean to build a
     * timed request, and every other case uses the selected password's number.
     */
    public final void handleKeyResult(SecretKeyResult result) {
        if (result.isSuccess()) {
            if ((TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd") || TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                    && viewModel.periodPwdLiveData.getValue() != null) {
                try {
                    // Encrypts the trimmed text of the input field rather than the bean's pwd,
                    // then Base64-encodes the bytes so they can travel as a string.
                    byte[] encryptedPwd = CipherUtil.encrypt(result.getData().getKey(), binding.passwordInput.getText().toString().trim().getBytes());
                    String pwd = new String(Base64.getEncoder().encodeToString(encryptedPwd));
                    // Start and end are stored as seconds since midnight by showTimePicker and
                    // converted by toSeconds before sending.
                    int start = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getStartTime());
                    int end = viewModel.toSeconds(viewModel.periodPwdLiveData.getValue().getEndTime());
                    ArrayList<Integer> items = viewModel.periodPwdLiveData.getValue().getItems();
                    // Sets flag i for each day index 0 to 6 that appears in items. For example,
                    // items [0, 6] set flags 0 and 6 and clear the other five.
                    BitFlags bitFlags = new BitFlags();
                    for (int i = 0; i < 7; i++) {
                        boolean weekValid = false;
                        for (int j = 0; j < items.size(); j++) {
                            if (items.get(j) == i) {
                                weekValid = true;
                            }
                        }
                        Log.e("cycle", "周次：" + i + " 是否匹配：" + weekValid);
                        bitFlags.setFlag(i, weekValid);
                    }
                    // -1 is sent when adding. Modifying reuses the existing slot number, so the
                    // lock updates that entry.
                    int num = -1;
                    if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd") && viewModel.selectedPwd.getValue() != null) {
                        num = viewModel.selectedPwd.getValue().getNum();
                    }
                    // Modifying sends no password, so only the schedule changes. Adding sends the
                    // encrypted password.
                    String pwdParam = TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd") ? null : pwd;
                    viewModel.addTimePwd(viewModel.methodName.getValue(), "p", 5, num, pwdParam, start, end, bitFlags.flags, result.getData().getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any encryption or request failure is rethrown unchecked instead of going
                    // through the failure messages below.
                    throw new RuntimeException(e);
                }
            } else if (viewModel.selectedPwd.getValue() != null) {
                // Reached in delete mode, or when there is no period bean. It sends the selected
                // slot number with the fetched key.
                viewModel.addCyclePwd(viewModel.methodName.getValue(), "p", viewModel.selectedPwd.getValue().getNum(), result.getData().getKey());
            }
        } else {
            // Failure messages depend on the mode: adding opens the result page, while modifying
            // and deleting only toast.
            dismissLoading();
//添加失败
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_cycle_fail), -1);
            else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                ToastUtils.showLong(getString(R.string.modify_failed));
            else
                ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }


    /**
     * Receives generated passwords from textLiveData and stores them in the period bean so that
     * onConfirmClick validates them.
     */
    public final void applyPassword(String password) {
        PeriodPwdBean pwdBean = viewModel.periodPwdLiveData.getValue();
        if (pwdBean != null) {
            pwdBean.setPwd(password);
            viewModel.periodPwdLiveData.postValue(pwdBean);
        }
    }

    /**
     * Final answer for an add or modify. Dismissing the loading and cancelling the timer come
     * first, so a late timeout cannot override this result.
     */
    public final void handleAddResponse(SetSecretBean result) {
        dismissLoading();
        viewModel.timeoutTimer.cancel();
        if (result.getCode() == 200) {
            // The response id must match the id from the earlier timePwdResult, so a response to
            // another request is reported as a failure.
            if (viewModel.timePwdResult.getValue() != null && TextUtils.equals(result.getParams().getId(), viewModel.timePwdResult.getValue().getData().getId())) {
                if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd")) {
                    goToResultPage(getString(R.string.philips_add_success), getString(R.string.philips_bf_bluetooth_cycle_success), result.getParams().getNum());
                } else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd")) {
                    ToastUtils.showLong(getString(R.string.modify_success));
                    finish();
                }
            } else {
                //                添加失败
                if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                    goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_cycle_fail), -1);
                else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                    ToastUtils.showLong(getString(R.string.modify_failed));
            }
        } else if (result.getCode() == 205) {
            //            密码已存在
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.the_password_already_exists_and_cannot_be_added), -1);
            else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                ToastUtils.showLong(getString(R.string.modify_failed));
        } else if (result.getCode() == 206) {
            // Code 206 reports a timeout on the lock side.
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.add_password_timeout), -1);
            else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                ToastUtils.showLong(getString(R.string.modify_failed));
        } else if (result.getCode() == 207) {
            // Code 207 asks the user to finish on the lock. Unlike the other codes, any mode other
            // than add shows the modify-failed toast.
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
            else
                ToastUtils.showLong(getString(R.string.modify_failed));
        } else {
            //                添加失败
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "addPwd"))
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.philips_bf_bluetooth_cycle_fail), -1);
            else if (TextUtils.equals(viewModel.currentMethod.getValue(), "modifyPwd"))
                ToastUtils.showLong(getString(R.string.modify_failed));
        }
    }

    /**
     * Final answer for a delete. Success needs code 200 and an id that matches the cyclePwdResult
     * acknowledgement.
     */
    public final void handleDeleteResponse(SetSecretBean result) {
        dismissLoading();
        viewModel.timeoutTimer.cancel();
        if (result.getCode() == 200) {
            if (viewModel.cyclePwdResult.getValue() != null && TextUtils.equals(result.getParams().getId(), viewModel.cyclePwdResult.getValue().getData().getId())) {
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
     * Only a true value acts. Delete mode just toasts, and every other mode, modify included,
     * leaves through the failed result page.
     */
    public final void handleTimeout(Boolean timedOut) {
        if (timedOut) {
            if (TextUtils.equals(viewModel.currentMethod.getValue(), "delPwd")) {
                dismissLoading();
                ToastUtils.showLong(getString(R.string.add_password_timeout));
            } else {
                goToResultPage(getString(R.string.philips_add_failed), getString(R.string.add_password_timeout), -1);
            }
        }
    }

    /**
     * Methods here are invoked from the layout through the binding parameter added in
     * getDataBindingConfig.
     */
    public class PwdClickHandler extends BaseClickHandler {
        //修改昵称
        public void onNicknameClick() {
            Intent intent = new Intent(PhilipsMqttCyclePwdActivity.this, PhilipsMqttNicknameModifyActivity.class);
            intent.putExtra("passwordType", 1);
            intent.putExtra("toPwdDetail", viewModel.selectedPwd.getValue());
            intent.putExtra("wifiSn", viewModel.methodName.getValue());
            // Request 1111 is matched in onActivityResult to copy the returned nickname into
            // selectedPwd.
            startActivityForResult(intent, 1111);
        }

        //修改周次
        public void onRepeatClick() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("philips_bluetooth_choose_week", (Serializable) weekList);
            // The picker receives the current days under the same key that onActivityResult reads
            // back.
            openActivityForResult(PhilipsBluetoothCyclePasswordRepeatActivity.class, bundle, 122);
        }

        //    设置开始时间
        public void onStartTimeClick() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_start_time, true, false, viewModel.periodPwdLiveData.getValue());
        }

        //      设置结束时间
        public void onEndTimeClick() {
            showTimePicker(R.string.philips_bf_bluetooth_choose_end_time, false, false, viewModel.periodPwdLiveData.getValue());
        }

        //        修改密码
        public void onModifyClick() {
            // The network check comes first, so no key request or loading dialog starts while
            // offline.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            // Sets the mode before getSecretKey because handleKeyResult branches on it.
            viewModel.currentMethod.setValue("modifyPwd");
            showLoading(getString(R.string.is_modifing));
            viewModel.getSecretKey();
        }

        //        删除密码按钮
        public void onDeleteClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            showDeleteDialog();
        }

        public void onConfirmClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            PeriodPwdBean pwdBean = viewModel.periodPwdLiveData.getValue();
            if (pwdBean == null) {
                return;
            }
            // Checks run in order (digits only, not weak, valid period), and the first failure
            // stops with its own message.
            if (!viewModel.isDigitPassword(pwdBean.getPwd())) {
                ToastUtils.showLong(getString(R.string.please_enter_unlock_code));
                return;
            }
            if (viewModel.isWeakPassword(pwdBean.getPwd())) {
                ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_simple_password));
                return;
            }
            boolean valid = viewModel.isValidPeriod(pwdBean);
            if (!valid) {
                ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_time_short));
                return;
            }
            // Sets the mode to add before requesting the key, even on a screen opened to modify.
            viewModel.currentMethod.setValue("addPwd");
            showLoading(getString(R.string.is_adding));
            viewModel.getSecretKey();
        }

        //        点击生成密码按钮
        public void onNameChanged() {
            // Posting to textLiveData routes the password through applyPassword into the period
            // bean.
            String pwd = viewModel.generateRandomPwd();
            if (!TextUtils.isEmpty(pwd)) {
                viewModel.textLiveData.postValue(pwd);
            }
        }
    }

    //    删除循环密码
    private void showDeleteDialog() {
        // Only the confirm button starts the delete. Cancel leaves every piece of state untouched.
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.delete_cycle_password_title)
                , getString(R.string.delete_cycle_password_tips), getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        showLoading(getString(R.string.is_deleting));
                        // The delPwd mode sends handleKeyResult to addCyclePwd and makes
                        // handleTimeout toast instead of opening the result page.
                        viewModel.currentMethod.setValue("delPwd");
                        viewModel.getSecretKey();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    // 显示时间选择弹窗
    private void showTimePicker(int resId, boolean isStart, boolean showSecond, PeriodPwdBean pwdBean) {
        // The passed bean is changed in place and reposted, so its current start or end time
        // preselects the picker.
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setTitle(getString(resId));
        dialog.setDateMode(showSecond);
        dialog.setTime(isStart ? pwdBean.getStartTime() : pwdBean.getEndTime());
        dialog.setOnTimeSelectListener((year, month, day, week, hour, minute) -> {
            if (pwdBean.getCycleType() == 5) {
                // Stores seconds since midnight, for example 8:30 gives 8*3600 + 30*60 = 30600.
                // Other cycle types leave the times unchanged.
                long time = hour * 60 * 60 + minute * 60;
                if (isStart)
                    pwdBean.setStartTime(time);
                else
                    pwdBean.setEndTime(time);
            }
            viewModel.periodPwdLiveData.postValue(pwdBean);
        });
        dialog.show(this);
    }

    //跳转结果页面
    private void goToResultPage(String title, String content, int pwdNum) {
        dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", pwdNum >= 0);
        bundle.putString("titleText", title);
        bundle.putString("resultText", content);
        bundle.putInt("num", pwdNum);
        bundle.putInt("pwdType", 1);
        bundle.putString("wifiSn", viewModel.methodName.getValue());
        if (pwdNum > 9) {
            bundle.putString("name", getString(R.string.philips_iot_video_pin_code) + pwdNum);
        } else {
            bundle.putString("name", getString(R.string.philips_iot_video_pin_code) + "0" + pwdNum);
        }
        openActivityWithBundle(PhilipsAddPwdResultActivity.class, bundle);
        // Finishing after the launch keeps back navigation from returning to this form.
        finish();
    }
}
