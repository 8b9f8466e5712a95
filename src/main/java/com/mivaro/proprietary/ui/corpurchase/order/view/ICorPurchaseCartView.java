/*
 * Callbacks a cart screen implements so its presenter can show an empty state, render the cart's
 * product data, or move on to order submission with a result flag and message.
 */
package com.mivaro.proprietary.ui.corpurchase.order.view;

import com.mivaro.proprietary.common.model.corpurchase.CartProductsListBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface ICorPurchaseCartView extends BaseView{

    public void showEmptyView();

    public void showProductsListView(CartProductsListBean.DataBean data);

    /**
     * 进入提交订单页面
     */
    void goToBuyView(boolean result, String text);
}
