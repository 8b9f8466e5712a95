/*
 * Callbacks that the list presenter's handler calls for each result message; a failed list query
 * ends in showBatchEmptyView.
 */
package com.mivaro.proprietary.ui.batchaudit.view;

import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IBatchAuditView extends BaseView {

    void showBatchAuditList(BatchAuditListBean auditListBean);

    void showBatchEmptyView();

    void showPassAuditView();

    void showPassFailAuditView(String batchPassFailText);

    void showRejectAuditView();

    void showRejectFailAuditView(String batchRejectFailText);
}
