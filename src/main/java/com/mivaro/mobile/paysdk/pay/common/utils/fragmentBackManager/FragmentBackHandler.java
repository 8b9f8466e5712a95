package com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager;

/**
 * A fragment that may take the back key of its activity: true when it took it.
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
