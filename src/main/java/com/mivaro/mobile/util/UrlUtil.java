package com.mivaro.mobile.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the parts of the web addresses the app routes.
 */
public class UrlUtil {

    // product pages: .../<shop code>/<product code>.html
    private static final Pattern DETAIL = Pattern.compile("/(\\d{10})/(\\d+)\\.html");

    /**
     * The query parameters of the address; null when it cannot be read.
     */
    public static Bundle getParamsInBundle(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            Bundle bundle = new Bundle();
            for (String name : uri.getQueryParameterNames()) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
            return bundle;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * For the address of a product page (PC or WAP), the shop code and the product code; an empty
     * list for other addresses.
     */
    public static ArrayList<String> pcOrWapDetailUrl(String url) {
        ArrayList<String> list = new ArrayList<String>();
        if (TextUtils.isEmpty(url)) {
            return list;
        }
        Matcher matcher = DETAIL.matcher(url);
        if (matcher.find()) {
            list.add(matcher.group(1));
            list.add(matcher.group(2));
        }
        return list;
    }
}
