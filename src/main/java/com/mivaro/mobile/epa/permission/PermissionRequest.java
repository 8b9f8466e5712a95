package com.mivaro.mobile.epa.permission;

import android.app.Activity;
import android.content.DialogInterface;

import com.mivaro.mobile.epa.permission.policy.UIRejectPolicy;
import com.mivaro.mobile.epa.permission.ui.UIConfig;

/**
 * One permission request of a screen: the permissions, the request code, what happens on a
 * refusal (the reject policy with its texts) and whom to tell.
 */
public class PermissionRequest {

    final Activity activity;

    String[] permissions = new String[0];

    int requestCode;

    UIRejectPolicy rejectPolicy;

    UIConfig uiConfig = new UIConfig();

    PermissionCallBack callBack;

    DialogInterface.OnCancelListener cancelListener;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest withRejectPolicy(UIRejectPolicy rejectPolicy) {
        this.rejectPolicy = rejectPolicy;
        return this;
    }

    public PermissionRequest withUIConfig(UIConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /**
     * The callback hears the result; the cancel listener hears the refusal dialog being cancelled.
     */
    public PermissionRequest callBack(PermissionCallBack callBack, DialogInterface.OnCancelListener cancelListener) {
        this.callBack = callBack;
        this.cancelListener = cancelListener;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public UIConfig getUIConfig() {
        return uiConfig;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    /**
     * Tells the callback the outcome (PermissionResult.RESULT_*).
     */
    public void report(int resultCode) {
        if (callBack != null) {
            callBack.onPermissionResult(new PermissionResult(resultCode, requestCode));
        }
    }
}
