/*
 * Requests for one batch: paged order codes, batch info, and confirming or cancelling it by batch
 * number.
 */
package com.mivaro.proprietary.ui.batchaudit.presenter;

public interface IBatchAuditDetailPresenter {

    void queryBatchOrderCodeList(String batchNo, int pageSize, int pageNum, String orderStatus);

    void queryCurrentBatchInfo(String batchNo);

    void confirmBatchOrder(String batchNo);

    void cancelBatchOrder(String batchNo, String cancelRemarks);
}
