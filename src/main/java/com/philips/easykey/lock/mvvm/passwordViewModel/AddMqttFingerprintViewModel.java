/*
 * Backs the add-fingerprint flow: it holds name, id, date, loading and enabled state in live data
 * and turns lock values into display text. Seconds values become dates or clock times by app
 * language and digit count. Period entries are rebuilt as PeriodPwdBean, posted, and mapped to
 * named weekday beans. A main-looper DelayedTask sets timeoutLiveData to true after two minutes.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.DelayedTask;
import unnamed.LanguageSettings;
import androidx.lifecycle.MutableLiveData;
import unnamed.TimeUtils;

/**
 * 说明：添加指纹
 */
public class AddMqttFingerprintViewModel extends BaseMqttPwdViewModel {
    public MutableLiveData<String> fingerprintNameLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(true);
    public MutableLiveData<String> startDateLiveData = new MutableLiveData<>();
    public MutableLiveData<String> endDateLiveData = new MutableLiveData<>();
    public MutableLiveData<String> fingerprintIdLiveData = new MutableLiveData<>();
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> pwdListLiveData = new MutableLiveData<>();
    public MutableLiveData<PeriodPwdBean> periodPwdLiveData = new MutableLiveData<>();
    /**
     * Locale.ENGLISH keeps digits ASCII for every app language; the Arabic pattern only reorders
     * day, month and year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat arabicDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    public MutableLiveData<String> timeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Reports a timeout after two minutes
    public final DelayedTask countDownTimer = new DelayedTask(handler, 120000) {
        @Override
        public void execute(Object token) {
            // postValue lets the task fire off the main thread; observers still get true on it.
            timeoutLiveData.postValue(true);
        }
    };

    /**
     * index keeps the raw day, while sort swaps 0 and 7 and selects the name: day 0 reads
     * weekArray[7], day 7 reads weekArray[0], and day 3 reads weekArray[3]. Null or empty items
     * yield an empty list.
     */
    private List<BluetoothBFWeekBean> toWeekBeans(PeriodPwdBean pwdBean, String[] weekArray) {
        List<BluetoothBFWeekBean> weekBeans = new ArrayList<>();
        if (pwdBean != null && pwdBean.getItems() != null && pwdBean.getItems().size() > 0) {
            for (Integer day : pwdBean.getItems()) {
                BluetoothBFWeekBean weekBean = new BluetoothBFWeekBean();
                weekBean.setIndex(day);
                weekBean.setSort(day);
                if (day == 0) {
                    weekBean.setSort(7);
                }
                if (day == 7) {
                    weekBean.setSort(0);
                }
                weekBean.setName(weekArray[weekBean.getSort()]);
                weekBeans.add(weekBean);
            }
        }
        return weekBeans;
    }

    /**
     * Turns "5" into "05"; null, empty and multi-character values are returned as given.
     */
    private String padTwoDigits(String value) {
        if (!TextUtils.isEmpty(value) && value.length() == 1) {
            return "0" + value;
        }
        return value;
    }

    /**
     * timestamp is in seconds and is multiplied by 1000. Zero returns "", and so does any result
     * containing 1970, such as 86400 (one day after the epoch).
     */
    public String formatDate(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        DateFormat formatter;
        Date date;
        if (TextUtils.equals(MyApplication.getInstance().getLanguage(), LanguageSettings.LanguageSetting.ARABIC.getCode())) {
            formatter = arabicDateFormat;
            date = new Date(timestamp * 1000);
        } else {
            formatter = dateFormat;
            date = new Date(timestamp * 1000);
        }
        String expiryDate = formatter.format(date);
        if (expiryDate.contains("1970")) {
            return "";
        }
        return expiryDate;
    }

    /**
     * Under 10 digits means seconds within a day: 45900 gives hour 12, minute 45 and "12:45", and
     * the modulo wraps values past midnight. Ten or more digits is read as epoch seconds and
     * formatted in the default zone.
     */
    public String formatTime(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        if (String.valueOf(timestamp).length() < 10) {
            // Seconds within a day
            int hour = (int) ((timestamp % (24 * 3600)) / 3600);
            int minute = (int) ((timestamp % 3600) / 60);
            // English digits keep each part ASCII so the one-character padding check works.
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            String hourStr = numberFormat.format(hour);
            String minuteStr = numberFormat.format(minute);
            hourStr = padTwoDigits(hourStr);
            minuteStr = padTwoDigits(minuteStr);
            return String.format("%1$s:%2$s", hourStr, minuteStr);
        } else {
            // Epoch seconds
            return TimeUtils.formatHourMinute(timestamp * 1000, TimeZone.getDefault().getID());
        }
    }

    /**
     * Offset of the default zone in seconds from TimeUtils, cast to int for subtraction in
     * convertToLocalPeriod.
     */
    public int getTimeZoneOffset() {
        return (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
    }

    /**
     * Fields are copied as stored, and item strings are parsed to weekday ints; a non-numeric item
     * throws NumberFormatException. The bean is posted before the week list is built from it.
     */
    public List<BluetoothBFWeekBean> buildPeriodWeekBeans(int cycleType, WiFiLockMqttPassword.PwdListBean pwdListBean, String[] weekArray) {
        PeriodPwdBean periodPwdBean = new PeriodPwdBean();
        periodPwdBean.setCycleType(cycleType);
        periodPwdBean.setNum(pwdListBean.getNum());
        periodPwdBean.setStartTime(pwdListBean.getStartTime());
        periodPwdBean.setEndTime(pwdListBean.getEndTime());
        periodPwdBean.setNickName(pwdListBean.getNickName());
        ArrayList<Integer> days = new ArrayList<>();
        if (pwdListBean.getItems() != null && pwdListBean.getItems().size() > 0) {
            for (String item : pwdListBean.getItems()) {
                days.add(Integer.valueOf(item));
            }
            periodPwdBean.setItems(days);
        }
        periodPwdLiveData.postValue(periodPwdBean);
        return toWeekBeans(periodPwdBean, weekArray);
    }

    /**
     * The posted bean has only the cycle type set, so observers see no times, num, name or days.
     */
    public void resetPeriodCycle(int cycleType) {
        PeriodPwdBean periodPwdBean = new PeriodPwdBean();
        periodPwdBean.setCycleType(cycleType);
        periodPwdLiveData.postValue(periodPwdBean);
    }

    /**
     * Start and end are reduced by the local offset, so an offset of 3600 turns 7200 into 3600.
     * Items are not copied.
     */
    public void convertToLocalPeriod(int cycleType, WiFiLockMqttPassword.PwdListBean pwdListBean) {
        PeriodPwdBean periodPwdBean = new PeriodPwdBean();
        periodPwdBean.setCycleType(cycleType);
        periodPwdBean.setNum(pwdListBean.getNum());
        periodPwdBean.setStartTime(pwdListBean.getStartTime() - getTimeZoneOffset());
        periodPwdBean.setEndTime(pwdListBean.getEndTime() - getTimeZoneOffset());
        periodPwdBean.setNickName(pwdListBean.getNickName());
        periodPwdLiveData.postValue(periodPwdBean);
    }
}
