/*
 * One lock operation record holding a user number, event type, event code, event source and time
 * value, all fixed at construction. BluetoothPushLockRecordRequestBean collects these records into
 * its operationList.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class BluetoothPushLockRecordBean {
    private int userNum;//edenProserId
    private int eventType;//100   101
    private int eventCode;//0,1,2,3,4,5,6,7,8,9,10........(unlock, lock, hinges, key)
    private int eventSource;//0,1,2...(states)
    private long eventTime;//1509595880721

    /**
     * The first four arguments are consecutive ints, so the compiler cannot catch userNum,
     * eventType, eventCode and eventSource passed in the wrong order. Only eventTime is a long.
     */
    public BluetoothPushLockRecordBean(int userNum, int eventType, int eventCode, int eventSource, long eventTime) {
        this.userNum = userNum;
        this.eventType = eventType;
        this.eventCode = eventCode;
        this.eventSource = eventSource;
        this.eventTime = eventTime;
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

    public int getUserNum() {
        return userNum;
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

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    /**
     * Lists every field in declaration order. For example, 3, 100, 1, 0, 5 gives
     * BluetoothPushLockRecordBean{userNum=3, eventType=100, eventCode=1, eventSource=0,
     * eventTime=5}.
     */
    @Override
    public String toString() {
        return "BluetoothPushLockRecordBean{" +
                "userNum=" + userNum +
                ", eventType=" + eventType +
                ", eventCode=" + eventCode +
                ", eventSource=" + eventSource +
                ", eventTime=" + eventTime +
                '}';
    }
}
