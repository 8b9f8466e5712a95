package com.mivaro.mobile.epa.permission.system;

/**
 * The epa permission library's view of the phone's system pages; the same as the snsdk one.
 */
public interface AndroidSystem extends com.mivaro.mobile.ebuy.snsdk.permission.system.AndroidSystem {
}
