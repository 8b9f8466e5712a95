package com.mivaro.mobile.epa.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission service of a screen: permissions already held are granted at once, the others
 * are asked of the system; a refusal goes to the request's reject policy, if it has one, else
 * straight to the callback.
 */
public class SunnyPermissionImpl implements PermissionService {

    private PermissionRequest mPending;

    @Override
    public void executePermissionRequest(PermissionRequest request) {
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && request.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            request.report(PermissionResult.RESULT_GRANTED);
            return;
        }
        mPending = request;
        request.activity.requestPermissions(missing.toArray(new String[0]), request.requestCode);
    }

    @Override
    public void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = mPending;
        if (request == null || request.requestCode != requestCode) {
            return;
        }
        mPending = null;
        boolean granted = grantResults != null && grantResults.length > 0;
        boolean askAgain = false;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        for (int i = 0; !granted && permissions != null && i < permissions.length; i++) {
            askAgain |= activity.shouldShowRequestPermissionRationale(permissions[i]);
        }
        if (granted) {
            request.report(PermissionResult.RESULT_GRANTED);
        } else if (request.rejectPolicy != null) {
            request.rejectPolicy.onReject(request, askAgain);
        } else {
            request.report(PermissionResult.RESULT_DENIED);
        }
    }
}
