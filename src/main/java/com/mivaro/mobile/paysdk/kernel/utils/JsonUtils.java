package com.mivaro.mobile.paysdk.kernel.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 拼请求报文（JSON）的片段："key":value，调用方自己加大括号和逗号
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * "key":"value"：字符串原样转义；其它对象先转成 JSON 文本再作为字符串；null 为空串
     */
    public static String buildJsonParamByStrObject(Object value, String key) {
        String text;
        if (value == null) {
            text = "";
        } else if (value instanceof String) {
            text = (String) value;
        } else {
            text = GSON.toJson(value);
        }
        return GSON.toJson(key) + ":" + GSON.toJson(text);
    }

    /**
     * "key":{...}：map 的值可以是字符串、数字、数组或嵌套的 map
     */
    public static String buildJsonParamByMapObject(Map<String, ?> map, String key) {
        return GSON.toJson(key) + ":" + GSON.toJson(map);
    }
}
