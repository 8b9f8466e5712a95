/*
 * Supplies the list of cities that support pick-up and the city to start from. queryCoverCityList
 * looks first in a static in-memory list, then in local storage, then asks the server, and hands
 * the result to the callback. getCurrentCity prefers a recommended city and otherwise builds a
 * fixed default city.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支持自提城市帮助类
 */
public class PickUpCityHelper {

    /**
     * Static cache shared by all callers, filled from local storage or from the server reply.
     */
    private static List<PickupCity> mPickUpCityList;


    public interface OnQueryCoverCityListCallBack {
        void onQueryCityListResult(List<PickupCity> pickupCities);
    }

    /**
     * 查询自提支持城市
     */
    public static void queryCoverCityList(final OnQueryCoverCityListCallBack queryCoverCityListCallBack) {

        // An empty list counts as missing, so an empty cache triggers a fresh local lookup.
        if (mPickUpCityList == null || mPickUpCityList.isEmpty()) {
            //从本地取数据
            mPickUpCityList = PickupPointHelper.getLocalPickupCities();
        }
        if (mPickUpCityList == null || mPickUpCityList.isEmpty()) {
            //远端获取
            PickupTaskHelper.queryCoverCitiesTask(new PickupListener<ArrayList<PickupCity>>() {
                @Override
                public void onSuccess(boolean isSuccess, ArrayList<PickupCity> pickupCities) {
                    mPickUpCityList = pickupCities;
                    if (queryCoverCityListCallBack != null) {
                        queryCoverCityListCallBack.onQueryCityListResult(pickupCities);
                    }
                }
            });
        } else {
            // With cached or local data, the callback runs before this method returns.
            if (queryCoverCityListCallBack != null) {
                queryCoverCityListCallBack.onQueryCityListResult(mPickUpCityList);
            }
        }

    }

    /**
     * 默认自提城市查询
     *
     * @return 推荐的自提城市，没有时为默认自提城市"南京"
     */
    public static PickupCity getCurrentCity() {
        PickupCity defaultCity = PickupPointHelper.cityRecommend();
        if (defaultCity == null) {
            defaultCity = getDefaultPickUpCity();
        }

        return defaultCity;
    }


    /**
     * 默认自提城市"南京"
     *
     * @return 默认自提城市"南京"
     */
    private static PickupCity getDefaultPickUpCity() {
        // Built from fixed JSON fields. If building fails, the error is logged and null is
        // returned, so getCurrentCity can return null too.
        PickupCity city = null;
        try {
            JSONObject jo = new JSONObject();
            jo.putOpt("arsCode", "025");
            jo.putOpt("arsLng", "118.796877");
            jo.putOpt("arsLat", "32.060255");
            jo.putOpt("arsName", "南京市");
            city = new PickupCity(jo);
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
        return city;
    }

}
