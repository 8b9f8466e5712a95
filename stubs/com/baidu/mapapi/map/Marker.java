// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker on the map. An animation set on it runs (its listener
// hears start and end) when startAnimation is called.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final boolean draggable;
    private Animation animation;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.run();
        }
    }
}
