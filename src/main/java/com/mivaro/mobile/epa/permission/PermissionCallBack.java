package com.mivaro.mobile.epa.permission;

/**
 * Told the outcome of a permission request (PermissionResult.resultCode).
 */
public interface PermissionCallBack {
    void onPermissionResult(PermissionResult result);
}
