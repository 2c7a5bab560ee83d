/*
 * Edits an existing repeating lock password. saveAndGetWeeks loads a server password entry into
 * periodPwd and turns its weekday list into named rows. modifyCyclePassword writes a password and
 * its times to the lock over Bluetooth. replaceCyclePassword deletes the old key on the lock and
 * then, only when the lock reports code 0, on the server, giving one combined result on
 * deleteState; addPasswordAgain records an entry on the server from a given bean. When no
 * Bluetooth connection exists for the MAC, the Bluetooth methods send nothing and set no LiveData.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserDeletePasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.BleParamFactory;
import unnamed.AddKeyRequest;
import unnamed.BleCommand;
import unnamed.BleResponse;
import unnamed.HttpObserver;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;
import unnamed.TimeUtils;

public class PhilipsBluetoothCyclePasswordModifyViewModel extends BaseViewModel {
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public MutableLiveData<PeriodPwdBean> periodPwd = new MutableLiveData<>();
    /**
     * Gets both the lock's reply and, on a Bluetooth error, a built message with code 1, so
     * observers must check code rather than rely on the callback.
     */
    public VersionedLiveData<BleMessage<BleResponse>> cycleResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> addAckError = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> addComplete = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> addError = new VersionedLiveData<>();
    public MutableLiveData<String> textValue = new MutableLiveData<>();
    /**
     * True only after the lock and then the server have both deleted the key; any failure on
     * either side gives false.
     */
    public VersionedLiveData<Boolean> deleteState = new VersionedLiveData<>();

    private String padZero(String text) {
        if (!TextUtils.isEmpty(text) && text.length() == 1) {
            return "0" + text;
        } else {
            return text;
        }
    }

    /**
     * The slot name and the nickname are both the bare count, so 5 is sent as "5", not "05"; a
     * null bean sends no times or weekdays.
     */
    public void addPasswordAgain(int count, String esn, PeriodPwdBean bean) {
        List<BleUserAddPasswordBean.PwdListBean> pwdList = new ArrayList<>();
        BleUserAddPasswordBean.PwdListBean pwdListBean =
                new BleUserAddPasswordBean.PwdListBean(1, count + "", count + "", 3, null, null, null);
        if (bean != null) {
            pwdListBean.setStartTime(bean.getStartTime());
            pwdListBean.setEndTime(bean.getEndTime());
            pwdListBean.setItems(bean.getItems());
        }
        pwdList.add(pwdListBean);
        // Success goes to addComplete, a server error code to addAckError and a failed request to
        // addError.
        LockHttpApi.addEnBlePassword(esn, MyApplication.getInstance().getUid(), pwdList)
                .subscribe(new HttpObserver<BaseResult>() {

                    @Override
                    public void onSuccess(BaseResult data) {
                        addComplete.setValue(data);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        addError.setValue(error);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        addAckError.setValue(data);
                    }
                });
    }

    public void replaceCyclePassword(ENBLEPasswordResult.DataBean.PwdListBean bean, String mac, String esn) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        if (lockConnection != null) {
            // The key number comes from the entry's num string, which must parse as an integer, or
            // parseInt throws before anything is sent.
            lockConnection.sendCommandData(BleParamFactory.deleteKey(1, Integer.parseInt(bean.getNum())), new BleCallback<BleMessage<Integer>>() {
                @Override
                public void onSuccess(BleMessage<Integer> data) {
                    if (data.code == 0) {
                        // esn is passed on as deletePassword's esn, the device id for the
                        // server call.
                        deletePassword(bean, esn);
                    } else {
                        // A non-zero lock code ends the chain here, so the server entry is left in
                        // place.
                        deleteState.setValue(false);
                    }
                }

                @Override
                public void onError(int errorCode, Object message) {
                    // A Bluetooth error also stops before the server is called.
                    deleteState.setValue(false);
                }
            });
        }
    }

    public void deletePassword(ENBLEPasswordResult.DataBean.PwdListBean bean, String esn) {
        // Removes only this one entry on the server, identified by its num string.
        BleUserDeletePasswordBean.PwdListBean pwdListBean =
                new BleUserDeletePasswordBean.PwdListBean(1, bean.getNum());
        List<BleUserDeletePasswordBean.PwdListBean> pwdList = new ArrayList<>();
        pwdList.add(pwdListBean);
        LockHttpApi.deletePassword(esn, MyApplication.getInstance().getUid(), pwdList)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        deleteState.setValue(true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        deleteState.setValue(false);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Keeps the subscription handle in getDisposables() with the view model's
                        // other requests.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        // Only onSuccess reports true. Server errors and failed requests report
                        // false.
                        deleteState.setValue(false);
                    }
                });
    }

    public String formatTime(long millis) {
        if (millis == 0) {
            return "";
        } else if (String.valueOf(millis).length() < 10) {
            // Short values are seconds into a day: 3660 gives h = 1 and m = 1, shown as "01:01"
            // after padZero.
            int h = (int) ((millis % (3600 * 24)) / 3600);
            int m = (int) ((millis % 3600) / 60);
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);
            String hourText = numberFormat.format(h);
            String minuteText = numberFormat.format(m);
            return String.format("%1$s:%2$s", padZero(hourText), padZero(minuteText));
        } else {
            // Ten or more digits are treated as epoch seconds and formatted as HH:mm in the
            // default time zone.
            return timeFormat.format(new Date(millis * 1000L));
        }
    }

    public boolean isPeriodComplete(PeriodPwdBean periodPwd) {
        // The same completeness rule as the add screen: a non-null bean, a password of at least 6
        // characters, positive times and at least one weekday.
        return periodPwd != null && !TextUtils.isEmpty(periodPwd.getPwd()) && periodPwd.getPwd().length() >= 6
                && periodPwd.getStartTime() > 0 && periodPwd.getEndTime() > 0
                && periodPwd.getItems() != null && periodPwd.getItems().size() > 0;
    }

    public List<BluetoothBFWeekBean> saveAndGetWeeks(int cycleType, ENBLEPasswordResult.DataBean.PwdListBean item, String[] weekArray) {
        // The new bean has no password, so isPeriodComplete stays false for it until a password is
        // set.
        PeriodPwdBean periodPwd = new PeriodPwdBean();
        periodPwd.setCycleType(cycleType);
        // The entry's num must be numeric or parseInt throws before periodPwd is updated.
        periodPwd.setNum(Integer.parseInt(item.getNum()));
        periodPwd.setStartTime(item.getStartTime());
        periodPwd.setEndTime(item.getEndTime());
        // The cast needs the entry's list to be an ArrayList or null at run time; any other List
        // type throws ClassCastException.
        periodPwd.setItems((ArrayList<Integer>) item.getItems());
        this.periodPwd.setValue(periodPwd);
        return buildWeekList(item, weekArray);
    }

    // Day 0 is sorted last and day 7 first; the sort value indexes the week names
    public final List<BluetoothBFWeekBean> buildWeekList(ENBLEPasswordResult.DataBean.PwdListBean item, String[] weekArray) {
        List<BluetoothBFWeekBean> weeks = new ArrayList<>();
        // A null entry or a null or empty weekday list gives an empty list, never null.
        if (item != null && item.getItems() != null && item.getItems().size() > 0) {
            for (Integer index : item.getItems()) {
                BluetoothBFWeekBean bfWeekBean = new BluetoothBFWeekBean();
                bfWeekBean.setIndex(index);
                // The list keeps the entry's order, and only the sort field is remapped. For items
                // [0, 2], day 0 gets sort 7 and name weekArray[7], and day 2 keeps sort 2 and
                // weekArray[2], so weekArray needs 8 names whenever 0 appears.
                bfWeekBean.setSort(index);
                if (index.intValue() == 0) {
                    bfWeekBean.setSort(7);
                }
                if (index.intValue() == 7) {
                    bfWeekBean.setSort(0);
                }
                bfWeekBean.setName(weekArray[bfWeekBean.getSort()]);
                weeks.add(bfWeekBean);
            }
        }
        return weeks;
    }

    public void modifyCyclePassword(int cycleType, String mac, PeriodPwdBean bean, String name) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        if (lockConnection != null) {
            // Carries only the password, the cycle type and the two times; unlike the add view
            // model, no weekday mask is set on this request.
            AddKeyRequest request = new AddKeyRequest(bean.getPwd(), cycleType, 1, 100);
            // Each time goes through TimeUtils.toLocalSeconds and then toSeconds, which divides by
            // 1000 only when the result has more than 10 digits.
            request.startTime = toSeconds(TimeUtils.toLocalSeconds(bean.getStartTime()));
            request.endTime = toSeconds(TimeUtils.toLocalSeconds(bean.getEndTime()));
            lockConnection.sendPacket(request, new BleCallback<BleMessage<BleResponse>>() {
                @Override
                public void onSuccess(BleMessage<BleResponse> data) {
                    cycleResult.setValue(data);
                }

                @Override
                public void onError(int errorCode, Object message) {
                    // Report the failure as a message with a non-zero code
                    BleMessage<BleResponse> temp = new BleMessage<>(new BleCommand(new byte[]{(byte) 1}), null);
                    temp.code = 1;
                    cycleResult.setValue(temp);
                }
            });
        }
    }

    // Timestamps longer than 10 digits are milliseconds and get reduced to seconds
    public int toSeconds(long millis) {
        // 9999999999 has 10 digits and is only cast, while 12345678901 has 11 and becomes
        // 12345678.
        if (String.valueOf(millis).length() > 10) {
            return (int) (millis / 1000);
        } else {
            return (int) millis;
        }
    }
}
