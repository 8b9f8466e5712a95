/*
 * Reports the outcome of submitting pickup information as SUBMIT_PICKUPINFO message codes and
 * parses nothing beyond the status keys. Success requires success true and errorCode "0". A
 * rejected payload sends its errorMsg, while transport errors and a null response send an empty
 * failure.
 */
package com.mivaro.proprietary.response.pickup;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SubmitPickupInfoResponse extends BaseDataResponse<JSONObject> {
    public SubmitPickupInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SUBMIT_PICKUPINFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            boolean isSuccess = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            // Unlike the query, no data object is needed, and the success message carries nothing,
            // so receivers only learn that the submit was accepted.
            if (isSuccess && "0".equals(errorCode)) {
                sendEmptyMessage(ZsHandleMessage.SUBMIT_PICKUPINFO_SUCCESS);
            } else {
                sendMessage(errorMsg, ZsHandleMessage.SUBMIT_PICKUPINFO_FAILURE);
            }

        } else {
            sendEmptyMessage(ZsHandleMessage.SUBMIT_PICKUPINFO_FAILURE);
        }
    }
}
