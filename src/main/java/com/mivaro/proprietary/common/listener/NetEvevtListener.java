package com.mivaro.proprietary.common.listener;

/**
 * Each network type change arrives as a single int code.
 */
public interface NetEvevtListener {

    /**
     * 网络类型切换
     * @param type 网络类型
     */
    void onNetChange(int type);

}
