package com.mivaro.mobile.service;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the services of the modules by id and tells them of the application's life.
 */
public class ServerManager {

    private static final String TAG = "ServerManager";

    private final Map<String, SuningService> mServerMap = new HashMap<String, SuningService>();

    public void registeServer(String serverId, SuningService server) {
        mServerMap.put(serverId, server);
    }

    public SuningService getServer(String serverId) {
        return mServerMap.get(serverId);
    }

    public Map<String, SuningService> getServerMap() {
        return mServerMap;
    }

    /**
     * Asks the service of the given id to serve the action; false when no such service is held.
     */
    public boolean serve(Context context, String serverId, String action, Bundle params) {
        SuningService server = mServerMap.get(serverId);
        if (server == null) {
            SuningLog.w(TAG, "no service " + serverId);
            return false;
        }
        return server.serve(context, action, params);
    }

    public void onApplicationCreate(SNApplication application) {
        for (SuningService server : mServerMap.values()) {
            server.onApplicationCreate(application);
        }
    }

    public void onApplicationExit(SNApplication application) {
        for (SuningService server : mServerMap.values()) {
            server.onApplicationExit(application);
        }
    }

    public void onApplicationDestroy(SNApplication application) {
        for (SuningService server : mServerMap.values()) {
            server.onApplicationDestroy(application);
        }
    }
}
