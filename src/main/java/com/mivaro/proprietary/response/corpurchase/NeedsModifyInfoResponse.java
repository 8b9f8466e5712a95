/*
 * Handles the reply to a needs-edit request. The "success" flag alone decides between
 * QUERY_NEEDS_EDIT_INFO_SUCCESS, sent with no payload, and QUERY_NEEDS_EDIT_INFO_FAILURE carrying
 * errorMsg. A null reply or a network error sends the bare failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class NeedsModifyInfoResponse extends BaseDataResponse<JSONObject> {
    public NeedsModifyInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The base class handles the error first, then the failure code is sent with no payload.
        sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            // A missing "success" reads as false. errorCode is not checked.
            boolean success = json.optBoolean("success");
            String errorMsg = json.optString("errorMsg");

            if (success) {
                sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_SUCCESS);
            } else {
                // errorMsg is "" when the reply lacks that key.
                sendMessage(errorMsg, ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_FAILURE);
        }
    }
}
