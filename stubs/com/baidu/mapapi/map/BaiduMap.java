// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map of a MapView. Nothing is drawn: the map keeps its
// status (centre and zoom), its overlays and its listeners. A status change (animateMapStatus)
// is applied at once and reported to the status-change listener (start, change, finish) and to
// the gesture listener's onMapStatusChangeFinish, so the app's code that follows the map runs.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MAX_ZOOM = 21f;
    static final float MIN_ZOOM = 4f;
    /** Where a new map looks: the centre of Beijing at level 12. */
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapTouchListener touchListener;
    private OnMarkerDragListener markerDragListener;
    private onMapGestureListener gestureListener;
    private boolean myLocationEnabled;
    private boolean compassEnabled = true;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface onMapGestureListener {
        boolean onMapDoubleTouch(Point point, MapStatus status);

        boolean onMapTwoClick(Point point1, Point point2, MapStatus status);

        boolean onMapKneading(Point point1, Point point2, MapStatus status);

        boolean onMapOverLooking(Point point1, Point point2, MapStatus status);

        boolean onMapScroll(Point point1, Point point2, MapStatus status);

        boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Reason of a status change made by the app's own call. */
    public static final int REASON_DEVELOPER_CHANGE = 3;

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        LatLng target = update.target != null ? update.target : status.target;
        float zoom = update.zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)) : status.zoom;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status, REASON_DEVELOPER_CHANGE);
        }
        status = new MapStatus(target, zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
        if (gestureListener != null) {
            gestureListener.onMapStatusChangeFinish(status);
        }
    }

    /** Like the SDK, adds nothing and returns null for null options (a marker whose picture could not be made). */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        overlays.clear();
    }

    /** A tap on marker, as a finger would give: the click listener hears it; returns its answer. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapGestureListener(onMapGestureListener listener) {
        gestureListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setCompassEnable(boolean enabled) {
        compassEnabled = enabled;
    }
}
