package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;

/**
 * 读取SDK资源（以宿主 Application 为上下文）：the kernel's reader, plus dp to px
 */
public class ResUtil extends com.mivaro.mobile.paysdk.kernel.utils.ResUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
