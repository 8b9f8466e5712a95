package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class DeleteItemResponse extends BaseDataResponse<JSONObject> {

    public DeleteItemResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328049);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(328049);
            return;
        }

        String isSuccess = response.optString("isSuccess");
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // Both conditions must hold: isSuccess as the string "1" and errorCode missing or empty.
        // Success carries no payload; failure carries errorMsg, which is "" when absent.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode)) {
            sendEmptyMessage(328048);
        } else {
            sendMessage(errorMsg, 328049);
        }
    }
}
