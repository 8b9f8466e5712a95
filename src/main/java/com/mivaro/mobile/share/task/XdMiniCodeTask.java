/*
 * Requests a mini-program QR code from a second service for a page and a scene. The constructor
 * normalises the page path. getRequestBody sends the path with a fixed app code, the android
 * source tag, the installed app's version name, an image type and a width of 280, and
 * onNetResponse returns the result string on success. Transport errors always give a failed
 * result, and the timeout is 2000 ms.
 */
package com.mivaro.mobile.share.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新电商微信分享小程序二维码请求
 */

public class XdMiniCodeTask extends SuningJsonTask {
    private String page;
    private String secene;

    public XdMiniCodeTask(String page, String secene) {
        this.page = page;
        this.secene = secene;
        // A null page throws here; one leading slash is removed, so "/pages/home" becomes
        // "pages/home".
        if (page.startsWith("/")) {
            this.page = this.page.substring(1);
        }
    }

    @Override
    public String getUrl() {
        return SuningUrl.NS_SUNING_COM + "nswcafs-web/weChat/generate-small-prog-qrcode.html";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appCode", "MPCS"));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", ApkUtil.getVersionName(BaseModule.getApplication())));
        params.add(new BasicNameValuePair("imageType", "1"));
        params.add(new BasicNameValuePair("page", page));
        // The scene value is sent under the shortPath field name, not under scene.
        params.add(new BasicNameValuePair("shortPath", secene));
        params.add(new BasicNameValuePair("width", "280"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Success is judged by resultCode rather than code, and it also needs a non-empty result
        // string.
        if (response != null && TextUtils.equals("0", response.optString("resultCode"))) {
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
