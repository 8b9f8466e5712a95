package com.mivaro.mobile.epa.permission;

/**
 * Outcome of a permission request: RESULT_GRANTED when every permission asked for is held,
 * RESULT_DENIED when one was refused.
 */
public class PermissionResult {

    public static final int RESULT_GRANTED = 10010;

    public static final int RESULT_DENIED = 10011;

    public final int resultCode;

    public final int requestCode;

    public PermissionResult(int resultCode, int requestCode) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
    }
}
