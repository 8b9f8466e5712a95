/*
 * Pages through nearby pickup points for a city and position and parses data.pickUpPointList into
 * PickupModel objects. A constructor fixes the query values, and getUrl adds the customer number
 * and device id read through PrivacyUtil. onNetResponse succeeds only when at least one point
 * object is parsed. typeFrom chooses the statistics code recorded through
 * PickUpSNPMUtil.setBusyStatisticFail. "GPS", "ADDRESS" and "POI" each have a success code and a
 * failure code, other values record nothing, and network errors use one code whatever typeFrom is.
 */
package com.mivaro.mobile.ebuy.pickuppoint.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickUpPointListActivity;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.util.PrivacyUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全渠道门店 查询附近自提点列表
 */
public class QueryPickUpPointsNearbyTask extends SuningJsonTask {

    private String appCode = "basic";
    private String cityCode = "";
    private String addressFusionFlag = "";
    private String lat = "";          // 纬度
    private String lng = "";          // 经度
    /**
     * start is the offset of the first point and limit is the page size. The first constructor
     * leaves them on the first page of 20.
     */
    private String start = "0";
    private String limit = "20";
    private String typeFrom;


    /**
     * Longitude comes before latitude in the parameters. Values are stored as given, so a null
     * becomes "null" in the URL.
     */
    public QueryPickUpPointsNearbyTask(String cityCode, String addressFusionFlag,String longitude, String latitude, String typeFrom) {
        this.cityCode = cityCode;
        this.addressFusionFlag = addressFusionFlag;
        this.lat = latitude;
        this.lng = longitude;
        this.typeFrom = typeFrom;

    }

    /**
     * Pages are zero-based and 20 points long, so pageNo 0 gives start "0" and pageNo 2 gives
     * start "40". Null or empty city and coordinates become empty strings. addressFusionFlag is
     * not set here and stays empty.
     */
    public QueryPickUpPointsNearbyTask(String city, String longitude, String latitude, int pageNo, String typeFrom) {
        String limit = String.valueOf(20);
        this.start = String.valueOf(pageNo * 20);
        this.cityCode = TextUtils.isEmpty(city) ? "" : city;
        this.lng = TextUtils.isEmpty(longitude) ? "" : longitude;
        this.lat = TextUtils.isEmpty(latitude) ? "" : latitude;
        this.limit = limit;
        this.typeFrom = typeFrom;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // This timeout is longer than the 3000 used by the history query.
        return 10000;
    }

    @Override
    public String getUrl() {
        // Both values are read each time getUrl runs, so they reflect the customer and device at
        // the moment the URL is built.
        String userID = PrivacyUtil.getCustNo(Module.getApplication());
        String extData = PrivacyUtil.getDeviceId(Module.getApplication());
        StringBuilder sBuffer1 = new StringBuilder();
        // deviceId carries the device id only when the customer number or the device id is empty;
        // when both are present it is sent empty. For example, an empty customer number with
        // device id D sends userId=&deviceId=D.
        sBuffer1.append("userId=").append(userID).append("&deviceId=").append(((TextUtils.isEmpty(userID) || TextUtils.isEmpty(extData)) ? extData : ""));


        // The URL ends with an empty callback parameter, and all values are appended without
        // encoding.
        String url = SuningUrl.ANYTIME_SUNING_COM
                + "atms-web/pickUpPoint/queryPickUpPoints.do?appCode=" + appCode + "&cityCode="
                + cityCode + "&lng=" + lng + "&lat=" + lat + "&addressFusionFlag=" + addressFusionFlag + "&start=" + start + "&limit=" + limit + "&" + sBuffer1.toString() + "&callback=";
        SuningLog.e("----QueryPickUpPointsTask------>>" + url);
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {


        if (json != null && json.optJSONObject("data") != null) {
            JSONArray pickupListArray = json.optJSONObject("data").optJSONArray("pickUpPointList");

            if (pickupListArray != null && pickupListArray.length() > 0) {
                List<PickupModel> pickupModelList = new ArrayList<PickupModel>();
                // Entries that are not objects are skipped, so a non-empty array can still yield
                // an empty list and reach the failure path.
                for (int i = 0; i < pickupListArray.length(); i++) {
                    JSONObject pickupJason = pickupListArray.optJSONObject(i);
                    if (pickupJason != null) {
                        PickupModel pickup = new PickupModel(pickupJason);
                        pickupModelList.add(pickup);
                    }
                }


                // The success record includes the raw pickUpPointList text. An unrecognized
                // typeFrom still returns success, just with no record.
                if(pickupModelList.size() > 0){
                    if ("GPS".equals(typeFrom)) {
                        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code15), PickUpUtils.getString(R.string.pickup_point_uom_detail15, pickupListArray.toString()), this);
                    } else if ("ADDRESS".equals(typeFrom)) {
                        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code16), PickUpUtils.getString(R.string.pickup_point_uom_detail16, pickupListArray.toString()), this);
                    } else if ("POI".equals(typeFrom)) {
                        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code17), PickUpUtils.getString(R.string.pickup_point_uom_detail17, pickupListArray.toString()), this);
                    }
                    return new BasicNetResult(true, pickupModelList);
                }
            }
        }
        // Reached for a null body, missing data, a missing or empty list, or a list with no object
        // entries.
        if ("GPS".equals(typeFrom)) {
            PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code18), PickUpUtils.getString(R.string.pickup_point_uom_detail18), this);
        } else if ("ADDRESS".equals(typeFrom)) {
            PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code19), PickUpUtils.getString(R.string.pickup_point_uom_detail19), this);
        } else if ("POI".equals(typeFrom)) {
            PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code20), PickUpUtils.getString(R.string.pickup_point_uom_detail20), this);
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are recorded under uom_code21 for every typeFrom and carry no payload.
        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code21), PickUpUtils.getString(R.string.pickup_point_uom_detail21), this);
        return new BasicNetResult(false);
    }
}
