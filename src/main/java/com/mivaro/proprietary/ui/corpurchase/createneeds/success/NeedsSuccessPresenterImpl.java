/*
 * Connects the save-success view to its model and turns the model's handler messages into view
 * updates. The constructor builds a handler that holds the view weakly, then passes that handler
 * and the view's context to the model. A query started by queryQrcodeInfo therefore ends in
 * handleMessage on that handler. There the progress dialog is closed, and the view receives the QR
 * data on success or null on failure.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.success;

import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;

import java.lang.ref.WeakReference;

public class NeedsSuccessPresenterImpl implements INeedsSuccessPresenter {
    private INeedsSuccessView successView;
    private INeedsSuccessModel successModel;
    private MyHandler handler;

    public NeedsSuccessPresenterImpl(INeedsSuccessView homeView) {
        // The handler must exist before the model is built, because the model keeps it to post
        // results back.
        this.handler = new MyHandler(homeView);
        this.successModel = new NeedsSuccessModelImpl(homeView.getContext(), handler);
    }

    @Override
    public void queryQrcodeInfo(String assistNo) {
        successModel.queryQrcodeInfo(assistNo);
    }

    /**
     * 处理二维码查询结果
     */
    private static class MyHandler extends Handler {
        /**
         * Held weakly so a pending request does not keep a finished screen reachable.
         */
        WeakReference<INeedsSuccessView> reference;

        public MyHandler(INeedsSuccessView reference) {
            super();
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the view has been collected or reports no context.
            if (reference == null || reference.get() == null || reference.get().getContext() == null) {
                return;
            }
            // Runs for every message that passes the guard, including ones whose what code matches
            // neither case.
            reference.get().getActivity().closeProgressDialog();
            switch (msg.what) {
                case ZsHandleMessage.QUERY_NEEDS_QRCODE_SUCCESS:
                    // A success message whose payload is not a NeedsQrcodeDto leaves the view
                    // unchanged.
                    if (msg.obj instanceof NeedsQrcodeDto) {
                        reference.get().showQrCode((NeedsQrcodeDto) msg.obj);
                    }
                    break;
                case ZsHandleMessage.QUERY_NEEDS_QRCODE_FAILURE:
                    // Null tells the view the lookup failed and also clears any QR data it kept
                    // earlier.
                    reference.get().showQrCode(null);
                    break;
            }
        }
    }
}
