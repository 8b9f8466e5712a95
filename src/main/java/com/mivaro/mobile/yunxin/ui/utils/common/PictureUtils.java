package com.mivaro.mobile.yunxin.ui.utils.common;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Names of chat pictures.
 */
public class PictureUtils {

    /**
     * The file name a picture is saved under: the last part of its url's path, "" when it has none.
     */
    public static String getPicNameByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }
}
