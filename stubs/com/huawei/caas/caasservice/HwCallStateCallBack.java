// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.caasservice): told the call state.
package com.huawei.caas.caasservice;

public interface HwCallStateCallBack {
    void notifyCallState(HwCaasUtils.CallState state);
}
