/*
 * Holds six string fields, each set only through its own setter since no constructor takes
 * arguments; any field left unset stays null in the body.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a login by text-message code. */
public class CodeLoginBean implements Serializable {
    private String tel;
    private String tokens;
    private String country;
    private String countryCode;
    /**
     * Kept apart from country and countryCode; no setter derives one from another, so callers must
     * fill each one they need.
     */
    private String areaCode;
    /**
     * Stored as a free string; no format check or zone lookup happens here.
     */
    private String timeZone;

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

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
