package com.valvavex.net.cn.utils.upload;

/**
 * What a finished load was asked for: the bounds the picture was decoded to fit.
 */
public class ImageLoadedParams {
    private int reqWidth;
    private int reqHeight;

    public ImageLoadedParams(int reqWidth, int reqHeight) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }
}
