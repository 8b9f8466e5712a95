package com.mivaro.mobile.pageroute;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes page ids to the modules' routers: each registered router is asked in the order of
 * registration, then the app's own router.
 */
public class PRManager {

    private static final String TAG = "PRManager";

    private final Map<Integer, PRer> mRouters = new LinkedHashMap<Integer, PRer>();

    private I4PageRouter m4PageRouter;

    public void registerPRer(int prId, PRer router) {
        mRouters.put(prId, router);
    }

    public void set4PageRouter(I4PageRouter router) {
        m4PageRouter = router;
    }

    public boolean route(Context context, int originRouterId, int targetRouterId, Bundle params) {
        return routeInner(context, originRouterId, targetRouterId, params);
    }

    /**
     * @param obj a Context, a platform Fragment or an androidx Fragment
     * @return true when a router opened the page
     */
    public boolean routeInner(Object obj, int originRouterId, int targetRouterId, Bundle params) {
        for (PRer router : mRouters.values()) {
            if (router.route(obj, originRouterId, targetRouterId, params)) {
                return true;
            }
        }
        if (m4PageRouter != null && m4PageRouter.route(obj, originRouterId, targetRouterId, params)) {
            return true;
        }
        SuningLog.w(TAG, "no router for " + targetRouterId);
        return false;
    }
}
