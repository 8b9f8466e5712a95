package com.mivaro.mobile.paysdk.pay.common.utils.view;

import android.view.View;

/**
 * 按钮状态
 */
public class ButtonUtils {

    /**
     * 可点与不可点；不可点时半透明
     */
    public static void btnEnable(View button, boolean enable) {
        button.setEnabled(enable);
        button.setAlpha(enable ? 1f : 0.5f);
    }
}
