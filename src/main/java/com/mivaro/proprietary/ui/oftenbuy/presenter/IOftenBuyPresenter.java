/*
 * Declares paged list querying, item deletion and checkout by header id.
 */
package com.mivaro.proprietary.ui.oftenbuy.presenter;

public interface IOftenBuyPresenter {
    void queryPurchaseList(int size, int pageNumber, String orderName);

    void deleteItem(String id);

    void checkoutOrder(String headerId);
}
