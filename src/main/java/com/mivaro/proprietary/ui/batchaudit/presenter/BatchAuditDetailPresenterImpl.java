/*
 * Drives the batch audit detail screen: each public method packs its arguments into a string map
 * and hands it to a BatchAuditDetailModel, and results return as Messages to a private Handler
 * that calls the matching view method. The constructor builds the handler before the model and
 * passes it to the model, so the model has a target for its replies. The handler holds the view
 * only through a WeakReference, so messages that arrive after the view is gone are dropped.
 */
package com.mivaro.proprietary.ui.batchaudit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.batchaudit.BatchAuditDetailListBean;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditInfoBean;
import com.mivaro.proprietary.ui.batchaudit.model.BatchAuditDetailModel;
import com.mivaro.proprietary.ui.batchaudit.model.IBatchAuditDetailModel;
import com.mivaro.proprietary.ui.batchaudit.view.IBatchAuditDetailView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BatchAuditDetailPresenterImpl implements IBatchAuditDetailPresenter {

    private BatchAuditDetailHandler mHandler;
    private Context mContext;

    private IBatchAuditDetailModel batchAuditDetailModel;

    /**
     * Must run on a thread that has a Looper, because BatchAuditDetailHandler uses the no-argument
     * Handler constructor, which binds to the calling thread's Looper and throws if there is none.
     */
    public BatchAuditDetailPresenterImpl(IBatchAuditDetailView iBatchAuditDetailView) {
        mContext = iBatchAuditDetailView.getMyContext();
        mHandler = new BatchAuditDetailHandler(iBatchAuditDetailView, this);
        batchAuditDetailModel = new BatchAuditDetailModel(mHandler, mContext);
    }

    @Override
    public void queryBatchOrderCodeList(String batchNo, int pageSize, int pageNum, String orderStatus) {
        // Paging numbers are sent as decimal strings, so pageSize 20 and pageNum 1 become "20" and
        // "1"; batchNo goes in as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo",batchNo);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        // orderStatus is left out of the request when it is null or empty, rather than being sent
        // as a blank value.
        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("orderStatus", orderStatus);
        }
        batchAuditDetailModel.queryBatchOrderCodeListFromNet(params);
    }

    @Override
    public void queryCurrentBatchInfo(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo",batchNo);
        batchAuditDetailModel.queryCurrentBatchInfoFromNet(params);
    }

    @Override
    public void confirmBatchOrder(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo",batchNo);
        batchAuditDetailModel.confirmBatchOrderFromNet(params);
    }

    @Override
    public void cancelBatchOrder(String batchNo, String cancelRemarks) {
        // cancelRemarks is put as given, with no emptiness check, unlike orderStatus above.
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo",batchNo);
        params.put("cancelRemarks",cancelRemarks);
        batchAuditDetailModel.cancelBatchOrderFromNet(params);
    }

    /**
     * Static, so the handler keeps no hidden reference to an outer instance; the view it calls
     * back into is reached only through the WeakReference.
     */
    private static class BatchAuditDetailHandler extends Handler {
        private WeakReference<IBatchAuditDetailView> batchAuditDetailViewWeakReference;
        private BatchAuditDetailPresenterImpl batchAuditDetailPresenter;

        private Context mContext;

        public BatchAuditDetailHandler(IBatchAuditDetailView iBatchAuditDetailView, BatchAuditDetailPresenterImpl batchAuditPresenter) {
            batchAuditDetailViewWeakReference = new WeakReference<>(iBatchAuditDetailView);
            this.batchAuditDetailPresenter = batchAuditPresenter;
            mContext = iBatchAuditDetailView.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once the view has been collected, so no callback reaches a screen
            // that no longer exists; each case below reads the reference again.
            if (batchAuditDetailViewWeakReference == null || batchAuditDetailViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_BATCH_AUDIT_DETAIL_SUCCESS:
                    // A success message whose obj is not the expected bean is ignored, so the view
                    // gets neither the list nor a failure callback.
                    if (msg.obj instanceof BatchAuditDetailListBean) {
                        BatchAuditDetailListBean detailListBean = (BatchAuditDetailListBean) msg.obj;
                        batchAuditDetailViewWeakReference.get().showBatchListView(detailListBean);
                    }
                    break;
                // Failure messages for the list and info queries carry no payload that is read;
                // only the code matters.
                case ZsHandleMessage.QUERY_BATCH_AUDIT_DETAIL_FAILURE:
                    batchAuditDetailViewWeakReference.get().showBatchListFailureView();
                    break;
                case ZsHandleMessage.QUERY_BATCH_AUDIT_INFO_SUCCESS:
                    if (msg.obj instanceof BatchAuditInfoBean.BatchInsteadOrderInfoBean) {
                        BatchAuditInfoBean.BatchInsteadOrderInfoBean detailBean = (BatchAuditInfoBean.BatchInsteadOrderInfoBean) msg.obj;
                        batchAuditDetailViewWeakReference.get().showBatchInfoView(detailBean);
                    }
                    break;
                case ZsHandleMessage.QUERY_BATCH_AUDIT_INFO_FAILURE:
                    batchAuditDetailViewWeakReference.get().showBatchInfoFailureView();
                    break;
                case ZsHandleMessage.PASS_BATCH_ITEM_SUCCESS:
                    batchAuditDetailViewWeakReference.get().showPassAuditView();
                    break;
                case ZsHandleMessage.PASS_BATCH_ITEM_FAILURE:
                    // Only a String obj is passed on as the pass failure text; any other payload
                    // is dropped with no callback.
                    if (msg.obj instanceof String) {
                        String passFailText = (String) msg.obj;
                        batchAuditDetailViewWeakReference.get().showPassFailAuditView(passFailText);
                    }
                    break;
                case ZsHandleMessage.REJECT_BATCH_ITEM_SUCCESS:
                    batchAuditDetailViewWeakReference.get().showRejectAuditView();
                    break;
                case ZsHandleMessage.REJECT_BATCH_ITEM_FAILURE:
                    // Same rule as the pass failure case: a non-String obj produces no callback at
                    // all.
                    if (msg.obj instanceof String) {
                        String rejectFailText = (String) msg.obj;
                        batchAuditDetailViewWeakReference.get().showRejectFailAuditView(rejectFailText);
                    }
                    break;
            }
        }
    }


}
