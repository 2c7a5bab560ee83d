/*
 * Collects seven string fields for a phone registration: name, tokens, password, timeZone and
 * three location fields. The seven-argument constructor takes them in declaration order, so
 * swapping two String arguments compiles and silently misplaces values; the empty constructor
 * leaves all null for setter use.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class RegisterByPhoneBean implements Serializable {
    /**
     * Stored as given; no format check happens here.
     */
    private String name;
    private String tokens;
    private String password;
    private String timeZone;
    /**
     * Kept apart from countryCode and areaCode; none is derived from another.
     */
    private String country;
    private String countryCode;
    private String areaCode;

    /**
     * Assigns each parameter to the same-named field with no null or empty checks, so a missing
     * value reaches the body as null.
     */
    public RegisterByPhoneBean(String name, String tokens, String password, String timeZone, String country, String countryCode, String areaCode) {
        this.name = name;
        this.tokens = tokens;
        this.password = password;
        this.timeZone = timeZone;
        this.country = country;
        this.countryCode = countryCode;
        this.areaCode = areaCode;
    }

    public RegisterByPhoneBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTokens() {
        return tokens;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
