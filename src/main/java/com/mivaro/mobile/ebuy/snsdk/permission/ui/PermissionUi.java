package com.mivaro.mobile.ebuy.snsdk.permission.ui;

import com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest;

/**
 * Shows why a permission is needed before it is asked for again; isRejectCompletely means the
 * system will not ask any more and only the settings page can grant it.
 */
public interface PermissionUi {

    void showRequestPermissionRationale(PermissionRequest request, boolean isRejectCompletely);
}
