/*
 * Holds the credential data of one lock as ten lists: a list of entries and a separate list of
 * names for each of passwords, fingerprints, cards, faces and veins. Every entry bean and name
 * bean carries an int num, and each name bean pairs that num with a nickName string. Password,
 * face and vein entries also keep type, startTime, endTime and a list of Integer items, while
 * fingerprint and card entries keep only num and createTime. The password entry also has its own
 * nickName and duress fields. All state is plain fields behind getters and setters, with no
 * checks, no copying and no defaults beyond Java's null and 0.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** The passwords, cards, fingerprints, faces and veins of a Wi-Fi lock with their nicknames. */
public class WiFiLockPassword implements Serializable {
    /**
     * Null until setPwdList runs, and no getter here substitutes an empty list, so loops over it
     * need a null check.
     */
    private List<PwdListBean> pwdList;
    /**
     * Holds num and nickName pairs for passwords; nothing in this class ties them to pwdList, so
     * any pairing with a password entry is done by callers comparing num values, for example name
     * num 3 with password num 3.
     */
    private List<PwdNicknameBean> pwdNickname;
    /**
     * Fingerprint entries hold only num and createTime, with no validity window.
     */
    private List<FingerprintListBean> fingerprintList;
    /**
     * Fingerprint names, kept apart from fingerprintList in the same num and nickName form as
     * pwdNickname.
     */
    private List<FingerprintNicknameBean> fingerprintNickname;
    /**
     * Card entries have the same two-field shape as fingerprint entries.
     */
    private List<CardListBean> cardList;
    private List<CardNicknameBean> cardNickname;
    /**
     * Face entries carry the same type, start, end and items fields as password entries.
     */
    private List<FaceListBean> faceList;
    private List<FaceNicknameBean> faceNickname;
    /**
     * Vein entries match the face entries field for field.
     */
    private List<VeinListBean> veinList;
    /**
     * Vein names; like every list here, it stays null until its setter is called.
     */
    private List<VeinNicknameBean> veinNickname;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<PwdListBean> getPwdList() {
        return pwdList;
    }

    /**
     * Keeps the caller's reference as it is: later edits to that list show up here, and passing
     * null clears the field.
     */
    public void setPwdList(List<PwdListBean> pwdList) {
        this.pwdList = pwdList;
    }

    public List<PwdNicknameBean> getPwdNickname() {
        return pwdNickname;
    }

    public void setPwdNickname(List<PwdNicknameBean> pwdNickname) {
        this.pwdNickname = pwdNickname;
    }

    public List<FingerprintListBean> getFingerprintList() {
        return fingerprintList;
    }

    public void setFingerprintList(List<FingerprintListBean> fingerprintList) {
        this.fingerprintList = fingerprintList;
    }

    public List<FingerprintNicknameBean> getFingerprintNickname() {
        return fingerprintNickname;
    }

    public void setFingerprintNickname(List<FingerprintNicknameBean> fingerprintNickname) {
        this.fingerprintNickname = fingerprintNickname;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    public List<CardNicknameBean> getCardNickname() {
        return cardNickname;
    }

    public void setCardNickname(List<CardNicknameBean> cardNickname) {
        this.cardNickname = cardNickname;
    }

    public List<FaceListBean> getFaceList() {
        return faceList;
    }

    public void setFaceList(List<FaceListBean> faceList) {
        this.faceList = faceList;
    }

    public List<FaceNicknameBean> getFaceNickname() {
        return faceNickname;
    }

    public void setFaceNickname(List<FaceNicknameBean> faceNickname) {
        this.faceNickname = faceNickname;
    }

    public List<VeinListBean> getVeinList() {
        return veinList;
    }

    public void setVeinList(List<VeinListBean> veinList) {
        this.veinList = veinList;
    }

    public List<VeinNicknameBean> getVeinNickname() {
        return veinNickname;
    }

    public void setVeinNickname(List<VeinNicknameBean> veinNickname) {
        this.veinNickname = veinNickname;
    }

    /**
     * One password entry; type, startTime, endTime and items are stored exactly as given and never
     * checked against one another, so an endTime below startTime is kept unchanged.
     */
    public static class PwdListBean implements Serializable {
        private int num;
        private long createTime;
        private int type;
        private long startTime;
        private long endTime;
        /**
         * Boxed Integer values; a null element throws NullPointerException when a caller unboxes
         * it to int.
         */
        private List<Integer> items;
        /** 1 when using this password raises the duress alarm. */
        private int pwdDuressSwitch;
        /** Who the duress alarm of this password is sent to. */
        private String duressAlarmAccount;
        /** The key's name as the cloud keeps it (the MQTT key screens copy it from here). */
        private String nickName;

        /**
         * No setter writes pwdDuressSwitch, so a bean filled only through the setters below
         * reports 0 here.
         */
        public int getPwdDuressSwitch() {
            return pwdDuressSwitch;
        }

        /**
         * This field also has no setter, so such a bean returns null here.
         */
        public String getDuressAlarmAccount() {
            return duressAlarmAccount;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Sets the name held on the entry itself, a field separate from any name in pwdNickname;
         * changing one leaves the other as it was.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        /**
         * Returns the stored list reference, so callers both see and cause changes in place.
         */
        public List<Integer> getItems() {
            return items;
        }

        public void setItems(List<Integer> items) {
            this.items = items;
        }
    }

    /**
     * Pairs a password num with a display name; the four other name types have the same two fields
     * but remain distinct types, which keeps each list typed.
     */
    public static class PwdNicknameBean implements Serializable {
        private int num;
        private String nickName;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * A fingerprint slot reduced to its number and creation time.
     */
    public static class FingerprintListBean implements Serializable {
        private int num;
        private long createTime;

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
    }

    public static class FingerprintNicknameBean implements Serializable {
        private int num;
        private String nickName;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Same two fields as FingerprintListBean, kept as a separate type for the card list.
     */
    public static class CardListBean implements Serializable {
        private int num;
        private long createTime;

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
    }

    /**
     * Name entry for a card num.
     */
    public static class CardNicknameBean implements Serializable {
        private int num;
        private String nickName;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Face slot with the same six fields as a password entry (num, createTime, type, startTime,
     * endTime, items) but no duress or nickname fields.
     */
    public static class FaceListBean implements Serializable {
        private int num;
        private long createTime;
        private int type;
        private long startTime;
        private long endTime;
        private List<Integer> items;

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

        /**
         * As with the password entry's items, this list may hold null elements and is returned
         * without copying.
         */
        public List<Integer> getItems() {
            return items;
        }

        public void setItems(List<Integer> items) {
            this.items = items;
        }
    }

    /**
     * Name entry for a face num.
     */
    public static class FaceNicknameBean implements Serializable {
        private int num;
        private String nickName;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Field for field the same as FaceListBean, but the two are not related by inheritance, so
     * code written for one type does not accept the other.
     */
    public static class VeinListBean implements Serializable {
        private int num;
        private long createTime;
        private int type;
        private long startTime;
        private long endTime;
        private List<Integer> items;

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

    /**
     * Name entry for a vein num; num defaults to 0 when the bean is made without setNum, so an
     * unset num and a num of 0 look the same.
     */
    public static class VeinNicknameBean implements Serializable {
        private int num;
        private String nickName;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
