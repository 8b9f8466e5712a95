package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class DeleteOftenBuyItemResponse extends BaseDataResponse<JSONObject> {

    public DeleteOftenBuyItemResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328021);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(328021);
            return;
        }

        // isSuccess is read as an int, so a missing value defaults to 0 and fails.
        int isSuccess = response.optInt("isSuccess", 0);
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // Success also needs an empty errorCode. Success sends 328020 with no payload; failure
        // sends errorMsg under 328021, "" when absent.
        if (isSuccess == 1 && TextUtils.isEmpty(errorCode)) {
            sendEmptyMessage(328020);
        } else {
            sendMessage(errorMsg, 328021);
        }
    }
}
