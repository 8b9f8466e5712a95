package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsDetailDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsTagDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Forwards each call to NeedsDetailModelImpl and turns the resulting handler messages into view
 * updates and toasts.
 */
public class NeedsDetailPresenterImpl implements INeedsDetailPresenter {
    private MyHandler handler;
    private INeedsDetailModel detailModel;
    private INeedsDetailView detailView;

    public NeedsDetailPresenterImpl(INeedsDetailView iView) {
        // The handler holds the view only weakly, so a pending reply does not keep it alive.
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

    /**
     * endTime comes first here and assistNo second. The model takes them the other way round, so
     * they are swapped when forwarding.
     */
    @Override
    public void modifyNeedsInfo(String endTime, String assistNo) {
        detailModel.modifyNeedsInfo(assistNo, endTime);
    }

    @Override
    public void updateSubmitMaxTimes(String assistNo, String times) {
        detailModel.updateSubmitMaxTimes(assistNo, times);
    }

    private static class MyHandler extends Handler {
        WeakReference<INeedsDetailView> reference;

        public MyHandler(INeedsDetailView iView) {
            reference = new WeakReference<>(iView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the view is collected or has no context. Otherwise the
            // progress dialog is closed for every message, even for codes no case handles.
            if (reference != null && reference.get() != null && reference.get().getContext() != null) {
                reference.get().getActivity().closeProgressDialog();
                switch (msg.what) {
                    case 328486:
                        // A payload of any other type leaves the view unchanged.
                        if (msg.obj instanceof NeedsDetailDto) {
                            NeedsDetailDto data = (NeedsDetailDto) msg.obj;
                            reference.get().showDetail(data);
                        }
                        break;
                    case 328487:
                        String toastMessage;
                        // A missing, non-String or empty payload falls back to the generic failure
                        // text.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            toastMessage = (String) msg.obj;
                        } else {
                            toastMessage = reference.get().getContext().getString(R.string.corpurchase_get_detail_failure);
                        }
                        ToastUtils.show(reference.get().getContext(), toastMessage);
                        break;
                    case 328496:
                        if (msg.obj instanceof NeedsQrcodeDto) {
                            NeedsQrcodeDto data = (NeedsQrcodeDto) msg.obj;
                            reference.get().showQrDialog(data);
                        }
                        break;
                    case 328498:
                        // The view is told to update before the success toast is shown.
                        reference.get().updateInfo();
                        ToastUtils.show(reference.get().getContext(), R.string.corpurchase_detail_save_success);
                        break;
                    case 328497:
                        ToastUtils.show(reference.get().getContext(), R.string.corpurchase_get_qrcode_failure);
                        break;
                    case 328499:
                        // toastMessage is declared in an earlier case. Switch cases share one scope, so it
                        // is assigned afresh here, with the same fallback rule.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            toastMessage = (String) msg.obj;
                        } else {
                            toastMessage = reference.get().getContext().getString(R.string.corpurchase_detail_save_failure);
                        }
                        ToastUtils.show(reference.get().getContext(), toastMessage);
                        break;
                    case 328489:
                        if (msg.obj instanceof NeedsTagDto) {
                            NeedsTagDto data = (NeedsTagDto) msg.obj;
                            reference.get().updateTagInfo(data);
                        }
                        break;
                    // These two toasts use literal text, not string resources.
                    case 328584:
                        ToastUtils.show(reference.get().getContext(), "修改成功");
                        reference.get().onModifySucess();
                        break;
                    case 328585:
                        ToastUtils.show(reference.get().getContext(), "修改失败");
                        break;
                }
            }
        }
    }
}
