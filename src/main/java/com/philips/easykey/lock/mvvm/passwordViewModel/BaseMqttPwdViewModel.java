/*
 * Shared view-model logic for lock password screens: local checks on password text and time
 * ranges, HTTP calls that add, list and rename lock passwords, and MQTT listeners that catch the
 * lock's follow-up setSecret and delSecret messages. Each HTTP call puts success, server error
 * code and transport failure into a single LiveData, using code "-1" and the exception message for
 * transport failures. addTimePwd and addCyclePwd sign their parameters with HexUtils.signature
 * over a map that also holds a seconds timestamp and the caller's key. When the server returns an
 * id, they start an MQTT listener through waitForSetSecret or waitForDelSecret. Those listeners
 * are registered with addDisposable, so they are held with the view model's other disposables.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.MqttSecretKeyBean;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockGetPasswordListResult;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.publiclibrary.mqtt.util.MqttService;

import java.util.HashMap;

import unnamed.VersionedLiveData;
import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.HexUtils;
import unnamed.TimeUtils;
import unnamed.MqttResponse;
import unnamed.SchedulerProvider;
import unnamed.HttpObserver;
import unnamed.SpUtils;

public class BaseMqttPwdViewModel extends BaseViewModel {
    /**
     * Result of getSecretKey; error codes and failures arrive here as a SecretKeyResult that
     * carries only a code and a message.
     */
    public VersionedLiveData<SecretKeyResult> secretKeyLiveData = new VersionedLiveData<>();
    /**
     * Result of addCyclePwd, including server error codes and the "-1" result built on transport
     * failure.
     */
    public VersionedLiveData<SetSecretResult> cyclePwdResult = new VersionedLiveData<>();
    /**
     * Result of addTimePwd, filled the same way as cyclePwdResult.
     */
    public VersionedLiveData<SetSecretResult> timePwdResult = new VersionedLiveData<>();
    /**
     * Parsed setSecret MQTT messages whose params id matched the id passed to waitForSetSecret.
     */
    public VersionedLiveData<SetSecretBean> setSecretLiveData = new VersionedLiveData<>();
    /**
     * Parsed delSecret MQTT messages whose params id matched the id passed to waitForDelSecret.
     */
    public VersionedLiveData<SetSecretBean> delSecretLiveData = new VersionedLiveData<>();
    /**
     * Result of modifyNickname; server error results are posted unchanged.
     */
    public VersionedLiveData<BaseResult> operationResult = new VersionedLiveData<>();

    /**
     * Password list from fetchPasswordList, after conversion to the MQTT password type.
     */
    public VersionedLiveData<WiFiLockMqttPassword> mqttPasswordLiveData = new VersionedLiveData<>();

    /**
     * Receives an empty string when fetchPasswordList gets an error code or fails.
     */
    public VersionedLiveData<String> passwordLoadState = new VersionedLiveData<>();

    // true for a run of consecutive digits or a single repeated digit
    public boolean isWeakPassword(String pwd) {
        // Removing pwd from the ascending and descending digit text shortens its 21 characters
        // only if pwd is a run inside one of them. For example, "3456" leaves 17 characters, and
        // "6543" matches the descending half.
        String remainder = "0123456789 9876543210".replace(pwd, "");
        if (remainder.length() != 21) {
            return true;

        } else {
            // Otherwise the password is weak only when deleting every copy of its first character
            // leaves nothing, so "777777" becomes empty and counts as weak. pwd must be non-empty,
            // or substring(0, 1) throws.
            return pwd.replaceAll(pwd.substring(0, 1), "").length() == 0;
        }

    }

    /**
     * Accepts only 6 to 12 ASCII digits. Null or empty input returns false before the regex runs;
     * "12345" fails on length and "12a456" fails on the character class.
     */
    public boolean isDigitPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        String regex = "^[0-9]{6,12}$";

        return password.matches(regex);
    }

    /**
     * Requires the end to be strictly after the start and, once both are converted with
     * TimeUtils.toMinutes, at least one minute later. Two times that map to the same minute count
     * therefore fail.
     */
    public boolean isValidPeriod(PeriodPwdBean item) {
        if (item.getEndTime() <= item.getStartTime()) {
            return false;
        }
        long starTimeMinute = TimeUtils.toMinutes(item.getStartTime());
        long endTimeMinute = TimeUtils.toMinutes(item.getEndTime());
        if (endTimeMinute - starTimeMinute < 1) {
            return false;
        }
        return true;
    }

    /**
     * The payload is parsed before func is checked, so an unparseable payload throws even for
     * messages of another function. A match needs func "delSecret" and a params id equal to the
     * esn argument, which waitForDelSecret fills with the id the server returned.
     */
    public static boolean isDelSecretMessage(String esn, MqttResponse message) throws Exception {
        if (message == null) return false;
        if (TextUtils.isEmpty(message.getPayload())) return false;
        Gson gson = new Gson();
        MqttSecretKeyBean json = gson.fromJson(message.getPayload(), MqttSecretKeyBean.class);
        if (message.getFunc().equals("delSecret")) {
            if (json != null && json.getParams() != null) {
                if (TextUtils.equals(json.getParams().getId(), esn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as isDelSecretMessage but for func "setSecret"; a null message or empty payload
     * gives false without parsing.
     */
    public static boolean isSetSecretMessage(String esn, MqttResponse message) throws Exception {
        if (message == null) return false;
        if (TextUtils.isEmpty(message.getPayload())) return false;
        Gson gson = new Gson();
        MqttSecretKeyBean json = gson.fromJson(message.getPayload(), MqttSecretKeyBean.class);
        if (message.getFunc().equals("setSecret")) {

            if (json != null && json.getParams() != null) {
                if (TextUtils.equals(json.getParams().getId(), esn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the whole payload again as SetSecretBean and posts it with postValue, so it may be
     * called off the main thread.
     */
    public final void handleDelSecret(MqttResponse message) throws Exception {
        String strJson = message.getPayload();
        Gson gson = new Gson();
        SetSecretBean json = gson.fromJson(strJson, SetSecretBean.class);
        delSecretLiveData.postValue(json);
    }

    /**
     * Counterpart of handleDelSecret that feeds setSecretLiveData.
     */
    public final void handleSetSecret(MqttResponse message) throws Exception {
        String strJson = message.getPayload();
        Gson gson = new Gson();
        SetSecretBean json = gson.fromJson(strJson, SetSecretBean.class);
        setSecretLiveData.postValue(json);
    }

    /**
     * num, startTime, endTime, weeks and pwd go into the signed map only when set: num above -1,
     * times and weeks above 0, pwd non-empty. The HTTP call still receives all of them. key is
     * covered by the signature but is not passed to the call itself.
     */
    public void addTimePwd(final String esn, String method, final int opeType, final int num, String pwd, int startTime, int endTime, int weeks, String notify) {
        // Seconds, not milliseconds; the same value is both signed and sent, so both must come
        // from this one reading.
        long timeStamp = System.currentTimeMillis() / 1000L;
        HashMap<String, Object> parmars = new HashMap<>();
        parmars.put("esn", esn);
        parmars.put("method", method);
        parmars.put("type", opeType);
        if (num > -1) {
            parmars.put("num", num);
        }
        if (startTime > 0) {
            parmars.put("startTime", startTime);
        }
        if (endTime > 0) {
            parmars.put("endTime", endTime);
        }
        if (weeks > 0) {
            parmars.put("week", weeks);
        }
        if (!TextUtils.isEmpty(pwd)) {
            parmars.put("password", pwd);
        }

        parmars.put("timestamp", timeStamp);
        parmars.put("key", notify);

        LockHttpApi.submitPasswordSetting(esn, method, opeType, num, pwd, startTime, endTime, weeks, HexUtils.signature(parmars), timeStamp)
                .subscribe(new HttpObserver<SetSecretResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                    }

                    @Override
                    public void onSuccess(SetSecretResult result) {
                        // Only a response with a non-empty data id starts listening, and the
                        // listener is registered before the result is posted.
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getId())) {
                            waitForSetSecret(result.getData().getId());
                        }
                        timePwdResult.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // Server-side error: the code and message are copied into an empty result
                        // so observers of timePwdResult handle one type.
                        SetSecretResult baseResult = new SetSecretResult();
                        baseResult.setCode(result.getCode());
                        baseResult.setMsg(result.getMsg());
                        timePwdResult.postValue(baseResult);

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        SetSecretResult baseResult = new SetSecretResult();
                        // "-1" marks a transport or parsing failure; the message comes from the
                        // exception and may be null.
                        baseResult.setCode("-1");
                        baseResult.setMsg(e.getMessage());
                        timePwdResult.postValue(baseResult);
                    }
                });
    }

    /**
     * Listens for setSecret messages whose params id equals id and handles matches on the main
     * thread. When the application has no MqttService, nothing is registered and setSecretLiveData
     * gets nothing for this id.
     */
    public void waitForSetSecret(String id) {
        MqttService mqttService = MyApplication.getInstance().getMqttService();
        if (mqttService == null) return;
        // The subscription is not ended after the first match, so later messages with the same id
        // are handled too.
        addDisposable(mqttService.listenSetSecret()
                .filter(it -> isSetSecretMessage(id, it))
                .observeOn(SchedulerProvider.mainThread())
                .forEach(it -> handleSetSecret(it)));
    }

    /**
     * Same as waitForSetSecret, but for delSecret messages, feeding delSecretLiveData.
     */
    public void waitForDelSecret(String id) {
        MqttService mqttService = MyApplication.getInstance().getMqttService();
        if (mqttService == null) return;
        addDisposable(mqttService.listenDelSecret()
                .filter(it -> isDelSecretMessage(id, it))
                .observeOn(SchedulerProvider.mainThread())
                .forEach(it -> handleDelSecret(it)));
    }

    // timestamps longer than 10 digits are treated as milliseconds
    public int toSeconds(long enterTimestamp) {
        // Decides by decimal length: 1234567890123 (13 digits) becomes 1234567890, while any value
        // of 10 digits or fewer is cast unchanged.
        String quitTimestampStr = String.valueOf(enterTimestamp);
        if (quitTimestampStr.length() > 10) {
            return (int) (enterTimestamp / 1000L);
        } else {
            return (int) enterTimestamp;
        }
    }

    /**
     * Signs esn, method, num, timestamp and key. Unlike addTimePwd, every field is always in the
     * map, and key again reaches the server only through the signature.
     */
    public void addCyclePwd(final String esn, String method, final int num, String notify) {
        long timeStamp = System.currentTimeMillis() / 1000L;
        HashMap<String, Object> parmars = new HashMap<>();
        parmars.put("esn", esn);
        parmars.put("method", method);
        parmars.put("num", num);
        parmars.put("timestamp", timeStamp);
        parmars.put("key", notify);

        LockHttpApi.setSecretKey(esn, method, num, HexUtils.signature(parmars), timeStamp)
                .subscribe(new HttpObserver<SetSecretResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                    }

                    @Override
                    public void onSuccess(SetSecretResult result) {
                        // A returned id starts a delSecret listener, not a setSecret one, so the
                        // lock's follow-up arrives on delSecretLiveData.
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getId())) {
                            waitForDelSecret(result.getData().getId());
                        }
                        cyclePwdResult.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        SetSecretResult baseResult = new SetSecretResult();
                        baseResult.setCode(result.getCode());
                        baseResult.setMsg(result.getMsg());
                        cyclePwdResult.postValue(baseResult);

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Transport failure, reported with code "-1" like the other requests.
                        SetSecretResult baseResult = new SetSecretResult();
                        baseResult.setCode("-1");
                        baseResult.setMsg(e.getMessage());
                        cyclePwdResult.postValue(baseResult);
                    }
                });
    }

    // 账号
    public String getAccount() {
        // Prefers the stored username and falls back to the stored phone when the username is null
        // or empty.
        String username = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(username)) {
            username = (String) SpUtils.get("phone", "");
        }
        return username;
    }

    public void getSecretKey() {
        // The only request that reports to secretKeyLiveData; errors are wrapped the same way as
        // in addTimePwd.
        LockHttpApi.getSecretKey().subscribe(new HttpObserver<SecretKeyResult>() {
            @Override
            public void onSubscribe(Stoppable d) {
            }

            @Override
            public void onSuccess(SecretKeyResult result) {
                secretKeyLiveData.postValue(result);
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                SecretKeyResult baseResult = new SecretKeyResult();
                baseResult.setCode(result.getCode());
                baseResult.setMsg(result.getMsg());
                secretKeyLiveData.postValue(baseResult);
            }

            @Override
            public void onFailed(Throwable e) {
                SecretKeyResult baseResult = new SecretKeyResult();
                baseResult.setCode("-1");
                baseResult.setMsg(e.getMessage());
                secretKeyLiveData.postValue(baseResult);
            }
        });
    }

    /**
     * 获取服务器密码列表
     *
     * @param esn esn
     */
    public void fetchPasswordList(String esn) {
        // Requests the list for this esn under the current user's uid.
        LockHttpApi.getWifiLockPasswordListByUid(esn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<WifiLockGetPasswordListResult>() {

                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Unlike the other requests here, this subscription is added to the view
                        // model's disposables.
                        BaseMqttPwdViewModel.this.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(WifiLockGetPasswordListResult result) {
                        // Converts WiFiLockPassword to WiFiLockMqttPassword by a Gson round trip,
                        // so fields are matched by their JSON names. A null data serialises to
                        // "null" and null is posted.
                        WiFiLockPassword data = result.getData();
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(data);
                        WiFiLockMqttPassword wiFiLockMqttPassword = gson.fromJson(jsonData, WiFiLockMqttPassword.class);
                        mqttPasswordLiveData.postValue(wiFiLockMqttPassword);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // Failures post an empty string and leave mqttPasswordLiveData holding its
                        // previous value.
                        passwordLoadState.postValue("");
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        passwordLoadState.postValue("");
                    }
                });
    }


    /**
     * Sends the new nickname for password num of this type under the current uid, passing null in
     * the slot before the nickname.
     */
    public void modifyNickname(String esn, int type, int num, String nickname, String account) {
        LockHttpApi.updateWifiLockPwdNick(esn, MyApplication.getInstance().getUid(), num, type, null, nickname)
                .subscribe(new HttpObserver<BaseResult>() {

                    @Override
                    public void onSubscribe(Stoppable d) {

                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        operationResult.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // Error-code responses are forwarded as they are, so observers can tell
                        // success from failure only by the code.
                        operationResult.postValue(result);

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        BaseResult baseResult = new BaseResult();
                        baseResult.setCode("-1");
                        baseResult.setMsg(e.getMessage());
                        operationResult.postValue(baseResult);
                    }
                });
    }


}
