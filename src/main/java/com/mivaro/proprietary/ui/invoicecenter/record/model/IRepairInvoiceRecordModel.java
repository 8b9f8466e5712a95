package com.mivaro.proprietary.ui.invoicecenter.record.model;

/**
 * Loads one page of repair invoice records, with a caller-chosen page size.
 */
public interface IRepairInvoiceRecordModel {
    /**
     * 获取售后签单开票记录
     *
     * @param nextIndex
     * @param PageSize
     * @param startTime
     * @param endTime
     */
    void queryRepairInvoiceList(int nextIndex, int PageSize,
                                String startTime, String endTime);
}
