package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

/**
 * SDK 登录页的基类：页面创建时由 createPresenter 建好本页的请求处理 presenter
 */
public abstract class SdkMvpFragment<P> extends BaseFragment {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    protected abstract P createPresenter();
}
