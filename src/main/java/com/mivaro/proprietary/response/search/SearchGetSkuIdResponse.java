package com.mivaro.proprietary.response.search;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取商品ID请求
 */

public class SearchGetSkuIdResponse extends BaseDataResponse<JSONObject> {

    private String requestUrl;
    private final String PAGE_NAME = "SearchGetSkuIdResponse";

    /**
     * The request URL is kept so every failure message can carry it back to the handler.
     */
    public SearchGetSkuIdResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler, baseCookieRequestData);
        this.requestUrl = baseCookieRequestData.getRequestUrl();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendMessage(requestUrl, 328707);
    }

    @Override
    public void onResponse(JSONObject resultJSON) {
        try {
            if (resultJSON != null) {
                // getBoolean throws when "success" is absent, which lands in the catch and sends
                // 328707; this reply uses "success", not "isSuccess".
                boolean success = resultJSON.getBoolean("success");
                if (success) {
                    // optString returns "" for a missing "data" field, so that case fails too.
                    String skuId = resultJSON.optString("data");
                    if (TextUtils.isEmpty(skuId)) {
                        sendMessage(requestUrl, 328707);
                    } else {
                        sendMessage(skuId, 328706);
                    }
                } else {
                    sendMessage(requestUrl, 328707);
                }
            } else {
                sendMessage(requestUrl, 328707);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendMessage(requestUrl, 328707);
        }
    }
}
