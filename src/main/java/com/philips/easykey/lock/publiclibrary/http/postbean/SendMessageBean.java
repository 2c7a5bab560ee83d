/*
 * Carries an areaCode, a tel and an Integer type, given in that order to the constructor or set
 * one by one after the empty constructor.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class SendMessageBean implements Serializable {
    private String areaCode;
    private String tel;
    /**
     * Boxed Integer, so an unset type stays null instead of defaulting to 0.
     */
    private Integer type;

    public SendMessageBean(String areaCode, String tel, Integer type) {
        this.areaCode = areaCode;
        this.tel = tel;
        this.type = type;
    }

    public SendMessageBean() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
