/*
 * Supports the pickup-point flow around POIs. It runs a keyword POI search, maps a chosen outside
 * POI to an SnPoi, and asks PickupTaskHelper for nearby pickup points by receiver address, by
 * SnPoi or by raw coordinates. Each query is asynchronous and reports through one of the nested
 * callback interfaces, and several of them report null when input is missing or the request fails.
 * Selected POIs are also kept as a search history in one preference string. Each entry is a JSON
 * object, entries are joined by a separator, the newest comes first and no id appears twice. Reads
 * parse the string back and can filter it by city.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.poiaddress.task.OutPoiToSnPoiTask;
import com.mivaro.mobile.ebuy.poiaddress.task.PoiSearchTask;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 本类主要用于提货点和POI相关功能的帮助类
 */
public class PickUpPoiHelper {

    /**
     * Log tag for the debug messages, which are written only while logging is enabled.
     */
    private static final String TAG = "PickUpPoiHelper";

    /**
     * Regex form of APPEND_SEPARATOR. String.split treats its argument as a regular expression in
     * which $ is an end anchor, so each $ must be escaped to match literally.
     */
    private static final String SP_POI_SEPARATOR = "\\$@\\$";//sp读取拆分使用的分隔符
    /**
     * Joins serialized history entries in the stored string. It must stay in step with
     * SP_POI_SEPARATOR, or stored history will no longer split back into entries.
     */
    private static final String APPEND_SEPARATOR = "$@$";//sp拼接使用的分隔符

