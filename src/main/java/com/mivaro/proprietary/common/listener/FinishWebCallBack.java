/*
 * Declares a single callback that passes no data to the implementer.
 */
package com.mivaro.proprietary.common.listener;

public interface FinishWebCallBack {
    void finishWebCallBack();
}
