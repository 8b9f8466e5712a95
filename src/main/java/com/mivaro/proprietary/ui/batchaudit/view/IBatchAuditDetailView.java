/*
 * Callbacks that the detail presenter's handler calls, one per result message: list or info
 * results and their failures, and pass or reject outcomes.
 */
package com.mivaro.proprietary.ui.batchaudit.view;

import com.mivaro.proprietary.common.model.batchaudit.BatchAuditDetailListBean;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditInfoBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IBatchAuditDetailView extends BaseView {

    void showBatchListView(BatchAuditDetailListBean batchAuditDetailListBean);

    void showBatchListFailureView();

    void showBatchInfoView(BatchAuditInfoBean.BatchInsteadOrderInfoBean batchInsteadOrderInfoBean);

    void showBatchInfoFailureView();

    void showPassAuditView();

    /**
     * batchPassFailText is the String obj of a pass failure message; with any other obj this
     * method is not called.
     */
    void showPassFailAuditView(String batchPassFailText);

    void showRejectAuditView();

    void showRejectFailAuditView(String batchRejectFailText);
}
