/*
 * Builds a request that queries stores near a location across several channels, with every
 * parameter in the query string and no request body. The constructor normalizes the district code
 * once. getUrl adds the app version, a user/device pair and the fixed channel, app code and
 * version values. A response counts as success if its code is "9999" or it carries a "data"
 * object. The parsed ShopOneHourBean is time-stamped and also stored as JSON in the inherited
 * resultData field.
 */
package com.mivaro.mobile.shop;

import android.text.TextUtils;

import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.mobile.util.PrivacyUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

public class ShopOneHourChannelTask extends ShopBaseTask {
    private String address = "";
    private String lng = "";
    private String lat = "";
    private String poiId = "";
    private String channel = "02_03";
    /**
     * storeFormat, storeType and countStr are never assigned after initialization here, so they
     * are always sent empty.
     */
    private String storeFormat = "";
    private String storeType = "";
    private String countStr = "";
    private String cityCode = "";
    private String districtCode = "";
    private String addressFusionFlag = "";

    public ShopOneHourChannelTask(String address, String lng, String lat, String poiId, String cityCode, String districtCode, String addressFusionFlag) {
        this.address = address;
        this.lng = lng;
        this.lat = lat;
        this.poiId = TextUtils.isEmpty(poiId) ? "" : poiId;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
        this.addressFusionFlag = addressFusionFlag;
        // Codes longer than five characters are cut to their first five. For example, "320105123"
        // becomes "32010".
        if (!TextUtils.isEmpty(districtCode) && districtCode.length() > 5)
            this.districtCode = districtCode.substring(0, 5);
        // A two-character code is treated as a suffix of the city code. For example, city "025"
        // and district "01" give "02501". Both checks test the raw parameter, so the two cases
        // cannot both apply.
        if (!TextUtils.isEmpty(districtCode) && districtCode.length() == 2) {
            this.districtCode = this.cityCode + districtCode;
        }
    }

    @Override
    public String getUrl() {
        StringBuilder urlBuilder = new StringBuilder(SuningUrl.ANYTIME_SUNING_COM);
        // Values are appended as given; no encoding is done here.
        urlBuilder.append("atms-web").append("/store/queryStoresByMultiChannels.do?")
                .append("address=").append(address)
                .append("&lng=").append(lng)
                .append("&lat=").append(lat)
                .append("&poiId=").append(poiId)
                .append("&channel=").append(channel)
                .append("&appCode=").append("basic")
                .append("&version=").append("03")
                .append("&storeFormat=").append(storeFormat)
                .append("&cityCode=").append(cityCode)
                .append("&districtCode=").append(districtCode)
                .append("&storeType=").append(storeType)
                .append("&countStr=").append(countStr)
                .append("&addressFusionFlag=").append(addressFusionFlag)
                .append("&appVersion=").append(ApkUtil.getVersionName(Module.getApplication()));
        String userIdStr = PrivacyUtil.getCustNo(Module.getApplication());
        String deviceIdStr = PrivacyUtil.getDeviceId(Module.getApplication());
        // If both ids are present, the device id is left out: "userId=123&deviceId=". Otherwise
        // the device id is added after the equals sign. For example, an empty customer number and
        // device "abc" give "userId=&deviceId=abc".
        String userIdentifyStr = "userId=" + userIdStr + "&deviceId=" + "";
        if (!TextUtils.isEmpty(userIdStr) && !TextUtils.isEmpty(deviceIdStr)) {
            userIdentifyStr = "userId=" + userIdStr + "&deviceId=" + "";
        } else {
            userIdentifyStr = userIdentifyStr + deviceIdStr;
        }
        urlBuilder.append("&").append(userIdentifyStr);
        // The callback parameter is always sent with an empty value.
        urlBuilder.append("&callback=");
        SuningLog.e("ShopPointHelper", "-----------ShopOneHourChannelTask -------- > " + urlBuilder.toString());
        return urlBuilder.toString();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (error != null) {
            return new BasicNetResult(error.errorType, error.statusCode, error.getMessage());
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // A response passes if its code is "9999" or, failing that, if it has a "data" object.
        // Both paths build the same result, and anything else, including null, is a failure.
        if (response != null && "9999".equals(response.optString("code"))) {
            ShopOneHourBean sob = new ShopOneHourBean(response);
            sob.saveCurrentTimeMillis = System.currentTimeMillis();
            SuningNetResult res = new BasicNetResult(true, sob);
            // The bean's own JSON is cached, not the raw response, so resultData holds the added
            // save timestamp.
            resultData = sob.toJsonString();
            return res;
        } else if (response != null && response.optJSONObject("data") != null) {
            ShopOneHourBean sob = new ShopOneHourBean(response);
            sob.saveCurrentTimeMillis = System.currentTimeMillis();
            SuningNetResult res = new BasicNetResult(true, sob);
            resultData = sob.toJsonString();
            return res;
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Everything travels in the URL, so there is no body.
        return null;
    }
}
