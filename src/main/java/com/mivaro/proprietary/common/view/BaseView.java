package com.mivaro.proprietary.common.view;

import android.content.Context;

/**
 * 功能：MVP 中 view 层的公共接口（上下文与加载框）
 */
public interface BaseView {

    /** presenter 与 model 使用的上下文 */
    Context getMyContext();

    void showProgress(String msg, boolean cancelable);

    void closePorgress();
}
