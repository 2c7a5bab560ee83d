/*
 * Gathers a lock's unlock credentials in one object: duress settings per credential kind, the
 * entries of each kind, and a nickname list per kind. The outer class only stores the lists, and
 * its getters hand back the same list references, so a caller that edits a returned list edits
 * this object. The nested classes describe the list elements; most of them are getters and setters
 * only, and DuressBean adds a toString.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;
import java.util.List;

public class WiFiLockMqttPassword {

    /**
     * Duress settings for passwords, fingerprints and veins, one DuressBean per entry. Each list
     * is null until its setter runs.
     */
    private List<DuressBean> pwdDuress;
    private List<DuressBean> fingerprintDuress;
    private List<DuressBean> veinDuress;

    /**
     * Face, fingerprint and card entries use PwdListBean, the same element type as passwords,
     * while vein entries use VeinListBean.
     */
    private List<PwdListBean> pwdList;
    private List<PwdListBean> faceList;
    private List<PwdListBean> fingerprintList;
    private List<VeinListBean> veinList;
    private List<PwdListBean> cardList;

    /**
     * There is one nickname list per kind, each with its own element type, although all five
     * element types hold the same two fields, num and nickName.
     */
    private List<PwdNicknameBean> pwdNickname;
    private List<FaceNicknameBean> faceNickname;
    private List<FingerprintNicknameBean> fingerprintNickname;
    private List<VeinNicknameBean> veinNickname;
    private List<CardNicknameBean> cardNickname;

    /**
     * Returns the stored list itself, not a copy. The same holds for every getter in this class,
     * and each returns null if its setter was never called.
     */
    public List<PwdListBean> getCardList() {
        return cardList;
    }

    public List<CardNicknameBean> getCardNickname() {
        return cardNickname;
    }

    public List<PwdListBean> getFaceList() {
        return faceList;
    }

    public List<FaceNicknameBean> getFaceNickname() {
        return faceNickname;
    }

    public List<DuressBean> getFingerprintDuress() {
        return fingerprintDuress;
    }

    public List<PwdListBean> getFingerprintList() {
        return fingerprintList;
    }

    public List<FingerprintNicknameBean> getFingerprintNickname() {
        return fingerprintNickname;
    }

    public List<DuressBean> getPwdDuress() {
        return pwdDuress;
    }

    public List<PwdListBean> getPwdList() {
        return pwdList;
    }

    public List<PwdNicknameBean> getPwdNickname() {
        return pwdNickname;
    }

    public List<DuressBean> getVeinDuress() {
        return veinDuress;
    }

    public List<VeinListBean> getVeinList() {
        return veinList;
    }

    public List<VeinNicknameBean> getVeinNickname() {
        return veinNickname;
    }

    /**
     * Stores the given reference without copying it, as every setter here does, so later changes
     * to the caller's list show up in this object.
     */
    public void setCardList(List<PwdListBean> cardList) {
        this.cardList = cardList;
    }

    public void setCardNickname(List<CardNicknameBean> cardNickname) {
        this.cardNickname = cardNickname;
    }

    public void setFaceList(List<PwdListBean> faceList) {
        this.faceList = faceList;
    }

    public void setFaceNickname(List<FaceNicknameBean> faceNickname) {
        this.faceNickname = faceNickname;
    }

    public void setFingerprintDuress(List<DuressBean> fingerprintDuress) {
        this.fingerprintDuress = fingerprintDuress;
    }

    public void setFingerprintList(List<PwdListBean> fingerprintList) {
        this.fingerprintList = fingerprintList;
    }

    public void setFingerprintNickname(List<FingerprintNicknameBean> fingerprintNickname) {
        this.fingerprintNickname = fingerprintNickname;
    }

    public void setPwdDuress(List<DuressBean> pwdDuress) {
        this.pwdDuress = pwdDuress;
    }

    public void setPwdList(List<PwdListBean> pwdList) {
        this.pwdList = pwdList;
    }

    public void setPwdNickname(List<PwdNicknameBean> pwdNickname) {
        this.pwdNickname = pwdNickname;
    }

    public void setVeinDuress(List<DuressBean> veinDuress) {
        this.veinDuress = veinDuress;
    }

    public void setVeinList(List<VeinListBean> veinList) {
        this.veinList = veinList;
    }

    public void setVeinNickname(List<VeinNicknameBean> veinNickname) {
        this.veinNickname = veinNickname;
    }

    /**
     * One duress setting. num and pwdDuressSwitch are ints that default to 0, and
     * duressAlarmAccount is null until set.
     */
    public static class DuressBean {
        private int num;
        private int pwdDuressSwitch;
        private String duressAlarmAccount;

        public String getDuressAlarmAccount() {
            return duressAlarmAccount;
        }

        public int getNum() {
            return num;
        }

        public int getPwdDuressSwitch() {
            return pwdDuressSwitch;
        }

        public void setDuressAlarmAccount(String duressAlarmAccount) {
            this.duressAlarmAccount = duressAlarmAccount;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPwdDuressSwitch(int pwdDuressSwitch) {
            this.pwdDuressSwitch = pwdDuressSwitch;
        }

        @Override
        public String toString() {
            // Prints num and pwdDuressSwitch bare and the account in single quotes, so a missing
            // account shows as duressAlarmAccount='null'.
            return "DuressBean{" +
                "num=" + num +
                ", pwdDuressSwitch=" + pwdDuressSwitch +
                ", duressAlarmAccount='" + duressAlarmAccount + '\'' +
                '}';
        }
    }

    /**
     * Implements Serializable, as PwdListBean does. No other nested class here does, so these two
     * are the only ones that Java object serialization accepts as they stand.
     */
    public static class VeinNicknameBean implements Serializable {
        private int num;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Has the same shape as the other nickname beans: a num and a nickName, which default to 0 and
     * null.
     */
    public static class FaceNicknameBean {

        private int num;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class CardNicknameBean {

        private int num;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class FingerprintNicknameBean {

        private int num;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class PwdNicknameBean {

        private int num;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * A vein entry whose times, including endTime, are all held as longs, with a list of strings
     * in items.
     */
    public static class VeinListBean {
        private int num;
        private long createTime;
        private long startTime;
        private long endTime;
        /**
         * A plain int, and nothing here limits its values.
         */
        private int type;
        private List<String> items;

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<String> getItems() {
            return items;
        }

        public int getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Unlike VeinListBean, endTime here is an int while createTime and startTime are longs, so a
     * long end time must be narrowed to fit setEndTime.
     */
    public static class FaceListBean {

        private long createTime;
        private int endTime;
        private int num;
        private long startTime;
        private int type;
        private List<String> items;

        public long getCreateTime() {
            return createTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public List<String> getItems() {
            return items;
        }

        public int getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds only a num and a createTime, with no start or end time and no items.
     */
    public static class CardListBean {

        private int num;
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public int getNum() {
            return num;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Its string list is named item, with getItem and setItem, where the other list beans use
     * items. Its endTime is a long.
     */
    public static class FingerprintListBean {

        private long createTime;
        private long endTime;
        private int num;
        private long startTime;
        private int type;
        private List<String> item;

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<String> getItem() {
            return item;
        }

        public int getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setItem(List<String> item) {
            this.item = item;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The element type for pwdList, faceList, fingerprintList and cardList. It adds failureCode
     * and nickName to the fields the other list beans have, and like FaceListBean it keeps endTime
     * as an int beside a long startTime. Serializing it also serializes items, so the list object
     * stored there must itself be serializable.
     */
    public static class PwdListBean implements Serializable {
        private int num;
        private long createTime;
        private long startTime;
        private int endTime;
        private int type;
        /**
         * Defaults to 0, so an entry with no failure code set reads the same as one with code 0.
         */
        private int failureCode;// 开门失败类型
        private String nickName;
        private List<String> items;

        public long getCreateTime() {
            return createTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getFailureCode() {
            return failureCode;
        }

        public List<String> getItems() {
            return items;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Takes an int, so a long end time has to be cast before it is stored, and values past
         * Integer.MAX_VALUE do not survive the cast. For example, 2147483648L cast to int becomes
         * -2147483648.
         */
        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setFailureCode(int failureCode) {
            this.failureCode = failureCode;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
