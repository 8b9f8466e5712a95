package com.mivaro.service.ebuy.utils;

import android.text.TextUtils;

/**
 * Image addresses of the picture service: a picture (or, for buildImgMoreURI, its numbered extra
 * picture) cut square to a size, e.g. "a" with type 1 and size 200 gives "a_200w_200h_1e_85Q.webp".
 */
public class ImageUrlBuilder {
    private static final String DEFAULT_FORMAT = ".webp";

    public static String buildImgURI(String uri, int type, int size) {
        return buildImgURI(uri, type, size, DEFAULT_FORMAT);
    }

    public static String buildImgURI(String uri, int type, int size, String format) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        return uri + "_" + size + "w_" + size + "h_" + type + "e_85Q" + (TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format);
    }

    public static String buildImgMoreURI(String uri, String index, int type, int size) {
        return buildImgMoreURI(uri, index, type, size, DEFAULT_FORMAT);
    }

    public static String buildImgMoreURI(String uri, String index, int type, int size, String format) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        return buildImgURI(uri + "_" + index, type, size, format);
    }
}
