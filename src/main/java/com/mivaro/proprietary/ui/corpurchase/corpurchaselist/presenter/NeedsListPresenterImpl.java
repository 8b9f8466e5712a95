/*
 * Starts need creation for the list activity and routes the result back to it through a static
 * Handler that holds the view only weakly. The Handler must exist before the model, since the
 * model is built with it and hands it to each response. Messages are ignored once the view has
 * been collected, has no Context or is a finishing Activity.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.corpurchase.CreateNeedsDto;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.INeedsListModel;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.NeedsListModelImpl;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.INeedsListView;

import java.lang.ref.WeakReference;

public class NeedsListPresenterImpl implements INeedsListPresenter {

    private MyHandler handler;
    private INeedsListModel model;

    public NeedsListPresenterImpl(INeedsListView view) {
        // Handler is created with the no-argument constructor, so it binds to the Looper of the
        // thread running this constructor.
        handler = new MyHandler(view);
        model = new NeedsListModelImpl(handler, view.getContext());
    }

    @Override
    public void createNeeds() {
        model.createNeeds();
    }

    private static class MyHandler extends Handler {

        WeakReference<INeedsListView> reference;

        public MyHandler(INeedsListView view) {
            this.reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Because of this guard, a reply that arrives after the screen has closed does
            // nothing, not even a toast.
            if (reference != null && reference.get() != null && reference.get().getContext() != null
                    && !(reference.get() instanceof Activity && ((Activity) reference.get()).isFinishing())) {
                switch (msg.what) {
                    // 创建需求成功
                    case ZsHandleMessage.CREATE_NEEDS_SUCCESS:
                        if (msg.obj instanceof CreateNeedsDto) {
                            reference.get().jumpToCreateNeeds((CreateNeedsDto) msg.obj);
                        }
                        break;

                    // 创建需求失败
                    case ZsHandleMessage.CREATE_NEEDS_FAILURE:
                        String createFailMsg = "";
                        if ((msg.obj instanceof String) && !TextUtils.isEmpty((String) msg.obj)) {
                            createFailMsg = (String) msg.obj;
                        } else {
                            createFailMsg = reference.get().getContext()
                                    .getString(R.string.corpurchase_create_activity_failure);
                        }
                        ToastUtils.show(reference.get().getContext(), createFailMsg);
                        // Calling the view with null after the toast gives it the same hook as
                        // success, so it can close its progress dialog and then stop at its null
                        // check.
                        reference.get().jumpToCreateNeeds(null);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
