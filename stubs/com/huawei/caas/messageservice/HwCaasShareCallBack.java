// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.messageservice): outcome of starting the share service and of a share.
package com.huawei.caas.messageservice;

public interface HwCaasShareCallBack {
    void initSuccess(HwCaasShareHandler handler);

    void initFail(int resultCode);

    void releaseSuccess();

    void sendResult(HwShareUtils.SendResultEnum result);
}
