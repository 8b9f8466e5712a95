// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive.common.type): a width and height in pixels.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
