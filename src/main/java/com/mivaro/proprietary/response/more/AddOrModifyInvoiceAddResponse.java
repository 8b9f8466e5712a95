/*
 * Turns the server's reply to an invoice save into handler messages. A failed request, a null body
 * or a false isSuccess each signal ADD_ADDRESS_FAILURE, and only isSuccess true signals
 * ADD_ADDRESS_SUCCESS.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 填写发票信息
 */
public class AddOrModifyInvoiceAddResponse extends BaseDataResponse<JSONObject> {


    public AddOrModifyInvoiceAddResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_FAILURE);
            return;
        }
        // optBoolean yields false when isSuccess is absent, so a body without it counts as a
        // failure. optString yields an empty errorMsg in that case.
        boolean isSuccess = response.optBoolean("isSuccess");
        String errorMsg = response.optString("errorMsg");
        if (isSuccess) {
            sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.ADD_ADDRESS_FAILURE);
        }
    }
}
