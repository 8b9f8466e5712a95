package com.mivaro.mobile.ebuy.pickuppoint.bean;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * A route drawn on the pickup map from startPoint to endPoint: its lines are added to the map
 * (mAMap) with the route width.
 */
public class RouteOverlay {

    protected final Context mContext;

    protected BaiduMap mAMap;

    protected LatLng startPoint;

    protected LatLng endPoint;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    /**
     * The route's line width: 4 dp in pixels.
     */
    protected int getRouteWidth() {
        return (int) (4 * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void addPolyLine(PolylineOptions options) {
        if (mAMap != null && options != null) {
            mAMap.addOverlay(options);
        }
    }
}
