/*
 * Holds one card or fingerprint entry for display: number, creation time, nickname and an int
 * type. The full constructor fills all four fields, and the empty one leaves them at 0 or null.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** A card or fingerprint of a Wi-Fi lock as the lists show it. */
public class WiFiLockCardAndFingerShowBean implements Serializable {
    private int num;
    private long createTime;
    private String nickName;
    /**
     * Kept as whatever int is set; this class holds no mapping from a type value to card or
     * fingerprint.
     */
    private int type;

    public WiFiLockCardAndFingerShowBean(int num, long createTime, String nickName, int type) {
        this.num = num;
        this.createTime = createTime;
        this.nickName = nickName;
        this.type = type;
    }

    public WiFiLockCardAndFingerShowBean() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
