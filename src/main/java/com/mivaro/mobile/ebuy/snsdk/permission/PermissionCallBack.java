package com.mivaro.mobile.ebuy.snsdk.permission;

/**
 * Gets the outcome of one {@link PermissionRequest}.
 */
public interface PermissionCallBack {

    void onPermissionResult(PermissionResult result);
}
