/*
 * Builds the body for adding sub-devices under a parent. The outer object holds the parent serial,
 * a user id and a list of SubEquipment entries, and each entry is a flat set of string attributes.
 * No constructor sets anything, so callers fill every field through setters before the object is
 * used.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.util.List;

/**
 * The list passed to setSubEquipment is stored as given, not copied, so adding to it afterwards
 * changes what this object holds. A null list stays null.
 */
public class AddSubEquipmentBean {

    private String parentEsn;
    private String uid;
    private List<SubEquipment> subEquipment;

    public String getParentEsn() {
        return parentEsn;
    }

    public List<SubEquipment> getSubEquipment() {
        return subEquipment;
    }

    public String getUid() {
        return uid;
    }

    public void setParentEsn(String parentEsn) {
        this.parentEsn = parentEsn;
    }

    public void setSubEquipment(List<SubEquipment> subEquipment) {
        this.subEquipment = subEquipment;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The class is static nested, so entries can be created without an outer instance. Every
     * attribute, timestamp included, is a String, so the caller must turn numbers into text, and
     * the caller's formatting decides the exact value stored.
     */
    public static class SubEquipment {
        //子设备版本号
        private String subVersion;
        // 子设备OKB的编号
        private String deviceNum;
        // 子设备签名
        private String signature;
        // 子设备型号
        private String subModel;
        // 子设备动态密码
        private String password1;
        // 子设备静态密码
        private String password2;
        // 子设备名称
        private String subName;
        // 子设备图片ID
        private String imageID;
        // 子设备昵称
        private String subNikeName;
        // 时间戳
        private String timestamp;
        // 子设备Mac 地址
        private String subMac;
        // 子设备BLE版本号
        private String bleVersion;
        // 子设备序列号
        private String subNum;

        public String getBleVersion() {
            return bleVersion;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public String getImageID() {
            return imageID;
        }

        /**
         * password1 and password2 are held as plain strings in the entry and returned unchanged by
         * these getters, so anything that prints or logs the entry shows them.
         */
        public String getPassword1() {
            return password1;
        }

        public String getPassword2() {
            return password2;
        }

        public String getSignature() {
            return signature;
        }

        public String getSubMac() {
            return subMac;
        }

        public String getSubModel() {
            return subModel;
        }

        public String getSubName() {
            return subName;
        }

        /**
         * The getter and setter keep the field's spelling subNikeName. Where Gson serializes this
         * unannotated class, that spelling is also the JSON key, so renaming the field changes the
         * output.
         */
        public String getSubNikeName() {
            return subNikeName;
        }

        public String getSubNum() {
            return subNum;
        }

        public String getSubVersion() {
            return subVersion;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setBleVersion(String bleVersion) {
            this.bleVersion = bleVersion;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }

        public void setImageID(String imageID) {
            this.imageID = imageID;
        }

        public void setPassword1(String password1) {
            this.password1 = password1;
        }

        public void setPassword2(String password2) {
            this.password2 = password2;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSubMac(String subMac) {
            this.subMac = subMac;
        }

        public void setSubModel(String subModel) {
            this.subModel = subModel;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setSubNikeName(String subNikeName) {
            this.subNikeName = subNikeName;
        }

        public void setSubNum(String subNum) {
            this.subNum = subNum;
        }

        public void setSubVersion(String subVersion) {
            this.subVersion = subVersion;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
