/*
 * Handles the reply to a submit permission request by reading the success flag from the raw JSON.
 * A true flag sends an empty success code. A false flag sends the errorMsg text with the failure
 * code. A network error or a null body sends that failure code empty.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ApplySubmitPowerResponse extends BaseDataResponse<JSONObject> {

    public ApplySubmitPowerResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.APPLY_SUBMIT_POWER_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when success is missing or is not a boolean, so such a body
                // lands in the catch block and is reported as failure; unlike most of the other
                // cart responses, the exception is not recorded here.
                boolean isSuccess = response.getBoolean("success");
                String errorCode = response.optString("errorCode");
                String errorMsg = response.optString("errorMsg");
                if (isSuccess) {
                    sendEmptyMessage(ZsHandleMessage.APPLY_SUBMIT_POWER_SUC);
                } else {
                    sendMessage(errorMsg, ZsHandleMessage.APPLY_SUBMIT_POWER_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.APPLY_SUBMIT_POWER_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.APPLY_SUBMIT_POWER_FAIL);
        }
    }
}
