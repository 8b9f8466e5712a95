package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.ebuy.pickuppoint.bean.MapPointInfo;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickupMapActivity;

/**
 * Opens the pickup map: navigation to one point, or the list of points around a place (the
 * chosen point comes back as the result).
 */
public class PickUpMapUtil {

    public static void skipToNavPickMap(Activity activity, PickupModel pickupModel) {
        Intent intent = new Intent(activity, PickupMapActivity.class);
        intent.putExtra(PickupMapActivity.TYPE_KEY_MODEL_MAP, PickupMapActivity.TYPE_VALUE_NAV_MODEL);
        intent.putExtra(PickupMapActivity.KEY_MAP_NAV_STORE_MAP_INFO, pickupModel);
        activity.startActivity(intent);
    }

    public static void skipToPickupListMapForResult(Activity activity, MapPointInfo mapPointInfo, int requestCode) {
        Intent intent = new Intent(activity, PickupMapActivity.class);
        intent.putExtra(PickupMapActivity.TYPE_KEY_MODEL_MAP, PickupMapActivity.TYPE_VALUE_LIST_PICKUP_MODEL);
        intent.putExtra(PickupMapActivity.KEY_MAP_POINT_INFO, mapPointInfo);
        activity.startActivityForResult(intent, requestCode);
    }
}
