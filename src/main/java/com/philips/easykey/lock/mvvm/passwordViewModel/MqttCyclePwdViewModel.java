/*
 * Holds state for the screen that adds or edits a weekly-repeating lock password: the chosen
 * period, method and password, a 15-second timeout flag, and helpers that turn a stored entry into
 * day-of-week items and format its times. toWeekBeans copies a list entry into a PeriodPwdBean,
 * posts it to periodPwdLiveData and builds the labelled day list from that same model.
 * isPeriodComplete reads currentMethod to decide whether a password or a nickname is required, so
 * currentMethod must be set before it is called.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.DelayedTask;
import androidx.lifecycle.MutableLiveData;
public class MqttCyclePwdViewModel extends BaseMqttPwdViewModel {
    public MutableLiveData<String> methodName = new MutableLiveData<>();
    public MutableLiveData<String> currentMethod = new MutableLiveData<>();
    public MutableLiveData<PeriodPwdBean> periodPwdLiveData = new MutableLiveData<>();
    /**
     * HH:mm pattern with English digits, used by formatTime for values of 10 or more digits.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public MutableLiveData<String> resultText = new MutableLiveData<>();
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> selectedPwd = new MutableLiveData<>();
    public MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>(false);
    public MutableLiveData<String> textLiveData = new MutableLiveData<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built on the main-thread Handler with 15_000. When it runs it sets timeoutLiveData to true,
     * and nothing in this class sets it back to false.
     */
    public final DelayedTask timeoutTimer = new DelayedTask(mainHandler, 15_000) {
        @Override
        public void execute(Object data) {
            timeoutLiveData.postValue(true);
        }
    };

    /**
     * Each day string must parse as an integer, or Integer.valueOf throws NumberFormatException.
     * With no days, the model gets no items and an empty list comes back.
     */
    public List<BluetoothBFWeekBean> toWeekBeans(int type, WiFiLockMqttPassword.PwdListBean item, String[] weeks) {
        PeriodPwdBean model = new PeriodPwdBean();
        model.setCycleType(type);
        model.setNum(item.getNum());
        model.setStartTime(item.getStartTime());
        model.setEndTime(item.getEndTime());
        model.setNickName(item.getNickName());
        ArrayList<Integer> days = new ArrayList<>();
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (String day : item.getItems()) {
                days.add(Integer.valueOf(day));
            }
            model.setItems(days);
        }

        periodPwdLiveData.postValue(model);
        return buildWeekBeans(model, weeks);
    }

    /**
     * Days 0 and 7 swap places when the label is chosen, so weeks needs at least 8 entries. Day 3
     * reads weeks[3], day 0 reads weeks[7] and day 7 reads weeks[0], while index keeps the raw
     * day.
     */
    private List<BluetoothBFWeekBean> buildWeekBeans(PeriodPwdBean model, String[] weeks) {
        List<BluetoothBFWeekBean> bluetoothBFWeekBeans = new ArrayList<>();
        if (model != null) {
            if (model.getItems() != null && model.getItems().size() > 0) {
                List<Integer> days = model.getItems();
                for (Integer item : days) {
                    BluetoothBFWeekBean bluetoothBFWeekBean = new BluetoothBFWeekBean();
                    bluetoothBFWeekBean.setIndex(item);
                    bluetoothBFWeekBean.setSort(item);
                    if (item.intValue() == 0) {
                        bluetoothBFWeekBean.setSort(7);
                    }
                    if (item.intValue() == 7) {
                        bluetoothBFWeekBean.setSort(0);
                    }
                    bluetoothBFWeekBean.setName(weeks[bluetoothBFWeekBean.getSort()]);
                    bluetoothBFWeekBeans.add(bluetoothBFWeekBean);
                }
            }
        }
        return bluetoothBFWeekBeans;
    }

    /**
     * Posts a new period that carries only the cycle type, replacing any period the screen held.
     */
    public void resetPeriod(int type) {
        PeriodPwdBean model = new PeriodPwdBean();
        model.setCycleType(type);
        periodPwdLiveData.postValue(model);
    }

    /**
     * Pads only one-character values, so "8" becomes "08"; empty and longer strings are returned
     * unchanged.
     */
    private String padZero(String value) {
        if (!TextUtils.isEmpty(value) && value.length() == 1) {
            value = "0" + value;
        }
        return value;
    }

    public String formatTime(long timestamp) {
        if (timestamp == 0) {
            return "";
        }

        // Fewer than 10 digits means seconds into a day. For 30600, 30600 % 86400 / 3600 = 8 hours
        // and 30600 % 3600 / 60 = 30 minutes, giving "08:30". Longer values are epoch seconds
        // formatted in the default zone.
        if (String.valueOf(timestamp).length() < 10) {
            int totalTime = (int) timestamp;
            long hours = totalTime % (24 * 60 * 60) / (60 * 60);
            long minutes = totalTime % (60 * 60) / 60;
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            String strHours = numberFormat.format(hours);
            String strMinutes = numberFormat.format(minutes);
            strHours = padZero(strHours);
            strMinutes = padZero(strMinutes);
            return strHours + ":" + strMinutes;
        } else {
            return timeFormat.format(new Date(timestamp * 1000L));
        }
    }

    /**
     * SecureRandom picks a length from 6 to 12 and each digit from 0 to 9. The result passes
     * isDigitPassword but can still fail isWeakPassword, for example when every digit drawn is the
     * same.
     */
    public String generateRandomPwd() {
        SecureRandom random = new SecureRandom();
        int len = random.nextInt(7) + 6; // 6~12
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(random.nextInt(10));
        }

        return sb.toString();
    }

    /**
     * Both modes need a positive start and end and at least one day. Adding a password also needs
     * a pwd of 6 or more characters; any other method needs a non-empty nickname instead.
     */
    public boolean isPeriodComplete(PeriodPwdBean period) {
        if (period == null) {
            return false;
        }
        if (isAddPwd(currentMethod.getValue())) {
            return !TextUtils.isEmpty(period.getPwd())
                    && period.getPwd().length() >= 6
                    && period.getStartTime() > 0
                    && period.getEndTime() > 0
                    && period.getItems() != null && period.getItems().size() > 0;
        } else {
            return !TextUtils.isEmpty(period.getNickName())
                    && period.getStartTime() > 0
                    && period.getEndTime() > 0
                    && period.getItems() != null && period.getItems().size() > 0;
        }
    }

    /**
     * Only the exact string "addPwd" counts; null gives false.
     */
    public boolean isAddPwd(String method) {
        return TextUtils.equals(method, "addPwd");
    }
}
