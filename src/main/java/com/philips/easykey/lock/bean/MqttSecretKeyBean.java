/*
 * Models a message that carries a key entry, with a code, function and method strings, a message
 * id, a type, a timestamp and a wfId. The params field nests a ParamBean that pairs a key number
 * with that key's esn. There is no logic beyond field access.
 */
package com.philips.easykey.lock.bean;

public class MqttSecretKeyBean {

    private String code;
    private String func;
    private String method;
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int msgId;
    private String msgtype;
    private ParamBean params;
    /**
     * A long, so an unset timestamp reads as 0.
     */
    private long timestamp;
    private int type;
    private String wfId;

    public String getCode() {
        return code;
    }

    public String getFunc() {
        return func;
    }

    public String getMethod() {
        return method;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public ParamBean getParams() {
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getWfId() {
        return wfId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setParams(ParamBean params) {
        this.params = params;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public static class ParamBean {
        // 密钥编号
        private int num;
        // 密钥的esn
        private String id;

        /**
         * The only constructor, so a ParamBean can only be built with both values supplied; the
         * setters can change them afterwards.
         */
        public ParamBean(int num, String id) {
            this.num = num;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

    }
}
