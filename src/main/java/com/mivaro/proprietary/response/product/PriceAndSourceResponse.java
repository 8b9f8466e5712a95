/*
 * Passes request errors to the base class only and does nothing with a JSON reply, so it sends no
 * message code of its own on either path.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取商品价格及货源
 */

public class PriceAndSourceResponse extends BaseDataResponse<JSONObject> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public PriceAndSourceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);

    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
