package com.mivaro.mobile.components.marketingdialog;

/**
 * A marketing pop-up as its managers drive it.
 */
public interface IMarketDialog {

    void show();

    void close();

    /**
     * @param isNeedRefresh true after a coupon was taken, so the list shows its new state
     */
    void refreshCouponList(boolean isNeedRefresh);
}
