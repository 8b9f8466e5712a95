package com.mivaro.mobile.components.marketingdialog;

/**
 * Clicks of a coupon pop-up: take the coupon, or go and use it.
 */
public interface IMarketingCouponListener extends IMarketingListener {

    void onReceiveClick();

    void onGoUseClick();
}
