/*
 * Asks the server to turn a long string into a short one over a form POST. The constructor stores
 * the long string, getRequestBody sends it as the single longStr field, and onNetResponse maps the
 * JSON reply to a BasicNetResult. Transport errors always yield a failed result with no data.
 */
package com.mivaro.mobile.share.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 长串转短串请求
 */
public class LongToShortTask extends SuningJsonTask {

    private String longStr;

    public LongToShortTask(String longStr) {
        this.longStr = longStr;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MPBSS_SUNING_COM + "mpbss-web/comm/toShort.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("longStr", longStr));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Success needs a non-null reply whose code is exactly "0"; optString gives "" when data
        // is absent, so a success can still carry an empty short string.
        if (response != null && TextUtils.equals("0", response.optString("code"))) {
            return new BasicNetResult(true, response.optString("data"));
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 2000;
    }
}
