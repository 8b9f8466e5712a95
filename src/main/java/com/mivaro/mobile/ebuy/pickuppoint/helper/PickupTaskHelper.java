/*
 * Wraps pickup-point network tasks in static methods that report each outcome as one
 * PickupListener.onSuccess(boolean, data) call: true with the payload when the task result
 * succeeded and, where a payload is expected, its data has the expected type, and false with null
 * otherwise. Several methods validate input first and report failure synchronously without any
 * request. The cover-city query also caches the cities as JSON and can raise the shared
 * isDownGrade flag while clearing four cached entries, and the history query stores its list
 * through PickupPointHelper. queryPickUpHistoryList layers over the history query and falls back
 * to locally cached history.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.task.QueryCoverCitiesTask;
import com.mivaro.mobile.ebuy.pickuppoint.task.QueryPickUpPointHistoryTask;
import com.mivaro.mobile.ebuy.pickuppoint.task.QueryPickUpPointsNearbyTask;
import com.mivaro.mobile.ebuy.pickuppoint.task.QueryVirtualStoresTask;
import com.mivaro.mobile.ebuy.pickuppoint.task.UploadPickUpPointTask;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.task.PoiSearchTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:自提点请求任务工具类
 */
public class PickupTaskHelper {

    /**
     * Shared flag read outside these methods: every cover-city result first resets it to false and
     * onDowngrade sets it to true, so it reflects only the latest cover-city response.
     */
    public static Boolean isDownGrade = false;

    public static final String PICKUPPOINT = "PickUpPoint";
    public static final String ADDRESS = "ADDRESS";
    public static final String POI = "POI";
    public static final String GPS = "GPS";

