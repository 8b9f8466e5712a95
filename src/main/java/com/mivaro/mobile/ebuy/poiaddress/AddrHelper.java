/*
 * Static helpers open the map address page (AddrMapPoiActivity) and the city selection page
 * (PoiCitySelectActivity) with startActivityForResult, so the calling activity gets the result in
 * onActivityResult under the request code it passed. The map overloads lead into two builders. One
 * adds the optional SNReceiver and the source-from-member flag. The other merges a caller Bundle
 * first and then adds the receiver. Every method does nothing when the activity is null. The
 * public constants are the extra keys and the result code exposed for code that exchanges data
 * with these pages.
 */
package com.mivaro.mobile.ebuy.poiaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.poiaddress.ui.AddrMapPoiActivity;
import com.mivaro.mobile.ebuy.poiaddress.ui.PoiCitySelectActivity;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

public class AddrHelper {

    public static final String KEY_SNADDRESS_DATA = "snaddres_poi";
    public static final String KEY_SNPOI_TO_ADDRESS = "poi_to_address";
    public static final String KEY_MAP_CHOOSE_SNRECEIVER = "key_map_choose_snreceiver";
    public static final String KEY_MAP_SOURCE_FROM_MEMBER = "key_map_source_from_member";
    public static final int MAP_CHOOSE_RESULT_CODE_ADDR_SUCCESS = 2020212;
    public static final String EXTRA_KEY_LOCALE_POI_BEAN = "localePoiBean";

    /**
     * start map page
     */
    public static void startMapAddrPage(Activity activity, int requestCode) {
        // Delegates with no receiver and the member-source flag set to false.
        startMapAddrPage(activity,requestCode, null, false);
    }

    /**
     * start map page
     */
    public static void startMapAddrPage(Activity activity, int requestCode, SNReceiver receiver) {
        // Passes the receiver through; the member-source flag stays false.
        startMapAddrPage(activity,requestCode, receiver, false);
    }

    /**
     * start map page
     */
    public static void startMapAddrPage(Activity activity, int requestCode,
            SNReceiver receiver,boolean sourceFormMember) {
        if (null != activity) {
            Intent intent = new Intent();
            // The receiver extra is added only when a receiver is given, so without one the intent
            // has no KEY_MAP_CHOOSE_SNRECEIVER entry at all.
            if (null != receiver) {
                intent.putExtra(KEY_MAP_CHOOSE_SNRECEIVER, receiver);
            }
            // Written even when false, so every intent built by this overload carries the flag.
            intent.putExtra(KEY_MAP_SOURCE_FROM_MEMBER, sourceFormMember);
            intent.setClass(activity, AddrMapPoiActivity.class);
            activity.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * start map page
     */
    public static void startMapAddrPage(Activity activity,int requestCode, SNReceiver receiver,
            Bundle param) {
        if (null != activity) {
            Intent intent = new Intent();
            // The bundle is merged before the receiver is added, so the receiver argument
            // overrides any KEY_MAP_CHOOSE_SNRECEIVER entry inside param. This overload never sets
            // KEY_MAP_SOURCE_FROM_MEMBER itself, so that flag comes only from param.
            if (param != null) {
                intent.putExtras(param);
            }
            if (null != receiver) {
                intent.putExtra(KEY_MAP_CHOOSE_SNRECEIVER, receiver);
            }
            intent.setClass(activity, AddrMapPoiActivity.class);
            activity.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * start city select page
     */
    public static void startCitySelectPage(Activity activity, int requestCode) {
        if (null != activity) {
            Intent intent = new Intent(activity, PoiCitySelectActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
