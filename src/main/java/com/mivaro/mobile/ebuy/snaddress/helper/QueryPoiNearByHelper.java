/*
 * Finds stores near the user in two asynchronous steps: SNAddressLocationHelper supplies a
 * location, which is checked and turned into a QueryNearByPoiTask request, and the task result
 * goes to the caller's callback. Every failure path, whether an unusable location or an
 * unsuccessful or empty result, calls the callback with null instead of a list.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.snaddress.task.QueryNearByPoiTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;

import java.util.List;

public class QueryPoiNearByHelper {

    /**
     * Instances come only from newInstance.
     */
    private QueryPoiNearByHelper() {

    }

    public static QueryPoiNearByHelper newInstance() {

        return new QueryPoiNearByHelper();
    }

    /**
     * 查询附近门店列表
     */
    public void queryNearByPoiList(final OnQueryNearByPoiCallBack queryNearByPoiCallBack) {
        SNAddressLocationHelper.getAddressLocation(new SNAddressLocationHelper.OnQueryLocationCallBack() {
            @Override
            public void onQueryLocationResult(EBuyLocation ebuyLocation) {
                queryNearByPoiList(ebuyLocation, queryNearByPoiCallBack);
            }
        });
    }

    /**
     * 根据参数查询附近门店列表
     */
    private void queryNearByPoiList(EBuyLocation ebuyLocation, OnQueryNearByPoiCallBack queryNearByPoiCallBack) {
        if (isValidLocation(ebuyLocation)) {
            // Longitude and latitude become strings by concatenation for the task parameters.
            queryNearByPoiList(ebuyLocation.cityCodePd, ebuyLocation.longitude + "", ebuyLocation.latitude + "",
                    queryNearByPoiCallBack);
        } else {
            if (queryNearByPoiCallBack != null) {
                queryNearByPoiCallBack.onQueryPoiResult(null);
            }
        }
    }

    private void queryNearByPoiList(String cityCode, String longitude, String latitude,
                                    final OnQueryNearByPoiCallBack queryNearByPoiCallBack) {
        QueryNearByPoiTask queryNearByPoiTask = new QueryNearByPoiTask(cityCode, longitude, latitude);
        queryNearByPoiTask.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The data is cast unchecked to a list of SnPoi; a success with null data is
                // reported as null, the same as a failure.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    List<SnPoi> list = (List<SnPoi>) result.getData();
                    if (queryNearByPoiCallBack != null) {
                        queryNearByPoiCallBack.onQueryPoiResult(list);
                    }

                } else {
                    if (queryNearByPoiCallBack != null) {
                        queryNearByPoiCallBack.onQueryPoiResult(null);
                    }
                }

            }
        });
        // Returns right away; the callback runs when the task finishes.
        queryNearByPoiTask.execute();
    }

    private boolean isValidLocation(EBuyLocation ebuyLocation) {

        // A city code is required, and a coordinate of exactly 0 counts as missing, so a location
        // on the equator or the prime meridian is rejected.
        return ebuyLocation != null && !TextUtils.isEmpty(ebuyLocation.cityCodePd) && ebuyLocation.longitude != 0
                && ebuyLocation.latitude != 0;
    }

    public interface OnQueryNearByPoiCallBack {

        void onQueryPoiResult(List<SnPoi> list);
    }

}
