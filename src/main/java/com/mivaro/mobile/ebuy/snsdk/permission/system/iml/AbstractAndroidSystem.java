package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivaro.mobile.ebuy.snsdk.permission.system.AndroidSystem;

/**
 * Base of the per-manufacturer systems: opens the app's details page of the system settings.
 */
public abstract class AbstractAndroidSystem implements AndroidSystem {

    /** Lowercased name of the system (the manufacturer). */
    public abstract String androidOperateSystemName();

    @Override
    public void jumpToSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
