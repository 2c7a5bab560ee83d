/*
 * Describes one selectable country choice: its display string, area code, time zone, language,
 * abbreviation, zone id and the kind of base URL to use, plus whether it is selected. It
 * implements Serializable, so an instance can be passed in serialized form. All fields are plain
 * strings apart from the boolean selection flag.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

public class PhilipsCountryChooseBean implements Serializable {

    //国家城市拼接
    private String countryCity;
    //区号
    private String areaCode;
    //时区
    private String timeZone;
    //language语言
    private String language;
    //countryAbbreviation国家缩写
    private String countryAbbreviation;
    //zoneid
    private String zoneId;
    //接口使用的baseurl类型
    private String baseUrlType;
    //默认选中是否
    private boolean isSelected;


    public String getAreaCode() {
        return areaCode;
    }

    public String getBaseUrlType() {
        return baseUrlType;
    }

    public String getCountryAbbreviation() {
        return countryAbbreviation;
    }

    public String getCountryCity() {
        return countryCity;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Reads the isSelected field; together with setSelected, it follows the boolean bean naming of
     * isX and setX rather than matching the field name.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBaseUrlType(String baseUrlType) {
        this.baseUrlType = baseUrlType;
    }

    public void setCountryAbbreviation(String countryAbbreviation) {
        this.countryAbbreviation = countryAbbreviation;
    }

    public void setCountryCity(String countryCity) {
        this.countryCity = countryCity;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Only this flag changes when a user picks an entry; the other fields are set separately
     * through their own setters.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        // Prints all eight fields, with the string values quoted and the selection flag unquoted.
        return "PhilipsCountryChooseBean{" +
                "countryCity='" + countryCity + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", language='" + language + '\'' +
                ", countryAbbreviation='" + countryAbbreviation + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", baseUrlType='" + baseUrlType + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
