/*
 * Checks and builds a time-limited, weekday-repeating numeric lock password, writes it to a lock
 * over Bluetooth and then records it on the server. The validation helpers (format, weakness, time
 * order, completeness) and the formatting helpers depend only on their arguments and the two
 * formatters. The shared state is periodPwd. setCycleType puts a fresh bean there, and addPassword
 * later copies that bean's start time, end time and weekday list into the server request, so the
 * bean must be filled in before that call. The network methods return nothing; every outcome is
 * reported only by setting one of the LiveData fields.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;
import android.util.Log;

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

import unnamed.BitFlags;
import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.AddKeyRequest;
import unnamed.BleResponse;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;
import unnamed.TimeUtils;
import unnamed.HttpObserver;

public class PhilipsBluetoothCyclePasswordAddViewModel extends BaseViewModel {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public MutableLiveData<PeriodPwdBean> periodPwd = new MutableLiveData<>();
    /**
     * Receives the lock's reply when sendCyclePassword's packet succeeds; a Bluetooth error goes
     * to errorCode instead.
     */
    public VersionedLiveData<BleMessage<BleResponse>> cycleResult = new VersionedLiveData<>();
    /**
     * Set by addPassword when the server answers with an error code; a successful add goes to
     * addResult and a failed request to error.
     */
    public VersionedLiveData<BaseResult> listResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> addResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> error = new VersionedLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public VersionedLiveData<Integer> errorCode = new VersionedLiveData<>();
    public MutableLiveData<String> statusMessage = new MutableLiveData<>();

    // Weak: an ascending/descending digit run, or all digits the same
    public boolean isWeakPassword(String pwd) {
        // The reference string is 21 characters, so its length changes only when pwd occurs inside
        // it; for example "345678" or "876543" is removed, which marks the password weak.
        if ("0123456789 9876543210".replace(pwd, "").length() != 21) {
            return true;
        } else {
            // Deletes every copy of the first character, which works as a regex and is literal for
            // a digit: "777777" becomes "" and counts as weak, while "777778" leaves "8".
            String s = pwd.replaceAll(pwd.substring(0, 1), "");
            return s.length() == 0;
        }
    }

    public boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Only 6 to 12 ASCII digits pass; null or empty input has already returned false.
        String pattern = "^[0-9]{6,12}$";
        return password.matches(pattern);
    }

    public boolean isEndAfterStart(PeriodPwdBean bean) {
        // End must be strictly greater than start, and the TimeUtils.toMinutes values of the two
        // must also differ by at least 1.
        if (bean.getEndTime() > bean.getStartTime() && (TimeUtils.toMinutes(bean.getEndTime()) - TimeUtils.toMinutes(bean.getStartTime())) >= 1) {
            return true;
        }
        return false;
    }

    public String generateRandomPassword() {
        Random random = new SecureRandom();
        // nextInt(7) yields 0 to 6, so the length is 6 to 12 and matches isValidPassword's
        // pattern; the digits are not run through isWeakPassword.
        int len = random.nextInt(7) + 6; // 6 to 12
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < len; i++) {
            password.append(random.nextInt(10));
        }
        return password.toString();
    }

    public void sendCyclePassword(String mac, PeriodPwdBean bean, String name) {
        // With no connection for this MAC the method returns without sending anything and without
        // setting any LiveData.
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        if (lockConnection != null) {
            AddKeyRequest request = new AddKeyRequest(bean.getPwd(), 0xff, 1, 101);
            // Both times go through toSeconds, so millisecond values are reduced to seconds before
            // they are put in the packet.
            request.startTime = toSeconds(bean.getStartTime());
            request.endTime = toSeconds(bean.getEndTime());
            Log.e("cycle", "startTime" + request.startTime);
            Log.e("cycle", "endTime" + request.endTime);
            List<Integer> weeks = bean.getItems();
            BitFlags weekFlags = new BitFlags();
            // Builds a seven-bit weekday mask: bit index is set when the item list contains that
            // value, so items [1, 3] set bits 1 and 3 only; values outside 0 to 6 set no bit.
            for (int index = 0; index < 7; index++) {
                boolean isMatch = false;
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i) == (index)) {
                        isMatch = true;
                    }
                }
                Log.e("cycle", "周次：" + index + " 是否匹配：" + isMatch);
                weekFlags.setFlag(index, isMatch);
            }
            request.weekFlags = weekFlags;
            lockConnection.sendPacket(request, new BleCallback<BleMessage<BleResponse>>() {
                @Override
                public void onSuccess(BleMessage<BleResponse> data) {
                    cycleResult.setValue(data);
                }

                @Override
                public void onError(int errorCode, Object message) {
                    // Only the numeric code is forwarded; the message object is dropped.
                    PhilipsBluetoothCyclePasswordAddViewModel.this.errorCode.setValue(errorCode);
                }
            });
        }
    }

    // Timestamps longer than 10 digits are milliseconds and get reduced to seconds
    public int toSeconds(long millis) {
        // Decides by digit count: 1234567890123 has 13 digits and becomes 1234567890, while a
        // value of 10 digits or fewer is only cast.
        if (String.valueOf(millis).length() > 10) {
            return (int) (millis / 1000);
        } else {
            return (int) millis;
        }
    }

    public void addPassword(int count, String esn, String nickname) {
        List<BleUserAddPasswordBean.PwdListBean> pwdList = new ArrayList<>();
        // Counts below 10 are padded to two digits, so 5 gives "05" and 12 gives "12"; the
        // nickname becomes the given nickname, a space and that text.
        String name = count > 9 ? String.valueOf(count) : "0" + count;
        String finalNickName = nickname + " " + name;
        BleUserAddPasswordBean.PwdListBean pwdListBean =
                new BleUserAddPasswordBean.PwdListBean(1, name, finalNickName, 3, null, null, null);
        // If periodPwd was never set, the entry is sent without start time, end time or weekdays.
        PeriodPwdBean submit = periodPwd.getValue();
        if (submit != null) {
            pwdListBean.setStartTime(submit.getStartTime());
            pwdListBean.setEndTime(submit.getEndTime());
            pwdListBean.setItems(submit.getItems());
        }
        pwdList.add(pwdListBean);
        LockHttpApi.addEnBlePassword(esn, MyApplication.getInstance().getUid(), pwdList)
                .subscribe(new HttpObserver<BaseResult>() {

                    @Override
                    public void onSuccess(BaseResult data) {
                        addResult.setValue(data);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        PhilipsBluetoothCyclePasswordAddViewModel.this.error.setValue(error);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Keeps the subscription handle in getDisposables() with the view model's
                        // other requests.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        listResult.setValue(data);
                    }
                });
    }

    public final String padZero(String text) {
        // Only a one-character text is padded: "7" becomes "07", while null, "" and "12" come back
        // unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 1) {
            return "0" + text;
        } else {
            return text;
        }
    }

    public String formatTime(long millis) {
        // Zero means no time is set and yields an empty string.
        if (millis == 0) {
            return "";
        } else if (String.valueOf(millis).length() < 10) {
            // Under 10 digits the value is read as seconds into a day: 30600 gives h = 8 and m =
            // (30600 % 3600) / 60 = 30, shown as "08:30".
            int h = (int) ((millis % (3600 * 24)) / 3600);
            int m = (int) ((millis % 3600) / 60);
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            String hourText = numberFormat.format(h);
            String minuteText = numberFormat.format(m);
            return String.format("%1$s:%2$s", padZero(hourText), padZero(minuteText));
        } else {
            // Ten or more digits are taken as epoch seconds and shown as HH:mm in the formatter's
            // default time zone.
            return timeFormat.format(new Date(millis * 1000L));
        }
    }

    public boolean isPeriodComplete(PeriodPwdBean periodPwd) {
        // Needs a non-null bean, a password of at least 6 characters, positive start and end times
        // and at least one weekday; it does not check that end is after start, which
        // isEndAfterStart does.
        return periodPwd != null && !TextUtils.isEmpty(periodPwd.getPwd()) && periodPwd.getPwd().length() >= 6
                && periodPwd.getStartTime() > 0 && periodPwd.getEndTime() > 0
                && periodPwd.getItems() != null && periodPwd.getItems().size() > 0;
    }

    public void setCycleType(int dir) {
        // Replaces the current bean with a new one that holds only the cycle type, so any
        // password, times or weekdays set earlier are dropped.
        PeriodPwdBean periodPwd = new PeriodPwdBean();
        periodPwd.setCycleType(dir);

        this.periodPwd.setValue(periodPwd);
    }
}
