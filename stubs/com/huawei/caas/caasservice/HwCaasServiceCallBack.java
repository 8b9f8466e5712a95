// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.caasservice): outcome of starting and releasing the calling service.
package com.huawei.caas.caasservice;

public interface HwCaasServiceCallBack {
    void initSuccess(HwCaasHandler handler);

    void initFail(int resultCode);

    void releaseSuccess();
}
