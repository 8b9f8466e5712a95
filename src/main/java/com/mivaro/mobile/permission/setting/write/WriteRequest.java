package com.mivaro.mobile.permission.setting.write;

/**
 * Asks for the permission to write the system settings.
 */
public interface WriteRequest {

    void start();
}
