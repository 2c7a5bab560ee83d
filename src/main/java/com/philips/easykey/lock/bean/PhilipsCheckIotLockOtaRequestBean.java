/*
 * Request body for an IoT lock OTA check, made of a device serial and an int customer value.
 */
package com.philips.easykey.lock.bean;

public class PhilipsCheckIotLockOtaRequestBean {

    private String esn;
    private int customer;

    public PhilipsCheckIotLockOtaRequestBean(String esn, int customer) {
        this.esn = esn;
        this.customer = customer;
    }

    public int getCustomer() {
        return customer;
    }

    /**
     * Reads the esn field under the name getDeviceSn; setDeviceSn writes the same field.
     */
    public String getDeviceSn() {
        return esn;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public void setDeviceSn(String esn) {
        this.esn = esn;
    }
}
