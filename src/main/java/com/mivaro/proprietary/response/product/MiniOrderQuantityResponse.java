/*
 * Extracts a product's minimum order quantity from the "miniOrderQuantityResp" object in a JSON
 * reply and sends it as an integer with QUERY_MINI_ORDER_QUANTITY_SUCCESS. Only the first entry of
 * "miniOrderQuantityRespItems" is read, and 1 is used when there is no entry or no quantity field.
 * A missing wrapper, a false "success" flag, a missing item array, an exception or a request error
 * sends QUERY_MINI_ORDER_QUANTITY_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情-起售量查询
 */

public class MiniOrderQuantityResponse extends BaseDataResponse<JSONObject> {
    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public MiniOrderQuantityResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The reply is not checked for null separately. A null reply throws here, and the
            // catch records and reports it as failure.
            JSONObject miniOrderQuantityResp = response.optJSONObject("miniOrderQuantityResp");
            if (miniOrderQuantityResp != null) {
                if (miniOrderQuantityResp.optBoolean("success")) {
                    JSONArray quantityItem = miniOrderQuantityResp.optJSONArray
                            ("miniOrderQuantityRespItems");
                    // A missing array is a failure, but an empty array is a success with the
                    // default quantity of 1.
                    if (quantityItem != null) {
                        if (quantityItem.length() > 0) {
                            JSONObject jsonObject = (JSONObject) quantityItem.get(0);
                            // For example, [{"minQuantity":5}] sends 5 and [{}] sends 1, while []
                            // takes the else branch and also sends 1. An element that is not a
                            // JSON object fails the cast and ends in the catch.
                            sendMessage(jsonObject.optInt("minQuantity", 1),ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_SUCCESS);
                        } else {
                            sendMessage(1,ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_SUCCESS);
                        }
                    } else {
                        sendEmptyMessage(ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_FAILURE);
                    }
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_FAILURE);
        }
    }
}
