package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * Reports the result of a batch order submit: 328516 on success, 328517 otherwise.
 */
public class BatchSubmitOrderResponse extends BaseDataResponse<JSONObject> {
    public BatchSubmitOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328517);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            String errorMsg = json.optString("errorMsg");
            boolean success = json.optBoolean("success");
            // Only the success flag decides the outcome here. errorCode is not read, so any code
            // is accepted when success is true.
            if (success) {
                sendEmptyMessage(328516);
            } else {
                sendMessage(errorMsg, 328517);
            }
        } else {
            // A null body sends the failure code with no text.
            sendEmptyMessage(328517);
        }
    }
}
