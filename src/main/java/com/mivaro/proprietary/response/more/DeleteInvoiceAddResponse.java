/*
 * Reports the deletion of invoice information, reusing the DELETE_ADDRESS success and failure
 * codes. Only isSuccess true counts as success.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 删除发票信息
 */

public class DeleteInvoiceAddResponse extends BaseDataResponse<JSONObject> {

    public DeleteInvoiceAddResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.DELETE_ADDRESS_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.DELETE_ADDRESS_FAILURE);
            return;
        }
        // errorMsg is read up front but sent only on failure. A missing isSuccess reads as false,
        // so the caller gets DELETE_ADDRESS_FAILURE, possibly with empty text.
        boolean isSuccess = response.optBoolean("isSuccess");
        String errorMsg = response.optString("errorMsg");
        if (isSuccess) {
            sendEmptyMessage(ZsHandleMessage.DELETE_ADDRESS_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.DELETE_ADDRESS_FAILURE);
        }
    }
}
