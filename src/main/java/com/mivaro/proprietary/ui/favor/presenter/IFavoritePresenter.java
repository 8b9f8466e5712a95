package com.mivaro.proprietary.ui.favor.presenter;

public interface IFavoritePresenter {
    // Favorite List
    void queryFavorList(boolean listIsRefresh);

    // Delete favorite information
    void deletefavorInfo(String deleteList);

    // Add to cart
    void addtoCart(String productCode, String shopCode, String promotionid);

    /**
     * Drops queued handler messages so none reach the view later.
     */
    void recycle();
}
