/*
 * Network task that fetches the default A/B program as a static page whose name is built from the
 * app id and version, and wraps its data object as the result. setParms must run first; the
 * request body stays empty.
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

/**
 * ＡＢ测试默认方案接口（ssbs）
 */
public class DefaultTestTask extends SuningJsonTask {

    private String appId;
    private String appVersion;

    public void setParms(String appId,String appVersion){
        this.appId = appId;
        this.appVersion = appVersion;
    }

    @Override
    public String getUrl() {
        // Example: appId A and appVersion B give ssbs-web/ab/initClientAb_A_11_B.html after the
        // SSBS base URL.
        return SuningUrl.SSBS_SUNING_COM + "ssbs-web/ab/initClientAb"+ "_" + appId +"_"+ "11" +"_"+ appVersion + ".html";
    }

    /**
     * 返回请求体参数，参数已拼在url中，此处为空
     * @return 空参数列表
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        String code = json.optString("code");
        if("1".equals(code)){
            JSONObject dataJSONObject = json.optJSONObject("data");
            if(dataJSONObject != null){
                // On success the URL and data are reported through BusyStatistic.fail, then the
                // data object becomes the result.
                String defaultLog = BaseModule.getApplication().getString(R.string.abtest_uom, getUrl(), dataJSONObject);

                BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0003",defaultLog, null);

                return new BasicNetResult(true, dataJSONObject);
            }
        } else if("4".equals(code)){
            return new BasicNetResult(false, "4");
        }
        // Any other outcome, including code 1 without a data object, fails with the code itself as
        // data, or with an empty string when code is missing.
        return new BasicNetResult(false, code);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        String errorMsg = "默认方案接口调用异常 error =" + error.getMessage();
        BusyStatistic.fail("abtest", DefaultTestTask.class.getName(), "", "basic-ssbs-200001", errorMsg, null);
        // Network errors fail with null data after their message is logged.
        return new BasicNetResult(false, null);
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
