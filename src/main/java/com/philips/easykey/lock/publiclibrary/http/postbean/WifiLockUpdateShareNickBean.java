/*
 * Request body renaming a share: shareId picks the share, uid goes with the request and
 * userNickname is the new name, all strings stored as given.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockUpdateShareNickBean implements Serializable {
    private String shareId;
    private String uid;
    private String userNickname;

    /**
     * Unlike the delete-share body, no wifiSN is carried; the share is named by shareId alone.
     */
    public WifiLockUpdateShareNickBean(String shareId, String uid, String userNickname) {
        this.shareId = shareId;
        this.uid = uid;
        this.userNickname = userNickname;
    }

    public WifiLockUpdateShareNickBean() {
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
