// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation): a marker scaling through the given factors.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {
    private final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }
}
