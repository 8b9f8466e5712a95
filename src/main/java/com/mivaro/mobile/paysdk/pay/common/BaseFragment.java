package com.mivaro.mobile.paysdk.pay.common;

import android.view.View;

/**
 * 支付SDK的 Fragment 基类
 */
public class BaseFragment extends com.mivaro.mobile.paysdk.kernel.base.BaseFragment {

    /**
     * The page's root takes the touches, so none falls through to the page under it.
     */
    protected void interceptViewClickListener(View view) {
        if (view != null) {
            view.setClickable(true);
        }
    }

    /**
     * Title of the host page's head bar, when the host has one.
     */
    protected void setHeadTitle(String title) {
        if (getActivity() instanceof com.mivaro.mobile.paysdk.kernel.base.BaseActivity) {
            ((com.mivaro.mobile.paysdk.kernel.base.BaseActivity) getActivity()).setHeadTitle(title);
        }
    }
}
