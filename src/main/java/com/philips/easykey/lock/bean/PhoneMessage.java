/*
 * Carries the five text fields of a text-message request. They are filled all at once through the
 * full constructor, or one by one through setters on an empty instance. No field is checked, so
 * null or empty values pass through unchanged.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** Body of a text message request. */
public class PhoneMessage implements Serializable {
    private String signName;
    private String tel;
    private String code;
    private String areaCode;
    private String type;

    /**
     * Arguments are stored in the order given, so a call that swaps tel and code still compiles
     * but sends the wrong values.
     */
    public PhoneMessage(String signName, String tel, String code, String areaCode, String type) {
        this.signName = signName;
        this.tel = tel;
        this.code = code;
        this.areaCode = areaCode;
        this.type = type;
    }

    public PhoneMessage() {
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
