/*
 * Declares paged fetches for the submitters and the items of a submitted batch.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

public interface ISubmitProductListPresenter {
    void submissionInfoPage(String batchNo, String assistNo, int pageNo, int pageSize);

    void submissionItemsInfoPage(String approvalId, String batchNo, String assistNo, int pageNo, int pageSize);
}
