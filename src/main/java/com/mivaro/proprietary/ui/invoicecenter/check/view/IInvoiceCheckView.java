package com.mivaro.proprietary.ui.invoicecenter.check.view;

import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

/**
 * 发票检测页接口
 */
public interface IInvoiceCheckView extends IBaseView {

    /**
     * 展示或刷新列表
     * @param dataBean
     */
    void showInvoiceCheckList(InvoiceCheckBean.DataBean dataBean);

    /**
     * 提示用户无数据
     */
    void showEmptyView();
}
