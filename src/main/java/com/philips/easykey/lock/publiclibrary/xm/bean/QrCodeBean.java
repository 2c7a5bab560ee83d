package com.philips.easykey.lock.publiclibrary.xm.bean;

/**
 * Content of the QR code a video lock scans while it is added: the Wi-Fi name (s), the user id (u)
 * and the Wi-Fi password (p). Turned into JSON as it is.
 */
public class QrCodeBean {

    private String s;
    private String u;
    private String p;

    public QrCodeBean(String s, String u, String p) {
        this.s = s;
        this.u = u;
        this.p = p;
    }

    public String getS() {
        return s;
    }

    public String getU() {
        return u;
    }

    public String getP() {
        return p;
    }
}
