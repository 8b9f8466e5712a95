// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.messageservice). The share service lives in Huawei's system app, which
// isn't here: starting it fails (initFail with SERVICE_UNAVAILABLE) and releasing succeeds.
package com.huawei.caas.messageservice;

import android.content.Context;

public class HwCaasShareManager {
    public static final int SERVICE_UNAVAILABLE = -1;
    private static final HwCaasShareManager INSTANCE = new HwCaasShareManager();
    private HwCaasShareCallBack callBack;

    public static HwCaasShareManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, HwCaasShareCallBack callBack) {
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
