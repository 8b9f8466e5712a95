/*
 * Base for presenters. The constructor stores the view and then asks binModel for a model built on
 * the view's handler and context.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * presenter 基类
 */
public abstract class BasePresenter<M extends BaseModel, V extends IBaseView> {
    // M 代表对应的Model
    public M mModel;
    // V 代表当前的界面
    public V mView;

    public BasePresenter(V view) {
        this.mView = view;
        // The view must already return a usable handler and context when the presenter is
        // constructed.
        mModel = binModel(view.getHandler(), view.getMyContext());
    }

    public abstract M binModel(Handler handler, Context myContext);

    public abstract void handleModelResponse(Message msg);
}
