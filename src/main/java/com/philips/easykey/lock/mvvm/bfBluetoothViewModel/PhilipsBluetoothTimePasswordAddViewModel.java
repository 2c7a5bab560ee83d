/*
 * Builds a periodic password held as a PeriodPwdBean in periodPwd, checks it, and stores it both
 * on the server and on the lock. initCycleType seeds periodPwd, the screen fills in the password
 * and times, and isValid, isNumericPassword, isWeakPassword and isDurationValid check them.
 * addPassword then records the entry on the server and addPasswordToLock writes it over BLE.
 * Server outcomes go to successResult, nextResult or errorValue, and lock outcomes go to
 * addResponse or errorCode. formatDate and formatTime turn stored second values into display text.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.AddKeyRequest;
import unnamed.BleResponse;
import unnamed.HttpObserver;
import unnamed.LanguageSettings;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;
import unnamed.TimeUtils;

public class PhilipsBluetoothTimePasswordAddViewModel extends BaseViewModel {


    /**
     * Holds the password being edited. addPassword reads its times and items when it runs, so the
     * bean must be filled in before that call.
     */
    public MutableLiveData<PeriodPwdBean> periodPwd = new MutableLiveData<>();
    /**
     * Year-first pattern, used for every language except Arabic. The English locale keeps the
     * digits Western.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Day-first pattern, used when the app language code equals the Arabic setting's code.
     */
    public final SimpleDateFormat arabicDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    public VersionedLiveData<BleMessage<BleResponse>> addResponse = new VersionedLiveData<>();

    public VersionedLiveData<BaseResult> nextResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> successResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorValue = new VersionedLiveData<>();
    public VersionedLiveData<Integer> errorCode = new VersionedLiveData<>();

    public MutableLiveData<String> displayText = new MutableLiveData<>();

    public PhilipsBluetoothTimePasswordAddViewModel() {
    }

    private String padTwo(String value) {
        // Pads only a single character, so "7" becomes "07". Null, empty and longer strings come
        // back unchanged.
        return !TextUtils.isEmpty(value) && value.length() == 1 ? "0" + value : value;

    }


    public void addPassword(int pwdNum, String esn, String namePrefix) {
        List<BleUserAddPasswordBean.PwdListBean> pwdList = new ArrayList<>();
        String pwdNumber = pwdNum > 9 ? String.valueOf(pwdNum) : "0" + pwdNum;

        String pwdName = namePrefix + " " + pwdNumber;

        // Times and items start as null and are filled only when periodPwd has a value, so without
        // one the server gets an entry with no window.
        BleUserAddPasswordBean.PwdListBean pwdListBean = new BleUserAddPasswordBean.PwdListBean(1, pwdNumber, pwdName, 2,  null, null, null);
        PeriodPwdBean periodPwdBean = periodPwd.getValue();
        if (periodPwdBean != null) {
            pwdListBean.setStartTime(periodPwdBean.getStartTime());
            pwdListBean.setEndTime(periodPwdBean.getEndTime());
            pwdListBean.setItems(periodPwdBean.getItems());
        }

        pwdList.add(pwdListBean);

        LockHttpApi.addEnBlePassword(esn, MyApplication.getInstance().getUid(), pwdList)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        successResult.postValue(data);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        errorValue.postValue(e);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        nextResult.postValue(data);
                    }
                });
    }


    public String formatDate(long timeInSeconds) {
        // Zero means no time is set and gives empty text.
        if (timeInSeconds == 0) {
            return "";
        }
        String result;
        if (TextUtils.equals(MyApplication.getInstance().getLanguage(), LanguageSettings.LanguageSetting.ARABIC.getCode())) {
            result = arabicDateFormat.format(new Date(timeInSeconds * 1000L));
        } else {
            result = dateFormat.format(new Date(timeInSeconds * 1000L));
        }
        // Any formatted date that contains the epoch year counts as unset and also gives empty
        // text.
        if (result.contains("1970")) {
            return "";
        }
        return result;
    }

    public String formatTime(long timeInSeconds) {
        if (timeInSeconds == 0) {
            return "";
        }
        // Values shorter than ten digits are read as seconds after midnight, not epoch seconds:
        // 34200 gives hour 9 and minute 30, shown as 09:30. Ten-digit and longer values are epoch
        // seconds, formatted as HH:mm in the default time zone.
        if (String.valueOf(timeInSeconds).length() < 10) {
            int secondsOfDay = (int) (timeInSeconds % (24 * 3600)); //除去天的秒数
            long hour = secondsOfDay / 3600;  //获取小时数
            int minutes = (int) (timeInSeconds % 3600 / 60); //除去小时后取分
            NumberFormat format = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            String hourText = format.format(hour);
            String minuteText = format.format(minutes);
            String paddedHour = padTwo(hourText);
            String paddedMinute = padTwo(minuteText);
            return String.format("%1$s:%2$s", paddedHour, paddedMinute);
        } else {
            return timeFormat.format(new Date(timeInSeconds * 1000L));
        }
    }

    public LiveData<PeriodPwdBean> getPeriodPwd() {
        return periodPwd;
    }

    public boolean isValid(PeriodPwdBean pwd) {
        if (pwd == null) {
            return false;
        }
        // Requires a non-empty password of at least six characters and positive start and end
        // times. A null bean is invalid.
        return !TextUtils.isEmpty(pwd.getPwd()) && pwd.getPwd().length() >= 6 && pwd.getStartTime() > 0 && pwd.getEndTime() > 0;
    }

    public void initCycleType(int cycleType) {
        PeriodPwdBean periodPwdBean = new PeriodPwdBean();
        periodPwdBean.setCycleType(cycleType);
        // Replaces any earlier bean, which drops a password or times set before. setValue must run
        // on the main thread.
        periodPwd.setValue(periodPwdBean);
    }

    /**
     * The reference string is 21 characters long, so any change in length means pwd occurs in it
     * as a run of digits, such as 123456 or 654321. The second test catches a single repeated
     * digit, such as 111111. pwd must not be empty, because its first character is taken.
     */
    public boolean isWeakPassword(String pwd) {
        // 012345678 987654321
        // 1111 222 3333 444 55555
        return "0123456789 9876543210".replace(pwd, "").length() != 21 || pwd.replaceAll(pwd.substring(0, 1), "").length() == 0;
    }

    public boolean isNumericPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        // Accepts only 6 to 12 ASCII digits, the same length range that randomPassword produces.
        return pwd.matches("^[0-9]{6,12}$");
    }

    public boolean isDurationValid(PeriodPwdBean pwd) {
        // pwd must not be null. End must be later than start, and the two must be at least one
        // minute apart once TimeUtils.toMinutes converts them.
        return pwd.getEndTime() > pwd.getStartTime() && (TimeUtils.toMinutes(pwd.getEndTime()) - TimeUtils.toMinutes(pwd.getStartTime()) >= 1);
    }

    public String randomPassword() {
        Random random = new SecureRandom();
        // nextInt(7) returns 0 to 6, so the length runs from 6 to 12 digits.
        int length = 6 + random.nextInt(7);
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    public void addPasswordToLock(final String mac, PeriodPwdBean pwd, String pwdNumber) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        if (lockConnection != null) {
            // Here the bean's own start and end set the window, not a fixed span.
            AddKeyRequest passwordRequest = new AddKeyRequest(pwd.getPwd(), 0xff, 1, 100);
            // toSeconds accepts either milliseconds or seconds, so the bean may hold either unit.
            passwordRequest.startTime = toSeconds(pwd.getStartTime());
            passwordRequest.endTime = toSeconds(pwd.getEndTime());
            // shift both times by the device's time-zone offset
            int offset = (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
            passwordRequest.startTime += offset;
            passwordRequest.endTime += offset;
            // Logs the shifted start in seconds next to the system clock in milliseconds, so the
            // two logged values use different units.
            Log.e("fff", "当前时间：" + +passwordRequest.startTime);
            Log.e("fff", "系统时间：" + System.currentTimeMillis());
            lockConnection.sendPacket(passwordRequest, new BleCallback<BleMessage<BleResponse>>() {
                @Override
                public void onError(int code, Object extra) {
                    errorCode.postValue(code);
                }

                @Override
                public void onSuccess(BleMessage<BleResponse> response) {
                    // Runs when the lock replies. If no connection exists for the MAC, neither
                    // callback runs.
                    addResponse.postValue(response);

                }
            });

        }
    }

    public int toSeconds(long timeInMillis) {
        // A value with more than ten digits is treated as milliseconds, so 1700000000000 becomes
        // 1700000000. Values of ten digits or fewer pass through unchanged, and the result is cast
        // to int.
        if (String.valueOf(timeInMillis).length() > 10) {
            return (int) (timeInMillis / 1000);
        }
        return (int) timeInMillis;
    }


}
