package com.mivaro.mobile.ebuy.poiaddress.util;

import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.poiaddress.task.OutPoiToSnPoiTask;
import com.mivaro.mobile.ebuy.poiaddress.task.QueryNearByPoiTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.util.List;

/**
 * Turns places into delivery addresses: a located position into the nearest outside POI, an
 * outside POI into the POI of the address library (SnPoi), and that into the SNAddress of its town
 * (or district). Each callback is called once, with null when a step fails.
 */
public class PoiToSNAddressHelper {

    public interface QueryPoiAddressCallBack {
        void onQueryPoiAddressResult(SNAddress snAddress);
    }

    public interface OnQueryOutPoiCallBack {
        void onQueryOutPoiResult(OutPoiBean outPoiBean);
    }

    public static PoiToSNAddressHelper newInstance() {
        return new PoiToSNAddressHelper();
    }

    /**
     * The nearest outside POI of the position (the first of the nearby list).
     */
    public void queryOutPoiByLocation(EBuyLocation location, OnQueryOutPoiCallBack callBack) {
        queryOutPoiByLocation2(location, callBack);
    }

    public void queryOutPoiByLocation2(EBuyLocation location, final OnQueryOutPoiCallBack callBack) {
        if (location == null) {
            callBack.onQueryOutPoiResult(null);
            return;
        }
        QueryNearByPoiTask task = new QueryNearByPoiTask(String.valueOf(location.longitude), String.valueOf(location.latitude));
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                List<OutPoiBean> list = result.isSuccess() ? (List<OutPoiBean>) result.getData() : null;
                callBack.onQueryOutPoiResult(list == null || list.isEmpty() ? null : list.get(0));
            }
        });
        task.execute();
    }

    public void querySnPoiByLocation(EBuyLocation location, final QueryPoiAddressCallBack callBack) {
        queryOutPoiByLocation(location, new OnQueryOutPoiCallBack() {
            @Override
            public void onQueryOutPoiResult(OutPoiBean outPoiBean) {
                queryOutPoiToSnPoiToAddress(outPoiBean, callBack);
            }
        });
    }

    public void queryOutPoiToSnPoiToAddress(OutPoiBean outPoiBean, final QueryPoiAddressCallBack callBack) {
        if (outPoiBean == null) {
            callBack.onQueryPoiAddressResult(null);
            return;
        }
        OutPoiToSnPoiTask task = new OutPoiToSnPoiTask(outPoiBean, outPoiBean.getOutPoiId(), outPoiBean.getCityName());
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                poiToSNAddress(result.isSuccess() ? (SnPoi) result.getData() : null, callBack);
            }
        });
        task.execute();
    }

    public void poiToSNAddress(SnPoi snPoi, final QueryPoiAddressCallBack callBack) {
        if (snPoi == null) {
            callBack.onQueryPoiAddressResult(null);
            return;
        }
        PoiAddressUtil.snPoiToSnAddress(snPoi, new LocationService.QueryAddressCallback() {
            @Override
            public void onQueryResult(SNAddress address) {
                callBack.onQueryPoiAddressResult(address);
            }
        });
    }
}
