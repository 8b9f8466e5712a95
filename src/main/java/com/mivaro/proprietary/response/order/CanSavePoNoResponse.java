/*
 * Reports whether a PO number can be saved. A true success flag sends CANSAVE_SUCCESS without
 * payload. Any other reply, a Volley error or a null object sends CANSAVE_FAILURE, which carries
 * the server errorMsg only when that text is non-empty.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CanSavePoNoResponse extends BaseDataResponse<JSONObject> {

    public CanSavePoNoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.CANSAVE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null){
            sendEmptyMessage(ZsHandleMessage.CANSAVE_FAILURE);
            return;
        }
        // optBoolean treats a missing flag as false, which routes the reply to the failure branch.
        if (response.optBoolean("success")){
            sendEmptyMessage(ZsHandleMessage.CANSAVE_SUCCESS);
        } else {
            String errorMsg = response.optString("errorMsg");
            if (!TextUtils.isEmpty(errorMsg)){
                sendMessage(errorMsg,ZsHandleMessage.CANSAVE_FAILURE);
            } else {
                sendEmptyMessage(ZsHandleMessage.CANSAVE_FAILURE);
            }
        }
    }
}
