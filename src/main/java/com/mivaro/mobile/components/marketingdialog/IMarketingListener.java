package com.mivaro.mobile.components.marketingdialog;

/**
 * Told when the user closes a marketing pop-up; the kinds of pop-up extend it with their clicks.
 */
public interface IMarketingListener {

    void onCancel();
}
