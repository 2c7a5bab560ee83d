/*
 * Plain holder for four strings from a pairing check (a random code, a triple, a uid and a Wi-Fi
 * serial), each with a getter and setter.
 */
package com.philips.easykey.lock.bean;

public class CheckPairResult {

    private String randomCode;
    private String triple;
    private String uid;
    private String wifiSN;

    public String getRandomCode() {
        return randomCode;
    }

    public String getTriple() {
        return triple;
    }

    public String getUid() {
        return uid;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public void setTriple(String triple) {
        this.triple = triple;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }
}
