/*
 * Presenter contract taking typed search and paging fields, or an order ID, for query or deletion.
 */
package com.mivaro.proprietary.ui.wishlist;

/**
 * 意向单
 */
public interface IWishListPresenter {

    void queryWishList(String strStatus, String strOperType, String strCurPage, String intPageSize, String keywords, String strCpOrdId);
    void delProductWishOrder(String strOrderID, String strOperType);
}
