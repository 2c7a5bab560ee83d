/*
 * Reports a device's firmware versions for a user: the user id, the parentEsn and childEsn
 * identifiers, and up to four version strings. The constructor sets only uid, the two identifiers
 * and bleVersion; frontPanelVersion, subVersion and fingerprintVersion are filled only by their
 * setters. Each @SerializedName matches its field name, so the JSON keys stay fixed if a Java
 * field is renamed.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class UpdateOTAVersion {
    @SerializedName("uid")
    private String uid;
    @SerializedName("parentEsn")
    private String parentEsn;
    @SerializedName("childEsn")
    private String childEsn;
    @SerializedName("bleVersion")
    private String bleVersion;
    /**
     * This field stays null until setFrontPanelVersion is called. With Gson's default settings a
     * null field is left out of the JSON, so a request built from the constructor alone has no
     * frontPanelVersion, subVersion or fingerprintVersion key.
     */
    @SerializedName("frontPanelVersion")
    private String frontPanelVersion;
    @SerializedName("subVersion")
    private String subVersion;
    @SerializedName("fingerprintVersion")
    private String fingerprintVersion;

    /**
     * parentEsn comes before childEsn; both are Strings, so reversing them compiles and swaps the
     * two identifiers.
     */
    public UpdateOTAVersion(String uid, String parentEsn, String childEsn, String bleVersion) {
        this.uid = uid;
        this.parentEsn = parentEsn;
        this.childEsn = childEsn;
        this.bleVersion = bleVersion;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public String getChildEsn() {
        return childEsn;
    }

    public String getFingerprintVersion() {
        return fingerprintVersion;
    }

    public String getFrontPanelVersion() {
        return frontPanelVersion;
    }

    public String getParentEsn() {
        return parentEsn;
    }

    public String getSubVersion() { return subVersion; }

    public String getUid() {
        return uid;
    }

    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setChildEsn(String childEsn) {
        this.childEsn = childEsn;
    }

    public void setFingerprintVersion(String fingerprintVersion) { this.fingerprintVersion = fingerprintVersion; }

    public void setFrontPanelVersion(String frontPanelVersion) { this.frontPanelVersion = frontPanelVersion; }

    public void setParentEsn(String parentEsn) {
        this.parentEsn = parentEsn;
    }

    public void setSubVersion(String subVersion) {
        this.subVersion = subVersion;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
