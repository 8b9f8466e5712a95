/*
 * Loads JSON text from the app's assets folder and returns it as a string, as one bean or as a
 * typed list, using fastjson. readData does the file reading for the other three methods. Each of
 * them logs the text under tag TestData and returns null when it is empty.
 */
package com.mivaro.mobile.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TestData {
    public static String readData(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int len = in.available();
            byte[] bytes = new byte[len];
            in.read(bytes);
            return new String(bytes, "utf-8");
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked, so callers need no try block;
            // the stream is still closed in finally.
            throw new RuntimeException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Object jsonToJavaBean(Context context, String path,
                                        Class beanClass) {
        String json = readData(context, path);
        Log.d("TestData", json + "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // parseObject maps the JSON object's fields onto a new instance of beanClass.
        return JSONObject.parseObject(json, beanClass);
    }

    /**
     * json转String
     *
     * @param context
     * @param path
     * @param beanClass
     * @return
     */

    public static String jsonToString(Context context, String path,
                                      Class beanClass) {
        String json = readData(context, path);
        Log.d("TestData", json + "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return json;
    }

    public static <T> List<T> jsonToJavaAaary(Context context, String path,
                                              Class<T> beanClass) {
        String json = readData(context, path);
        Log.d("TestData", json + "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The text must be a JSON array; each element becomes a beanClass instance in the returned
        // list.
        return JSONArray.parseArray(json, beanClass);
    }
}
