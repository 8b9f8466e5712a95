package com.mivaro.mobile.ebuy.snsdk.net.model;

/**
 * What a network task hands to its listener: success or not, the parsed data, and on failure an
 * error code and message.
 */
public interface SuningNetResult {

    boolean isSuccess();

    Object getData();

    int getErrorCode();

    String getErrorMessage();
}
