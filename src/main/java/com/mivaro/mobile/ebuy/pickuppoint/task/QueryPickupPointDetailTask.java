/*
 * Fetches the details of one pickup point by store code and passes the response's data object
 * through unparsed. The store code is placed unencoded in the query string. Success needs a data
 * object with at least one key, and the payload is that JSONObject for the caller to read.
 */
package com.mivaro.mobile.ebuy.pickuppoint.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 自提站点-自提点详情接口
 */
public class QueryPickupPointDetailTask extends SuningJsonTask {
    private String appCode = "basic";
    private String storeCode = "";


    public QueryPickupPointDetailTask(String storeCode) {
        this.storeCode = storeCode;

    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String url = SuningUrl.ANYTIME_SUNING_COM
                + "atms-web/pickUpPoint/queryPickupPointDetail.do?appCode=" + appCode + "&storeCode=" + storeCode;
        SuningLog.e("----QueryPickupPointDetailTask------>>" + url);
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // A missing data object, an empty one, or a null body all fail the same way, with no
        // payload and no statistics record.
        if (json != null && json.optJSONObject("data") != null && json.optJSONObject("data").length() > 0) {
            return new BasicNetResult(true, json.optJSONObject("data"));
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors likewise give a failed result with no payload.
        return new BasicNetResult(false);
    }
}
