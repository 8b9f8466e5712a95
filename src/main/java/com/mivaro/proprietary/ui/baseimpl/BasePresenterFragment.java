/*
 * Creates the presenter in onActivityCreated, after BaseFragment's view hooks have run, then calls
 * getInitDataFromNet. The presenter is null during those hooks.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.os.Bundle;

/**
 * 创建BasePresenterFragmengt的目的就是为了方便使用BasePresenter和BaseModel
 * 因为由于没有统一的抽象方法，把presenter绑定在某个时机，难以统一使用
 * 此类继承自BaseFragment
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment {
    // P 代表对应的Presenter
    public P mPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = binPresenter();
        getInitDataFromNet();
    }

    /**
     * 设置presenter的定制，数据请求等
     */
    public abstract void getInitDataFromNet();

    /**
     * 绑定presenter回调
     */
    public abstract P binPresenter();
}
