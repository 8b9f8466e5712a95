// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): what an overlay added to the map is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
