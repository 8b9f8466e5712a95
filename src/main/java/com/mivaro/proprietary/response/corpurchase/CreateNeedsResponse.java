/*
 * Handles the reply to a create-needs request. Success needs "success" true and a non-empty
 * "assistNo". It sends a CreateNeedsDto holding assistNo and scmSubmitMaxTimes. Otherwise errorMsg
 * goes with CREATE_NEEDS_FAILURE. A null reply or a network error sends a bare failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.CreateNeedsDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CreateNeedsResponse extends BaseDataResponse<JSONObject> {
    public CreateNeedsResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CREATE_NEEDS_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            boolean success = json.optBoolean("success");
            String assistNo = json.optString("assistNo");
            // scmSubmitMaxTimes stays a string and is "" when the key is absent. That does not
            // block success.
            String scmSubmitMaxTimes = json.optString("scmSubmitMaxTimes");
            String errorMsg = json.optString("errorMsg");
            // A reply with success true but no assistNo, or an empty one, still fails, because
            // optString yields "" for a missing key.
            if (success && !TextUtils.isEmpty(assistNo)) {
                sendMessage(new CreateNeedsDto(assistNo, scmSubmitMaxTimes),
                        ZsHandleMessage.CREATE_NEEDS_SUCCESS);
            } else {
                // errorMsg may be "" here as well.
                sendMessage(errorMsg, ZsHandleMessage.CREATE_NEEDS_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.CREATE_NEEDS_FAILURE);
        }
    }
}
