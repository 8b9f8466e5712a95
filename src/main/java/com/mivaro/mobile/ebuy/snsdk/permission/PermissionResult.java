package com.mivaro.mobile.ebuy.snsdk.permission;

/**
 * Outcome of a request: {@link #GRANTED}, {@link #REJECTED} (the system may ask again) or
 * {@link #REJECTED_COMPLETELY} (the user chose not to be asked again).
 */
public class PermissionResult {
    public static final int GRANTED = 10010;
    public static final int REJECTED = 10086;
    public static final int REJECTED_COMPLETELY = 10099;

    public final String permission;
    public final int resultCode;

    public PermissionResult(String permission, int resultCode) {
        this.permission = permission;
        this.resultCode = resultCode;
    }
}
