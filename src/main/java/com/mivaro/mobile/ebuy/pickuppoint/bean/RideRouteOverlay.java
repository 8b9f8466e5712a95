/*
 * Draws a cycling route from a Baidu route search as one polyline on a BaiduMap, using the map,
 * start and end fields and the drawing helpers inherited from RouteOverlay. The constructor stores
 * the route, the line color and the two end locations. addToMap then builds a fresh point list of
 * the start, each step's waypoints in order, and the end, and hands the finished options to
 * addPolyLine.
 */
package com.mivaro.mobile.ebuy.pickuppoint.bean;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RideRouteOverlay extends RouteOverlay {
    private PolylineOptions mPolylineOptions;
    private List<LatLng> mPoints;
    private BikingRouteLine ridePath;

    private int color;

    public RideRouteOverlay(Context context, BaiduMap aMap, BikingRouteLine ridePath, PlanNode start,
                            PlanNode end, int color) {
        super(context);
        this.mAMap = aMap;
        this.ridePath = ridePath;
        this.color = color;
        startPoint = start.getLocation();
        endPoint = end.getLocation();
    }

    /**
     * 添加线路到地图中
     */
    public void addToMap() {
        // Makes new options and an empty point list on each call, so calling addToMap again starts
        // from scratch instead of appending to old points.
        initPolylineOptions();
        try {
            List<BikingRouteLine.BikingStep> ridePaths = ridePath.getAllStep();
            mPoints.add(startPoint);
            for (int i = 0; i < ridePaths.size(); i++) {
                BikingRouteLine.BikingStep step = ridePaths.get(i);
                addRidePolyLines(step);
            }
            mPoints.add(endPoint);
            mPolylineOptions.points(mPoints);
            showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加单步骑行路线到地图中
     *
     * @param step 绘制骑行路线单步
     */
    private void addRidePolyLines(BikingRouteLine.BikingStep step) {
        mPoints.addAll(step.getWayPoints());
    }


    /**
     * 初始化线段的设置
     */
    private void initPolylineOptions() {
        mPolylineOptions = new PolylineOptions();
        mPoints = new ArrayList<>();
        mPolylineOptions.color(color).width(getRouteWidth());
    }

    /**
     * 添加线段
     */
    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }
}
