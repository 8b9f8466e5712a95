/*
 * Wraps one Baidu map instance for the POI address screens. init takes the map from a MapView and
 * hides its scale, zoom and compass controls. targetTo and the zoom methods then move the camera
 * with animated status updates. The stored zoom level links successive targetTo calls: the first
 * move after construction or resetZoom uses a fixed level, and later moves keep whatever level the
 * map is at. Two static helpers, which don't touch the map, read a saved search-words preference
 * and check a list of permission results.
 */
package com.mivaro.mobile.ebuy.poiaddress.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.permission.PermissionResultModel;

import java.util.List;

public class GDMapUtils {

    /**
     * Zoom that targetTo uses on its first move, or on the first move after resetZoom.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 15f;

    /**
     * -1 is a sentinel meaning no move has happened yet; targetTo replaces it on its first call.
     */
    private float mZoomLevel = -1f;
    /**
     * Stays null until init runs with a MapView that has a map; zoomLarge, zoomSmall and both
     * can-zoom checks read it directly, so init must run first.
     */
    private BaiduMap mGaoDeMap;


    public void init(MapView mapView, boolean enableScrollGesture) {
        //地图设置
        mGaoDeMap = mapView.getMap();
        // If getMap returns null, all setup is skipped and mGaoDeMap stays null.
        if (null != mGaoDeMap) {
            mapView.showScaleControl(false);// 不显示缩放尺
            mapView.showZoomControls(false); // 不显示默认的缩放控件
            //不显示指南针
            mGaoDeMap.setCompassEnable(false);
            mGaoDeMap.setMyLocationEnabled(true);
        }
    }

    public void resetZoom(){
        mZoomLevel = -1f;
    }

    public void targetTo(LatLng latLng) {
        // Example: after resetZoom the next call centres at zoom 15; if the user then zooms the
        // map to 17, the following call reads 17 from the map and keeps it.
        if (mZoomLevel == -1f) {
            mZoomLevel = DEFAULT_ZOOM_LEVEL;//默认地图层级
        } else if (mGaoDeMap != null) {
            mZoomLevel = mGaoDeMap.getMapStatus().zoom;//保持上次地图层级
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, mZoomLevel);
        // With no map the update is built but never applied.
        if (mGaoDeMap != null) {
            mGaoDeMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 地图放大一级
     */
    public float zoomLarge() {
        MapStatus mapStatus = mGaoDeMap.getMapStatus();
        float lastZoom = mapStatus.zoom;
        LatLng target = mapStatus.target;
        // No clamp is applied here; passing the returned value to canZoomLarge tells whether one
        // more step is still within range.
        float zoom = lastZoom + 1;
        scaleLargeMap(target, zoom);
        return zoom;
    }

    /**
     * 地图是否可以放大
     */
    public boolean canZoomLarge(float zoom) {
        float maxZoomLevel = mGaoDeMap.getMaxZoomLevel();
        // Equal counts as not allowed: with a maximum of 21, passing 21 gives false and 20.5 gives
        // true.
        if (maxZoomLevel <= zoom) {
            return false;
        }
        return true;
    }

    /**
     * 地图缩小一级
     */
    public float zoomSmall() {
        MapStatus mapStatus = mGaoDeMap.getMapStatus();
        float lastZoom = mapStatus.zoom;
        LatLng target = mapStatus.target;
        float zoom = lastZoom - 1;
        scaleLargeMap(target, zoom);
        return zoom;
    }

    /**
     * 地图是否可以缩小
     */
    public boolean canZoomSmall(float zoom) {
        float minZoomLevel = mGaoDeMap.getMinZoomLevel();
        // Equal to the minimum counts as not allowed, mirroring canZoomLarge.
        if (minZoomLevel >= zoom) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the current centre and changes only the zoom; zoomLarge and zoomSmall both use it.
     */
    private void scaleLargeMap(LatLng latLng, float zoom) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
        mGaoDeMap.animateMapStatus(mapStatusUpdate);
    }


    public static String getPoiSearchWords() {
        // Returns an empty string when nothing has been saved under this key.
        return SuningSP.getInstance().getPreferencesVal("key_sp_poi_search_words", "");
    }

    /**
     * 判断获取的权限是否全部授权
     */
    public static boolean isAllGranted(List<PermissionResultModel> permissions) {
        // A null or empty list counts as not granted, so at least one result is required.
        if (null == permissions || permissions.isEmpty()) {
            return false;
        }

        boolean isAllGranted = true;
        for (int i = 0, count = permissions.size(); i < count; i++) {
            // Once one entry is false, && skips the isGrant calls for the remaining entries and
            // the result stays false.
            isAllGranted = isAllGranted && permissions.get(i).isGrant();
        }
        return isAllGranted;
    }
}
