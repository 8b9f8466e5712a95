/*
 * Base for models that send network results back by posting Messages to the handler given at
 * construction. It also keeps the context and the shared-preference helper from the global data
 * singleton.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * model基类
 */
public abstract class BaseModel {
    protected Handler mHandler;// 网络请求返回数据处理
    protected Context context;// 上下文预留
    protected SharePreferenceUtil preferenceUtil;

    public BaseModel(Handler handler, Context context) {
        this.context = context;
        mHandler = handler;
        // The helper is read once here, so later changes to the singleton field do not reach this
        // model.
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    public void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    public void sendEmptyMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }
}
