/*
 * Request body to start an OTA update for one module of a device. It carries the device esn, the
 * target version string and an int module code. The constructor takes all three values.
 */
package com.philips.easykey.lock.bean;

public class PhilipsIotOtaStartRequestBean {
    private String esn;
    private String otaVersion;
    private int moduleCode;

    /**
     * The argument order is esn, version, then module code; swapping the two strings compiles but
     * sends the wrong values.
     */
    public PhilipsIotOtaStartRequestBean(String esn, String otaVersion, int moduleCode) {
        this.esn = esn;
        this.otaVersion = otaVersion;
        this.moduleCode = moduleCode;
    }

    public String getEsn() {
        return esn;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }
}
