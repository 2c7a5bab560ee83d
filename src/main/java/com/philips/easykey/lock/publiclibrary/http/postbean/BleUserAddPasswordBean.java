/*
 * Builds a request that adds passwords for one device and user. The outer object carries the
 * device serial and uid, and pwdList holds one PwdListBean per password with its type, number,
 * nickname, time window and items. Gson writes each field under the key named in its
 * @SerializedName annotation.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BleUserAddPasswordBean {
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("uid")
    private String uid;
    @SerializedName("pwdList")
    private List<PwdListBean> pwdList;


    /**
     * Takes deviceSN before uid, the reverse of BleUserDeletePasswordBean's constructor. Both are
     * Strings, so a swap compiles silently. The list is stored by reference.
     */
    public BleUserAddPasswordBean(String deviceSN, String uid, List<PwdListBean> pwdList) {
        this.uid = uid;
        this.deviceSN = deviceSN;
        this.pwdList = pwdList;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public List<PwdListBean> getPwdList() {
        return pwdList;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setPwdList(List<PwdListBean> pwdList) {
        this.pwdList = pwdList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * One password entry. pwdType and type are primitive ints, so they default to 0 and always
     * appear in the JSON. startTime, endTime and items are objects, which Gson's default settings
     * leave out when null.
     */
    public static class PwdListBean {
        public PwdListBean(int pwdType, String num, String nickName, int type, Long startTime, Long endTime, List<Integer> items) {
            this.pwdType = pwdType;
            this.num = num;
            this.nickName = nickName;
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
            this.items = items;
        }

        /**
         * type : 0
         * endTime : 1526345177683
         * pwdType : 0
         * startTime : 1526345177683
         * num : 2
         * nickName : 1
         */

        @SerializedName("pwdType")
        private int pwdType;
        @SerializedName("num")
        private String num;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("type")
        private int type;
        @SerializedName("startTime")
        private Long startTime;
        @SerializedName("endTime")
        private Long endTime;
        /**
         * items is stored as passed, with no check against type or pwdType, so any entry can carry
         * any list.
         */
        @SerializedName("items")
        private List<Integer> items;

        public Long getEndTime() {
            return endTime;
        }

        public List<Integer> getItems() {
            return items;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNum() {
            return num;
        }

        public int getPwdType() {
            return pwdType;
        }

        /**
         * Both time getters return the boxed value, so a caller unboxing to long gets
         * NullPointerException when the time was passed as null.
         */
        public Long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setItems(List<Integer> items) {
            this.items = items;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPwdType(int pwdType) {
            this.pwdType = pwdType;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }


    }
}
