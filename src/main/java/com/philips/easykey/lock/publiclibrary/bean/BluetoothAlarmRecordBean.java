/*
 * Holds one alarm record of a lock: id, device serial number, description, time, status, type
 * code, a day-time string and first/last flags. It has only fields with getters and setters, with
 * no checks and no logic.
 */
package com.philips.easykey.lock.publiclibrary.bean;

public class BluetoothAlarmRecordBean {
    private String _id;  //id
    private String deviceSN;  //设备序列号
    private String content;  //报警描述
    /**
     * Stored as a long; this class fixes no unit for it.
     */
    private long warningTime;  //报警时间
    private String status;  //状态
    /**
     * A plain int that defaults to 0, and nothing here limits its range.
     */
    private int warningType;  //警告类型
    private String dayTime;
    /**
     * first and last start as false and change only through their setters. Nothing here derives
     * them from the other fields, so whoever builds a list of records has to set them.
     */
    private boolean first = false;
    private boolean last = false;

    public String getContent() {
        return content;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getStatus() {
        return status;
    }

    public long getWarningTime() {
        return warningTime;
    }

    public int getWarningType() {
        return warningType;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWarningTime(long warningTime) {
        this.warningTime = warningTime;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
