/*
 * Declares the cart presenter's buy and paged product fetch operations.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

public interface ICorPurchaseCartPresenter {
    void goToBuy(String id, String type);

    void getProducts(String id, String type, int pageNo, int pageSize);
}
