/*
 * Decides from a JSON reply whether the caller receives the often-buy button flag. When isSuccess
 * is 1 and errorCode is empty, the integer oftenBuyButton is sent as
 * CHECK_OFTEN_BUY_IS_SHOW_SUCCESS, with 0 used when the field is absent. Otherwise errorMsg goes
 * out on the failure code.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CheckIsShowCGResponse extends BaseDataResponse<JSONObject> {

    public CheckIsShowCGResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CHECK_OFTEN_BUY_IS_SHOW_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.CHECK_OFTEN_BUY_IS_SHOW_FAILURE);
            return;
        }

        // optInt with default 0 accepts both the number 1 and the string "1"; a missing or
        // non-numeric value gives 0 and fails.
        int isSuccess = response.optInt("isSuccess", 0);
        int data = response.optInt("oftenBuyButton", 0);
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // Both conditions must hold: isSuccess 1 with a non-empty errorCode such as "E01" still
        // fails.
        if (isSuccess == 1 && TextUtils.isEmpty(errorCode)) {
            sendMessage(data, ZsHandleMessage.CHECK_OFTEN_BUY_IS_SHOW_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.CHECK_OFTEN_BUY_IS_SHOW_FAILURE);
        }
    }
}
