package com.mivaro.proprietary.ui.invoicecenter.record.model;

/**
 * Loads one page of invoice application records, optionally filtered by time.
 */
public interface IMakeInvoiceRecordModel {
    /**
     * 获取开票记录列表
     *
     * @param pageNum
     * @param startTime
     * @param endTime
     */
    void getInvoiceCenterApplyListFromNet(int pageNum, final String startTime, final String endTime);
}
