package com.mivaro.mobile.components.marketingdialog;

/**
 * Click on the picture of a picture pop-up.
 */
public interface IMarketingImgListener extends IMarketingListener {

    void onImgClick();
}
