package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(24707);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when "success" is absent or cannot be read as a boolean. That
                // case drops into the catch and reports 24707 without a message. This reply uses
                // "success", not "isSuccess".
                boolean isSuccess = response.getBoolean("success");
                String errorCode = response.optString("errorCode");
                String errorMsg = response.optString("errorMsg");
                if (isSuccess) {
                    sendEmptyMessage(24706);
                } else {
                    sendMessage(errorMsg, 24707);
                }
            } else {
                sendEmptyMessage(24707);
            }
        } catch (Exception e) {
            sendEmptyMessage(24707);
        }
    }
}
