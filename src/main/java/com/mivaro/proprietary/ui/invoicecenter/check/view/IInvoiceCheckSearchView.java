package com.mivaro.proprietary.ui.invoicecenter.check.view;

import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

/**
 * 搜索框接口
 */
public interface IInvoiceCheckSearchView extends IBaseView {
    /**
     * 展示或刷新 搜索框的列表
     * @param dataBean
     */
    void showInvoiceCheckSearch(InvoiceCheckBean.DataBean dataBean);

    /**
     * 提示用户无数据
     */
    void showEmptyView();

}
