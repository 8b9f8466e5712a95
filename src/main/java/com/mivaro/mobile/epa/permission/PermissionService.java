package com.mivaro.mobile.epa.permission;

import android.app.Activity;

/**
 * Asks the system for permissions on behalf of a screen; the screen forwards the system's answer
 * (onRequestPermissionsResult) to handleRequestPermissionsResult.
 */
public interface PermissionService {

    void executePermissionRequest(PermissionRequest request);

    void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
