/*
 * Requests for the batch list screen: a paged, status- and date-filtered list, plus confirming or
 * cancelling by number.
 */
package com.mivaro.proprietary.ui.batchaudit.presenter;

public interface IBatchAuditPresenter {

    void queryBatchList(String batchStatus, int pageSize, int pageNum, int dateRangeType);

    void confirmBatchOrder(String billsNo);

    void cancelBatchOrder(String billsNo, String cancelRemarks);
}
