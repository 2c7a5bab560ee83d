/*
 * Carries one alarm or doorbell entry of a video lock plus the data needed to show it: fileDate,
 * fileName and vedioTime for the clip, thumbUrl and thumbState for its preview, and
 * cloudVideoExpiryTime. The time appears twice, as a String time and a long startTime, and the
 * class does not keep the two in step. dayTime, first and last are further fields with setters,
 * which default to null and false.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

/** One alarm or doorbell record of a video lock, with its cloud video. */
public class WifiVideoLockAlarmRecord implements Serializable {
    private String _id;
    private String wifiSN;
    private int type;
    /**
     * Text time, independent of startTime; setting one leaves the other as it was.
     */
    private String time;
    private long startTime;
    private int vedioTime;
    private String fileDate;
    private String fileName;
    private String thumbUrl;
    /**
     * Defaults to false until setThumbState(true) is called.
     */
    private boolean thumbState;
    /**
     * Stored as a raw long; nothing here compares it with the current time.
     */
    private long cloudVideoExpiryTime;
    private int pwdType;
    private int pwdNum;
    private String pwdNickname;
    private String dayTime;
    private boolean first;
    private boolean last;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getVedioTime() {
        return vedioTime;
    }

    public void setVedioTime(int vedioTime) {
        this.vedioTime = vedioTime;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isThumbState() {
        return thumbState;
    }

    public void setThumbState(boolean thumbState) {
        this.thumbState = thumbState;
    }

    public long getCloudVideoExpiryTime() {
        return cloudVideoExpiryTime;
    }

    public void setCloudVideoExpiryTime(long cloudVideoExpiryTime) {
        this.cloudVideoExpiryTime = cloudVideoExpiryTime;
    }

    /**
     * pwdType has no setter, so on a bean filled only through setters it reads 0.
     */
    public int getPwdType() {
        return pwdType;
    }

    public int getPwdNum() {
        return pwdNum;
    }

    public void setPwdNum(int pwdNum) {
        this.pwdNum = pwdNum;
    }

    public String getPwdNickname() {
        return pwdNickname;
    }

    public void setPwdNickname(String pwdNickname) {
        this.pwdNickname = pwdNickname;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * first and last are independent flags; both may be true or both false, since nothing here
     * ties them together.
     */
    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
