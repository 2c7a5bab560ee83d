package com.selsavex.lock.video.bean;

/**
 * P2P triple of a video lock as the cloud hands it out ("philips/video/findTriple"): the product
 * and device name the P2P service knows the lock by, the session info (pinfo) that opens the
 * link, whether the lock is online (1) and the random code the temporary door password is
 * derived from.
 */
public class VideoP2PInfo {

    private String productId;
    private String deviceName;
    private String pinfo;
    private int online;
    private String randomCode;

    public String getProductId() {
        return productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPinfo() {
        return pinfo;
    }

    public void setPinfo(String pinfo) {
        this.pinfo = pinfo;
    }

    public boolean isOnline() {
        return online == 1;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getRandomCode() {
        return randomCode;
    }
}
