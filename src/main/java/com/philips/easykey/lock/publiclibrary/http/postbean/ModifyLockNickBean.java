/*
 * Carries a devname, a user_id and a new lockNickName, set together by the constructor or singly
 * by setters; the underscore in user_id carries into its accessor names.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class ModifyLockNickBean implements Serializable {
    private String devname;
    private String user_id;
    private String lockNickName;

    public ModifyLockNickBean(String devname, String user_id, String lockNickName) {
        this.devname = devname;
        this.user_id = user_id;
        this.lockNickName = lockNickName;
    }

    /**
     * Leaves all three fields null until their setters are called.
     */
    public ModifyLockNickBean() {
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLockNickName() {
        return lockNickName;
    }

    public void setLockNickName(String lockNickName) {
        this.lockNickName = lockNickName;
    }
}
