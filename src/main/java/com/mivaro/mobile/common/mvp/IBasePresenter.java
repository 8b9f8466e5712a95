/*
 * Presenter contract for binding to a view and later releasing it.
 */
package com.mivaro.mobile.common.mvp;

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V view);
    void detachView();
}
