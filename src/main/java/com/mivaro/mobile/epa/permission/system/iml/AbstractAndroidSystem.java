package com.mivaro.mobile.epa.permission.system.iml;

import com.mivaro.mobile.epa.permission.system.AndroidSystem;

/**
 * Base of the epa per-manufacturer systems: the snsdk base (the app's details page of the settings).
 */
public abstract class AbstractAndroidSystem extends com.mivaro.mobile.ebuy.snsdk.permission.system.iml.AbstractAndroidSystem
        implements AndroidSystem {
}
