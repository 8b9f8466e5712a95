package com.mivaro.mobile.manager.msgcode;

/**
 * Told whether the dynamic code was entered successfully.
 */
public interface IMsgCodeListener {

    void displyResult(boolean isSuccess);
}
