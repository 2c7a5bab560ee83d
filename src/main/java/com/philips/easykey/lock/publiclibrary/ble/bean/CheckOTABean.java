/*
 * Holds five values that describe a device and its firmware: a customer number, device serial,
 * version, device number and product model. All five are set by the constructor and can be
 * replaced through setters. There is no other logic, so a field given as null stays null when read
 * back.
 */
package com.philips.easykey.lock.publiclibrary.ble.bean;

public class CheckOTABean {
    private Integer customer;
    private String deviceSN;
    private String version;
    private String devNum;
    private String productModel;

    /**
     * Argument order is customer, deviceSN, version, devNum, productModel. The four strings share
     * a type, so a swapped call compiles without warning.
     */
    public CheckOTABean(Integer customer, String deviceSN, String version, String devNum, String productModel) {
        this.customer = customer;
        this.deviceSN = deviceSN;
        this.version = version;
        this.devNum = devNum;
        this.productModel = productModel;
    }

    public Integer getCustomer() {
        return customer;
    }

    public String getDevNum() {
        return devNum;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getVersion() {
        return version;
    }

    public void setCustomer(Integer customer) {
        this.customer = customer;
    }

    public void setDevNum(String devNum) {
        this.devNum = devNum;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
