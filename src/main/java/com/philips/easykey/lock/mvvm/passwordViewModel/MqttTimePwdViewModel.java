/*
 * State and helpers for the screen that adds or edits a lock password valid between a start and an
 * end time. setPeriodFromBean shifts a stored entry's times by the device's time-zone offset.
 * formatDate and formatTime turn epoch seconds into display text that follows the app language and
 * the default zone. isPeriodComplete reads methodName, not currentMethod, to decide which fields
 * are required, and the 15-second timeoutTimer only ever sets timeoutLiveData to true.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.LanguageSettings;
import unnamed.DelayedTask;
import unnamed.TimeUtils;
import androidx.lifecycle.MutableLiveData;
public class MqttTimePwdViewModel extends BaseMqttPwdViewModel {
    public MutableLiveData<String> methodName = new MutableLiveData<>();
    public MutableLiveData<String> currentMethod = new MutableLiveData<>();
    public MutableLiveData<PeriodPwdBean> periodPwdLiveData = new MutableLiveData<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Day-first pattern used by formatDate when the app language is Arabic.
     */
    public final SimpleDateFormat arabicDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> selectedPwd = new MutableLiveData<>();
    public MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelayedTask timeoutTimer = new DelayedTask(mainHandler, 15_000) {
        @Override
        public void execute(Object data) {
            timeoutLiveData.postValue(true);
        }
    };


    public void resetPeriod(int type) {
        PeriodPwdBean model = new PeriodPwdBean();
        model.setCycleType(type);
        periodPwdLiveData.postValue(model);
    }

    private String padZero(String value) {
        if (!TextUtils.isEmpty(value) && value.length() == 1) {
            value = "0" + value;
        }
        return value;
    }

    /**
     * Takes epoch seconds. Zero, or any value whose formatted date contains 1970, gives an empty
     * string; 86400, for example, formats as a 1970 date and is hidden.
     */
    public String formatDate(long timestamp) {
        if (timestamp == 0) {
            return "";
        }

        String dataStr = "";
        if (TextUtils.equals(MyApplication.getInstance().getLanguage(), LanguageSettings.LanguageSetting.ARABIC.getCode())) {
            dataStr = arabicDateFormat.format(new Date(timestamp * 1000L));
        } else {
            dataStr = dateFormat.format(new Date(timestamp * 1000L));
        }

        if (dataStr.contains("1970")) {
            return "";
        }

        return dataStr;
    }

    public String formatTime(long timestamp) {
        if (timestamp == 0) {
            return "";
        }

        // Below 10 digits the value is seconds into a day, so 3660 gives "01:01"; otherwise it is
        // epoch seconds formatted by TimeUtils.formatHourMinute in the default zone.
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
            return TimeUtils.formatHourMinute(timestamp * 1000L, TimeZone.getDefault().getID());
        }
    }

    /**
     * Offset of the default zone in seconds as returned by TimeUtils, narrowed to int.
     */
    public int getTimeZoneOffset() {
        return (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
    }

    /**
     * Subtracts the offset from both stored times, so a start of 36000 with an offset of 3600
     * becomes 32400. Days are not copied into this model.
     */
    public void setPeriodFromBean(int type, WiFiLockMqttPassword.PwdListBean item) {
        PeriodPwdBean model = new PeriodPwdBean();
        model.setCycleType(type);
        model.setNum(item.getNum());
        model.setStartTime(item.getStartTime() - getTimeZoneOffset());
        model.setEndTime(item.getEndTime() - getTimeZoneOffset());
        model.setNickName(item.getNickName());
        periodPwdLiveData.postValue(model);
    }

    /**
     * Same generator as in MqttCyclePwdViewModel: 6 to 12 digits from SecureRandom.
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
     * Unlike the weekly version, no days are required here, and the mode comes from methodName.
     */
    public boolean isPeriodComplete(PeriodPwdBean period) {
        if (period == null) {
            return false;
        }
        if (isAddPwd(methodName.getValue())) {
            return !TextUtils.isEmpty(period.getPwd())
                    && period.getPwd().length() >= 6
                    && period.getStartTime() > 0
                    && period.getEndTime() > 0;
        } else {
            return !TextUtils.isEmpty(period.getNickName())
                    && period.getStartTime() > 0
                    && period.getEndTime() > 0;
        }
    }

    public boolean isAddPwd(String method) {
        return TextUtils.equals(method, "addPwd");
    }
}
