package com.mivaro.mobile.components.marketingdialog;

/**
 * Click on the gift of a new-customer pop-up.
 */
public interface IMarketingNewPersonListener extends IMarketingListener {

    void onClick();
}
