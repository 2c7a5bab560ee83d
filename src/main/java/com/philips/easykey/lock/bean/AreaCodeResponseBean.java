/*
 * Response wrapper that adds to BaseResult's fields a list of area entries. Each entry holds
 * naming, nation and locale strings, HTTP and MQTT address strings, a sort key, a zone id and a
 * selection flag. Entries are Serializable so they can go through Java serialization.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.io.Serializable;
import java.util.List;

public class AreaCodeResponseBean extends BaseResult {
    /**
     * Stays null until setData or a deserializer fills it, so check for null before iterating.
     */
    private List<AreaInfoBean> data;

    public List<AreaInfoBean> getData() {
        return data;
    }

    public void setData(List<AreaInfoBean> data) {
        this.data = data;
    }

    /**
     * Serializable holds because every field is a String or a boolean.
     */
    public static class AreaInfoBean implements Serializable {

        private String addrName;
        /**
         * The HTTP and MQTT addresses are kept as plain strings, without any parsing or validation
         * here.
         */
        private String appHttpAddr;
        private String appMqttAddr;
        private String areaCode;
        private String brandName;
        private String cityName;
        private String continent;
        private String id;
        private String language;
        private String languageDesc;
        private String nationCode;
        private String nationName;
        /**
         * Because sort is a String, ordering by it compares text: "10" sorts before "9" unless the
         * caller parses it first.
         */
        private String sort;
        private String zoneId;
        /**
         * Per-entry selection flag, read through isSelected and written through setSelected. It
         * defaults to false.
         */
        private boolean isSelected;

        public String getAddrName() {
            return addrName;
        }

        public String getAppHttpAddr() {
            return appHttpAddr;
        }

        public String getAppMqttAddr() {
            return appMqttAddr;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContinent() {
            return continent;
        }

        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getLanguageDesc() {
            return languageDesc;
        }

        public String getNationCode() {
            return nationCode;
        }

        public String getNationName() {
            return nationName;
        }

        public String getSort() {
            return sort;
        }


        public String getZoneId() {
            return zoneId;
        }


        public boolean isSelected() {
            return isSelected;
        }


        public void setAddrName(String addrName) {
            this.addrName = addrName;
        }

        public void setAppHttpAddr(String appHttpAddr) {
            this.appHttpAddr = appHttpAddr;
        }

        public void setAppMqttAddr(String appMqttAddr) {
            this.appMqttAddr = appMqttAddr;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLanguageDesc(String languageDesc) {
            this.languageDesc = languageDesc;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        /**
         * The parameter is named selected but writes the isSelected field.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }
    }

}
