/*
 * Entry points that pass location results and local store lookups on to NapaStoreHelper, using the
 * application object from Module. onLBSReady chooses which initialisation calls run based on the
 * source type, and the two getters log their context before returning the helper's JSON.
 */
package com.mivaro.mobile.shop;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.shop.napa.NapaStoreHelper;

import org.json.JSONObject;

public class ShopStoreManager {
    public static final String TAG = "ShopStoreManager";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ShopStoreManager manager;

    public static ShopStoreManager getInstance() {
        if (manager == null) {
            synchronized (ShopStoreManager.class) {
                if (manager == null) {
                    manager = new ShopStoreManager();
                }
            }
        }
        return manager;
    }

    public static void onLBSReady(boolean isLocationSuccess, String latitude, String longitude, String storeCodeAndDistance, String mFromType) {
        // Any type other than "gps" triggers both calls, while "gps" triggers only the LBS one.
        // The last argument is false only when the type is "loc".
        if (!"gps".equals(mFromType)) {//gps时不发送lbs
            NapaStoreHelper.initNapaStore(com.mivaro.mobile.module.Module.getApplication(), latitude, longitude, "", storeCodeAndDistance,
                    "", !"loc".equals(mFromType));
        }
        NapaStoreHelper.initNapaStoreLBS(com.mivaro.mobile.module.Module.getApplication(), latitude, longitude, "", storeCodeAndDistance,
                "", !"loc".equals(mFromType));
    }

    public static JSONObject getLocalNapaStoreJson(Context context) {  //获取本地数据
        SuningLog.i(TAG, "-----getLocalNapaStoreJson--------------------------mContext--->" + context);
        return NapaStoreHelper.getLocalNapaStoreJson(context);
    }

    public static JSONObject getLocalAllNapaStoreJson(Context context) {  //获取本地数据
        SuningLog.i(TAG, "-----getLocalAllNapaStoreJson--------------------------mContext--->" + context);
        return NapaStoreHelper.getLocalAllNapaStoreJson(context);
    }
}
