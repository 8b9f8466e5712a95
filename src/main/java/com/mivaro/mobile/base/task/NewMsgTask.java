/*
 * Describes a GET request to the server base URL followed by "s/" and the command passed in, with
 * no request body. A reply whose "code" is "1" becomes a successful result carrying the "data"
 * string. Any other reply gives a failure with an empty string, and network errors give a failure
 * carrying the error.
 */
package com.mivaro.mobile.base.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

public class NewMsgTask extends SuningJsonTask {

    private String mEsComman;

    public NewMsgTask(String esCommand) {
        this.mEsComman = esCommand;
    }

    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder();
        if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            url.append(SuningUrl.T_SUNING_CN);
        } else {
            url.append(SuningUrl.T_SUNING_CN);
        }
        url.append("s/");
        // A null or empty command leaves the URL ending in "s/".
        if (!TextUtils.isEmpty(mEsComman)) {
            url.append(mEsComman);
        } else {
            url.append("");
        }
        return url.toString();
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // optString gives "" when "code" is missing, so such replies count as failures.
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            return new BasicNetResult(true, jsonObject.optString("data"));
        } else {
            return new BasicNetResult(false, "");
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false, error);
    }

}
