/*
 * Describes a scheduled password: a number, a cycle type, a nickname, start, end and creation
 * times, and a per-slot item list. It also tracks whether it is synced. It holds two transient
 * values, a sync status and the password text. The getters for nickname and password turn null
 * into an empty string. copy gives a separate bean with its own item list.
 */
package com.philips.easykey.lock.bean;

import java.util.ArrayList;

public class PeriodPwdBean {
    private long createTime;
    private long startTime;
    private long endTime;
    private ArrayList<Integer> items;
    /**
     * Built with the no-arg constructor, a bean keeps 0xff here; the full constructor always
     * overwrites it.
     */
    private int num = 0xff;
    private int cycleType;

    private boolean isSync;
    private String nickName;

    /**
     * Transient, so any serializer that honours the modifier leaves out syncStatus and pwd;
     * toString and copy also omit them.
     */
    private transient int syncStatus;
    private transient String pwd;

    public PeriodPwdBean(int num, int cycleType, String nickName, long startTime, long endTime, ArrayList<Integer> items, long createTime, boolean isSync) {
        this.createTime = createTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.items = items;
        this.num = num;
        this.cycleType = cycleType;
        this.isSync = isSync;
        this.nickName = nickName;
    }

    /**
     * Copies the item list into a new ArrayList so that editing the copy's items leaves this bean
     * unchanged. It throws NullPointerException when items is null. The copy starts with
     * syncStatus 0 and pwd null.
     */
    public PeriodPwdBean copy() {
        return new PeriodPwdBean(this.num, this.cycleType, nickName, startTime, endTime, new ArrayList<Integer>(items), createTime, isSync);
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCycleType() {
        return cycleType;
    }

    /**
     * Builds a new list of seven 1 values on each call, for example [1, 1, 1, 1, 1, 1, 1]; it
     * neither reads nor changes the items field.
     */
    public ArrayList<Integer> getDefaultItems() {
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            items.add(1);
        }
        return items;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean getIsSync() {
        return isSync;
    }

    /**
     * Returns the stored list itself, so changes through it change this bean; it may be null.
     */
    public ArrayList<Integer> getItems() {
        return items;
    }

    public String getNickName() {
        // A null nickname is reported as "", so callers can use the result without a null check.
        if (nickName == null) {
            return "";
        }
        return nickName;
    }

    public int getNum() {
        return num;
    }

    public String getPwd() {
        // Surrounding whitespace is removed, so " 1234 " comes back as "1234"; a null password
        // gives "".
        if (pwd != null) {
            return pwd.trim();
        }
        return "";
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public PeriodPwdBean() {
    }

    /**
     * True only when cycleType is exactly 1; every other value gives false.
     */
    public boolean isTimeliness() {
        return cycleType == 1;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsSync(boolean sync) {
        isSync = sync;
    }

    public void setItems(ArrayList<Integer> items) {
        this.items = items;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public String toString() {
        // Prints the persisted fields only; pwd and syncStatus are left out.
        return "PeriodPwdBean{" +
                "createTime=" + createTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", items=" + items +
                ", num=" + num +
                ", cycleType=" + cycleType +
                ", isSync=" + isSync +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
