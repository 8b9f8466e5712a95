/*
 * Checks the batch minimum-order-quantity answer and forwards the raw item array on success. The
 * payload must hold a miniOrderQuantityResp object with success true and a non-empty
 * miniOrderQuantityRespItems array. Every other shape, a transport error or an exception sends an
 * empty BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE.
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
 * 批量商品起订量查询
 */
public class BatchMiniOrderQuantityResponse extends BaseDataResponse<JSONObject> {

    public BatchMiniOrderQuantityResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            // There is no null check before this call; a null json raises a NullPointerException
            // here, and the catch records it and sends a failure message.
            JSONObject object = json.optJSONObject("miniOrderQuantityResp");
            if (object != null) {
                // The success flag is read from the nested object, not the top level, so a
                // top-level success key has no effect.
                boolean isSuccess = object.optBoolean("success");
                if (isSuccess) {
                    JSONArray array = object.optJSONArray("miniOrderQuantityRespItems");
                    if (array != null) {
                        if (array.length() > 0) {
                            // The JSONArray is sent unparsed, so receivers read the item fields
                            // themselves.
                            sendMessage(array, ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_SUCCESS);
                        } else {
                            // An empty array counts as failure, the same as a missing one.
                            sendEmptyMessage(ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE);
                        }
                    } else {
                        sendEmptyMessage(ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE);
                    }
                } else {
                    sendEmptyMessage(ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE);
        }
    }
}
