/*
 * Queries POIs around a coordinate through one of two endpoints, chosen by the "Roundpois" switch
 * that is read once in the constructor. getUrl, getRequestBody and onNetResponse all branch on
 * that same stored value, so the URL, the parameters and the parser always belong to the same
 * endpoint. "0" selects the paged around-location search, parsed by parseEbuyData. Any other value
 * selects the nearby-POI endpoint, parsed by parseXDData. Both parsers report success with a list
 * that may be empty; only a null body or a network error gives a failure. Blocked provinces are
 * dropped item by item in one path and for the whole reply in the other.
 */
package com.mivaro.mobile.ebuy.poiaddress.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.ui.PoiSearchActivity;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiSearchUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.SysUtil;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * About 查询POI
 *
 */
public class QueryPoiTask extends SuningJsonTask {

    private Context context;

    private String lng = "";
    private String lat = "";
    /**
     * Page number as a string; it is sent only on the around-location endpoint.
     */
    private String page = "1";
    /**
     * Stays null when the constructor gets no context; "0".equals(null) is false, so such a task
     * always uses the nearby-POI endpoint.
     */
    private String roundpois;

    /**
     * Stays empty when no context is given, so the preference lookup then has no resource default.
     */
    private String DEFAULT_UNSUPPORTED_CITYLIST = "";

    /**
     * Convenience form that always asks for the first page.
     */
    public QueryPoiTask(String lng, String lat, Context context){
        this(lng, lat,"1",context);
    }

