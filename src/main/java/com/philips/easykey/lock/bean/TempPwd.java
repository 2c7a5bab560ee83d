/*
 * Holds one temporary password record with its start and end times, plus two more strings, pwd and
 * formatTime, that carry no key annotation. All fields are read and written through plain
 * accessors.
 */
package com.philips.easykey.lock.bean;

import com.google.gson.annotations.SerializedName;

public class TempPwd {
    @SerializedName("temporaryPwd")
    private String temporaryPwd;
    private String pwd;
    /**
     * Times are stored as longs with no unit conversion, so an absent time reads as 0.
     */
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    private String formatTime;

    public long getEndTime() {
        return endTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getPwd() {
        return pwd;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTemporaryPwd() {
        return temporaryPwd;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTemporaryPwd(String temporaryPwd) {
        this.temporaryPwd = temporaryPwd;
    }
}
