/*
 * Maps a reply listing sub-devices: data is a list of DataBean entries, and each entry holds its
 * own list of SubEquipmentBean records with model, name, nickname, number and version strings.
 * Reaching a single sub-device takes two levels of iteration, and either list may be null when its
 * key is absent. Only SubEquipmentBean is Serializable, so individual records, not the outer
 * entries, can be passed on through Java serialization.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubDevicesResult extends BaseResult {
    /**
     * A list even though each element only wraps another list; for example, two entries holding
     * three and one sub-devices give four SubEquipmentBean records in all.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("nowTime")
    private Integer nowTime;

    public List<DataBean> getData() {
        return data;
    }

    public Integer getNowTime() {
        return nowTime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setNowTime(Integer nowTime) {
        this.nowTime = nowTime;
    }

    public static class DataBean {
        @SerializedName("subEquipment")
        private List<SubEquipmentBean> subEquipment;

        public List<SubEquipmentBean> getSubEquipment() {
            return subEquipment;
        }

        public void setSubEquipment(List<SubEquipmentBean> subEquipment) {
            this.subEquipment = subEquipment;
        }

        /**
         * All fields are strings, including subNum and subVersion, so comparisons are textual:
         * "10" sorts before "9".
         */
        public static class SubEquipmentBean implements Serializable {
            @SerializedName("subModel")
            private String subModel;
            @SerializedName("subName")
            private String subName;
            @SerializedName("subNickName")
            private String subNickName;
            @SerializedName("subNum")
            private String subNum;
            @SerializedName("subVersion")
            private String subVersion;

            public String getSubModel() {
                return subModel;
            }

            public String getSubName() {
                return subName;
            }

            public String getSubNickName() {
                return subNickName;
            }

            public String getSubNum() {
                return subNum;
            }

            public String getSubVersion() {
                return subVersion;
            }

            public void setSubModel(String subModel) {
                this.subModel = subModel;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public void setSubNickName(String subNickName) {
                this.subNickName = subNickName;
            }

            public void setSubNum(String subNum) {
                this.subNum = subNum;
            }

            public void setSubVersion(String subVersion) {
                this.subVersion = subVersion;
            }
        }
    }
}
