/*
 * Network task that asks the SSBS client endpoint for the A/B program matching one user. The
 * request is built from the values given to setParms plus a device id from ABTestHelper. A
 * successful response yields the data object, and an error response is logged with its message.
 */
package com.mivaro.mobile.abtest.request;

import android.os.Build;

import com.mivaro.mobile.abtest.ABTestHelper;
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
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ＡＢ测试方案接口（ssbs），
 * 获取跟当前用户匹配的用户方案
 */
public class UserTestTask extends SuningJsonTask {

    private String appId; //appId
    private String appVersion; //版本号
    private String channelId;
    private String cityCode; //定位城市
    private String custNo; //会员id

    /**
     * Must be called before the task runs; any field left unset is still null when the body is
     * built.
     */
    public void setParms(String appId,String appVersion,String channelId,String cityCode,String custNo){
        this.appId = appId;
        this.appVersion = appVersion;
        this.channelId = channelId;
        this.cityCode = cityCode;
        this.custNo = custNo;
    }

    @Override
    public String getUrl() {
        return  SuningUrl.SSBS_SUNING_COM + "ssbs-web/ab/getClientAbTest.do";
    }

    /**
     * 返回请求参数
     *
     * @return 参数列表
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        // Read each time the body is built, so it reflects ABTestHelper's value at that moment.
        String devideId = ABTestHelper.getInstance().getDeviceId();
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("appId", appId));
        // pType, terminalType and sysType are fixed; sysVersion is this device's Android release
        // string.
        param.add(new BasicNameValuePair("pType", "1"));
        param.add(new BasicNameValuePair("terminalType", "11"));
        param.add(new BasicNameValuePair("appVersion", appVersion));
        param.add(new BasicNameValuePair("sysType", "0"));
        param.add(new BasicNameValuePair("sysVersion", Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("channelId", channelId));
        param.add(new BasicNameValuePair("cityCode", cityCode));
        param.add(new IMEINameValuePair("deviceId", devideId));
        param.add(new BasicNameValuePair("custNo", custNo));
        return param;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if ("1".equals(json.optString("code"))) {
            JSONObject jsonObject = json.optJSONObject("data");
            if(jsonObject != null){
                // Before success is returned, the posted body and the data are reported through
                // BusyStatistic.fail.
                BusyStatistic.fail("sandbox", getClass().getName(), null, "basic-sandbox-0002", BaseModule.getApplication().getString(R.string.abtest_uom, getPostBody(), jsonObject), null);
                return new BasicNetResult(true, jsonObject);
            }
        }
        // Any code other than 1, or data that is not an object, fails with null data and no log
        // entry.
        return new BasicNetResult(false, null);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Unlike a bad response, a network error is logged with its message before failing with
        // null data.
        String errorMsg = "用户方案接口调用异常 error =" + error.getMessage();
        BusyStatistic.fail("abtest", UserTestTask.class.getName(), "", "basic-ssbs-200002", errorMsg, null);
        return new BasicNetResult(false, null);
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
