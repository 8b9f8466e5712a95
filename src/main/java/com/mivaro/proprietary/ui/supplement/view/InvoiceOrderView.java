/*
 * Callbacks for the invoice order list screen: supply the Handler for model replies, show orders
 * or an empty layout, and stop the refresh, load-more and progress indicators.
 */
package com.mivaro.proprietary.ui.supplement.view;

import android.os.Handler;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;

import java.util.List;

/**
 * @desc 开票订单
 */
public interface InvoiceOrderView {
    Handler getHandler();

    void showList(List<OrderBean> orderList);

    void stopLoadMore();

    void stopRefresh();

    void showNoOrderDataLy(String s, boolean b);

    void closeProgressDialog();

    void showProgressDialog(String s, boolean b);
}
