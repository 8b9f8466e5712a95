package com.mivaro.mobile.permission.checker;

import android.content.Context;

import java.util.List;

/**
 * Tells whether all the given permissions are granted.
 */
public interface PermissionChecker {

    boolean hasPermission(Context context, String... permissions);

    boolean hasPermission(Context context, List<String> permissions);
}
