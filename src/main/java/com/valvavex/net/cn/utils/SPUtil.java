/*
 * Stores values as static helpers in the "zsConfig" preferences file. Each method opens the file
 * on first use and caches it in the static sp field, so the Context passed first is the one used
 * after that. Strings are encrypted with AESUtils.encrypt before writing and decrypted on reading,
 * while booleans and ints are stored as they are. Writes use apply, which updates memory at once
 * and writes to disk in the background.
 */
package com.valvavex.net.cn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class SPUtil {

    private static SharedPreferences sp;
    public static final String SPNAME = "zsConfig";

    public static void saveBoolean(Context context, String key, boolean value) {
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        // A null or empty value is stored as an unencrypted "". If encryption throws, "" is stored
        // as well.
        String ensString = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                ensString = AESUtils.encrypt(value);
            } catch (Exception e) {
            }

        }
        sp.edit().putString(key, ensString).apply();
    }

    public static String getString(Context context, String key,
                                   String defaultValue) {
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        // Reading with a null default lets a missing key be told apart. A missing key returns
        // defaultValue, a stored "" returns "", and a decryption failure returns defaultValue.
        String ensString = sp.getString(key, null);
        if (null == ensString)
            return defaultValue;
        if (!TextUtils.isEmpty(ensString)) {
            try {
                ensString = AESUtils.decrypt(ensString);
            } catch (Exception e) {
                ensString = defaultValue;
            }
        }
        return ensString;
    }

    public static void saveInt(Context context, String key, int value) {
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void batchSave(Context context, Map param){
        if (null == sp)
            sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        if(null!=param&&!param.isEmpty()){
            sp.edit();
        }

    }
}
