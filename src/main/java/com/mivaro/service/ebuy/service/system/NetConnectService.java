package com.mivaro.service.ebuy.service.system;

import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The "net_connect" service: the state of the network.
 */
public interface NetConnectService extends SuningService {

    boolean isNetworkAvailable();

    /**
     * 0: none, 1: wifi, 2: mobile.
     */
    int getNetworkType();

    String getMacAddress();
}