    public QueryPoiTask(String lng, String lat, String page, Context context) {
        this.lng = lng;
        this.lat = lat;
        this.page = page;
        this.context = context;
        if (null != context) {
            this.DEFAULT_UNSUPPORTED_CITYLIST = context.getString(R.string.poiaddress_map_default_unsupported_citylist);
            // 0表示走searchPoiListAroundLoc接口,其他走nearbypoi接口
            roundpois = SwitchManager.getInstance(context).getSwitchValue("Roundpois", "0");
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        if ("0".equals(roundpois)) {
            return SuningUrl.IPSERVICE_SUNING_COM + "app/o2o/searchPoiListAroundLoc.html";
        } else {
            return SuningUrl.NS_SUNING_COM + "nsamapfs-web/poi/nearbypoi.do";
        }
    }

    /**
     * 限制精度在6位
     *
     * @param loc 经度或纬度
     * @return 结果
     */
    private String formatLoc(String loc) {
        // Truncates rather than rounds. The decimal part includes the dot, so it is cut only when
        // there are more than five digits after it: "118.7969123" becomes "118.796912", while
        // "118.79691" is left as is. Null, empty and dot-less values come back unchanged.
        if (!TextUtils.isEmpty(loc)) {
            if (loc.contains(".")) {
                String decimal = loc.substring(loc.indexOf("."), loc.length());
                if (!TextUtils.isEmpty(decimal) && decimal.length() > 6) {
                    loc = loc.substring(0, loc.indexOf(".") + 7);
                }
            }
        }
        return loc;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requstBody = new ArrayList<>();
        if ("0".equals(roundpois)) {
            // Longitude comes first in the single "location" value; the page size of 10 and the
            // radius of 1000 are fixed.
            String location = formatLoc(lng) + "," + formatLoc(lat);
            requstBody.add(new BasicNameValuePair("location", location));// 经纬度
            requstBody.add(new BasicNameValuePair("page", page));
            requstBody.add(new BasicNameValuePair("offset", "10"));
            requstBody.add(new BasicNameValuePair("radius", "1000"));
        } else {
            requstBody.add(new BasicNameValuePair("locLng", lng));
            requstBody.add(new BasicNameValuePair("locLat", lat));
            requstBody.add(new BasicNameValuePair("source", "android"));
            // Without a context the version parameter is left out entirely instead of being sent
            // empty.
            if (context != null) {
                String tempVersion = ApkUtil.getVersionName(context.getApplicationContext());
                requstBody.add(new BasicNameValuePair("version", tempVersion));
            }
        }
        return requstBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (null != jsonObject) {
            if ("0".equals(roundpois)) {
                return parseEbuyData(jsonObject);
            } else {
                return parseXDData(jsonObject);
            }
        }
        return new BasicNetResult(false);
    }

    /**
     * Here resultData is an array, and each item carries its own province. Each item's raw
     * province, before optimizeParams, is checked against the blocklist, and blocked items are
     * dropped. A missing or empty array takes the second return, which is identical to the first:
     * a successful empty list.
     */
    private SuningNetResult parseEbuyData(JSONObject jsonObject){
        JSONArray jsonArray = jsonObject.optJSONArray("resultData");
        ArrayList<OutPoiBean> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    OutPoiBean outPoiBean = new OutPoiBean(item);
                    if (isSupportCity(outPoiBean.getProvName())) {
                        String provName = SysUtil.optimizeParams(outPoiBean.getProvName());
                        String cityName = SysUtil.optimizeParams(outPoiBean.getCityName());
                        String districtName = SysUtil.optimizeParams(outPoiBean.getDistrictName());
                        outPoiBean.setProvName(provName);
                        outPoiBean.setCityName(cityName);
                        outPoiBean.setDistrictName(districtName);
                        list.add(outPoiBean);
                    }
                }
            }
            return new BasicNetResult(true, list);
        }
        return new BasicNetResult(true, list);
    }

    /**
     * Here resultData is an object whose province, city and district apply to every POI in
     * poiList. The names are cleaned before the blocklist check. A missing resultData, a blocked
     * province and an empty poiList all return success with an empty list. Only the empty-poiList
     * case also records a failure statistic.
     */
    private SuningNetResult parseXDData(JSONObject jsonObject){
        JSONObject resultData = jsonObject.optJSONObject("resultData");
        ArrayList<OutPoiBean> list = new ArrayList<>();
        if (null != resultData) {
            String provName = resultData.optString("provName");
            String cityName = resultData.optString("cityName");
            String districtName = resultData.optString("districtName");
            provName = SysUtil.optimizeParams(provName);
            cityName = SysUtil.optimizeParams(cityName);
            districtName = SysUtil.optimizeParams(districtName);
            if (!isSupportCity(provName)) {
                // 当选择的城市不支持自提服务时，则返回数据为空
                return new BasicNetResult(true, list);
            }
            JSONArray jsonArray = resultData.optJSONArray("poiList");
            if (null != jsonArray && jsonArray.length() > 0) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        OutPoiBean outPoiBean = new OutPoiBean(item);
                        outPoiBean.setProvName(provName);
                        outPoiBean.setCityName(cityName);
                        outPoiBean.setDistrictName(districtName);
                        list.add(outPoiBean);
                    }
                }
                return new BasicNetResult(true, list);
            } else {
                // This does not use context, so this branch also works with a null context. It records
                // a failure statistic that includes the coordinates, and still returns an empty
                // success.
                String errDetail = String.format(PoiSearchUtil.getString(R.string.poiaddress_uom_map_poiList_null_errDetail),
                        lng,lat);
                PoiAddressStatisticsUtil.setBusyStatisticFail(PoiSearchUtil.getString
                                (R.string.poiaddress_uom_map_1), PoiSearchActivity.class,"",
                        PoiSearchUtil.getString(R.string.poiaddress_uom_map_poiList_null),
                        errDetail,null);
            }
        }
        return new BasicNetResult(true, list);
    }

    /**
     * 判断当前该城市是否可以用于自提。
     *
     * @param cityName 城市名称
     * @return 返回true，支持自提，否则不支持自提
     */
    private boolean isSupportCity(String cityName) {
        // Same rule as the nearby task: exact, case-sensitive match on each comma-separated part
        // with no trimming. An empty blocklist or an empty name always counts as supported.
        String filterCities = SuningSP.getInstance().getPreferencesVal("key_sp_address_poi_unsupported_citylist", DEFAULT_UNSUPPORTED_CITYLIST);
        if (!TextUtils.isEmpty(filterCities)) {
            String[] filterList = filterCities.split(",");
            if (null != filterList && filterList.length > 0 && !TextUtils.isEmpty(cityName)) {
                for (String aFilterList : filterList) {
                    if (cityName.equals(aFilterList)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are the only failure path apart from a null body.
        return new BasicNetResult(false);
    }
}
