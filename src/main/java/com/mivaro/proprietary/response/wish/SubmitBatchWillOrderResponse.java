/*
 * Reports the result of a batch reservation submit: success true with errorCode "0" posts the
 * empty SUBMIT_BATCH_WILL_ORDER_SUC message, any other reply posts SUBMIT_BATCH_WILL_ORDER_FAI
 * carrying the server errorMsg, and a network error or null reply posts that failure without a
 * payload.
 */
package com.mivaro.proprietary.response.wish;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 批量预约
 */
public class SubmitBatchWillOrderResponse extends BaseDataResponse<JSONObject> {
    public SubmitBatchWillOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SUBMIT_BATCH_WILL_ORDER_FAI);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null){
            boolean success = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            if (success && "0".equals(errorCode)){
                sendEmptyMessage(ZsHandleMessage.SUBMIT_BATCH_WILL_ORDER_SUC);
            }else{
                // errorMsg comes from optString, so an absent message arrives as an empty string
                // rather than null.
                sendMessage(errorMsg,ZsHandleMessage.SUBMIT_BATCH_WILL_ORDER_FAI);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.SUBMIT_BATCH_WILL_ORDER_FAI);
        }
    }
}
