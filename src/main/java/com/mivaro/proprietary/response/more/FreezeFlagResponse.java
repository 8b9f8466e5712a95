/*
 * Checks the reply's isSuccess and autoFreeze flags. It posts FREEZE_FLAG_SUCCESS only when both
 * are true and FREEZE_FLAG_FAILURE otherwise; neither message carries a payload.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class FreezeFlagResponse extends BaseDataResponse<JSONObject> {


    public FreezeFlagResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.FREEZE_FLAG_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            boolean isSuccess = response.optBoolean("isSuccess");
            boolean autoFreeze = response.optBoolean("autoFreeze");
            String managerName = response.optString("managerName");
            String managerPhone = response.optString("managerPhone");
            // Worked cases: isSuccess true with autoFreeze false, or with autoFreeze missing and
            // so false, both end in FREEZE_FLAG_FAILURE, the same code a network error sends.
            if (isSuccess && autoFreeze) {
                sendEmptyMessage(ZsHandleMessage.FREEZE_FLAG_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.FREEZE_FLAG_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.FREEZE_FLAG_FAILURE);
        }
    }
}
