/*
 * Maps a reply describing the credentials stored for a lock: a DataBean with separate lists for
 * cards, fingerprints, passwords and temporary passwords, plus a nowTime value. Gson fills the
 * fields through their @SerializedName keys, so renaming a Java field keeps parsing intact, but
 * changing an annotation string changes which JSON key is read. The fingerprint, password and
 * temporary-password beans also carry two boolean flags, isSelect and isShow, that have no
 * annotation and start false. Callers change them through setSelect and setShow after parsing, so
 * the same objects hold both parsed data and mutable per-item state.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ENBLEPasswordResult extends BaseResult {

    /**
     * Null if the reply has no data key; each list inside DataBean may likewise be null rather
     * than empty.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Integer rather than int, so a missing key leaves null and unboxing it would throw
     * NullPointerException.
     */
    @SerializedName("nowTime")
    private Integer nowTime;

    public DataBean getData() {
        return data;
    }

    public Integer getNowTime() {
        return nowTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setNowTime(Integer nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Groups the credential lists of one record keyed by _id; the four lists are independent and
     * any of them may be absent.
     */
    public static class DataBean {
        @SerializedName("_id")
        private String id;
        /**
         * Declared with a wildcard element type, so Gson has no bean to build and fills it with
         * generic values: maps for JSON objects, doubles for numbers, strings for text.
         */
        @SerializedName("cardList")
        private List<?> cardList;
        @SerializedName("fingerprintList")
        private List<FingerListBean> fingerprintList;
        @SerializedName("pwdList")
        private List<PwdListBean> pwdList;
        @SerializedName("tempPwdList")
        private List<TempPwdListBean> tempPwdList;

        public List<?> getCardList() {
            return cardList;
        }

        public List<FingerListBean> getFingerprintList() {
            return fingerprintList;
        }

        public String getId() {
            return id;
        }

        public List<PwdListBean> getPwdList() {
            return pwdList;
        }

        public List<TempPwdListBean> getTempPwdList() {
            return tempPwdList;
        }

        public void setCardList(List<?> cardList) {
            this.cardList = cardList;
        }

        public void setFingerprintList(List<FingerListBean> fingerprintList) {
            this.fingerprintList = fingerprintList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPwdList(List<PwdListBean> pwdList) {
            this.pwdList = pwdList;
        }

        public void setTempPwdList(List<TempPwdListBean> tempPwdList) {
            this.tempPwdList = tempPwdList;
        }

        /**
         * The only credential bean here that implements Serializable, so only its instances can go
         * through Java serialization; the items list is serialized along with it.
         */
        public static class PwdListBean implements Serializable {
            @SerializedName("createTime")
            private Integer createTime;
            /**
             * Primitive long, so a missing endTime key leaves 0 and an absent value cannot be told
             * apart from 0; the same holds for startTime.
             */
            @SerializedName("endTime")
            private long endTime;
            /**
             * Public, unlike every other field, so callers can read or replace it directly as well
             * as through getItems and setItems.
             */
            @SerializedName("items")
            public List<Integer> items;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("num")
            private String num;
            @SerializedName("startTime")
            private long startTime;
            /**
             * Integer, so a missing type key gives null; check for null or compare with equals
             * before unboxing.
             */
            @SerializedName("type")
            private Integer type;

            /**
             * Not annotated, so Gson sets it only if the JSON has an isSelect key; otherwise it
             * starts false and is changed through setSelect.
             */
            private boolean isSelect;
            /**
             * Same rule as isSelect, changed through setShow.
             */
            private boolean isShow;

            public Integer getCreateTime() {
                return createTime;
            }

            public long getEndTime() {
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

            public long getStartTime() {
                return startTime;
            }

            public Integer getType() {
                return type;
            }

            public void setCreateTime(Integer createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(long endTime) {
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

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setShow(boolean show) {
                isShow = show;
            }
        }

        /**
         * Fingerprint entries carry only createTime, nickName and num, with no time window, type
         * or items as in the password bean.
         */
        public static class FingerListBean {
            @SerializedName("createTime")
            private Integer createTime;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("num")
            private String num;
            /**
             * Same selection and visibility flags as in PwdListBean, both false by default.
             */
            private boolean isSelect;
            private boolean isShow;

            public Integer getCreateTime() {
                return createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNum() {
                return num;
            }

            public void setCreateTime(Integer createTime) {
                this.createTime = createTime;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setShow(boolean show) {
                isShow = show;
            }
        }

        /**
         * Like PwdListBean but without type or items, and not Serializable.
         */
        public static class TempPwdListBean {
            @SerializedName("createTime")
            private Integer createTime;
            /**
             * Missing key leaves 0, as for startTime below.
             */
            @SerializedName("endTime")
            private long endTime;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("num")
            private String num;
            @SerializedName("startTime")
            private long startTime;
            private boolean isSelect;
            private boolean isShow;

            public Integer getCreateTime() {
                return createTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNum() {
                return num;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setCreateTime(Integer createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setShow(boolean show) {
                isShow = show;
            }
        }
    }
}
