/*
 * View contract that adds the Handler presenters pass to their models.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.os.Handler;

import com.mivaro.proprietary.common.view.BaseView;

/**
 * view层基类
 */
public interface IBaseView extends BaseView {
    Handler getHandler();
}
