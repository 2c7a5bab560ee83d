package com.philips.easykey.lock.bean;

/**
 * Pairs a permission name and its explanation text with a flag recording whether the permission is
 * held, each through plain accessors.
 */
public class SystemPermissionsBean {
    private String permissionsName;
    private String permissionsExplain;
    /**
     * The accessors follow the boolean bean pattern, isHavePermissions() and setHavePermissions(),
     * and the flag is false until set.
     */
    private boolean isHavePermissions;

    public String getPermissionsExplain() {
        return permissionsExplain;
    }

    public String getPermissionsName() {
        return permissionsName;
    }

    public boolean isHavePermissions() {
        return isHavePermissions;
    }

    public void setHavePermissions(boolean havePermissions) {
        isHavePermissions = havePermissions;
    }

    public void setPermissionsExplain(String permissionsExplain) {
        this.permissionsExplain = permissionsExplain;
    }

    public void setPermissionsName(String permissionsName) {
        this.permissionsName = permissionsName;
    }
}
