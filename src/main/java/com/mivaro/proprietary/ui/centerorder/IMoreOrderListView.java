/*
 * Callbacks for showing and reloading one order's detail, opening a dialog from a text resource
 * for a list position, and toasting messages.
 */
package com.mivaro.proprietary.ui.centerorder;

import com.mivaro.proprietary.common.model.order.OrderResultInfo;

public interface IMoreOrderListView {
    void updateOrderDetail(OrderResultInfo orderResultInfo);
    void queryOrderDetailFromNet(String orderId);
    void showPromotDialog(int textResourceId, int position);
    void showToast(String toastStr,int length);

}
