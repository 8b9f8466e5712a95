/*
 * Presenter for the record screen. It passes list and email requests straight to the model, and it
 * turns the Handler messages produced by the model's responses into view updates and toasts. The
 * handler is created on the thread that builds the presenter, so callbacks run on that thread's
 * Looper.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class CorpurchaseRecordPresenterImpl implements ICorpurchaseRecordPresenter {
    private ICorpuchaseRecordModel recordModel;
    private ICorpurchaseRecordView recordView;
    private MyHandler handler;

    public CorpurchaseRecordPresenterImpl(ICorpurchaseRecordView recordView){
        handler = new MyHandler(recordView);
        recordModel = new CorpurchaseRecordModelImpl(recordView.getContext(), handler);
    }

    @Override
    public void queryRecordList(String start, String end, int page) {
        recordModel.queryRecordList(start, end, page);
    }

    @Override
    public void sendEmail(String batchNo, String email) {
        recordModel.sendEmail(batchNo, email);
    }

    /**
     * Static with a weak reference, so pending messages do not keep the activity alive.
     */
    private static class MyHandler extends Handler{
        WeakReference<ICorpurchaseRecordView> reference;

        public MyHandler(ICorpurchaseRecordView view){
            reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the view has been collected or has no context.
            if(null == reference || null == reference.get() || null == reference.get().getContext()){
                return;
            }
            // Runs before the switch, so the progress dialog closes for every message, including
            // unknown ones.
            reference.get().getActivity().closeProgressDialog();
            switch (msg.what){
                case ZsHandleMessage.QUERY_NEEDS_RECORD_LIST_SUCCESS://记录列表请求成功
                    if(null != msg && msg.obj instanceof List){
                        // The list payload arrives in obj and the total page count in arg1.
                        reference.get().showRecordList((List) msg.obj, msg.arg1);
                    }
                    break;
                case ZsHandleMessage.QUERY_NEEDS_RECORD_LIST_FAILURE://记录列表请求失败
                    // A null list with zero pages shows the empty layout if nothing has loaded,
                    // and otherwise hides the footer and clears the loading flag.
                    reference.get().showRecordList(null, 0);
                    break;
                case ZsHandleMessage.NEEDS_SEND_EMAIL_SUCCESS://邮件发送成功
                    ToastUtils.show(reference.get().getContext(), R.string.corpurchase_send_email_success);
                    break;
                case ZsHandleMessage.NEEDS_SEND_EMAIL_FAILURE://邮件发送失败
                    String failMsg = reference.get().getContext().getString(R.string.corpurchase_send_email_fail);
                    // The server's message replaces the default text only when it is a non-empty
                    // String.
                    if(null != msg && null != msg.obj && msg.obj instanceof String){
                        if(!TextUtils.isEmpty((String) msg.obj)){
                            failMsg = (String) msg.obj;
                        }
                    }
                    ToastUtils.show(reference.get().getContext(), failMsg);
                    break;
                default:
                break;
            }
        }
    }
}
