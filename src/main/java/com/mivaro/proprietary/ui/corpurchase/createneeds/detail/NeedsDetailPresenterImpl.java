/*
 * Connects the needs-detail view to NeedsDetailModelImpl. The constructor creates a MyHandler that
 * holds the view weakly and hands it to the model, so every network result comes back through
 * handleMessage on that handler. The query and update methods only forward their arguments to the
 * model. handleMessage closes the progress dialog and then turns each message code into a view
 * call or a toast, or both.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.corpurchase.NeedsDetailDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsTagDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class NeedsDetailPresenterImpl implements INeedsDetailPresenter {
    private MyHandler handler;
    private INeedsDetailModel detailModel;
    private INeedsDetailView detailView;

    public NeedsDetailPresenterImpl(INeedsDetailView iView) {
        // The handler is built first because the model's constructor needs it to give to every
        // response.
        handler = new MyHandler(iView);
        detailModel = new NeedsDetailModelImpl(handler, iView.getContext());
    }

    @Override
    public void queryNeedsDetail(String assistNo) {
        detailModel.queryNeedsDetail(assistNo);
    }

    @Override
    public void queryTagInfo(String assistNo) {
        detailModel.queryTagInfo(assistNo);
    }

    @Override
    public void queryQrcodeInfo(String assistNo) {
        detailModel.queryQrcodeInfo(assistNo);
    }

    @Override
    public void modifyNeedsInfo(String endTime, String assistNo) {
        detailModel.modifyNeedsInfo(assistNo, endTime);
    }

    @Override
    public void updateSubmitMaxTimes(String assistNo, String times) {
        detailModel.updateSubmitMaxTimes(assistNo, times);
    }

    /**
     * As a static nested class it holds no reference to the presenter, and it holds the view only
     * through a WeakReference, so a queued message does not keep the view alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<INeedsDetailView> reference;

        public MyHandler(INeedsDetailView iView) {
            reference = new WeakReference<>(iView);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message is dropped when the view has been collected or its context is null.
            // Otherwise the progress dialog is closed for every code, even one that no case
            // handles.
            if (reference != null && reference.get() != null && reference.get().getContext() != null) {
                reference.get().getActivity().closeProgressDialog();
                switch (msg.what) {
                    case ZsHandleMessage.QUERY_NEEDS_DETAIL_SUCCESS:
                        // A missing or wrongly typed payload falls through to break, so showDetail
                        // is never called with null.
                        if (msg.obj instanceof NeedsDetailDto) {
                            NeedsDetailDto data = (NeedsDetailDto) msg.obj;
                            reference.get().showDetail(data);
                        }
                        break;
                    case ZsHandleMessage.QUERY_NEEDS_DETAIL_FAILURE:
                        String toastMessage;
                        // A non-empty text from the response wins. A null, empty or non-String obj
                        // falls back to the resource text, so for example a null obj shows
                        // corpurchase_get_detail_failure.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            toastMessage = (String) msg.obj;
                        } else {
                            toastMessage = reference.get().getContext().getString(R.string.corpurchase_get_detail_failure);
                        }
                        ToastUtils.show(reference.get().getContext(), toastMessage);
                        break;
                    case ZsHandleMessage.QUERY_NEEDS_QRCODE_SUCCESS:
                        if (msg.obj instanceof NeedsQrcodeDto) {
                            NeedsQrcodeDto data = (NeedsQrcodeDto) msg.obj;
                            reference.get().showQrDialog(data);
                        }
                        break;
                    case ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_SUCCESS:
                        // The view is refreshed before the success toast appears. The payload is
                        // ignored.
                        reference.get().updateInfo();
                        ToastUtils.show(reference.get().getContext(), R.string.corpurchase_detail_save_success);
                        break;
                    // This failure always shows the fixed resource text, whatever msg.obj holds.
                    case ZsHandleMessage.QUERY_NEEDS_QRCODE_FAILURE:
                        ToastUtils.show(reference.get().getContext(), R.string.corpurchase_get_qrcode_failure);
                        break;
                    case ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_FAILURE:
                        // toastMessage is declared in an earlier case. Switch cases share one scope, so it
                        // is assigned afresh here, with the same fallback rule.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            toastMessage = (String) msg.obj;
                        } else {
                            toastMessage = reference.get().getContext().getString(R.string.corpurchase_detail_save_failure);
                        }
                        ToastUtils.show(reference.get().getContext(), toastMessage);
                        break;
                    case ZsHandleMessage.QUERY_NEEDS_TAG_DETAIL_SUCCESS:
                        if (msg.obj instanceof NeedsTagDto) {
                            NeedsTagDto data = (NeedsTagDto) msg.obj;
                            reference.get().updateTagInfo(data);
                        }
                        break;
                    case ZsHandleMessage.UPDATE_SUBMIT_MAXTIMES_SUCCESS:
                        // Both outcomes of the submit-count update use fixed text, and the view
                        // callback runs only on success.
                        ToastUtils.show(reference.get().getContext(), "修改成功");
                        reference.get().onModifySucess();
                        break;
                    case ZsHandleMessage.UPDATE_SUBMIT_MAXTIMES_FAILURE:
                        ToastUtils.show(reference.get().getContext(), "修改失败");
                        break;
                }
            }
        }
    }
}
