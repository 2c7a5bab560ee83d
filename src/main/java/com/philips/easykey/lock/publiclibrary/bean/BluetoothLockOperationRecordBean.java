/*
 * Holds one lock operation event: who acted, when, and the type, source, code and number of the
 * operation, plus a creation time string, a day-time string and first/last flags. It has only
 * getters, setters and toString, and no value is checked or derived from another.
 */
package com.philips.easykey.lock.publiclibrary.bean;

public class BluetoothLockOperationRecordBean {
    private String _id;
    private String deviceSN;  //设备序列号
    private String uid;  //操作用户名
    /**
     * eventTime is a long while createTime is a String. They are separate fields, and setting one
     * does not update the other.
     */
    private long eventTime;  //操作时间
    /**
     * eventType, eventSource, eventCode and userNum are plain ints that default to 0, so an unset
     * field cannot be told apart from a real 0.
     */
    private int eventType;  //操作类型
    private int eventSource; // 事件来源 用户
    private int eventCode; // 操作编码
    private int userNum; // 操作编号
    private String createTime;
    /**
     * Both flags default to false, and only their setters change them.
     */
    private boolean first = false;
    private boolean last = false;
    private String dayTime;


    public String getCreateTime() {
        return createTime;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getEventSource() {
        return eventSource;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getUid() {
        return uid;
    }

    public int getUserNum() {
        return userNum;
    }

    public String get_id() {
        return _id;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventSource(int eventSource) {
        this.eventSource = eventSource;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Builds a readable dump of every field. String fields are wrapped in single quotes and a
        // null one prints as the text null, as in _id='null'; numbers and flags print bare.
        return "BluetoothLockOperationRecordBean{" +
            "_id='" + _id + '\'' +
            ", deviceSN='" + deviceSN + '\'' +
            ", uid='" + uid + '\'' +
            ", eventTime=" + eventTime +
            ", eventType=" + eventType +
            ", eventSource=" + eventSource +
            ", eventCode=" + eventCode +
            ", userNum=" + userNum +
            ", createTime='" + createTime + '\'' +
            ", first=" + first +
            ", last=" + last +
            ", dayTime='" + dayTime + '\'' +
            '}';
    }
}
