package com.mivaro.mobile.ebuy.snsdk.permission;

import android.app.Activity;

/**
 * Asks for runtime permissions and reports each outcome to the request's callback.
 */
public interface PermissionService {

    /** Checks the permission and, where it is missing, explains it or asks the system for it. */
    void executePermissionRequest(PermissionRequest request);

    /** Asks the system for the permission right away. */
    void executeSystemPermissionRequest(PermissionRequest request);

    /** Opens the app's settings page and reports the permission's state when the user comes back. */
    void jumpSystemSettings(PermissionRequest request);

    /** To be called from the host's onRequestPermissionsResult. */
    void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] results);
}
