// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): something added to the map; remove() takes it off again.
package com.baidu.mapapi.map;

public class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
