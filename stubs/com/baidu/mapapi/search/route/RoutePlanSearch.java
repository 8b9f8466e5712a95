// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): route searches. Routes come from Baidu's route server,
// which can't be had: a search answers at once with error NETWORK_ERROR and no route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** false when the option lacks a start or end (nothing is searched). */
    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        if (listener != null) {
            BikingRouteResult result = new BikingRouteResult();
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            listener.onGetBikingRouteResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
