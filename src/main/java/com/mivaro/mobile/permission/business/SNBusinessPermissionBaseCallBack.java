package com.mivaro.mobile.permission.business;

/**
 * Listener of SNBusinessPermissionHelper; callers override the answers they need.
 */
public abstract class SNBusinessPermissionBaseCallBack {

    public abstract void onBusinessPermissionResult(boolean hasPermission);

    public void onDialogBtnAgreeResult(boolean isAgree) {
    }

    public void onDialogShow() {
    }

    public void onDialogDismiss() {
    }
}
