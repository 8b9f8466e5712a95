package com.mivaro.service.ebuy.utils;

import com.mivaro.fpinterface.DeviceFp;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.fpinterface.FpInitCallback;
import com.mivaro.mobile.module.Module;

/**
 * The device-fingerprint token ("dfpToken") that requests carry: the fingerprint SDK is started
 * on first use, "" while it has given no token.
 */
public class DeviceFpManager {

    private static DeviceFpInter sFpInter;

    public static String getToken() {
        if (sFpInter == null && Module.getApplication() != null) {
            DeviceFp.init(Module.getApplication(), new FpInitCallback() {
                @Override
                public void onSuccess(DeviceFpInter fpInter) {
                    sFpInter = fpInter;
                }

                @Override
                public void onFail(String errMsg) {
                }
            }, "YOUR_DFP_APP_CODE", DeviceFp.ENV.PRD, null, null);
        }
        String token = sFpInter == null ? null : sFpInter.getToken();
        return token == null ? "" : token;
    }
}
