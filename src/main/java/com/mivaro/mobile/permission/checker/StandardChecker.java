/*
 * Checks a list of permissions for this process, where each one must be granted and, when it maps
 * to an app op, its op mode must allow it.
 */
package com.mivaro.mobile.permission.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 标准检测器
 */
public final class StandardChecker implements PermissionChecker {
    private static final int MODE_ASK = 4;

    @Override
    public boolean hasPermission(Context context, String... permissions) {
        // The varargs form wraps the array with Arrays.asList and delegates.
        return hasPermission(context, Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(Context context, List<String> permissions) {
        // Below API 23 permissions are granted at install, so true is returned without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        AppOpsManager appOpsManager = null;
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            // Permissions with no matching app op yield null or empty and rely on the grant check
            // alone.
            String op = AppOpsManager.permissionToOp(permission);
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            // The AppOpsManager is fetched only once, on the first permission that has an op.
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            }
            int mode = appOpsManager.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
            // MODE_ASK is accepted just like MODE_ALLOWED; any other mode, such as ignored or
            // errored, fails the whole list.
            if (mode == AppOpsManager.MODE_ALLOWED || mode == MODE_ASK) {
                continue;
            }
            return false;
        }
        return true;
    }

}
