package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * Common envelope of the MQTT messages the lock cloud sends to the app: the message type, the id
 * of the request it answers, the function, the user, the lock (wfId), the result code and the time.
 * The reply and event beans extend it and add their own params.
 */
public class BaseBeanResult implements Serializable {

    private String msgtype;
    private int msgId;
    private String func;
    private String userId;
    private String wfId;
    private int code;
    private String msg;
    private long timestamp;

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{msgtype='" + msgtype + "', msgId=" + msgId + ", func='" + func
                + "', wfId='" + wfId + "', code=" + code + ", timestamp=" + timestamp + "}";
    }
}