    /**
     * 查询Poi列表数据
     *
     * @param keyWord 关键词
     * @param region  城市
     */
    public static void queryPoiList(String keyWord, String region, final OnQueryPoiListCallBack queryPoiListCallBack) {
        PoiSearchTask task = new PoiSearchTask(keyWord, region);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A null result, a failed request and missing data all end in the same null
                // callback, so callers cannot tell these cases apart.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    if (queryPoiListCallBack != null) {
                        queryPoiListCallBack.onPoiListResult(null);
                    }
                    return;
                }
                if (queryPoiListCallBack != null) {
                    // Hands the task's data over as a list of OutPoiBean.
                    queryPoiListCallBack.onPoiListResult((List<OutPoiBean>) result.getData());
                }
            }
        });
        task.execute();
    }

    /**
     * 添加到Poi历史搜索记录
     *
     * @param model 选中的POIBean
     */
    public static void addSearchPoiToHistory(OutPoiBean model) {
        // Entries without an id or a name are never stored, because the id is the key used to drop
        // duplicates.
        if (model == null || TextUtils.isEmpty(model.getOutPoiId()) || TextUtils.isEmpty(model.getOutPoiName())) {
            return;
        }
        List<OutPoiBean> result = getSearchPoiHistory();
        if (result == null) {
            result = new ArrayList<>();
        }
        // Removing any earlier entry with the same id before inserting keeps each POI once and
        // moves a reselected one to the top. Example: history A,B,C with B selected filters to A,C
        // and becomes B,A,C.
        List<OutPoiBean> currentList = getFilterHistoryList(model, result);
        // Both branches leave the model first; adding to an empty list and adding at index 0 give
        // the same result.
        if (currentList.isEmpty()) {
            currentList.add(model);
        } else {
            currentList.add(0, model);
        }
        int currentListSize = currentList.size();
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "addSearchPoiToHistory historySize = " + currentListSize);
        }
        // Builds entry$@$entry$@$entry, where each entry is the bean's JSON string and there is no
        // trailing separator. This is the format that getSearchPoiHistory splits apart again.
        StringBuilder historyData = new StringBuilder();
        for (int i = 0; i < currentListSize; i++) {
            OutPoiBean aBolck = currentList.get(i);
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "addSearchPoiToHistory model = " + aBolck.toJSONString());
            }
            historyData.append(aBolck.toJSONString());
            if (i != currentListSize - 1) {
                historyData.append(APPEND_SEPARATOR);
            }
        }
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "addSearchPoiToHistory \n" + historyData.toString());
        }
        // Overwrites the whole stored history with the rebuilt string under the history key.
        PickupSPHelper.save("key_sp_pickup_poi_history", historyData.toString());
    }

    /**
     * 获取当前城市历史POI搜索
     *
     * @param targetCityName 当前城市
     * @return 当前POI历史搜索集合
     */
    public static List<OutPoiBean> getSearchPoiHistoryByCityName(String targetCityName) {
        List<OutPoiBean> currentCityList = new ArrayList<>();
        // Walks the full newest-first history and keeps the entries whose city matches, in their
        // stored order.
        List<OutPoiBean> historyList = getSearchPoiHistory();
        if (historyList != null && !historyList.isEmpty()) {
            for (OutPoiBean aBlock : historyList) {
                if (isCityNameEquals(targetCityName, aBlock.getCityName())) {
                    currentCityList.add(aBlock);
                }
            }
        }
        // At most ten entries are returned. Because stored order is newest first, these are the
        // ten most recent for the city.
        int limitSize = 10;
        if (currentCityList.size() > limitSize) {
            // subList here is a view of the local list built above, which is what gets returned.
            currentCityList = currentCityList.subList(0, limitSize);
        }
        return currentCityList;
    }

    /**
     * 比较城市名称是否相似
     *
     * @param locationCityName 定位城市名称
     * @param poiCityName      poi城市名称
     * @return true为相似
     */
    private static boolean isCityNameEquals(String locationCityName, String poiCityName) {
        // If either name is empty there is no match, so entries without a city never appear in a
        // city-filtered history.
        if (TextUtils.isEmpty(locationCityName) || TextUtils.isEmpty(poiCityName)) {
            return false;
        }

        // Prefix match in either direction: the longer name must start with the shorter one.
        // Example: "ABC" and "AB" gives "ABC".startsWith("AB"), which is true. With equal lengths
        // the names must be identical.
        return locationCityName.length() > poiCityName.length() ? locationCityName.startsWith(poiCityName)
                : poiCityName.startsWith(locationCityName);
    }

    /**
     * 获取搜索POI历史记录
     *
     * @return 搜索POI历史记录
     */
    private static List<OutPoiBean> getSearchPoiHistory() {
        // Always returns a list, empty when nothing is stored, so callers need no null handling.
        List<OutPoiBean> historyList = new ArrayList<>();
        String historyData = PickupSPHelper.get("key_sp_pickup_poi_history", "");
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "getSearchPoiHistory historyData = " + historyData);
        }
        if (TextUtils.isEmpty(historyData)) {
            return historyList;
        }
        // Splits on the literal $@$ through the escaped regex. A non-empty string yields at least
        // one segment.
        String[] historyDataArray = historyData.split(SP_POI_SEPARATOR);
        if (historyDataArray == null || historyDataArray.length <= 0) {
            return historyList;
        }
        int historySize = historyDataArray.length;
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "getSearchPoiHistory historyDataArray = " + historySize);
        }
        for (int i = 0; i < historySize; i++) {
            String arrayItemData = historyDataArray[i];
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "getSearchPoiHistory arrayItemData = " + arrayItemData);
            }
            // Each entry is parsed on its own. A malformed entry is logged and skipped, and the
            // remaining entries are still returned.
            try {
                JSONObject dataObj = new JSONObject(arrayItemData);
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, "getSearchPoiHistory dataObj \n" + dataObj.toString());
                }
                OutPoiBean itemHistoryModel = new OutPoiBean(dataObj);
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, "getSearchPoiHistory itemHistoryModel \n" + itemHistoryModel.toJSONString());
                }
                historyList.add(itemHistoryModel);
            } catch (Exception e) {
                SuningLog.e(TAG, e.getMessage());
            }
        }
        return historyList;
    }

    /***
     * 历史数据过滤重复的选中项数据
     *
     * @param model 选中的POI
     * @param list 历史数据
     * @return 过滤后的历史数据
     */
    private static List<OutPoiBean> getFilterHistoryList(OutPoiBean model, List<OutPoiBean> list) {
        // A fresh list is returned even for empty input, so the caller can add to it without
        // changing the parsed history.
        List<OutPoiBean> result = new ArrayList<>();
        if (model == null || list == null || list.isEmpty()) {
            return result;
        }
        for (OutPoiBean aBlock : list) {
            // Entries are told apart only by outPoiId; every entry whose id equals the model's id
            // is dropped.
            if (!aBlock.getOutPoiId().equals(model.getOutPoiId())) {
                result.add(aBlock);
            }
        }
        return result;
    }

    /**
     * 清除POi历史搜索记录
     */
    public static void clearSearchPoiHistory() {
        // After an empty string is stored, the next getSearchPoiHistory call returns an empty
        // list.
        PickupSPHelper.save("key_sp_pickup_poi_history", "");
    }

    /***
     * 根据用户选中的POI地址去查询对应的snPoi
     *
     * @param targetModel 用户选中的Poi地址
     * @param querySnPoiResultListener 回调
     */
    public static void querySnPoiByOutPoi(OutPoiBean targetModel, final OnQuerySnPoiResultListener querySnPoiResultListener) {
        // Null input reports null at once and starts no task.
        if (targetModel == null) {
            if (querySnPoiResultListener != null) {
                querySnPoiResultListener.onQuerySnPoiResult(null);
            }
            return;
        }
        // The task receives the whole model and also its id and city name separately.
        OutPoiToSnPoiTask outPoiToSnPoiTask = new OutPoiToSnPoiTask(targetModel, targetModel.getOutPoiId(), targetModel.getCityName());
        outPoiToSnPoiTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Success with an SnPoi passes that SnPoi on. Success with null data and a failed
                // request both report null.
                if (result.isSuccess()) {
                    SnPoi snPoi = (SnPoi) result.getData();
                    if (snPoi != null) {
                        if (querySnPoiResultListener != null) {
                            querySnPoiResultListener.onQuerySnPoiResult(snPoi);
                        }
                    } else {
                        if (querySnPoiResultListener != null) {
                            querySnPoiResultListener.onQuerySnPoiResult(null);
                        }
                    }
                } else {
                    if (querySnPoiResultListener != null) {
                        querySnPoiResultListener.onQuerySnPoiResult(null);
                    }
                }
            }
        });
        outPoiToSnPoiTask.execute();
    }

    /**
     * 查询当前收货地址附近提货点
     *
     * @param inputReceivers 收货地址
     * @param queryPickUpListCallBack 回调
     */
    public static void queryReceiverPickUpList(SNReceiver inputReceivers, final OnQueryPickUpListCallBack queryPickUpListCallBack) {
        if (inputReceivers != null) {
            // Address mode sends the receiver's city code, its address fusion flag and its
            // coordinates, longitude before latitude, with the type "ADDRESS".
            PickupTaskHelper.queryPickUpPointsNearbyTask(inputReceivers.getAddress().getCityPDCode(), inputReceivers.getAddressFusionFlag(),
                    inputReceivers.getLongitude(), inputReceivers.getLatitude(), "ADDRESS", new PickupListener<ArrayList<PickupModel>>() {
                        @Override
                        public void onSuccess(boolean success, ArrayList<PickupModel> data) {
                            if (queryPickUpListCallBack != null) {
                                // The list is forwarded exactly as PickupTaskHelper supplies it.
                                queryPickUpListCallBack.onQueryPickUpListResult(data);
                            }
                        }
                    });
        } else {
            if (queryPickUpListCallBack != null) {
                queryPickUpListCallBack.onQueryPickUpListResult(null);
            }
        }
    }

    /**
     * 查询当前城市附近提货点
     *
     * @param snPoi snPoi
     * @param queryPickUpListCallBack 回调
     */
    public static void queryPickUpModelListBySnPoi(SnPoi snPoi, final OnQueryPickUpListCallBack queryPickUpListCallBack) {
        if (snPoi != null) {
            // POI mode uses the SnPoi's city code and coordinates, an empty fusion flag and the
            // type "POI".
            PickupTaskHelper.queryPickUpPointsNearbyTask(snPoi.getCityCode(), "",
                    snPoi.getLocLng(), snPoi.getLocLat(), "POI", new PickupListener<ArrayList<PickupModel>>() {
                        @Override
                        public void onSuccess(boolean success, ArrayList<PickupModel> data) {
                            if (queryPickUpListCallBack != null) {
                                queryPickUpListCallBack.onQueryPickUpListResult(data);
                            }
                        }
                    });
        } else {
            if (queryPickUpListCallBack != null) {
                queryPickUpListCallBack.onQueryPickUpListResult(null);
            }
        }
    }

    /**
     * 查询当前城市附近提货点
     *
     * @param cityPdCode 城市
     * @param lng 经度
     * @param lat 纬度
     * @param queryPickUpListCallBack 回调
     */
    public static void queryPickUpModelList(String cityPdCode, String lng, String lat, final OnQueryPickUpListCallBack queryPickUpListCallBack) {
        // Same POI-mode query as queryPickUpModelListBySnPoi, but built from raw values, which go
        // to the task without any null check.
        PickupTaskHelper.queryPickUpPointsNearbyTask(cityPdCode, "",
                lng, lat, "POI", new PickupListener<ArrayList<PickupModel>>() {
                    @Override
                    public void onSuccess(boolean success, ArrayList<PickupModel> data) {
                        if (queryPickUpListCallBack != null) {
                            queryPickUpListCallBack.onQueryPickUpListResult(data);
                        }
                    }
                });
    }

    /**
     * 获取选中地址的信息
     *
     * @param model 选中的POI
     * @return 格式化结果
     */
    public static String getSelectedAddress(OutPoiBean model) {
        // Joins province, city, district and POI name with no separators; a null model yields an
        // empty string.
        StringBuilder result = new StringBuilder();
        if (model != null) {
            result.append(model.getProvName())
                    .append(model.getCityName())
                    .append(model.getDistrictName())
                    .append(model.getOutPoiName());
        }
        return result.toString();
    }

    /**
     * 查询当前定位结果OutPoi
     *
     * @param eBuyLocation            定位结果
     * @param locationOutPoiCallBack 回调
     */
    public static void queryLocationOutPoi(EBuyLocation eBuyLocation, final OnQueryLocationOutPoiCallBack locationOutPoiCallBack) {
        // Delegates the location-to-POI lookup to PoiToSNAddressHelper and relays its bean, null
        // or not, to the caller.
        PoiToSNAddressHelper.newInstance().queryOutPoiByLocation2(eBuyLocation, new PoiToSNAddressHelper.OnQueryOutPoiCallBack() {
            @Override
            public void onQueryOutPoiResult(OutPoiBean outPoiBean) {
                if (locationOutPoiCallBack != null) {
                    locationOutPoiCallBack.onLocationOutPoiResult(outPoiBean);
                }
            }
        });
    }

    //===================================CallBack区===================================

    /**
     * 查询Poi列表回调
     */
    public interface OnQueryPoiListCallBack {
        /**
         * Receives null when the search fails or returns no data; otherwise it receives the
         * server's list.
         */
        void onPoiListResult(List<OutPoiBean> poiBeanList);
    }

    /**
     * 根据OutPoi查询对应SnPoi回调
     */
    public interface OnQuerySnPoiResultListener {
        /**
         * Receives null for a null input model, a failed request or missing data.
         */
        void onQuerySnPoiResult(SnPoi targetPoiModel);
    }

    /**
     * 查询提货点列表回调
     */
    public interface OnQueryPickUpListCallBack {
        /**
         * Receives null when the receiver or SnPoi passed in was null; otherwise it receives the
         * list from PickupTaskHelper.
         */
        void onQueryPickUpListResult(List<PickupModel> pickupModelList);
    }

    /**
     * 查询当前定位对应OutPoi回调
     */
    public interface OnQueryLocationOutPoiCallBack {
        /**
         * Receives whatever bean PoiToSNAddressHelper produced for the location.
         */
        void onLocationOutPoiResult(OutPoiBean outPoiBean);
    }
}
