package com.mivaro.mobile.paysdk.pay;

/**
 * Tells whether an SDK page is open: SDKBackStackManager counts the SDK activities started and not
 * yet destroyed.
 */
public class PageHelper {
    public static boolean hasNoPage() {
        return SDKBackStackManager.getInstance().getActNum() <= 0;
    }
}
