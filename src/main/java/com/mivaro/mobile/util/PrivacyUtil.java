package com.mivaro.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.privacy.PrivacySPUtil;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * User identifiers that requests may carry: the customer number of the logged-in user, and the
 * device id only once the user agreed to the privacy terms ("" otherwise).
 */
public class PrivacyUtil {

    public static String getCustNo(Context context) {
        UserService userService = Module.getUserService();
        if (userService == null || !userService.isLogin()) {
            return "";
        }
        String custNo = userService.getCustNum();
        return TextUtils.isEmpty(custNo) ? "" : custNo;
    }

    public static String getDeviceId(Context context) {
        if (context == null || !"1".equals(PrivacySPUtil.getAgreeToPrivacySpVal())) {
            return "";
        }
        return DeviceInfoService.getCompatDeviceId(context, false);
    }
}
