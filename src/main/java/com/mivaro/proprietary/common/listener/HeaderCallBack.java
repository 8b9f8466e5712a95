/*
 * Declares a single callback that hands a header name string to the implementer.
 */
package com.mivaro.proprietary.common.listener;

public interface HeaderCallBack {
    void headerCallBack(String headerName);
}
