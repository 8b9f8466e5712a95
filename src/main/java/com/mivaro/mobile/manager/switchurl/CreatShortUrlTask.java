/*
 * Asks the short-link service, with a GET request, to turn a long URL into a short one. Both
 * inputs go straight into the query string built by getUrl, so the long URL must already be
 * URL-encoded, as SwitchUrlManager does. onNetResponse turns the JSON reply into a BasicNetResult
 * that carries the short URL on success.
 */
package com.mivaro.mobile.manager.switchurl;

import android.text.TextUtils;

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
 *
 * 长链生成短链
 */

class CreatShortUrlTask extends SuningJsonTask {
    private String longUrl = "";
    private String bizCode = "";

    /**
     * A null or empty argument leaves its field as "", so getUrl never appends "null".
     */
    public CreatShortUrlTask(String _longUrl, String _bizCode) {
        if(!TextUtils.isEmpty(_longUrl)){
            this.longUrl = _longUrl;
        }
        if(!TextUtils.isEmpty(_bizCode)){
            this.bizCode = _bizCode;
        }
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            builder.append(SuningUrl.T_SUNING_CN2);
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            builder.append(SuningUrl.T_SUNING_CN);
        } else {
            builder.append(SuningUrl.T_SUNING_CN);
        }
        // For longUrl "a%2Fb" and bizCode "x", this appends build.do?longUrl=a%2Fb&bizCode=x after
        // the environment base.
        builder.append("build.do").append("?")
                .append("longUrl=").append(longUrl).append("&")
                .append("bizCode=").append(bizCode);
        return builder.toString();
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body is empty because every parameter is already in the URL.
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject data) {
        String code = data.optString("code");
        // Success requires "code" to be exactly the string "1"; the "data" field, or "" if it is
        // absent, becomes the result data.
        if(!TextUtils.isEmpty(code) && "1".equals(code)){
            String shortUrl = data.optString("data");
            return new BasicNetResult(true, shortUrl);
        }else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.getMessage());
    }

}
