/*
 * Reports the result of submitting a wish: success true with errorCode "0" posts an empty
 * SUBMIT_WISH_RESPONSE_SUCCESS, a reply that fails that check posts SUBMIT_WISH_RESPONSE_FAILURE
 * with the server errorMsg, and a network error or null reply posts the same failure code with no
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
 * 提交预购信息
 */
public class SubmitWishResponse extends BaseDataResponse<JSONObject> {
    public SubmitWishResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SUBMIT_WISH_RESPONSE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null){
            boolean success = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            // A missing success key counts as false and a missing errorCode as empty, so either
            // falls to the failure branch even if the other field looks successful.
            if (success && "0".equals(errorCode)){
                sendEmptyMessage(ZsHandleMessage.SUBMIT_WISH_RESPONSE_SUCCESS);
            }else{
                sendMessage(errorMsg,ZsHandleMessage.SUBMIT_WISH_RESPONSE_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.SUBMIT_WISH_RESPONSE_FAILURE);
        }
    }
}
