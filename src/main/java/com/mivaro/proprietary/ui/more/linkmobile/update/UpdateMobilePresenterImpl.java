/*
 * Turns view actions into request parameter maps for UpdateMobileModelImpl, and turns the Handler
 * messages that come back into view calls. The presenter creates one MyHandler holding the view
 * weakly and passes it to the model, so every response is delivered through handleMessage. The
 * phone number always goes under the auditPhone key; operatePhone also adds the verification code
 * and the binding flag.
 */
package com.mivaro.proprietary.ui.more.linkmobile.update;

import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class UpdateMobilePresenterImpl implements IUpdateMobilePresenter {
    private IUpdateMobileModel mobileModel;
    private IUpdateMobileView mobileView;
    private MyHandler handler;

    public UpdateMobilePresenterImpl(IUpdateMobileView updateMobileView) {
        mobileView = updateMobileView;
        handler = new MyHandler(mobileView);
        mobileModel = new UpdateMobileModelImpl(mobileView.getContext(), handler);
    }

    @Override
    public void sendCode(String phoneNumbers) {
        HashMap<String, String> paramenters = new HashMap();
        paramenters.put("auditPhone", phoneNumbers);
        mobileModel.sendVerifyCode(paramenters);
    }

    @Override
    public void operatePhone(String phoneNumbers, String verifyCode,boolean isBinding) {
        HashMap<String, String> paramenters = new HashMap();
        paramenters.put("auditPhone", phoneNumbers);
        paramenters.put("identifyCode", verifyCode);
        // The flag is sent as text, so false becomes "false" and true becomes "true".
        paramenters.put("binding", String.valueOf(isBinding));
        mobileModel.operatePhone(paramenters);
    }

    @Override
    public void syncPhone(String phoneNumbers) {
        HashMap<String, String> paramenters = new HashMap();
        paramenters.put("auditPhone", phoneNumbers);
        mobileModel.syncPhone(paramenters);
    }


    /**
     * Static and holding the view only through a WeakReference, so queued messages do not keep a
     * closed screen alive. A message arriving after the view has been collected or has lost its
     * context is dropped without effect.
     */
    private static class MyHandler extends Handler {
        WeakReference<IUpdateMobileView> reference;

        public MyHandler(IUpdateMobileView updateMobileView) {
            reference = new WeakReference<>(updateMobileView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null || reference.get().getContext() == null) {
                return;
            }
            // The dialog is closed for every message that passes the guard, including codes that
            // no case below matches; those do nothing else.
            reference.get().getActivity().closeProgressDialog();
            // Message codes posted by the phone verify/confirm/sync responses
            switch (msg.what) {
                case ZsHandleMessage.CONF_AUDIT_PHONE_FAILD:
                    // A String payload from the response is shown as-is; any other or missing
                    // payload falls back to the generic failure text.
                    String errorMessage = null;
                    if (msg.obj instanceof String) {
                        errorMessage = (String) msg.obj;
                    } else {
                        errorMessage = reference.get().getContext().getString(R.string.audit_mobile_operate_failure);
                    }
                    ToastUtils.show(reference.get().getContext(), errorMessage);
                    break;
                case ZsHandleMessage.CONF_AUDIT_PHONE_SUC:
                    reference.get().finishUpdate();
                    break;
                case ZsHandleMessage.UPDATE_AUDIT_TO_LINK_SUCCESS:
                    reference.get().syncSuccess();
                    break;
                case ZsHandleMessage.UPDATE_AUDIT_TO_LINK_FAILURE:
                    ToastUtils.show(reference.get().getContext(), R.string.audit_mobile_sync_failure);
                    break;
            }
        }
    }
}
