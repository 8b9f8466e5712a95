/*
 * Wraps one private SharedPreferences file, "pickup_point_sp", holding string values under the
 * KEY_ constants. save writes through apply, and get returns def when the key is absent.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.module.Module;

public class PickupSPHelper {

    public static final String KEY_PICKUP_POI_HISTORY  = "key_sp_pickup_poi_history" ;
    public static final String KEY_PICKUP_POINT_SELECTED  = "KEY_PICKUP_POINT_SELECTED" ;

    public static final String KEY_PICKUP_NEARBY_TEST  = "KEY_PICKUP_NEARBY_TEST" ;

    public static final String KEY_PICKUP_VIRTUAL_STORE = "KEY_PICKUP_VIRTUAL_STORE";

    public static final String KEY_CITY_LIST  = "pickup_city_list" ;
    public static final String KEY_HISTORY_LIST  = "pickup_history_list" ;
    public static void save(String key,String value){
        Application app = Module.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("pickup_point_sp",Context.MODE_PRIVATE) ;
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after save sees the new value.
        preferences.edit().putString(key,value).apply();

    }


    public static String get(String key,String def){
        Application app = Module.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("pickup_point_sp",Context.MODE_PRIVATE) ;

        return preferences.getString(key,def) ;
    }


}
