/*
 * Reads the invoice count limit from a JSON reply and, when isSuccess is true, sends the "maxSize"
 * value as a string with REQUEST_SUCCESS.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取发票数量上限
 */

public class InvoiceResponse extends BaseDataResponse<JSONObject> {

    public InvoiceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the base handling runs here, and no message code is sent for network errors.
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            // A null reply, like one with isSuccess false, sends no message at all.
            return;
        }
        boolean successMsg = response.optBoolean("isSuccess");
        // optString returns a numeric maxSize as text, for example 10 becomes "10".
        String errorMsg = response.optString("maxSize");
        if (successMsg) {
            sendMessage(errorMsg, ZsHandleMessage.REQUEST_SUCCESS);
        }
    }
}
