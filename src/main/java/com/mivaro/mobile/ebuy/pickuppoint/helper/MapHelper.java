/*
 * Wraps a map view's map and a route-plan search for the pick-up point screens. onCreate binds
 * both, the drawing methods add markers, a trace polyline or a riding route, and onDestroy
 * releases them. Each drawing or camera method does nothing while the map is null, so calls made
 * before onCreate, or after passing a null MapView, have no effect. tracePlan and tracePlanModify
 * start an asynchronous riding search and draw the first returned route from its listener.
 * createBounds and zoomToSpan fit the camera to a set of points, and convertViewToBitmap renders a
 * view into a bitmap.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.mivaro.mobile.ebuy.pickuppoint.bean.RideRouteOverlay;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具类
 */
public class MapHelper {

    /**
     * Passed to each route overlay that is built.
     */
    private Context mContext;
    /**
     * Map taken from the MapView in onCreate; it is null until then, or if the view was null.
     */
    private BaiduMap mAMap;
    /**
     * Created in onCreate, or lazily by tracePlanModify; it stays null if creation in onCreate
     * failed.
     */
    private RoutePlanSearch mRouteSearch;
    private int mSequenceLineID = 1000;// 初始化序列ID的起始点

    public MapHelper(Context context) {
        mContext = context;
    }

    /**
     * 初始化
     *
     */
    public void onCreate(MapView mapView) {
        //隐藏缩放控件
        if (mapView != null) {
            // Zoom buttons are hidden before the map is taken from the view.
            mapView.showZoomControls(false);
            mAMap = mapView.getMap();
        }
        // A failed creation is only logged. tracePlan then returns early, while tracePlanModify
        // tries to create the search again.
        try {
            mRouteSearch = RoutePlanSearch.newInstance();
        } catch (Exception e) {
            SuningLog.e(this, e.getMessage());
        }
    }

