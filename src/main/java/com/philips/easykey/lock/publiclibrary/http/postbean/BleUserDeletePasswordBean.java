/*
 * Builds a request that deletes passwords. It holds a uid, a device serial and a list of entries,
 * each naming a password type and number, and Gson writes all of them under their annotated keys.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BleUserDeletePasswordBean {
    @SerializedName("uid")
    private String uid;
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("pwdList")
    private List<PwdListBean> pwdList;

    /**
     * Parameter order is uid then deviceSN, the reverse of BleUserAddPasswordBean.
     */
    public BleUserDeletePasswordBean(String uid, String deviceSN, List<PwdListBean> pwdList) {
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
     * The entry has no getters or setters. Gson reads its private fields by reflection, so the
     * constructor's values are still serialized.
     */
    public static class PwdListBean {
        public PwdListBean(Integer pwdType, String num) {
            this.pwdType = pwdType;
            this.num = num;
        }

        /**
         * pwdType : 0
         * num : 1
         */

        @SerializedName("pwdType")
        private Integer pwdType;
        @SerializedName("num")
        private String num;

    }
}
