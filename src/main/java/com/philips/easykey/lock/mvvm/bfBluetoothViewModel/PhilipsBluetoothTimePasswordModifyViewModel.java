/*
 * Edits an existing periodic password by removing it, first from the lock over BLE and then from
 * the server. queryAndDelete sends the delete-key command and calls deletePassword only when the
 * lock answers with code 0. modifySuccess becomes true only when the server then confirms, and
 * every other reply along the way sets it to false. initFromResult seeds periodPwd from a server
 * list entry, getPeriodPwd exposes it, and formatDate and formatTime render its times.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserDeletePasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.BleParamFactory;
import unnamed.BleResponse;
import unnamed.HttpObserver;
import unnamed.LanguageSettings;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;
import unnamed.TimeUtils;

public class PhilipsBluetoothTimePasswordModifyViewModel extends BaseViewModel {


    /**
     * Holds the number, cycle type and times copied from the server entry by initFromResult.
     */
    public MutableLiveData<PeriodPwdBean> periodPwd = new MutableLiveData<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat arabicDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    public VersionedLiveData<BleMessage<BleResponse>> response = new VersionedLiveData<>();
    public VersionedLiveData<Boolean> modifySuccess = new VersionedLiveData<>();

    public PhilipsBluetoothTimePasswordModifyViewModel() {
    }

    private String padTwo(String value) {
        return !TextUtils.isEmpty(value) && value.length() == 1 ? "0" + value : value;

    }

    public void queryAndDelete(ENBLEPasswordResult.DataBean.PwdListBean pwd, String mac, String lockMac) {
        // If no connection exists for mac, nothing is sent and modifySuccess is not updated. mac
        // selects the BLE connection, and lockMac is passed on to the server call.
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        if (lockConnection != null) {
            // The password number arrives as a string, so a value that is not an integer throws
            // NumberFormatException before anything is sent.
            lockConnection.sendCommandData(BleParamFactory.deleteKey(1, Integer.parseInt(pwd.getNum())), new BleCallback<BleMessage<Integer>>() {
                @Override
                public void onError(int code, Object extra) {
                    modifySuccess.postValue(false);
                }

                @Override
                public void onSuccess(BleMessage<Integer> result) {

                    // Only code 0 moves on to the server deletion, so on this path the server
                    // record is removed only after the lock reports the delete.
                    if (result.code == 0) {
                        deletePassword(pwd, lockMac);
                    } else {
                        modifySuccess.postValue(false);
                    }


                }
            });

        }


    }


    public void deletePassword(ENBLEPasswordResult.DataBean.PwdListBean pwd, String lockMac) {

        // Wraps the single password in a one-item list, the form the delete call takes.
        BleUserDeletePasswordBean.PwdListBean pwdList = new BleUserDeletePasswordBean.PwdListBean(1,
                pwd.getNum());
        List<BleUserDeletePasswordBean.PwdListBean> deleteList = new ArrayList<>();
        deleteList.add(pwdList);
        LockHttpApi.deletePassword(lockMac, MyApplication.getInstance().getUid(), deleteList)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        modifySuccess.postValue(true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        modifySuccess.postValue(false);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        // Only onSuccess posts true. Server errors and failed requests post false.
                        modifySuccess.postValue(false);
                    }
                });


    }

    public String formatDate(long timeInSeconds) {
        if (timeInSeconds == 0) {
            return "";
        }
        String result;
        if (TextUtils.equals(MyApplication.getInstance().getLanguage(), LanguageSettings.LanguageSetting.ARABIC.getCode())) {
            result = arabicDateFormat.format(new Date(timeInSeconds * 1000L));
        } else {
            result = dateFormat.format(new Date(timeInSeconds * 1000L));
        }
        // A formatted date that contains the epoch year counts as unset.
        if (result.contains("1970")) {
            return "";
        }
        return result;
    }

    public String formatTime(long timeInSeconds) {
        if (timeInSeconds == 0) {
            return "";
        }
        // Short values are seconds after midnight, as in the add screen. Longer values go to
        // TimeUtils.formatHourMinute as milliseconds with the default zone ID.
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
            return TimeUtils.formatHourMinute(timeInSeconds * 1000, TimeZone.getDefault().getID());
        }
    }

    public LiveData<PeriodPwdBean> getPeriodPwd() {
        return periodPwd;
    }

    public boolean isValid(PeriodPwdBean pwd) {
        if (pwd == null) {
            return false;
        }
        // Only the times are checked here. Unlike the add screen, there is no password text to
        // validate.
        return pwd.getStartTime() > 0 && pwd.getEndTime() > 0;
    }


    public void initFromResult(int cycleType, ENBLEPasswordResult.DataBean.PwdListBean pwdOverview) {
        PeriodPwdBean periodPwdBean = new PeriodPwdBean();
        periodPwdBean.setCycleType(cycleType);
        // Throws NumberFormatException if the server number is not an integer string.
        periodPwdBean.setNum(Integer.parseInt(pwdOverview.getNum()));
        periodPwdBean.setStartTime(pwdOverview.getStartTime());
        periodPwdBean.setEndTime(pwdOverview.getEndTime());
        // setValue must run on the main thread, and it replaces any earlier bean.
        periodPwd.setValue(periodPwdBean);
    }

}
