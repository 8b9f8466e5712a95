/*
 * Presenter contract with a single no-argument start method.
 */
package com.mivaro.mobile.common.mvp;

/**
 * 重写ＭＶＰ模式
 */
public interface BasePresenter {

    void start();
}
