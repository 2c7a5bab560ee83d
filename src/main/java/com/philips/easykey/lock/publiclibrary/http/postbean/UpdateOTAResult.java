/*
 * Reports the outcome of a firmware update for one device: its number and serial, the target and
 * current versions, a result code, a reason code and the product model. Every field is given to
 * the constructor, and each @SerializedName equals the field name, so the JSON keys stay fixed
 * even if the Java fields are renamed.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class UpdateOTAResult {
    @SerializedName("devNum")
    private String devNum;
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("otaVersion")
    private String otaVersion;
    @SerializedName("curVersion")
    private String curVersion;
    /**
     * result and reason are Integers, so either may be null; by default Gson omits null fields, so
     * a null here drops the key from the request rather than sending a value.
     */
    @SerializedName("result")
    private Integer result;
    @SerializedName("reason")
    private Integer reason;
    @SerializedName("productModel")
    private String productModel;

    /**
     * Five of the seven parameters are Strings, with the two Integers between curVersion and
     * productModel. Swapping otaVersion and curVersion, for example, compiles and reports the two
     * versions reversed.
     */
    public UpdateOTAResult(String devNum, String deviceSN, String otaVersion, String curVersion, Integer result, Integer reason, String productModel) {
        this.devNum = devNum;
        this.deviceSN = deviceSN;
        this.otaVersion = otaVersion;
        this.curVersion = curVersion;
        this.result = result;
        this.reason = reason;
        this.productModel = productModel;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public String getDevNum() {
        return devNum;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public String getProductModel() {
        return productModel;
    }

    public Integer getReason() {
        return reason;
    }

    public Integer getResult() {
        return result;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public void setDevNum(String devNum) {
        this.devNum = devNum;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setReason(Integer reason) {
        this.reason = reason;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
