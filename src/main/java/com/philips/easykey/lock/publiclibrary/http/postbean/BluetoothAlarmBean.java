/*
 * One alarm entry holding a type code, a time value and a text description, all set at
 * construction. BluetoothPushAlarmRequestBean collects these entries into its warningList.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class BluetoothAlarmBean {
    private int warningType;//1 Malicious opening alarm (applicable for Bluetooth and wireless)
    private long warningTime;//1509437995687
    private String content;//Counterfeit powerful, accumulated 5 consecutive password errors (including IC, fingerprint, password)

    public BluetoothAlarmBean(int warningType, long warningTime, String content) {
        this.warningType = warningType;
        this.warningTime = warningTime;
        this.content = content;
    }


    public String getContent() {
        return content;
    }

    public long getWarningTime() {
        return warningTime;
    }

    public int getWarningType() {
        return warningType;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setWarningTime(long warningTime) {
        this.warningTime = warningTime;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }

    /**
     * Builds a debug string with content wrapped in single quotes. For example, type 1, time 5 and
     * content "x" give BluetoothAlarmBean{warningType=1, warningTime=5, content='x'}, and a null
     * content prints as 'null'.
     */
    @Override
    public String toString() {
        return "BluetoothAlarmBean{" +
                "warningType=" + warningType +
                ", warningTime=" + warningTime +
                ", content='" + content + '\'' +
                '}';
    }
}
