package com.philips.easykey.lock.publiclibrary.mqtt.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.philips.easykey.lock.bean.LockSetBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Outcomes of lock settings made over HTTP (setLock / setCamera). The HTTP call only answers with a
 * msgId; the lock's outcome comes later over MQTT and is handed on here as a map: "msgId" (Integer,
 * the HTTP reply's msgId), "code" (String, "200" when applied) and "data" (LockSetBean, the lock's
 * settings after the change).
 */
public class DeviceSettingNotifier {

    private static final DeviceSettingNotifier INSTANCE = new DeviceSettingNotifier();

    private final Subject<Map<String, Object>> subject = PublishSubject.<Map<String, Object>>create().toSerialized();

    public static DeviceSettingNotifier getInstance() {
        return INSTANCE;
    }

    /** The outcomes from now on. */
    public Observable<Map<String, Object>> observeSettingResults() {
        return subject;
    }

    public void post(int msgId, String code, LockSetBean data) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("code", code);
        map.put("data", data);
        subject.onNext(map);
    }

    /** Posts the outcome an MQTT message carries: msgId, code and params (as LockSetBean). */
    public void postResult(String payload) {
        try {
            JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
            JsonElement params = json.get("params");
            LockSetBean data = params == null || params.isJsonNull() ? null : new Gson().fromJson(params, LockSetBean.class);
            JsonElement code = json.get("code");
            JsonElement msgId = json.get("msgId");
            post(msgId == null ? 0 : msgId.getAsInt(), code == null ? null : code.getAsString(), data);
        } catch (RuntimeException e) {
            // not a setting outcome
        }
    }
}
