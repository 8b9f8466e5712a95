/*
 * Fetches message-center data and hands the result to a view. getMessageCenter builds a parameter
 * map and passes it to the model, which received this class's handler at construction. The model's
 * success or failure message reaches the handler, which calls the view's showMessageData. The view
 * is held only weakly, so a result that arrives after the view is cleared is dropped.
 */
package com.mivaro.proprietary.ui.messagecenter.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.ui.messagecenter.model.IMessageCenterModel;
import com.mivaro.proprietary.ui.messagecenter.model.MessageCenterModel;
import com.mivaro.proprietary.ui.messagecenter.view.IMessageCenterView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * MessageCenterPresenterImpl
 */
public class MessageCenterPresenterImpl implements IMessageCenterPresenter {
    private MessageCenterHandler mHandler;
    private IMessageCenterModel mModel;
    private Context mContext;

    /**
     * Order matters: the handler is built before the model because the model's constructor
     * receives it, and both take their context from the view.
     */
    public MessageCenterPresenterImpl(IMessageCenterView view) {
        mContext = view.getMyContext();
        mHandler = new MessageCenterHandler(view, this);
        mModel = new MessageCenterModel(mHandler, mContext);
    }

    @Override
    public void getMessageCenter(String totalCount) {
        // Only a non-empty totalCount is sent; for null or "" the model gets an empty map.
        HashMap<String, String> map = new HashMap<>(8);
        if (!TextUtils.isEmpty(totalCount)) {
            map.put("totalCount", totalCount);
        }
        mModel.getMessageCenterFromNet(map);
    }

    private static class MessageCenterHandler extends Handler {
        private WeakReference<IMessageCenterView> messageCenterViewWeakReference;
        private MessageCenterPresenterImpl messageCenterPresenter;
        private Context mContext;

        /**
         * The no-argument Handler constructor binds to the looper of the thread that creates the
         * presenter, so handleMessage runs on that thread.
         */
        public MessageCenterHandler(IMessageCenterView view, MessageCenterPresenterImpl messageCenterPresenter) {
            messageCenterViewWeakReference = new WeakReference<>(view);
            this.messageCenterPresenter = messageCenterPresenter;
            this.mContext = view.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != messageCenterViewWeakReference && null != messageCenterViewWeakReference.get()) {
                switch (msg.what) {
                    // 获取消息失败
                    case ZsHandleMessage.GET_MESSAGE_CENTER_FAILURE:
                        // A failure is reported as a null bean, so the view must accept null.
                        messageCenterViewWeakReference.get().showMessageData(null);
                        break;
                    // 获取消息成功
                    case ZsHandleMessage.GET_MESSAGE_CENTER_SUCCESS:
                        // A success whose obj is not a MessageCenterBean, including null, produces
                        // no call to the view.
                        if (msg.obj instanceof MessageCenterBean) {
                            MessageCenterBean messageCenterBean = (MessageCenterBean) msg.obj;
                            messageCenterViewWeakReference.get().showMessageData(messageCenterBean);
                        }
                        break;
                }
            }
        }
    }
}