    public static void queryVirtualStoresTask(String arsCode, final String storeCode, final PickupListener<JSONObject> listener) {
        // An empty or null arsCode reports failure at once, before any task is built, so the
        // listener runs on the caller's own call stack rather than from a network callback.
        if (TextUtils.isEmpty(arsCode)) {
            if (listener != null) {
                listener.onSuccess(false, null);
            }
            return;
        }

        QueryVirtualStoresTask task = new QueryVirtualStoresTask(arsCode, storeCode);
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Success needs both a successful result and a JSONObject payload; a successful
                // result carrying any other data type is reported as failure.
                if (result.isSuccess() && result.getData() instanceof JSONObject) {
                    JSONObject selectVSData = (JSONObject) result.getData();
                    if (null != listener) {
                        listener.onSuccess(true, selectVSData);
                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }

    public static void queryCoverCitiesTask(final PickupListener<ArrayList<PickupCity>> listener) {
        QueryCoverCitiesTask task = new QueryCoverCitiesTask();
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Reset before any branch runs, so a normal or plain failed response clears a
                // downgrade left by an earlier call.
                isDownGrade = false;
                if (result.isSuccess() && result.getData() instanceof ArrayList) {
                    ArrayList<PickupCity> list = (ArrayList<PickupCity>) result.getData();
                    if (null != listener) {
                        // The listener is notified before caching, and the same list instance is
                        // serialized afterwards, so a listener that changes the list changes what
                        // gets cached.
                        listener.onSuccess(true, list);
                    }
                    // Each city's backing JSON from PickupCity.toJson goes into one array stored
                    // as a single string under pickup_city_list; two cities give "[{...},{...}]".
                    JSONArray array = new JSONArray();
                    for (PickupCity item : list) {
                        array.put(item.toJson());
                    }
                    PickupSPHelper.save("pickup_city_list", array.toString());
                } else if (result.getData() instanceof String && "9999".equals(result.getData())) {
                    onDowngrade();
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Sets isDownGrade and overwrites four cached keys, including the city list and history list,
     * with empty strings, so values saved from earlier responses no longer remain.
     */
    private static void onDowngrade() {

        SuningLog.e("---ilTask------onDowngrade----  降级 ");
        //降级逻辑 表示此页面已出现异常
        isDownGrade = true;
        PickupSPHelper.save("KEY_PICKUP_POINT_SELECTED", "");
        PickupSPHelper.save("KEY_PICKUP_VIRTUAL_STORE", "");
        PickupSPHelper.save("pickup_history_list", "");
        PickupSPHelper.save("pickup_city_list", "");
    }

    /**
     * 查询自提点历史记录并保存到本地
     */
    public static void queryPickUpPointHistoryTask(String storeCode, String cityCode, String districtCode, final PickupListener<ArrayList<PickupModel>> listener) {
        QueryPickUpPointHistoryTask task = new QueryPickUpPointHistoryTask(storeCode, cityCode, districtCode);
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess() && result.getData() instanceof ArrayList) {
                    ArrayList<PickupModel> list = (ArrayList<PickupModel>) result.getData();
                    // The list is handed to PickupPointHelper.saveHistorySp before the listener
                    // runs; on failure nothing is saved.
                    PickupPointHelper.saveHistorySp(true, list);
                    if (null != listener) {
                        listener.onSuccess(true, list);

                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }


    /**
     * 查询附近自提点信息
     */
    public static void queryPickUpPointsNearbyTask(String cityCode, String searchKey, String distance, String pageSize, String pageNum, final PickupListener<ArrayList<PickupModel>> listener) {
        // An empty distance, or one written exactly as "0", "0.0" or "0.00", fails at once with no
        // request; the match is on text, so "0.000" passes this check.
        if (TextUtils.isEmpty(distance) || "0".equals(distance) || "0.0".equals(distance) || "0.00".equals(distance)) {
            if (listener != null) {
                listener.onSuccess(false, null);
            }
            return;
        }
        // A city code that PickupPointHelper.checkCityCode rejects also fails synchronously, after
        // the distance check.
        if(!PickupPointHelper.checkCityCode(cityCode)){
            if (listener != null) {
                listener.onSuccess(false, null);
            }
            return;
        }

        QueryPickUpPointsNearbyTask task = new QueryPickUpPointsNearbyTask(cityCode, searchKey, distance, pageSize, pageNum);
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess() && result.getData() instanceof ArrayList) {
                    ArrayList<PickupModel> list = (ArrayList<PickupModel>) result.getData();
                    if (null != listener) {
                        listener.onSuccess(true, list);
                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 自提点信息
     */
    public static void queryPickUpPointsTask(String cityCode, String searchKey, String distance, int pageSize, String pageNum, final PickupListener<ArrayList<PickupModel>> listener) {
        // Same guard shape as the nearby query, but the zero-text test is applied to searchKey;
        // distance is passed on unchecked.
        if (TextUtils.isEmpty(searchKey) || "0".equals(searchKey) || "0.0".equals(searchKey) || "0.00".equals(searchKey)) {
            if (listener != null) {
                listener.onSuccess(false, null);
            }
            return;
        }
        if(!PickupPointHelper.checkCityCode(cityCode)){
            if (listener != null) {
                listener.onSuccess(false, null);
            }
            return;
        }


        // Uses the same task class as the nearby query, here taking pageSize as an int rather than
        // a String.
        QueryPickUpPointsNearbyTask task = new QueryPickUpPointsNearbyTask(cityCode, searchKey, distance, pageSize, pageNum);
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess() && result.getData() instanceof ArrayList) {
                    ArrayList<PickupModel> list = (ArrayList<PickupModel>) result.getData();
                    if (null != listener) {
                        listener.onSuccess(true, list);
                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }


    /**
     * 根据关键字搜索自提点
     */
    public static void queryPickUpByKeyWordTask(String keyWord, String cityCode, final PickupListener<ArrayList<OutPoiBean>> listener) {
        // No input check here: keyWord and cityCode go straight to PoiSearchTask, and a successful
        // result yields OutPoiBean items.
        PoiSearchTask task = new PoiSearchTask(keyWord, cityCode);
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess() && result.getData() instanceof ArrayList) {
                    ArrayList<OutPoiBean> list = (ArrayList<OutPoiBean>) result.getData();
                    if (null != listener) {
                        listener.onSuccess(true, list);
                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 上传选中的自提点（仅登录用户）
     */
    public static void uploadPickUpPointTask(PickupModel selectPickupData, final PickupListener<JSONObject> listener) {
        UserService userService = Module.getUserService();
        // With no user service, no login, or a null selection the method returns without a request
        // and without calling the listener, so callers get no callback in these cases.
        if (userService == null || !userService.isLogin()) {
            return;
        }
        if (selectPickupData == null) {
            return;
        }


        UploadPickUpPointTask task = new UploadPickUpPointTask(selectPickupData);
        task.setLoadingType(0);
        // 设置请求返回监听
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Only the result's success flag is checked; the listener receives null data even
                // on success.
                if (result.isSuccess()) {
                    if (null != listener) {
                        listener.onSuccess(true, null);
                    }
                } else {
                    if (null != listener) {
                        listener.onSuccess(false, null);
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 查询历史记录
     */
    public static void queryPickUpHistoryList(final String storeCode, final String cityCode, final String districtCode, final PickupListener<ArrayList<PickupModel>> pickupListener) {
        // Runs the history query and passes its outcome to PickupPointHelper.onHistoryCompleted
        // before choosing what the caller receives.
        queryPickUpPointHistoryTask(storeCode, cityCode, districtCode, new PickupListener<ArrayList<PickupModel>>() {
            @Override
            public void onSuccess(boolean isSuccess, ArrayList<PickupModel> list) {
                PickupPointHelper.onHistoryCompleted(isSuccess, true, true, list);
                // A missing or empty list falls back to PickupPointHelper.getLocalHistory while
                // keeping the request's flag: a failed request gives (false, local history), a
                // successful empty one gives (true, local history); a non-empty list is passed
                // through unchanged.
                if (null == list || list.isEmpty()) {
                    if (null != pickupListener) {
                        pickupListener.onSuccess(isSuccess, PickupPointHelper.getLocalHistory());
                    }
                } else {
                    if (null != pickupListener) {
                        pickupListener.onSuccess(isSuccess, list);
                    }
                }
            }
        });
    }
}
