package com.mivaro.proprietary.ui.invoicecenter.record.presenter;

/**
 * Fetches one page of invoice application records for the given time range.
 */
public interface IMakeInvoiceRecordPresenter {
    /**
     * 获取开票列表
     *
     * @param pageNum
     * @param startTime
     * @param endTime
     */
    void getInvoiceCenterApplyList(int pageNum, final String startTime, final String endTime);

}
