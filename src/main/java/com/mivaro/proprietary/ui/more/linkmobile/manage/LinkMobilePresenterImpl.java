/*
 * Presenter linking the manage screen to its model. The constructor creates a static Handler that
 * keeps only a weak reference to the view, then passes that handler to the model. Network results
 * then come back as messages and are forwarded to showLinkMobileInfo, with the DTO on success and
 * null on failure. Messages that arrive after the view has gone are dropped.
 */
package com.mivaro.proprietary.ui.more.linkmobile.manage;

import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.more.AuditAndLinkPhoneDto;

import java.lang.ref.WeakReference;

public class LinkMobilePresenterImpl implements ILinkMobileManagePresenter {

    private ILinkMobileManageView manageView;
    private ILinkMobileManageModel manageModel;
    private MyHandler handler;

    public LinkMobilePresenterImpl(ILinkMobileManageView manageView) {
        // The handler is made before the model because the model's constructor needs it. A
        // no-argument Handler binds to the looper of the thread that runs this constructor.
        handler = new MyHandler(manageView);
        manageModel = new LinkMobileManageModelImpl(handler, manageView.getContext());
    }

    @Override
    public void queryUserPhone() {
        manageModel.queryUserPhone();
    }

    /**
     * Because the class is static and holds the view only through a WeakReference, pending
     * messages do not keep the activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<ILinkMobileManageView> reference;

        public MyHandler(ILinkMobileManageView manageView) {
            this.reference = new WeakReference<>(manageView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message is skipped once the view has been collected or has no context, so a late
            // response cannot touch a destroyed screen.
            if (reference == null || reference.get() == null || reference.get().getContext() == null) {
                return;
            }
            switch (msg.what) {
                // query succeeded
                case ZsHandleMessage.QUERY_AUDIT_AND_LINK_SUCCESS:
                    // A success message whose payload is not a DTO is ignored: the view gets no
                    // update and no failure dialog.
                    if (msg.obj instanceof AuditAndLinkPhoneDto) {
                        reference.get().showLinkMobileInfo((AuditAndLinkPhoneDto) msg.obj);
                    }
                    break;
                // query failed
                case ZsHandleMessage.AUDIT_PHONE_FAILD:
                    // On failure the view receives null, which makes it show the failure dialog.
                    // Any other message code falls through the switch without effect.
                    reference.get().showLinkMobileInfo(null);
                    break;
            }

        }
    }
}
