/*
 * Holds five strings and two ints, filled by the seven-argument constructor or by setters after
 * the empty one; WiFiLockVideoBindBean extends this class and passes its first seven arguments
 * straight to that constructor.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a Wi-Fi lock bind. */
public class WiFiLockBindBean implements Serializable {
    private String wifiSN;
    private String lockNickName;
    private String uid;
    private String randomCode;
    private String wifiName;
    /**
     * Both int fields read 0 when left unset, not null, so 0 cannot be told apart from a missing
     * value.
     */
    private int functionSet;
    private int distributionNetwork;

    /**
     * Copies the arguments in declaration order with no checks; five are Strings, so swapping two
     * of them compiles.
     */
    public WiFiLockBindBean(String wifiSN, String lockNickName, String uid, String randomCode, String wifiName, int functionSet, int distributionNetwork) {
        this.wifiSN = wifiSN;
        this.lockNickName = lockNickName;
        this.uid = uid;
        this.randomCode = randomCode;
        this.wifiName = wifiName;
        this.functionSet = functionSet;
        this.distributionNetwork = distributionNetwork;
    }

    /**
     * Needed by the subclass's empty constructor, which calls it implicitly.
     */
    public WiFiLockBindBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getLockNickName() {
        return lockNickName;
    }

    public void setLockNickName(String lockNickName) {
        this.lockNickName = lockNickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getFunctionSet() {
        return functionSet;
    }

    public void setFunctionSet(int functionSet) {
        this.functionSet = functionSet;
    }

    public int getDistributionNetwork() {
        return distributionNetwork;
    }

    public void setDistributionNetwork(int distributionNetwork) {
        this.distributionNetwork = distributionNetwork;
    }
}
