/*
 * Builds the store-query request from location, poiId, city code, a fusion flag and a user or
 * device identifier. It turns the response into a result whose data is the response's "data"
 * object. Requests use method code 0 with no body, and any network error becomes an unsuccessful
 * result.
 */
package com.mivaro.mobile.shop.napa;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.shop.ShopBaseTask;
import com.mivaro.mobile.util.PrivacyUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

public class NapaStoreTask extends ShopBaseTask {
    private String poiId = "";
    private String cityCode;
    private String lat;
    private String lng;
    private String addressFusionFlag = "";
    private String appCode = "basic";

    public NapaStoreTask(String lng, String lat, String poiId, String cityCode, String addressFusionFlag) {
        // Null or empty inputs become "", so the URL never carries the text "null" for these
        // fields.
        this.lng = TextUtils.isEmpty(lng) ? "" : lng;
        this.lat = TextUtils.isEmpty(lat) ? "" : lat;
        this.poiId = TextUtils.isEmpty(poiId) ? "" : poiId;
        // Like the other fields, cityCode is normalized, so a null is sent as an empty value.
        this.cityCode = TextUtils.isEmpty(cityCode) ? "" : cityCode;
        this.addressFusionFlag = TextUtils.isEmpty(addressFusionFlag) ? "" : addressFusionFlag;
    }

    @Override
    public String getUrl() {
        String custNo = PrivacyUtil.getCustNo(Module.getApplication());
        String ddeviceId = PrivacyUtil.getDeviceId(Module.getApplication());
        // the device id is only sent when no customer number is available
        String userParam = "userId=" + custNo + "&deviceId=" + ((!TextUtils.isEmpty(custNo)) && (!TextUtils.isEmpty(ddeviceId)) ? "" : ddeviceId);
        StringBuilder url = new StringBuilder(SuningUrl.ANYTIME_SUNING_COM);
        url.append("atms-web/store/queryNapaStores.do?");
        url.append("appCode=");
        url.append(appCode);
        url.append("&cityCode=");
        url.append(cityCode);
        url.append("&lng=");
        url.append(lng);
        url.append("&lat=");
        url.append(lat);
        url.append("&poiId=");
        url.append(poiId);
        url.append("&addressFusionFlag=");
        url.append(addressFusionFlag);
        url.append("&" + userParam);
        SuningLog.e("ShopStoreManager", "-----------NapaStoreTask" + " -------- > " + url.toString());
        return url.toString();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // A response without a "data" object counts as failure with no data. requestNapaTask
        // treats this like a network error, keeping the cached result as it is while still posting
        // its event.
        if (null == jsonObject || null == jsonObject.optJSONObject("data")) {
            return new BasicNetResult(false);
        }
        return new BasicNetResult(true, jsonObject.optJSONObject("data"));

    }
}
