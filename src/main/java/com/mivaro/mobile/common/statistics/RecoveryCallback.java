/*
 * A single callback method with no arguments and no return value.
 */
package com.mivaro.mobile.common.statistics;

/**
 * 作用：ct内部的回调接口
 *
 */
public interface RecoveryCallback {
    public void doSomething();
}
