/*
 * Describes one permanent password entry with the same seven fields as FacePassword: an id string,
 * nickname, creation time, type, start and end times, and an integer item list. All of them are
 * stored without checks.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** A permanent password (or vein) of a Wi-Fi lock. */
public class ForeverPassword implements Serializable {
    private String num;
    private String nickName;
    private long createTime;
    private int type;
    private long startTime;
    private long endTime;
    /**
     * Held by reference. It is null after the empty constructor, so callers must check it before
     * iterating.
     */
    private List<Integer> items;

    /**
     * Parameters follow field order, with the three longs and the int type next to each other, so
     * a call that swaps createTime, startTime or endTime still compiles.
     */
    public ForeverPassword(String num, String nickName, long createTime, int type, long startTime, long endTime, List<Integer> items) {
        this.num = num;
        this.nickName = nickName;
        this.createTime = createTime;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.items = items;
    }

    public ForeverPassword() {
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }
}
