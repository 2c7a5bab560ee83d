/*
 * Holds the same five device and firmware fields as CheckOTABean, but has only the default
 * constructor. It is filled through setters or by Gson, whose @SerializedName keys here match the
 * field names exactly.
 */
package com.philips.easykey.lock.publiclibrary.ble.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A new instance starts with every field null, including the boxed customer, so a reader must
 * check it before unboxing to int.
 */
public class GetFileURLBean {
    @SerializedName("customer")
    private Integer customer;
    @SerializedName("devNum")
    private String devNum;
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("productModel")
    private String productModel;
    @SerializedName("version")
    private String version;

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
