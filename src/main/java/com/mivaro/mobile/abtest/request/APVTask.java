/*
 * Network task that asks the mpcs APV endpoint for the v9 value of one app id and version, both
 * sent in the URL query string. setParms must be called before the task runs, or the URL carries
 * the text null for each unset value.
 */
package com.mivaro.mobile.abtest.request;

import com.mivaro.mobile.abtest.R;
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

public class APVTask extends SuningJsonTask {

    private String appId;
    private String appVersion;

    public void setParms(String appId,String appVersion){
        this.appId = appId;
        this.appVersion = appVersion;
    }

    @Override
    public String getUrl() {
        return  SuningUrl.MPCS_SUNING_COM + "mpcs/apv/queryAPV.do?appId="+appId+"&appVersion="+appVersion+"&v=v9";
    }

    /**
     * 返回请求体参数，参数已拼在url中，此处为空
     *
     * @return 空参数列表
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        //在此处解析json
        if ("1".equals(json.optString("code"))) {
            JSONObject object = json.optJSONObject("data");
            if(object != null){
                // optString yields an empty string when v9 is absent, so a success can carry an
                // empty value.
                String v9 = object.optString("v9");
                return new BasicNetResult(true, v9);
            }
        }

        // Reached when code is not 1 or data is not an object; the failure result carries an empty
        // string, the same as after a network error.
        BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0004", BaseModule.getApplication().getString(R.string.abtest_uom_apv), null);
        return new BasicNetResult(false, "");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0004", BaseModule.getApplication().getString(R.string.abtest_uom_apv), null);
        return new BasicNetResult(false, "");
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
