/*
 * Builds sized image URLs by adding a size, type and quality suffix to a source image address. The
 * overloads fill in defaults (200 by 200, type 1, quality 90) and all end in the five-argument
 * form. That form first passes the address through LoadUtil.httpFilter, then appends the suffix
 * and a ".webp" extension.
 */
package com.mivaro.mobile.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.meteor.utils.LoadUtil;

/**
 * 图片URI生成类
 */
public class ImageURIBuilder {
    private static final String TAG = "ImageURIBuilder";

    /*图片类型*/
    public static final int DEFAULT_TYPE = 1;
    /*图片品质*/
    public static final int DEFAULT_Q = 90;
    /*图片宽与高*/
    public static final int DEFAULT_IW_IH = 200;

    public static String buildImgURI(String srcURI) {
        return buildImgURI(srcURI, DEFAULT_IW_IH, DEFAULT_IW_IH);
    }

    public static String buildImgURI(String srcURI, int w, int h) {
        if (TextUtils.isEmpty(srcURI)) {
            // Null or empty sources are returned as given, so callers get back the same null or
            // empty value.
            return srcURI;
        }
        int type = DEFAULT_TYPE;
        return buildImgURI(srcURI, w, h, type);
    }

    public static String buildImgURI(String srcURI, int w, int h, int imgT) {
        return buildImgURI(srcURI, w, h, imgT, DEFAULT_Q);
    }

    public static String buildImgURI(String srcURI, int w, int h, int imgT, int quality) {
        if (TextUtils.isEmpty(srcURI)) {
            return srcURI;
        }
        srcURI = LoadUtil.httpFilter(srcURI);
        // The extension is always ".webp" whatever imgT is; imgT only sets the number before "e".
        String type = ".webp";
        StringBuilder imgURIB = new StringBuilder();
        imgURIB.append(srcURI);
        imgURIB.append("_");
        imgURIB.append(w);
        imgURIB.append("w_");
        imgURIB.append(h);
        imgURIB.append("h_");
        imgURIB.append(imgT);
        imgURIB.append("e_");
        imgURIB.append(quality);
        imgURIB.append("Q");
        imgURIB.append(type);
        return imgURIB.toString();
    }
}
