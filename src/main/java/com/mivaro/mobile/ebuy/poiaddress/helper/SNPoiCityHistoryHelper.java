/*
 * Keeps a most-recent-first list of at most four picked cities in shared preferences, as a JSON
 * object whose "cityList" array holds each city's JSON form. addPoiCity reads the stored list
 * through getLatestPoiCityList and drops entries with the same arsCode via removeExistCity. It
 * then puts the new city first, trims the list and writes the whole list back. Errors in parsing
 * or writing are logged and swallowed, and the stored value stays as it was.
 */
package com.mivaro.mobile.ebuy.poiaddress.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SNPoiCityHistoryHelper {

    /**
     * Cap on stored cities; on each add, entries beyond it are dropped from the end.
     */
    private static final int MAX_HISTORY_CITY_COUNT = 4; // 最大历史城市数量限制
    private static final String TAG = "SNPoiCityHistoryHelper";
    private static final String KEY_POI_CITY_LIST = "key_poi_city_lsit";

    /**
     * 添加PoiCityModel
     *
     * @param poiCityModel
     */
    public static void addPoiCity(PoiCityModel poiCityModel) {
        if (poiCityModel == null) {
            return;
        }
        try {

            // removeExistCity returns an empty list both when nothing is stored and when the only
            // stored city is the one being added, so both cases take the single-entry branch
            // below.
            List<PoiCityModel> latestPoiCityModels = removeExistCity(getLatestPoiCityList(), poiCityModel);
            if (latestPoiCityModels != null && !latestPoiCityModels.isEmpty()) {
                latestPoiCityModels.add(0, poiCityModel);
                // Trace: with A,B,C,D stored, adding B gives A,C,D, then B,A,C,D, which is kept
                // whole; adding E instead gives E,A,B,C,D, which is cut to E,A,B,C.
                if (latestPoiCityModels.size() >= MAX_HISTORY_CITY_COUNT) {
                    latestPoiCityModels = latestPoiCityModels.subList(0, MAX_HISTORY_CITY_COUNT);
                }
                int size = latestPoiCityModels.size();
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject1 = null;
                for (int i = 0; i < size; i++) {
                    jsonObject1 = latestPoiCityModels.get(i).toJSONObject();
                    // Cities whose JSON form is null or empty are left out of the saved array.
                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                        jsonArray.put(jsonObject1);
                    }
                }
                jsonObject.putOpt("cityList", jsonArray);
                SuningSP.getInstance().putPreferencesVal(KEY_POI_CITY_LIST, jsonObject.toString());
            } else {
                JSONObject jsonObject = poiCityModel.toJSONObject();
                if (jsonObject != null && jsonObject.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    JSONObject result = new JSONObject();
                    result.putOpt("cityList", jsonArray);
                    SuningSP.getInstance().putPreferencesVal(KEY_POI_CITY_LIST, result.toString());
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取最近保存的城市列表
     *
     * @return
     */
    public static List<PoiCityModel> getLatestPoiCityList() {
        List<PoiCityModel> list = new ArrayList<>();
        try {
            // The empty default means nothing has been stored yet, which yields an empty list,
            // never null.
            String result = SuningSP.getInstance().getPreferencesVal(KEY_POI_CITY_LIST, "");
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.optJSONArray("cityList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int size = jsonArray.length();
                    JSONObject jsonObject1 = null;
                    for (int i = 0; i < size; i++) {
                        jsonObject1 = jsonArray.optJSONObject(i);
                        if (jsonObject1 != null) {
                            // Entries that are not objects are skipped. If an exception is thrown
                            // partway, the cities already added are still returned.
                            list.add(new PoiCityModel(jsonObject1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * 去掉重复城市
     *
     * @param cityList
     * @param poiCityModel
     * @return
     */
    private static List<PoiCityModel> removeExistCity(List<PoiCityModel> cityList, PoiCityModel poiCityModel) {
        List<PoiCityModel> list = new ArrayList<>();
        if (cityList == null || cityList.isEmpty() || poiCityModel == null) {
            return list;
        }
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            if (!isSameCity(poiCityModel, cityList.get(i))) {
                list.add(cityList.get(i));
            }
        }
        return list;
    }

    /**
     * 判断是不是同一城市数据
     *
     * @param cur  当前入库的数据
     * @param item 为缓存当中的值
     * @return
     */
    private static boolean isSameCity(PoiCityModel cur, PoiCityModel item) {
        if (cur == null || item == null) {
            return false;
        }
        // Cities without an arsCode never match, so they are never deduplicated and can appear
        // more than once.
        if (TextUtils.isEmpty(cur.arsCode) || TextUtils.isEmpty(item.arsCode)) {
            return false;
        }
        return cur.arsCode.equals(item.arsCode);
    }
}
