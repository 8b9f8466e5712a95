/*
 * Sends a coordinate pair to the nearby-POI endpoint and turns the JSON reply into a list of
 * OutPoiBean items. The constructor stores the longitude and latitude and reads the default city
 * blocklist from resources. getRequestBody sends the coordinates with a fixed source and the app
 * version name. onNetResponse cleans the province, city and district names once and fails the
 * whole reply if the province is blocked. Otherwise it copies those names onto every POI item. A
 * network error, a missing resultData or an empty poiList all give a failed result.
 */
package com.mivaro.mobile.ebuy.poiaddress.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.util.SysUtil;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.Module;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryNearByPoiTask extends SuningJsonTask {

    private String lng = "";
    private String lat = "";
    /**
     * Comma-separated blocklist from resources, passed as the default value in the preference
     * lookup in isSupportCity.
     */
    private String DEFAULT_UNSUPPORTED_CITYLIST = "";

    public QueryNearByPoiTask(String lng, String lat) {
        this.lng = lng;
        this.lat = lat;
        this.DEFAULT_UNSUPPORTED_CITYLIST = Module.getApplication().getString(R.string.poiaddress_map_default_unsupported_citylist);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.NS_SUNING_COM + "nsamapfs-web/poi/nearbypoi.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requstBody = new ArrayList<>();
        requstBody.add(new BasicNameValuePair("locLng", lng));
        requstBody.add(new BasicNameValuePair("locLat", lat));
        requstBody.add(new BasicNameValuePair("source", "android"));
        // The app's version name is read from the application each time the body is built.
        String tempVersion = ApkUtil.getVersionName(Module.getApplication());
        requstBody.add(new BasicNameValuePair("version", tempVersion));
        return requstBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (null != jsonObject) {
            JSONObject resultData = jsonObject.optJSONObject("resultData");
            if (null != resultData) {
                String provName = resultData.optString("provName");
                String cityName = resultData.optString("cityName");
                String districtName = resultData.optString("districtName");
                provName = SysUtil.optimizeParams(provName);
                cityName = SysUtil.optimizeParams(cityName);
                districtName = SysUtil.optimizeParams(districtName);
                // The province name, not the city name, is checked here, and before any item is
                // parsed, so one blocked province fails the whole reply rather than giving an
                // empty list.
                if (!isSupportCity(provName)) {
                    // 当选择的城市不支持自提服务时，则返回异常
                    return new BasicNetResult(false);
                }
                JSONArray jsonArray = resultData.optJSONArray("poiList");
                // A missing or empty poiList falls through to the failed result at the end, just
                // like a missing resultData.
                if (null != jsonArray && jsonArray.length() > 0) {
                    ArrayList<OutPoiBean> list = new ArrayList<OutPoiBean>();
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        if (null != jsonObjectItem) {
                            OutPoiBean item = new OutPoiBean(jsonObjectItem);
                            item.setProvName(provName);
                            item.setCityName(cityName);
                            item.setDistrictName(districtName);
                            list.add(item);
                        }
                    }
                    return new BasicNetResult(true, list);
                }
            }
        }
        return new BasicNetResult(false);
    }

    /**
     * 判断当前该城市是否可以用于自提。
     *
     * @param cityName 城市名称
     * @return 返回true，支持自提，否则不支持自提
     */
    private boolean isSupportCity(String cityName) {
        // Matching is exact and case-sensitive on each comma-separated part, with no trimming: for
        // a list "A,B" the name "B" is blocked, but for "A, B" the part is " B" and "B" passes. An
        // empty list or an empty name always passes.
        String filterCities = SuningSP.getInstance().getPreferencesVal("key_sp_address_poi_unsupported_citylist", DEFAULT_UNSUPPORTED_CITYLIST);
        if (!TextUtils.isEmpty(filterCities)) {
            String[] filterList = filterCities.split(",");
            if (null != filterList && filterList.length > 0 && !TextUtils.isEmpty(cityName)) {
                int len = filterList.length;
                for (int i = 0; i < len; i++) {
                    if (cityName.equals(filterList[i])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Any transport or server error becomes a plain failed result with no data.
        return new BasicNetResult(false);
    }
}
