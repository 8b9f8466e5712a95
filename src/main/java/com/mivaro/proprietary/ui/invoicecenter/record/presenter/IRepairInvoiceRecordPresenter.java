package com.mivaro.proprietary.ui.invoicecenter.record.presenter;

/**
 * Fetches one page of repair invoice records for the given time range.
 */
public interface IRepairInvoiceRecordPresenter {
    /**
     * 获取售后签单开票记录列表
     *
     * @param nextIndex
     * @param PageSize
     * @param startTime
     * @param endTime
     */
    void queryRepairInvoiceList(int nextIndex, int PageSize, String startTime, String endTime);

}
