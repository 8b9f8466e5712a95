/*
 * Drives the batch audit list screen: public methods build a string map of request parameters and
 * pass it to a BatchAuditModel, which receives the private handler so that results come back as
 * Messages. The handler maps each message code to one call on the weakly held view. It drops a
 * message silently once the view is gone, when obj has the wrong type, or when the code matches no
 * case.
 */
package com.mivaro.proprietary.ui.batchaudit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.ui.batchaudit.model.BatchAuditModel;
import com.mivaro.proprietary.ui.batchaudit.model.IBatchAuditModel;
import com.mivaro.proprietary.ui.batchaudit.view.IBatchAuditView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BatchAuditPresenterImpl implements IBatchAuditPresenter {

    private BatchAuditHandler mHandler;
    private Context mContext;

    private IBatchAuditModel batchAuditModel;

    /**
     * Must be constructed on a Looper thread, since BatchAuditHandler uses the no-argument Handler
     * constructor; the handler exists before the model that receives it.
     */
    public BatchAuditPresenterImpl(IBatchAuditView iBatchAuditView) {
        mContext = iBatchAuditView.getMyContext();
        mHandler = new BatchAuditHandler(iBatchAuditView, this);
        batchAuditModel = new BatchAuditModel(mHandler, mContext);
    }

    @Override
    public void queryBatchList(String batchStatus, int pageSize, int pageNum, int dateRangeType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchStatus",batchStatus);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        // 1: last 30 days, 3: last 90 days, otherwise no time range
        if (dateRangeType == 1) {
            // The start offset passed to DateUtils is -30 here and -90 below; both branches add
            // beginTime and endTime together, so a request holds both bounds or neither, and
            // dateRangeType 2 sends no time range.
            params.put("beginTime", DateUtils.getBatchStartTime(-30));
            params.put("endTime", DateUtils.getBatchEndTime());
        } else if (dateRangeType == 3) {
            params.put("beginTime", DateUtils.getBatchStartTime(-90));
            params.put("endTime", DateUtils.getBatchEndTime());
        }
        batchAuditModel.queryBatchListFromNet(params);
    }

    @Override
    public void confirmBatchOrder(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo",batchNo);
        batchAuditModel.confirmBatchOrderFromNet(params);
    }

    @Override
    public void cancelBatchOrder(String batchNo, String cancelRemarks) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo",batchNo);
        params.put("cancelRemarks",cancelRemarks);
        batchAuditModel.cancelBatchOrderFromNet(params);
    }

    /**
     * Static and only weakly tied to the view, so a pending message cannot keep a closed screen
     * alive.
     */
    private static class BatchAuditHandler extends Handler {
        private WeakReference<IBatchAuditView> batchAuditViewWeakReference;
        private BatchAuditPresenterImpl batchAuditPresenter;

        private Context mContext;

        public BatchAuditHandler(IBatchAuditView iBatchAuditView, BatchAuditPresenterImpl batchAuditPresenter) {
            batchAuditViewWeakReference = new WeakReference<>(iBatchAuditView);
            this.batchAuditPresenter = batchAuditPresenter;
            mContext = iBatchAuditView.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (batchAuditViewWeakReference == null || batchAuditViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_BATCH_LIST_SUCCESS:
                    if (msg.obj instanceof BatchAuditListBean) {
                        BatchAuditListBean auditListBean = (BatchAuditListBean) msg.obj;
                        batchAuditViewWeakReference.get().showBatchAuditList(auditListBean);
                    }
                    break;
                case ZsHandleMessage.QUERY_BATCH_LIST_FAILURE:
                    // A failed list query is shown as the empty view; there is no separate failure
                    // callback.
                    batchAuditViewWeakReference.get().showBatchEmptyView();
                    break;
                case ZsHandleMessage.PASS_BATCH_ITEM_SUCCESS:
                    batchAuditViewWeakReference.get().showPassAuditView();
                    break;
                case ZsHandleMessage.PASS_BATCH_ITEM_FAILURE:
                    // Only a String obj is shown as the pass failure text; any other payload is
                    // dropped with no callback.
                    if (msg.obj instanceof String) {
                        String passFailText = (String) msg.obj;
                        batchAuditViewWeakReference.get().showPassFailAuditView(passFailText);
                    }
                    break;
                case ZsHandleMessage.REJECT_BATCH_ITEM_SUCCESS:
                    batchAuditViewWeakReference.get().showRejectAuditView();
                    break;
                case ZsHandleMessage.REJECT_BATCH_ITEM_FAILURE:
                    // Same rule for rejects: a non-String obj produces no callback.
                    if (msg.obj instanceof String) {
                        String rejectFailText = (String) msg.obj;
                        batchAuditViewWeakReference.get().showRejectFailAuditView(rejectFailText);
                    }
                    break;
            }
        }
    }


}
