/*
 * Declares the callback that receives repair-invoice record data for display, on top of the base
 * view contract.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.view;

import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceRecordBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IRepairInvoiceRecordView extends IBaseView {
    void showRepairInvoiceRecord(RepairInvoiceRecordBean.DataBean data);
}
