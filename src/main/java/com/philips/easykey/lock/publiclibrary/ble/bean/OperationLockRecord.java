package com.philips.easykey.lock.publiclibrary.ble.bean;

/**
 * One operation the lock recorded: event type (1 open, 2 program, 3 alarm ...), its source and code,
 * the user or key number, when it happened (as text) and the account it belongs to.
 */
public class OperationLockRecord {
    private final int eventType;
    private final int eventSource;
    private final int eventCode;
    private final int userNum;
    private final String eventTime;
    private final String uid;

    public OperationLockRecord(int eventType, int eventSource, int eventCode, int userNum, String eventTime, String uid) {
        this.eventType = eventType;
        this.eventSource = eventSource;
        this.eventCode = eventCode;
        this.userNum = userNum;
        this.eventTime = eventTime;
        this.uid = uid;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventSource() {
        return eventSource;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getUserNum() {
        return userNum;
    }
}
