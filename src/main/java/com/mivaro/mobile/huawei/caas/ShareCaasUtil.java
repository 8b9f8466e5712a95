/*
 * Treats Huawei CaaS sharing as available only on devices whose Build.BRAND equals "HUAWEI",
 * ignoring case; isShareHwCaasEnable simply returns that brand check.
 */
package com.mivaro.mobile.huawei.caas;

import android.os.Build;

public class ShareCaasUtil {

    public static final String SWITCH_SHARE_CAAS = "hw_caas_share";

    private static final String BRAND = "HUAWEI";
    public static boolean isHuaWeiDevice() {
        return BRAND.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isShareHwCaasEnable() {
        return isHuaWeiDevice();
    }

}
