package com.mivaro.proprietary.common.utils;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：链接的校验、主机与 cookie 域、查询参数
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /** 只允许 http 与 https 链接 */
    public static boolean verifyUrlPrefix(String url) {
        return url != null && (url.startsWith("https://") || url.startsWith("http://"));
    }

    public static String obtainHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** 链接的 cookie 域，如 "https://zs.shop.example/a" -> ".shop.example" */
    public static String obtainDomain(String url) {
        return obtainDomain2(obtainHost(url));
    }

    /** 主机名的上级域，如 "zs.shop.example" -> ".shop.example"；只有两级时为 "." 加主机名 */
    public static String obtainDomain2(String host) {
        if (host == null) {
            return "";
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return host;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    /** 查询参数；没有时为空表 */
    public static Map<String, String> getParamsInMap(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static Bundle getParamsInBundle(String url) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : getParamsInMap(url).entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
