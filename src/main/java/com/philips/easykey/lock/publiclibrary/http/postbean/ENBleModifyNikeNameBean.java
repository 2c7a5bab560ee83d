/*
 * Holds the three values of a request that renames a shared user: the admin's id, the shared
 * user's id and the new custom name. All three are set by the constructor and can be replaced
 * through setters.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class ENBleModifyNikeNameBean {
    private String adminUid;   //管理员id
    private String uid;       //分享人id
    private String userNickName;  //分享人自定义的名称

    public String getAdminUid() {
        return adminUid;
    }

    public String getUid() {
        return uid;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * adminUid comes first and uid second; both are Strings, so reversing them compiles but swaps
     * the admin and the shared user.
     */
    public ENBleModifyNikeNameBean(String adminUid, String uid, String userNickName) {
        this.adminUid = adminUid;
        this.uid = uid;
        this.userNickName = userNickName;
    }


}
