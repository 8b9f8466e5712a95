package com.mivaro.mobile.ebuy.snsdk.permission;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.permission.ui.UIConfig;

/**
 * One runtime permission asked for by an activity, with the request code its system answer comes
 * back under and the callback that gets the {@link PermissionResult}.
 */
public class PermissionRequest {
    private final Activity mActivity;
    private int mRequestCode;
    private String mPermission;
    private UIConfig mUIConfig;
    private PermissionCallBack mCallBack;

    public PermissionRequest(Activity activity) {
        mActivity = activity;
    }

    public PermissionRequest requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionRequest permission(String permission) {
        mPermission = permission;
        return this;
    }

    public PermissionRequest withUIConfig(UIConfig uiConfig) {
        mUIConfig = uiConfig;
        return this;
    }

    public PermissionRequest callBack(PermissionCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public String getPermission() {
        return mPermission;
    }

    void deliver(int resultCode) {
        if (mCallBack != null) {
            mCallBack.onPermissionResult(new PermissionResult(mPermission, resultCode));
        }
    }
}
