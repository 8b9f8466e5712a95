/*
 * Launches the POI search and city-select screens for a result, and holds the intent keys, request
 * codes and statistics ids those screens share. Each launcher sets the target class on the
 * caller's intent. On API 16 and later it passes the options Bundle natively; on older versions it
 * puts the Bundle in the intent as an extra under KEY_BUNDLE. String-array helpers remove
 * duplicates in three different ways. Two switch readers decide whether geo POI search features
 * are on, and both default to on.
 */
package com.mivaro.mobile.ebuy.poiaddress.util;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.poiaddress.ui.PoiCitySelectActivity;
import com.mivaro.mobile.ebuy.poiaddress.ui.PoiSearchActivity;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearchUtil {

    public static final String INTENT_KEY_SEARCH_CITYNAME = "searchCityName";
    public static final String INTENT_KEY_SEARCH_OUTPOI = "searchOutPoi";

    /**
     * Key under which the options Bundle travels inside the intent on devices below API 16.
     */
    public static final String KEY_BUNDLE = "KEY_BUNDLE";

    public static final String KEY_CITY_CODE = "KEY_CITY_CODE";
    public static final String KEY_CITY_NAME = "KEY_CITY_NAME";
    public static final String KEY_POI_NAME = "KEY_POI_NAME";
    public static final String KEY_POI_ID = "KEY_POI_ID";
    public static final String KEY_POI_SNPOI = "KEY_POI_SNPOI";
    public static final String KEY_POI_LOCLAT = "KEY_POI_LOCLAT";
    public static final String KEY_POI_LOCLNG = "KEY_POI_LOCLNG";

    public static final int REQUEST_CODE_CITY_SELECT = 10086;

    public static final String REQUEST_DATA_KEY = "REQUEST_DATA_KEY";

    public static final int TASK_ID_POISEARCH = 1;
    public static final int TASK_ID_OUTPOITOSNPO = 2;

    // 统一埋点字段
    public static final String SNPM_INTEREST_SEARCH_PAGEID = "aNlS4aAaAA";
    // 感兴趣的store页面添加地址页面统一埋点
    public static final String SNPM_INTEREST_SEARCH_ADD_ADDRESS_PAGEID = "ANraWHaaaa";

    public static final String SNPM_INTEREST_SEARCH_ADD_ADDRESS_MODID = "0gpcygm";

    public static final String SNPM_INTEREST_SEARCH_DELETE_RECORD_MODID = "1kqa5du";
    public static final String SNPM_INTEREST_SEARCH_RECENT_SEARCH_MODID = "09ok1sk";


    /**
     * 小区搜索Activity跳转
     */
    public static void startSearchActivityForResult(Activity activity, Intent data, int requestCode, Bundle bundle) {
        // A null activity returns quietly; data must not be null, because its target class is
        // overwritten here.
        if (activity == null) {
            return;
        }
        data.setClass(activity, PoiSearchActivity.class);
        // startActivityForResult with an options Bundle exists only from API 16, so older versions
        // carry the Bundle as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(data, requestCode, bundle);
        } else {
            data.putExtra(KEY_BUNDLE, bundle);
            activity.startActivityForResult(data, requestCode);
        }
    }

    /**
     * 城市选择跳转
     */
    public static void startCitySelectedActivityForResult(Activity activity, Intent intent, int requestCode, Bundle bundle) {
        if (activity == null) {
            return;
        }
        intent.setClass(activity, PoiCitySelectActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            intent.putExtra(KEY_BUNDLE, bundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startCitySelectedActivityForResult(Activity activity, Fragment fragment, Intent intent, int requestCode, Bundle bundle) {
        // Both are required: the activity supplies the context for the intent's class, and the
        // fragment receives the result.
        if (fragment == null || activity == null) {
            return;
        }
        intent.setClass(activity, PoiCitySelectActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.startActivityForResult(intent, requestCode, bundle);
        } else {
            intent.putExtra(KEY_BUNDLE, bundle);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 字符串数组去重
     */
    public static String removeRepeatAdoptListToString(String[] str) {
        List<String> strings = new ArrayList<String>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < str.length; i++) {
            if (!strings.contains(str[i])) {
                // At most 10 distinct values are kept. Example: a, b, a gives "a,b," with a
                // trailing comma; an 11th distinct value ends the loop and returns the first ten.
                if (strings.size() >= 10) {
                    return stringBuffer.toString();
                }
                strings.add(str[i]);
                stringBuffer.append(str[i] + ",");
            }
        }
        return stringBuffer.toString();
    }


    /**
     * 字符串数组去重
     */
    public static List<String> removeRepeatAdoptListToList(String[] str) {
        // Keeps the order of first occurrence and has no cap; each contains call scans the list.
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < str.length; i++) {
            if (!strings.contains(str[i])) {
                strings.add(str[i]);
            }
        }
        return strings;
    }

    /**
     * 字符串数组去重
     */
    public static String[] removeRepeatAdoptMap(String[] str) {
        // HashMap keys lose the input order, so the order of the returned array is unspecified.
        Map<String, String> strings = new HashMap<String, String>();
        for (String s : str) {
            strings.put(s, s);
        }
        return strings.keySet().toArray(new String[0]);
    }

    public static String getString(int resId){
        Application currentApplication = Module.getApplication();
        // Returns an empty string when no application is available.
        String ret = "";
        if(null != currentApplication){
            ret = currentApplication.getString(resId);
        }
        return ret;
    }

    public static boolean isSearchGeoPoiOfMapOpen(Context context) {
        // Any value except exactly "0" counts as on, including the default "1" used when the
        // switch is absent.
        String searchGeoPoiByMap = SwitchManager.getInstance(context).getSwitchValue("SearchGeoPoiOfMapNew", "1");
        return !"0".equals(searchGeoPoiByMap);
    }

    public static boolean isSearchGeoPoiOpen(Context context) {
        String searchGeoPoi = SwitchManager.getInstance(context).getSwitchValue("SearchGeoPoiNew", "1");
        return !"0".equals(searchGeoPoi);
    }
}
