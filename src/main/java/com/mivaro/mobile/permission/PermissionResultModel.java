package com.mivaro.mobile.permission;

/**
 * One requested permission and whether it ended up granted.
 */
public class PermissionResultModel {
    private String permissionName;
    private boolean isGrant;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isGrant() {
        return isGrant;
    }

    public void setGrant(boolean grant) {
        isGrant = grant;
    }
}
