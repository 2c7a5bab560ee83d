/*
 * Stores three strings given at construction, t, pd and ssid, and exposes them through plain
 * getters and setters with no checks.
 */
package com.philips.easykey.lock.bean;

public class WifiInfoBean {
    private String t;
    private String pd;
    private String ssid;

    /**
     * This is the only constructor, so all three values must be supplied at creation, even if
     * later replaced through setters.
     */
    public WifiInfoBean(String t, String pd, String ssid) {
        this.t = t;
        this.pd = pd;
        this.ssid = ssid;
    }

    public String getPd() {
        return pd;
    }

    public String getSsid() {
        return ssid;
    }

    public String getT() {
        return t;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setT(String t) {
        this.t = t;
    }
}
