package com.mivaro.proprietary.ui.wishpurchase;

/**
 * Presenter of the wish (purchase request) screens: WishAllActivity, CreateWishByProductActivity
 * and PurchaseOrderActivity.
 */
public interface ICreateWishPresenter {

    void queryUserPhone();

    void submitInfo(String commdtyCode, String commdtyName, String phone, String num,
                    String provName, String provCode, String cityName, String cityCode, String distName, String distCode,
                    String day, String remark, String productImage,
                    String submitReason,
                    String townName, String townCode, String expectPrice);

    void queryProductInfoByCode(String code);

    void submitBatchWillOrder(String beanStr);
}
