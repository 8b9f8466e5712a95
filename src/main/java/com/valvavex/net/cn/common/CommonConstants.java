/*
 * Holds string literals shared by the networking code: host names, fully qualified class names,
 * URL and punctuation fragments, a callback parameter and the JSON content type with its charset.
 */
package com.valvavex.net.cn.common;

public class CommonConstants {

    public static final String SSL_PRE_HOST = "sslpre.store.example";
    /**
     * 正式环境域名
     */
    public static final String SSL_PROD_HOST = "ssl.store.example";

    public static final String ZS_HOST_URL = "zs.store.example";

    /**
     * Each text equals what Class.getName() returns for that type, so it can be compared with a
     * runtime class name.
     */
    public static final String STRING_PATH = "java.lang.String";
    public static final String JSONOBJECT_PATH = "org.json.JSONObject";
    public static final String JSONARRAY_PATH = "org.json.JSONArray";
    public static final String GOOGLE_JSON_ARRAY_PATH = "com.google.gson.JsonArray";

    public static final String EMPTY_STRING = "";
    public static final String Q_MARK = "?";
    public static final String APPEND_MARK = "&";
    public static final String SPACE = " ";
    public static final String EQUAL_MARK = "=";
    public static final String SEMICOLON = ";";

    public static final String LEFT_BRACKTE = "(";
    public static final String RIGHT_BRACKTE = ")";
    public static final String LEFT_BRACKTE_CHINIESE = "（";
    public static final String RIGHT_BRACKTE_CHINESE = "）";

    public static final String CALLBACK = "callback=";
    public static final String CALLBACK_NO_EQUAL = "callback";

    public static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    public static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);
}
