// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.caasservice). The calling service lives in Huawei's system app, which isn't
// here: starting it fails (initFail with SERVICE_UNAVAILABLE) and releasing succeeds.
package com.huawei.caas.caasservice;

import android.content.Context;

public class HwCaasServiceManager {
    public static final int SERVICE_UNAVAILABLE = -1;
    private HwCaasServiceCallBack callBack;

    private HwCaasServiceManager() {
    }

    public static HwCaasServiceManager init() {
        return new HwCaasServiceManager();
    }

    public void initHandler(Context context, int serviceType, HwCaasServiceCallBack callBack) {
        this.callBack = callBack;
        if (callBack != null) {
            callBack.initFail(SERVICE_UNAVAILABLE);
        }
    }

    public void release() {
        if (callBack != null) {
            callBack.releaseSuccess();
        }
    }
}
