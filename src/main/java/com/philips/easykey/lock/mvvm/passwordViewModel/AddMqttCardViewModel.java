/*
 * Holds the live-data state behind adding a card, plus helpers that turn lock values into display
 * text. Dates and times arrive as seconds and are formatted according to the app language. Period
 * entries are rebuilt as PeriodPwdBean, posted to periodPwdLiveData and, in buildPeriodWeekBeans,
 * expanded into weekday beans named from a caller's array. A main-looper DelayedTask sets
 * timeoutLiveData to true after 15 seconds.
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
 * 说明：添加卡
 */
public class AddMqttCardViewModel extends BaseMqttPwdViewModel {

    public MutableLiveData<String> cardNumberLiveData = new MutableLiveData<>();
    public MutableLiveData<String> startDateLiveData = new MutableLiveData<>();
    public MutableLiveData<String> endDateLiveData = new MutableLiveData<>();
    public MutableLiveData<String> cardNameLiveData = new MutableLiveData<>();
    public MutableLiveData<PeriodPwdBean> periodPwdLiveData = new MutableLiveData<>();
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> pwdListLiveData = new MutableLiveData<>();
    /**
     * Both patterns use Locale.ENGLISH so digits stay ASCII in any app language; only the order
     * differs, year-first here and day-first for Arabic.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat arabicDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    public MutableLiveData<String> timeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Reports a timeout after 15 seconds
    public final DelayedTask countDownTimer = new DelayedTask(handler, 15000) {
        @Override
        public void execute(Object token) {
            // postValue lets this run from any thread; observers receive true on the main thread.
            timeoutLiveData.postValue(true);
        }
    };

    /**
     * Left-pads a one-character string with 0, so "7" becomes "07"; null, empty and longer strings
     * come back unchanged.
     */
    private String padTwoDigits(String value) {
        if (!TextUtils.isEmpty(value) && value.length() == 1) {
            return "0" + value;
        }
        return value;
    }

    /**
     * timestamp is in seconds and is multiplied by 1000 for Date. Zero gives "", and so does any
     * value whose formatted text contains 1970, such as 86400.
     */
    public String formatDate(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        DateFormat formatter;
        Date date;
        // Arabic as the app language selects the day-first pattern. Both branches build the same
        // Date, so only the layout differs; for example, 1600000000 in a UTC default zone gives
        // 2020-09-13 or 13-09-2020.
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
     * Picks a reading by digit count. Fewer than 10 digits is treated as seconds since midnight,
     * so 30600 gives hour 8, minute 30 and "08:30", and 90000 wraps to "01:00". Ten or more digits
     * is treated as epoch seconds in the default zone. Zero returns "".
     */
    public String formatTime(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        if (String.valueOf(timestamp).length() < 10) {
            // Seconds within a day
            int hour = (int) ((timestamp % (24 * 3600)) / 3600);
            int minute = (int) ((timestamp % 3600) / 60);
            // The English integer format keeps digits ASCII, which the length-1 check in
            // padTwoDigits depends on.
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
     * Default-zone offset in seconds from TimeUtils, narrowed to int; convertToLocalPeriod
     * subtracts it.
     */
    public int getTimeZoneOffset(){
        return (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
    }

    public DelayedTask getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Copies num, times and nickname unchanged, parses each item string into a weekday number,
     * posts the bean and then expands it. Items are set only for a non-empty list, and a
     * non-numeric item makes Integer.valueOf throw NumberFormatException.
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
     * Posts a bean carrying only the cycle type, so observers get no num, times, name or days.
     */
    public void resetPeriodCycle(int cycleType) {
        PeriodPwdBean periodPwdBean = new PeriodPwdBean();
        periodPwdBean.setCycleType(cycleType);
        periodPwdLiveData.postValue(periodPwdBean);
    }

    /**
     * Shifts start and end by the local offset and leaves items unset; with an offset of 28800, a
     * start of 36000 becomes 7200.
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

    /**
     * index keeps the raw day, and sort swaps 0 and 7 while keeping every other day as is; the
     * name is weekArray[sort]. So day 0 reads weekArray[7], which needs eight entries. Null or
     * empty items give an empty list.
     */
    public final List<BluetoothBFWeekBean> toWeekBeans(PeriodPwdBean pwdBean, String[] weekArray) {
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
     * Exact, case-sensitive match on "card"; null returns false.
     */
    public boolean isCardType(String type) {
        return TextUtils.equals(type, "card");
    }
}
