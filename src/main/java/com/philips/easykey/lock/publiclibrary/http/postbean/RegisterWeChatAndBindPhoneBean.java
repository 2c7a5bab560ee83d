/*
 * Gathers an openId, a tel, tokens, a timeZone and three location fields into one body. There is
 * no argument constructor, so each of the seven fields stays null until its own setter is called,
 * and nothing checks that all were filled.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class RegisterWeChatAndBindPhoneBean implements Serializable {
    /**
     * Stored as given; it is not tied to tel or checked against it here.
     */
    private String openId;
    private String tel;
    private String tokens;
    private String timeZone;
    private String country;
    private String countryCode;
    private String areaCode;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTokens() {
        return tokens;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
