package com.mivaro.mobile.ebuy.snsdk.permission.system;

import android.app.Activity;

/**
 * The phone's system pages, where a permission the user refused for good can still be granted.
 */
public interface AndroidSystem {

    void jumpToSettings(Activity activity);
}
