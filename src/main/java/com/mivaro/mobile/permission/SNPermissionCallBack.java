package com.mivaro.mobile.permission;

import java.util.List;

/**
 * Result listener of SNPermissionHelper: the per-permission results of a request, and the
 * user's answer in the business tip dialog (only callers that show it override that one).
 */
public abstract class SNPermissionCallBack {

    public abstract void onPermissionResult(List<PermissionResultModel> list);

    public void onDialogAgreeResult(boolean isAgree) {
    }
}
