/*
 * Network task that posts the app key to the SSBS APV endpoint and returns the data field as a
 * string, which NewAbTestHelper compares with its cached APV. The key is fixed at construction;
 * each failure is logged and returns a result without data.
 */
package com.mivaro.mobile.abtest.request;

import android.text.TextUtils;

import com.mivaro.mobile.abtest.R;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求ssbs的APV接口，所需参数仅appKey
 */

public class NewAPVTask extends SuningJsonTask {
    private String appKey;

    public NewAPVTask(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getUrl() {
        return SuningUrl.SSBS_SUNING_COM + "ssbs-web/apv/queryApv.do";
    }

    /**
     * 返回请求参数
     *
     * @return 参数列表
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // appKey is the only parameter this endpoint receives.
        params.add(new BasicNameValuePair("appKey", appKey));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        //在此处解析json
        if (json != null) {
            if (TextUtils.equals("1", json.optString("code"))) {
                // optString turns any data value into text and gives an empty string when it is
                // missing, so a success carries a non-null String for the caller's cast.
                String data = json.optString("data");
                return new BasicNetResult(true, data);
            }
        }
        // Reached for a null body or any code other than 1.
        BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0004", BaseModule.getApplication().getString(R.string.abtest_uom_apv), null);
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0004", BaseModule.getApplication().getString(R.string.abtest_uom_apv), null);
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
