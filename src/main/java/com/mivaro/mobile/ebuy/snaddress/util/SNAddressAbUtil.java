/*
 * Reads two on/off flags for the address picker, one from local shared preferences and one from a
 * remote switch.
 */
package com.mivaro.mobile.ebuy.snaddress.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

public class SNAddressAbUtil {
    private static final String TAG = "SNAddressAbUtil";

    private static final String SWITCH_OFF = "0";
    /**
     * SP存储选择地址开关key
     */
    private static final String SP_ADDR_SWITCH_NAME = "chose_Addr_Switch";

    /**
     * The stored value defaults to "1" and only an exact "0" turns the new picker off, so an empty
     * or unknown value keeps it on.
     */
    public static boolean isNewSelectAddress() {
        String sp = SuningSP.getInstance().getPreferencesVal(SP_ADDR_SWITCH_NAME, "1");
        return TextUtils.isEmpty(sp) || !SWITCH_OFF.equals(sp);
    }

    /**
     * 是否开启AB统计
     *
     * @return true / false
     */
    public static boolean enableAbStatistics() {
        String isNewSelectAddressAb = SwitchManager.getInstance(Module.getApplication()).getSwitchValue
                ("addrAbStatistics", "1");
        return "1".equals(isNewSelectAddressAb);
    }
}
