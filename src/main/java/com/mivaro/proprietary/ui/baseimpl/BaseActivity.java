/*
 * A presenter-backed base activity: after the base view setup, it binds the presenter and starts
 * the initial data request.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.os.Bundle;

/**
 * 带有presenter的基类Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends BaseAppcompatActivity {

	public P mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the initView hooks see a null mPresenter. The data request
		// starts only after the presenter is bound.
		mPresenter = binPresenter();
		getInitDataFromNet();
	}

	/**
	 * 绑定
	 * @return P 内容可以返回null
	 */
	public abstract P binPresenter();


	/**
	 *  开始请求网络的方法
	 */
	public abstract void getInitDataFromNet();
}
