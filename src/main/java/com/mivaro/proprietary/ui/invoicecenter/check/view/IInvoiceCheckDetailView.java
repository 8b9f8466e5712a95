package com.mivaro.proprietary.ui.invoicecenter.check.view;

import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckDetailBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

/**
 * 发票检验结果接口
 */
public interface IInvoiceCheckDetailView extends IBaseView {
    /**
     * 展示发票详情页的数据
     * @param dataBean
     */
    void showInvoiceCheckDetail(InvoiceCheckDetailBean.DataBean dataBean);
}
