/*
 * Contract for helpers that create and later return a non-null presenter.
 */
package com.mivaro.mobile.common.mvp;

import androidx.annotation.NonNull;

public interface IBaseDelegate<V extends IBaseView,P extends IBasePresenter<V>> {

    @NonNull
    P createPresenter();

    @NonNull
    P getPresenter();

}
