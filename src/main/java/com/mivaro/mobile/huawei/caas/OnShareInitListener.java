package com.mivaro.mobile.huawei.caas;

/**
 * Told whether the share service came up (and, for screen sharing, whether contacts can receive).
 */
public interface OnShareInitListener {

    void onShareInit(boolean isSuccess);
}
