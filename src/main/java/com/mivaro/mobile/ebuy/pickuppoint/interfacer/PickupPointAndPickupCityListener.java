package com.mivaro.mobile.ebuy.pickuppoint.interfacer;

import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;

import org.json.JSONObject;

/**
 * Start-up data of the home page: the one-hour store data, the pickup city of the current
 * location (null when not covered) and the virtual stores.
 */
public interface PickupPointAndPickupCityListener {

    void onSuccess(ShopOneHourBean shopVirtualBeans, ShopOneHourBean shopBeans, ShopOneHourBean jfInfoBeans,
                   ShopOneHourBean customPointBeans, ShopOneHourBean shopAreaLabelBeans,
                   PickupCity pickupCity, JSONObject virtualStores);
}
