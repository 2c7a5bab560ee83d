/*
 * Extends BaseResult with one data object that groups four lists, each with its own element type:
 * ForeverPassword, and the nested Fingerprint, Card and TempPassword classes. The three nested
 * classes declare identical fields (num, nickName, adminFingerprintCode, pid and createTime) but
 * remain distinct types, so a list of one cannot be passed where another is expected without
 * conversion. Any of the lists is null when the reply omits it.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import java.io.Serializable;
import java.util.List;

/** The passwords, fingerprints, cards and temporary passwords stored for a lock. */
public class GetPasswordResult extends BaseResult {
    /**
     * data stays null until setData runs, so a reply without it gives null from getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The lists are held by reference. Each getter returns the same list object, so changes a
     * caller makes to it show up in this bean.
     */
    public static class DataBean implements Serializable {
        /**
         * ForeverPassword is defined elsewhere; this class only holds the list of them.
         */
        private List<ForeverPassword> pwdList;
        private List<Fingerprint> fingerprintList;
        private List<Card> cardList;
        private List<TempPassword> tempPwdList;

        public List<ForeverPassword> getPwdList() {
            return pwdList;
        }

        public void setPwdList(List<ForeverPassword> pwdList) {
            this.pwdList = pwdList;
        }

        public List<Fingerprint> getFingerprintList() {
            return fingerprintList;
        }

        public void setFingerprintList(List<Fingerprint> fingerprintList) {
            this.fingerprintList = fingerprintList;
        }

        public List<Card> getCardList() {
            return cardList;
        }

        public void setCardList(List<Card> cardList) {
            this.cardList = cardList;
        }

        public List<TempPassword> getTempPwdList() {
            return tempPwdList;
        }

        public void setTempPwdList(List<TempPassword> tempPwdList) {
            this.tempPwdList = tempPwdList;
        }

        /**
         * num is held as a string, so ordering entries by num compares text, putting "10" before
         * "2", unless it is converted to a number first.
         */
        public static class Fingerprint implements Serializable {
            private String num;
            private String nickName;
            /**
             * This class does not define the values of adminFingerprintCode; a reply without it
             * leaves 0.
             */
            private int adminFingerprintCode;
            /**
             * pid is kept as a string exactly as received.
             */
            private String pid;
            /**
             * createTime is a long with no unit set in this class, and is 0 when absent.
             */
            private long createTime;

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

            public int getAdminFingerprintCode() {
                return adminFingerprintCode;
            }

            public void setAdminFingerprintCode(int adminFingerprintCode) {
                this.adminFingerprintCode = adminFingerprintCode;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Has the same five fields as Fingerprint, kept as a separate type so the card list stays
         * typed apart from the fingerprint list.
         */
        public static class Card implements Serializable {
            private String num;
            private String nickName;
            private int adminFingerprintCode;
            private String pid;
            private long createTime;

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

            public int getAdminFingerprintCode() {
                return adminFingerprintCode;
            }

            public void setAdminFingerprintCode(int adminFingerprintCode) {
                this.adminFingerprintCode = adminFingerprintCode;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Has the same five fields again, as the element type of the list returned by
         * getTempPwdList, with createTime held as a long as in the other two classes.
         */
        public static class TempPassword implements Serializable {
            private String num;
            private String nickName;
            private int adminFingerprintCode;
            private String pid;
            private long createTime;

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

            public int getAdminFingerprintCode() {
                return adminFingerprintCode;
            }

            public void setAdminFingerprintCode(int adminFingerprintCode) {
                this.adminFingerprintCode = adminFingerprintCode;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
