/*
 * Network task that posts the app key, version, and device, user and location details to the SSBS
 * endpoint for the user's A/B program, and returns its data object. NewAbTestHelper sets the key
 * and version with setParams before running it and casts a successful result to JSONObject.
 */
package com.mivaro.mobile.abtest.request;

import android.content.Context;
import android.os.Build;

import com.mivaro.mobile.abtest.R;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.network.IMEINameValuePair;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户所属方案
 */

public class NewUserTestTask extends SuningJsonTask {
    private String appKey; //appKey
    private String appVersion; //版本号

    public void setParams(String appKey, String appVersion) {
        this.appKey = appKey;
        this.appVersion = appVersion;
    }

    @Override
    public String getUrl() {
        return SuningUrl.SSBS_SUNING_COM + "ssbs-web/ab/getAppAbTest.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The application must be an SNApplication, since the user and location services are read
        // from it; otherwise this cast throws.
        SNApplication snApplication = (SNApplication) BaseModule.getApplication();

        Context appContext = BaseModule.getApplication().getApplicationContext();
        // Stays empty when no application context is available, and the parameter is still sent.
        String deviceId = "";
        if (appContext != null) {
            deviceId = BaseModule.getDeviceInfoService().getCompatDeviceId(appContext, false);
        }

        params.add(new BasicNameValuePair("appKey",appKey));
        params.add(new BasicNameValuePair("sysType", "0"));
        params.add(new BasicNameValuePair("sysVersion", Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        params.add(new IMEINameValuePair("deviceId", deviceId));
        // custNo and cityCode come from the user and location services at the moment the body is
        // built.
        params.add(new BasicNameValuePair("custNo", snApplication.getUserService().getCustNum()));
        params.add(new BasicNameValuePair("cityCode", snApplication.getLocationService().getCityPDCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if ("1".equals(json.optString("code"))) {
            JSONObject jsonObject = json.optJSONObject("data");
            if (jsonObject != null) {
                // Before success is returned, the posted body and the data are reported through
                // BusyStatistic.fail.
                BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0001", BaseModule.getApplication().getString(R.string.abtest_uom, getPostBody(), jsonObject), null);
                return new BasicNetResult(true, jsonObject);
            }
        }
        // Any code other than 1, or a missing data object, fails with null data and no log entry.
        return new BasicNetResult(false, null);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors fail the same way, also without logging, so NewAbTestHelper clears its
        // cached APV in both cases.
        return new BasicNetResult(false, null);
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
