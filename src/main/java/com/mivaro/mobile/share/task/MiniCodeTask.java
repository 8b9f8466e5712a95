/*
 * Requests a mini-program QR code for a page and a scene. The constructor normalises the page
 * path, and getRequestBody sends it with the fixed app id, a width of 120 and a jpg suffix.
 * onNetResponse turns the JSON reply into a BasicNetResult carrying the result string. Any
 * transport error gives a failed result, and the task allows 2000 ms before timing out.
 */
package com.mivaro.mobile.share.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.share.ShareConstants;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 微信分享小程序二维码请求
 */

public class MiniCodeTask extends SuningJsonTask {
    private String page;
    private String secene;
    public MiniCodeTask(String page,String secene){
        this.page = page;
        this.secene = secene;
        // page must be non-null, since startsWith is called on it. Only one leading slash is
        // dropped, so "/pages/home" becomes "pages/home" while "//x" becomes "/x".
        if (page.startsWith("/")){
            this.page = this.page.substring(1);
        }
    }
    @Override
    public String getUrl() {
        return SuningUrl.MPBSS_SUNING_COM + "mpbss-web/wx/generateQrcodeNew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appid", ShareConstants.APPID));
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("scene", secene));
        params.add(new BasicNameValuePair("width", "120"));
        params.add(new BasicNameValuePair("suffix", "jpg"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Both code "0" and a non-empty result are required; an empty or missing result string
        // counts as failure.
        if (response != null && TextUtils.equals("0", response.optString("code"))) {
            String result = response.optString("result");
            if (!TextUtils.isEmpty(result)) {
                return new BasicNetResult(true, result);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 2000;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }
}
