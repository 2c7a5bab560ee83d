/*
 * Holds a tel and a password plus country, countryCode and areaCode strings; the two-argument
 * constructor fills only tel and password.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a login by phone and password. */
public class LoginByPhoneBean implements Serializable {
    private String tel;
    private String password;
    private String country;
    private String countryCode;
    /**
     * Stored independently of tel; nothing here joins it to the number.
     */
    private String areaCode;

    /**
     * The three location fields stay null after this constructor, so callers needing them must
     * call their setters afterward.
     */
    public LoginByPhoneBean(String tel, String password) {
        this.tel = tel;
        this.password = password;
    }

    public LoginByPhoneBean() {
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