    /**
     * 缩放到POI中心点
     *
     * @param zoom
     * @param latLng
     */
    public void zoomTo(float zoom, LatLng latLng) {
        if (mAMap != null && latLng != null) {
            // A fresh LatLng with the same coordinates is passed on, and the change is animated
            // rather than applied at once.
            LatLng current = new LatLng(latLng.latitude, latLng.longitude);
            mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(current,zoom));
        }
    }

    /**
     * 销毁对象
     *
     */
    public void onDestroy() {
        // Turns off the my-location layer and releases the search; the fields still hold their
        // references afterwards.
        if (mAMap != null) {
            mAMap.setMyLocationEnabled(false);
        }
        if (mRouteSearch != null) {
            mRouteSearch.destroy();
        }
    }

    /**
     * 添加覆盖物
     *
     * @param markerLists
     */
    public void addOverlays(ArrayList<MarkerOptions> markerLists) {
        if (markerLists != null && mAMap != null) {
            // Overlays are added in list order; a null list or a missing map adds nothing.
            for (int i = 0; i < markerLists.size(); i++) {
                mAMap.addOverlay(markerLists.get(i));
            }
        }
    }

    /**
     * 清除覆盖物
     *
     */
    public void removeOverlays() {
        if (mAMap != null) {
            // Removes every overlay on the map, including markers, trace lines and route overlays
            // added by the other methods.
            mAMap.clear();
        }
    }

    /**
     * 画出途经点
     *
     * @param points
     */
    public void historyTrace(List<LatLng> points) {
        // A null or empty point list draws nothing; otherwise the points become one polyline of
        // width 10 in a fixed opaque colour.
        if (mAMap != null && points != null && points.size() > 0) {
            mAMap.addOverlay(new PolylineOptions()
                            .points(points).width(10)
                            .color(Color.argb(255, 255, 204, 179))
            );

        }
    }

    /**
     * 计算导航路线
     *
     * @param start
     * @param end
     * @param color     在图标线路覆盖物上自定义颜色
     */
    public void tracePlan(final LatLng start, final LatLng end, final int color) {
        // Without the search object from onCreate no search is made. The coordinates are copied
        // into new LatLng values for the plan nodes.
        if (start == null || end == null || mRouteSearch == null) {
            return;
        }
        final PlanNode startPoint = PlanNode.withLocation(new LatLng(start.latitude, start.longitude));
        final PlanNode endPoint = PlanNode.withLocation(new LatLng(end.latitude, end.longitude));
        try {
            // The listener set here carries this call's nodes and colour into the drawing step.
            mRouteSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

                }

                // Only riding results are handled; the other route callbacks are empty because
                // only bikingSearch is started.
                @Override
                public void onGetBikingRouteResult(BikingRouteResult rideRouteResult) {
                    if (rideRouteResult != null) {
                        // Any error code other than NO_ERROR, or a result without route lines,
                        // draws nothing.
                        if (rideRouteResult != null && rideRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<BikingRouteLine> paths = rideRouteResult.getRouteLines();
                            if (paths == null || paths.isEmpty()) {
                                return;
                            }
                            // Only the first route line is drawn, in the colour the caller passed,
                            // on the map held when the result arrives.
                            BikingRouteLine path = paths.get(0);
                            RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(mContext, mAMap, path, startPoint, endPoint, color);
                            rideRouteOverlay.addToMap();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while setting the listener is logged, and the search below is still
            // started.
            SuningLog.e(this, e.getMessage());
        }
        // The search runs asynchronously, and the route appears later through
        // onGetBikingRouteResult.
        mRouteSearch.bikingSearch((new BikingRoutePlanOption()).from(startPoint).to(endPoint));
    }

    /**
     * 修改计算导航路线
     *
     * @param start
     * @param end
     * @param color
     */
    public void tracePlanModify(final LatLng start, final LatLng end, final int color) {
        // Behaves like tracePlan, except that the search object is created here if it is missing,
        // and that creation sits outside the try block.
        if (start == null || end == null) {
            return;
        }
        final PlanNode startPoint = PlanNode.withLocation(new LatLng(start.latitude, start.longitude));
        final PlanNode endPoint = PlanNode.withLocation(new LatLng(end.latitude, end.longitude));
        if (mRouteSearch == null) {
            mRouteSearch = RoutePlanSearch.newInstance();
        }
        try {
            mRouteSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult rideRouteResult) {
                    if (rideRouteResult != null) {
                        // Same handling as in tracePlan: only a NO_ERROR result is used, and only
                        // its first route line is drawn.
                        if (rideRouteResult != null && rideRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<BikingRouteLine> paths = rideRouteResult.getRouteLines();
                            if (paths == null || paths.isEmpty()) {
                                return;
                            }
                            BikingRouteLine path = paths.get(0);
                            RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(mContext, mAMap, path, startPoint, endPoint, color);
                            rideRouteOverlay.addToMap();
                        }

                    }
                }
            });
        } catch (Exception e) {
            SuningLog.e(this, e.getMessage());
        }
        mRouteSearch.bikingSearch((new BikingRoutePlanOption()).from(startPoint).to(endPoint));
    }

    /**
     * Animates the camera to the bounds of all given points; it does nothing for a null or empty
     * list or a missing map.
     */
    public void zoomToSpan(ArrayList<LatLng> list) {
        if (list != null && list.size() > 0 && mAMap != null) {
            mAMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(createBounds(list)));
        }
    }

    /**
     * May return null before onCreate, or when onCreate received a null view.
     */
    public BaiduMap getmAMap() {
        return mAMap;
    }

    /**
     * Builds bounds from the extreme coordinates. The starting values sit at the opposite ends of
     * the valid ranges, so the first point replaces all four. Example: points (lat 32.0, lng
     * 118.7) and (32.1, 118.9) give a top corner (32.1, 118.9) and a bottom corner (31.9995,
     * 118.7), since 0.0005 is taken off the lowest latitude. A null list returns null, and an
     * empty list leaves the starting values unchanged.
     */
    public static LatLngBounds createBounds(ArrayList<LatLng> list) {
        double minLong = 180, maxLong = -180, maxLat = -90, minLat = 90;
        if (list == null) return null;
        for (int i = 0; i < list.size(); i++) {
            LatLng ll = list.get(i);
            if (ll.longitude < minLong) minLong = ll.longitude;
            if (ll.longitude > maxLong) maxLong = ll.longitude;
            if (ll.latitude > maxLat) maxLat =  ll.latitude;
            if (ll.latitude < minLat) minLat =  ll.latitude;
        }
        LatLng top = new LatLng(maxLat, maxLong);
        LatLng bottom = new LatLng(minLat - 0.0005, minLong );
        return new LatLngBounds.Builder().include(top).include(bottom).build();
    }
    /**
     * view转bitmap
     *
     * @param view
     * @return
     */
    public Bitmap convertViewToBitmap(View view) {
        // A null view yields a null bitmap.
        if (view == null) {
            return null;
        }
        // Unspecified specs of size 0 let the view take whatever size its content asks for.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        /**重新计算 view的大小*/
        view.measure(widthSpec, heightSpec);

        /**计算View的大小 这个是必须要调用的,不然view显示不出来*/
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The returned bitmap is the view's own drawing cache rather than a separate copy.
        view.buildDrawingCache();

        /** 获取view的截图 */
        return view.getDrawingCache();
    }
}
