/*
 * Abstract model base that keeps the presenter passed to its constructor.
 */
package com.mivaro.mobile.common.mvp;

/**
 * 重写ｍｖｐ模式
 */
public abstract class BaseModel<P> {
    protected P mPresenter;

    public BaseModel(P presenter){
        this.mPresenter = presenter;
    }
}
