/*
 * Describes a file for a lock by wifiSN: its length, URL, MD5 string, a devNum and a fileVersion,
 * filled by the six-argument constructor or by setters after the empty one.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class UploadOtaBean implements Serializable {
    private String wifiSN;
    /**
     * An int, so it ranges up to 2147483647 and reads 0 when never set.
     */
    private int fileLen;
    private String fileUrl;
    /**
     * Stored as whatever string the caller gives; no hashing or format check happens here.
     */
    private String fileMd5;
    private int devNum;
    private String fileVersion;

    /**
     * Takes fields in declaration order; fileUrl, fileMd5 and fileVersion are all Strings, so
     * swapping them compiles unnoticed.
     */
    public UploadOtaBean(String wifiSN, int fileLen, String fileUrl, String fileMd5, int devNum, String fileVersion) {
        this.wifiSN = wifiSN;
        this.fileLen = fileLen;
        this.fileUrl = fileUrl;
        this.fileMd5 = fileMd5;
        this.devNum = devNum;
        this.fileVersion = fileVersion;
    }

    public UploadOtaBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public int getFileLen() {
        return fileLen;
    }

    public void setFileLen(int fileLen) {
        this.fileLen = fileLen;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getDevNum() {
        return devNum;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }
}
