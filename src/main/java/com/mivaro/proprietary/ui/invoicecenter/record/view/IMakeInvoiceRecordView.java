/*
 * Declares the callback a presenter uses to hand one page of applied-invoice record data to the
 * screen.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.view;

import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IMakeInvoiceRecordView extends IBaseView {
    /**
     * 显示申请的发票记录
     */
    void showApplyInvoiceRecord(ApplyInvoiceRecordBean.DataBean data);
}
